/*
 * Draws two pie charts from a ChartEntity passed in the arguments under "data". chart1 splits main
 * income against other income. chart2 splits main cost, business fee and administration cost.
 * onCreate reads the entity, and onCreateView binds the views and calls initView, which builds
 * both charts and shows or hides the prompt text. Each generate method turns amounts into
 * percentages of their sum and colors each legend swatch like its slice. When every amount is
 * zero, a single gray slice labelled 0% is drawn instead.
 */
package com.calvotra.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calvotra.R;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.base.BaseFragment;
import com.calvotra.bean.ChartEntity;
import com.calvotra.util.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 描述：财务报表页面饼状图使用的碎片
 */
public class GraphFragment extends BaseFragment {

    @BindView(R.id.chart1)
    PieChartView chart1;
    @BindView(R.id.chart2)
    PieChartView chart2;

    @BindView(R.id.tv2)
    TextView tv2;

    // 标签的布局
    @BindView(R.id.one_1_view)
    View one1View;
    @BindView(R.id.two_1_view)
    View two1View;
    @BindView(R.id.two_2_view)
    View two2View;
    @BindView(R.id.two_3_view)
    View two3View;
    @BindView(R.id.one_2_view)
    View one2View;
    @BindView(R.id.one_1_tv)
    TextView one1Tv;
    @BindView(R.id.one_2_tv)
    TextView one2Tv;
    @BindView(R.id.two_1_tv)
    TextView two1Tv;
    @BindView(R.id.two_2_tv)
    TextView two2Tv;
    @BindView(R.id.two_3_tv)
    TextView two3Tv;

    Unbinder unbinder;

    /**
     * Used as the Context for color lookups. The cast throws if the host is not a
     * FinancialStatementsActivity.
     */
    private FinancialStatementsActivity mActivity;
    /**
     * Shared by both generate methods: generateData1 assigns it and generateData2 replaces it, so
     * after initView it holds chart2's data.
     */
    private PieChartData data;  // 图表数据
    private ChartEntity chartEntity;    // 图表实体类

    /**
     * With these fixed values every slice shows its label inside the slice, there is no center
     * circle, and slices have no spacing.
     */
    private boolean hasLabels = true;
    private boolean hasLabelsOutside = false;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;

