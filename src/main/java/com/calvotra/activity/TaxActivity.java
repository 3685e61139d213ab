/*
 * Shows a monthly tax report as a pie chart and a list. onCreate wires the views and requests the
 * statement with an empty period. Picking a month requests it again with a year-month period and
 * updates the date label. Every response goes through taxListener, which switches between the
 * empty view and the data layout and, when data has content, parses it with Gson and hands it to
 * initData. initData rebuilds the shared dataList and colorList through checkData, so only
 * non-zero taxes become slices, while the list below shows all seven taxes.
 */
package com.calvotra.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.calvotra.R;
import com.calvotra.adapter.TaxStatementAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.TaxStatementEntity;
import com.calvotra.entity.TaxStatementListEntity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纳税报表
 */
public class TaxActivity extends BaseActivity {

    private ListView mTaxList;
    private PieChart mPieChart;
    private TimePickerView timePickerView;
    private TextView mDateTV;
    /**
     * Rebuilt on every initData call and kept index-aligned with colorList: the i-th color paints
     * the i-th slice.
     */
    private List<PieEntry> dataList;
    //缺省图
    private RelativeLayout emptyView;
    //有数据包含底部
    private LinearLayout  mHaveDataLL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax);
        initView();
        // The first load passes an empty period, unlike picker loads, which pass a yyyyMM string.
        ApiMethods.getTaxStatement(new ProgressObserver<ResponseBody>(this, taxListener),"");
    }
    private List<Integer> colorList;

    /**
     * Skips an amount only when it equals zero exactly; entry and color are added together so the
     * two lists stay aligned. If stamp tax is 0, both lists end with six items instead of seven.
     */
    private void checkData(float money, PieEntry entry, String color) {
        if (money != 0.00f) {
            dataList.add(entry);
            colorList.add(Color.parseColor(color));
        }
    }


    private ObserverOnNextListener<ResponseBody> taxListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // The body is read once through string(), which can throw the IOException handled
                // below.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                Log.d("日志", "onNext: "+jsonObject.toString());
                if (code == 0) {
                    JSONObject data=jsonObject.getJSONObject("data");
                    // A data object with exactly two keys is taken as having no result; any other
                    // key count, including zero or one, goes on to parsing.
                    if(data.length()==2){
                        //则说明result为空
                        emptyView.setVisibility(View.VISIBLE);
                        mHaveDataLL.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        mHaveDataLL.setVisibility(View.VISIBLE);
                        Gson g = new Gson();
                        // Gson parses the whole response, code and msg included, not just the data
                        // object.
                        TaxStatementEntity entity = g.fromJson(jsonObject.toString(), TaxStatementEntity.class);
                        initData(entity);
                    }

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    mHaveDataLL.setVisibility(View.GONE);
                    showToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                // A parse or read failure shows the empty view and a message.
                e.printStackTrace();
                emptyView.setVisibility(View.VISIBLE);
                mHaveDataLL.setVisibility(View.GONE);
                showToast("数据加载失败");
            } catch (IOException e) {
                e.printStackTrace();
                emptyView.setVisibility(View.VISIBLE);
                mHaveDataLL.setVisibility(View.GONE);
                showToast("数据加载失败");
            }
        }
    };

    /**
     * 设置数据
     *
     * @param entity
     */


    private void initData(TaxStatementEntity
                                  entity) {

        TaxStatementEntity.DataBean data = entity.getData();
        // The list loop indexes colorArray, nameArray and money by the same position, so entry i
        // of each describes one tax.
        String[] colorArray = new String[]{"#FFAA01", "#FE5F27", "#FF7E00", "#79CAFF", "#C383FE", "#FEB130", "#FFF001", "#8DFE6E"};
        float money[] = {data.getVaddedTax(),
                data.getStampTax(), data.getConTax(), data.getEduSurtax(), data.getLocEduTax(), data.getPsIncTax(),
                data.getIncomeTax()
        };
        String[] nameArray = new String[]{"增值税", "印花税", "城建税", "教育费附加", "地方教育费附加", "个人所得税", "企业所得税", "其他"};
        dataList = new ArrayList<>();
        colorList = new ArrayList<>();
        // These colors repeat the first seven of colorArray, so each slice matches the color of
        // its list row.
        checkData(data.getVaddedTax(), new PieEntry(data.getVaddedTax(), "增值税"), "#FFAA01");
        checkData(data.getStampTax(), new PieEntry(data.getStampTax(), "印花税"), "#FE5F27");
        checkData(data.getConTax(), new PieEntry(data.getConTax(), "城建税"), "#FF7E00");
        checkData(data.getEduSurtax(), new PieEntry(data.getEduSurtax(), "教育费附加"), "#79CAFF");
        checkData(data.getLocEduTax(), new PieEntry(data.getLocEduTax(), "地方教育费附加"), "#C383FE");
        checkData(data.getPsIncTax(), new PieEntry(data.getPsIncTax(), "个人所得税"), "#FEB130");
        checkData(data.getIncomeTax(), new PieEntry(data.getIncomeTax(), "企业所得税"), "#FFF001");
        PieDataSet pieDataSet = new PieDataSet(dataList, "");
        pieDataSet.setColors(colorList);
        //设置折线的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.3f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineColor(Color.GRAY);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueTextSize(Utils.dip2px(this, 4));
        pieDataSet.setSelectionShift(Utils.dip2px(this, 5));

        PieData pieData = new PieData(pieDataSet);
        // With percent values on, the formatter receives each slice's share and prints it with two
        // decimals and a % sign.
        pieData.setValueFormatter(new MyValueFormatter());

        mPieChart.setData(pieData);
        // Shows the total tax in the chart's hole, with the caption on a second line.
        mPieChart.setCenterText(data.getTotalTax() + "元\n本月累计纳税");
        mPieChart.setCenterTextSize(Utils.dip2px(this, 4));
        mPieChart.setUsePercentValues(true);
        // Slice names are hidden and the legend is disabled, so the list below is the only key to
        // the colors.
        mPieChart.setDrawEntryLabels(false);
        Description description=new Description();
        description.setText("");
        mPieChart.setDescription(description);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.invalidate();

        // Unlike the chart, this list keeps zero amounts, so it always has seven rows.
        List<TaxStatementListEntity> entityList = new ArrayList<>();
        for (int i = 0; i < money.length; i++) {
            TaxStatementListEntity listEntity = new TaxStatementListEntity();
            listEntity.setColor(Color.parseColor(colorArray[i]));
            listEntity.setMoney(money[i]);
            listEntity.setName(nameArray[i]);
            entityList.add(listEntity);
        }
        TaxStatementAdapter mAdapter = new TaxStatementAdapter(this, entityList);
        mTaxList.setAdapter(mAdapter);
    }


    private void initView() {
        CommonTitleBar mTitleBar = findViewById(R.id.mTitleBar);
        mTaxList = findViewById(R.id.mTaxList);
        mPieChart = findViewById(R.id.mPieChart);
        LinearLayout mDateLL = findViewById(R.id.mDateLL);
        mDateTV = findViewById(R.id.mDateTV);
        emptyView = findViewById(R.id.empty_view);
        mHaveDataLL = findViewById(R.id.mHaveDataLL);
        mTitleBar.setTitle("纳税报表");
        mTitleBar.setLeftClickFinish(this);

        Date date = new Date();
        // The label starts one month back; Date normalizes month -1, so in January it shows
        // December of the year before.
        date.setMonth(date.getMonth() - 1);
        SimpleDateFormat formatTV = new SimpleDateFormat("yyyy年MM月", new Locale("zh", "CN"));
        String tvDate = formatTV.format(date);
        mDateTV.setText(tvDate);
        Calendar startDate = Calendar.getInstance();

        // Calendar months are zero-based, so 3 here is the fourth month; the picker range runs
        // from that day up to now.
        startDate.set(2019, 3, 1);
        Calendar endDate = Calendar.getInstance();
        // The type flags enable only the year and month columns, so the picked Date carries no day
        // or time choice.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selected month becomes a six-digit year-month period for the request, while
                // the label uses the Chinese year-month format.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMM", new Locale("zh", "CN"));
                String period = format.format(date);
                ApiMethods.getTaxStatement(new ProgressObserver<ResponseBody>(TaxActivity.this, taxListener), period);
                SimpleDateFormat formatTV = new SimpleDateFormat("yyyy年MM月", new Locale("zh", "CN"));
                String tvDate = formatTV.format(date);
                mDateTV.setText(tvDate);
            }
        }).setContentSize(Utils.dip2px(this, 8)).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate).isCenterLabel(false)
                .build();
        mDateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once in initView and reshown on each tap.
                timePickerView.show();
            }
        });
    }


    class MyValueFormatter extends ValueFormatter {
        PieEntry entry;


        @Override
        public String getFormattedValue(float value) {
            // The pattern groups thousands and always prints two decimals, so 1234.5 becomes
            // "1,234.50%".
            DecimalFormat df = new DecimalFormat("###,##0.00");
            return df.format(value) + "%";
        }


        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            entry = pieEntry;
            return super.getPieLabel(value, pieEntry);
        }
    }


}
