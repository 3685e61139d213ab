/*
 * Shows financial statements for one month, chosen from a spinner, in one of three views: graph,
 * simple statement or full statement. Picking a spinner entry sends a request, and the response
 * listener stores the parsed lists, chart data and demo flag in fields. It then rebuilds the month
 * list and posts UPDATE_VIEW to the handler. The handler sets the title and swaps the fragment in
 * the container based on pageType, which the three buttons set. The current month and the map of
 * statement lists are exposed through public getters.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.AssetsEntity;
import com.calvotra.bean.ChartEntity;
import com.calvotra.bean.EquityEntity;
import com.calvotra.bean.ProfitEntity;
import com.calvotra.fragment.FinanceStatementFragment;
import com.calvotra.fragment.GraphFragment;
import com.calvotra.fragment.NoDataFragment;
import com.calvotra.fragment.SimpleStatementFragment;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  财务报表
 */
public class FinancialStatementsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.graph_btn)
    Button graphBtn;
    @BindView(R.id.simple_btn)
    Button simpleBtn;
    @BindView(R.id.finance_btn)
    Button financeBtn;

    /**
     * Backs the spinner adapter by reference, so it is changed in place rather than reassigned.
     * init seeds it with one month, and each successful response replaces its contents.
     */
    private List<String> dateList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Each successful response assigns these three lists to new instances instead of filling them.
     * The SIMPLE branch of the handler checks all three for emptiness.
     */
    private List<AssetsEntity> assetsList = new ArrayList<>();
    private List<EquityEntity> equityList = new ArrayList<>();
    private List<ProfitEntity> profitList = new ArrayList<>();

    /**
     * Keys are fixed: 0 holds assets, 1 equity and 2 profit. It is refilled together with the
     * three lists.
     */
    private Map<Integer,List> map = new HashMap<>();

    private String currentDate;    // 当前选择日期
    private ChartEntity chartEntity;
    private String createDate;
    /**
     * A value of 1 marks demo data; it changes the title and triggers a toast.
     */
    private int isDemo; // 是否是演示数据

    private final static int GRAPH = 1;   // 图形
    private final static int SIMPLE = 2;  // 简版
    private final static int FINANCE = 3; // 财务报表
    /**
     * Starts at 0, which matches none of GRAPH, SIMPLE or FINANCE, so the first UPDATE_VIEW falls
     * into the final else branch.
     */
    private int pageType = 0;

    private final static int UPDATE_VIEW = 1;
    /**
     * Redraws the title and the fragment from the current fields. Both the response listener and
     * the button clicks post to it, so either one redraws with the latest state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                if (isDemo == 1) {
                    titleBar.setTitle("查看财务报表（演示数据）");
                } else {
                    titleBar.setTitle("查看财务报表");
                }

                if (pageType == GRAPH) {    // 图形
                    // chartEntity is passed as the "data" parcelable. It stays null until a
                    // successful response sets it, for example when the graph button is pressed
                    // before any data arrives.
                    GraphFragment graphFragment = new GraphFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", chartEntity);
                    graphFragment.setArguments(bundle);
                    replaceFragment(graphFragment);

                } else if (pageType == SIMPLE) {    // 简版
                    // NoDataFragment is shown only when all three lists are empty; if any list has
                    // entries, the simple fragment is used and gets no arguments.
                    if (assetsList.size() == 0 && equityList.size() == 0 && profitList.size() == 0) {
                        NoDataFragment noDataFragment = new NoDataFragment();
                        replaceFragment(noDataFragment);
                    } else {
                        SimpleStatementFragment simpleStatementFragment = new SimpleStatementFragment();
                        replaceFragment(simpleStatementFragment);
                    }

                } else if (pageType == FINANCE) {   // 财务报表
                    FinanceStatementFragment financeStatementFragment = new FinanceStatementFragment();
                    Bundle bundle = new Bundle();
                    financeStatementFragment.setArguments(bundle);
                    replaceFragment(financeStatementFragment);

                } else {
                    // performClick goes through onViewClicked, which highlights the graph button,
                    // sets pageType to GRAPH and posts UPDATE_VIEW again. The first redraw
                    // therefore ends on the graph view.
                    graphBtn.performClick();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_statements);

        ButterKnife.bind(this);

        // init must run before initView, because initView builds the spinner adapter over
        // dateList, which init seeds.
        init();

        initView();
    }

    private void init() {
        titleBar.setTitle(getString(R.string.financial_statements));
        titleBar.setLeftClickFinish(this);

        // Formats the date returned by Utils.getMonthDate(1) as a four-digit year, a dash and a
        // two-digit month. That string is the spinner's only entry until a response arrives.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = Utils.getMonthDate(1);
        String finance = sdf.format(date);
        dateList.add(finance);
    }

    private void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dateList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Android reports the initial selection once the adapter is attached, so the first request
        // goes out without any user action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes into dateList, so each selection requests data for the month
                // string shown at that position.
                currentDate = dateList.get(position);
                // 请求数据
                getDataRequest(currentDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Parses the statement response on the observer callback. It updates the fields first and then
     * posts UPDATE_VIEW, so the handler reads a consistent set of values.
     */
    ObserverOnNextListener<ResponseBody> financeStatementsListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    isDemo = data.getInt("isDemo");
                    createDate = data.getString("createDate");

                    // The month list is rebuilt from the server's createDate, and
                    // notifyDataSetChanged makes the spinner show the new entries.
                    dateList.clear();
                    dateList.addAll(Utils.getMonthList(createDate));
                    adapter.notifyDataSetChanged();

                    String assets = data.getJSONArray("assetsData").toString(); // 资产数据
                    assetsList = JsonUtil.stringToList(assets, AssetsEntity.class);

                    String equity = data.getJSONArray("equityData").toString();  // 权益数据
                    equityList = JsonUtil.stringToList(equity, EquityEntity.class);

                    String profit = data.getJSONArray("profitData").toString();  // 利润数据
                    profitList = JsonUtil.stringToList(profit, ProfitEntity.class);

                    String chartData = data.getJSONObject("chartData").toString();   // 图形数据
                    chartEntity = JsonUtil.stringToObject(chartData, ChartEntity.class);

                    // Cleared and refilled because the three lists above are new objects;
                    // otherwise the map would still point to the previous response's lists.
                    map.clear();
                    map.put(0, assetsList);
                    map.put(1, equityList);
                    map.put(2, profitList);

                    if (isDemo == 1) {
                        showToast("该数据为演示数据！！！");
                    }
                    handler.sendEmptyMessage(UPDATE_VIEW);

                } else {
                    // A nonzero code replaces the fragment directly without going through the
                    // handler, so the title and isDemo keep their previous values.
                    NoDataFragment noDataFragment = new NoDataFragment();
                    replaceFragment(noDataFragment);
                }

            } catch (IOException e) {
                e.printStackTrace();
                replaceFragment(new NoDataFragment());
            } catch (JSONException e) {
                e.printStackTrace();
                replaceFragment(new NoDataFragment());
            } catch (ParseException e) {
                e.printStackTrace();
                replaceFragment(new NoDataFragment());
            }
        }
    };

    private void getDataRequest(String createDate) {
        // An empty or null date is sent as null; otherwise the selected month string is passed
        // unchanged.
        ApiMethods.financeStatements(new ProgressObserver<ResponseBody>(this, financeStatementsListener), TextUtils.isEmpty(createDate) ? null : createDate);

    }

    /**
     * Each button highlights itself, sets pageType and posts a redraw from data already loaded; no
     * new request is made.
     */
    @OnClick({R.id.graph_btn, R.id.simple_btn, R.id.finance_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.simple_btn:
                updateBtn(simpleBtn);
                pageType = SIMPLE;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;

            case R.id.graph_btn:
                updateBtn(graphBtn);
                pageType = GRAPH;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;

            case R.id.finance_btn:
                updateBtn(financeBtn);
                pageType = FINANCE;
                handler.sendEmptyMessage(UPDATE_VIEW);
                break;

        }
    }

    /**
     * First clears the text color and background of all three buttons, then highlights the chosen
     * one. graphBtn also ends with a null background, like the other two.
     */
    private void updateBtn (Button btn) {
        graphBtn.setTextColor(Utils.getColor(mContext, R.color.black));
        graphBtn.setBackgroundResource(R.drawable.financial_statements_btn_bg_unchecked);
        graphBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        graphBtn.setBackground(null);

        simpleBtn.setTextColor(Utils.getColor(mContext, R.color.black));
        simpleBtn.setBackground(null);
        financeBtn.setTextColor(Utils.getColor(mContext, R.color.black));
        financeBtn.setBackground(null);

        btn.setTextColor(Utils.getColor(mContext, R.color.colorPrimary));
        btn.setBackgroundResource(R.drawable.financial_statements_btn_bg_checked);
    }

    /**
     * Replaces whatever is in R.id.container; commit schedules the transaction rather than running
     * it at once.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Returns the month last picked in the spinner; it is null until the first selection.
     */
    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Returns the live map, keyed 0 to 2, whose contents each successful response replaces.
     */
    public Map<Integer, List> getMap() {
        return map;
    }
}