    private static int C_RED = 0x2D;
    private static int C_GREEN = 0xB3;
    private static int C_BLUE = 0xD9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (FinancialStatementsActivity) getActivity();
        // The arguments must carry a ChartEntity under "data". initView and both generate methods
        // read chartEntity without a null check.
        chartEntity = getArguments().getParcelable("data");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graph_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each chart gets its own listener instance. Both callbacks are empty, so a touch triggers
        // no app logic.
        chart1.setOnValueTouchListener(new ValueTouchListener());
        chart2.setOnValueTouchListener(new ValueTouchListener());
        initView();
        return view;
    }

    /**
     * 赋值
     */
    private void initView() {
        SpannableStringBuilder ss1 = new SpannableStringBuilder("\u4e00\u822c\u7eb3\u7a0e\u4eba\uff1a\u4f8b\uff0c\u622a\u6b622018\u5e743\u670831\u65e5\uff0c\u60a8\u516c\u53f8\u8d26\u76ee\u76c8\u5229\u662f10000\u5143\uff0c\u9884\u8ba1\u9700\u8981\u4ea4\u7eb3\u4f01\u4e1a\u6240\u5f97\u7a0e2500\u5143\uff0c\u9ebb\u70e6\u60a8\u5c3d\u5feb\u5c06\u8ddf\u5229\u6da6\u76f8\u5bf9\u5e94\u7684\u6210\u672c\u8d39\u7528\u7968\u5bc4\u9001\u7ed9\u6211\u53f8\uff01");
        ss1.setSpan(new ForegroundColorSpan(Utils.getColor(getContext(), R.color.colorPrimary)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 饼状图1
        generateData1();

        //饼状图2
        generateData2();

        // TextUtils.isEmpty treats null and "" alike, so either one hides tv2.
        if(!TextUtils.isEmpty(chartEntity.getPrompt())){
            // 第一个图下面的TextView
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(chartEntity.getPrompt());
        }else{
            tv2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 第一张饼状图
     */
    private void generateData1() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        double mainIncome = chartEntity.getMainIncome();    // 主营业务
        double otherIncome = chartEntity.getOtherIncome(); // 其他业务
        // Exact zero comparison. Only when both amounts are exactly 0.0 is the placeholder drawn,
        // which avoids dividing by a zero sum.
        if (mainIncome == 0 && otherIncome == 0) {
            // 此时加入一个空数据
            SliceValue sliceValue = new SliceValue(100, Color.LTGRAY);
            sliceValue.setLabel("0%");
            values.add(sliceValue);

        } else {

            double sum = mainIncome + otherIncome;

            // Example: main 3000 and other 1000 give sum 4000, so main is 75 and other is 25,
            // labelled "75%" and "25%".
            double mainIncomeRatio = (mainIncome / sum) * 100;
            // Computed as the remainder so the two slice values always total 100. Labels are
            // truncated by the int cast, so 66.67 and 33.33 show as "66%" and "33%".
            double otherIncomeRatio = 100 - mainIncomeRatio;

            // The same color goes on the slice and on its legend swatch, so the two stay matched.
            int color = ContextCompat.getColor(mActivity, R.color.pie_chart_second);

            SliceValue sliceValue = new SliceValue((float) mainIncomeRatio, color);
            sliceValue.setLabel((int) mainIncomeRatio + "%");
            values.add(sliceValue);
            one1View.setBackgroundColor(color);


            color = ContextCompat.getColor(mActivity, R.color.pie_chart_third);

            sliceValue = new SliceValue((float) otherIncomeRatio, color);
            sliceValue.setLabel((int) otherIncomeRatio + "%");
            values.add(sliceValue);
            one2View.setBackgroundColor(color);

        }

        data = new PieChartData(values);   // 设置数据源

        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);//设置是否只为选中项展示label
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        // isExploded is false, so this spacing branch is not taken with the current flags.
        if (isExploded) {
            data.setSlicesSpacing(24);  // 当图离散时
        }

        chart1.setPieChartData(data);   // 加载数据


        // 设置标签内容
        one1Tv.setText(mainIncome + "");
        one2Tv.setText(otherIncome + "");
    }

    /**
     * 绘制第二张饼状图
     */
    private void generateData2() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        double cost = chartEntity.getMainCost();        // 主营业务成本
        double businessFee = chartEntity.getBusinessFee();      // 营业费用
        double administrationCost = chartEntity.getAdministrationCost();   // 管理费用

        // All three amounts must be exactly zero to get the placeholder; otherwise sum is
        // non-zero.
        if (cost == 0 && businessFee == 0 && administrationCost == 0) {
            // 此时加入一个空数据
            SliceValue sliceValue = new SliceValue(100, Color.LTGRAY);
            sliceValue.setLabel("0%");
            values.add(sliceValue);
        } else {

            double sum = cost + businessFee + administrationCost;

            // Each ratio is computed directly from the sum. For amounts 1, 1 and 1, each ratio is
            // 33.33, and the labels read "33%" three times, which adds up to 99.
            double costRatio = (cost / sum) * 100;
            double businessFeeRatio = (businessFee / sum) * 100;
            double administrationCostRatio = (administrationCost / sum) * 100;

            // chart2 uses pie_chart_first, then second, then third, while chart1 uses second and
            // third. The same color therefore marks different items in the two charts.
            int color = ContextCompat.getColor(mActivity, R.color.pie_chart_first);

            SliceValue sliceValue = new SliceValue((float) costRatio, color);
            sliceValue.setLabel((int) costRatio + "%");
            values.add(sliceValue);
            two1View.setBackgroundColor(color);

            color = ContextCompat.getColor(mActivity, R.color.pie_chart_second);

            sliceValue = new SliceValue((float) businessFeeRatio, color);
            sliceValue.setLabel((int) businessFeeRatio + "%");
            values.add(sliceValue);
            two2View.setBackgroundColor(color);


            color = ContextCompat.getColor(mActivity, R.color.pie_chart_third);

            sliceValue = new SliceValue((float) administrationCostRatio, color);
            sliceValue.setLabel((int) administrationCostRatio + "%");
            values.add(sliceValue);
            two3View.setBackgroundColor(color);

            // 设置标签上的内容
            two1Tv.setText(cost + "");
            two2Tv.setText(businessFee + "");
            two3Tv.setText(administrationCost + "");

        }


        // Replaces the data built for chart1. chart1 already holds its own PieChartData, so it is
        // unaffected.
        data = new PieChartData(values);   // 设置数据源

        data.setHasLabels(hasLabels);
        data.setHasLabelsOnlyForSelected(hasLabelForSelected);//设置是否只为选中项展示label
        data.setHasLabelsOutside(hasLabelsOutside);
        data.setHasCenterCircle(hasCenterCircle);

        if (isExploded) {
            data.setSlicesSpacing(24);  // 当图离散时
        }

        chart2.setPieChartData(data);   // 加载数据

    }


    /**
     * 饼状图 手指触摸监听
     */
    private class ValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {


        }

        @Override
        public void onValueDeselected() {

        }

    }

}
