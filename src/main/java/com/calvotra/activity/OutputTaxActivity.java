/*
 * Shows the tax owed for each month of a chosen year, fetched from the server, with a year-only
 * picker that reloads the list. onCreate builds the views and picker in initView, then initData
 * requests the first load. The first load and every picker choice both go through payListener,
 * which parses the JSON, refills entityList and sets a fresh adapter, or shows the empty view with
 * a toast. The picker callback writes currentYear and payListener reads it to label the rows, so
 * it must be set before each request goes out.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calvotra.R;
import com.calvotra.adapter.OutputTaxAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.OutputTaxEntity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutputTaxActivity extends BaseActivity {

    private LinearLayout mDateSelectLL;
    private TextView mDateTV;
    private ListView mListView;
    private TextView mTotalTV;
    private RelativeLayout emptyView;
    private LinearLayout mHaveDataLL;

    /**
     * Reused across loads; payListener clears it before refilling, so rows from the previous year
     * do not pile up.
     */
    private List<OutputTaxEntity> entityList = new ArrayList<>();

    private TimePickerView timePickerView;
    /**
     * Year used to label the rows; set from the calendar in initView and replaced by the picked
     * year before each reload.
     */
    private int currentYear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_tax);
        // initView must run first, because the response listener writes into the views and reads
        // currentYear that it sets up.
        initView();
        initData();
    }

    private void initData() {
        // The first load sends an empty year, while the picker path sends the chosen four-digit
        // year string.
        ApiMethods.shouldPayTax(new ProgressObserver<ResponseBody>(this, payListener), "");
    }

    /**
     * Shared by the initial load and every picker reload; each response either fills the list area
     * or switches to the empty view with a toast.
     */
    private ObserverOnNextListener<ResponseBody> payListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                int code = jsonObject.getInt("code");
                Log.d("日志", "onNext: "+jsonObject.toString());
                // Code 0 means success; any other code shows the server's msg text over the empty
                // view.
                if(code == 0) {
                    emptyView.setVisibility(View.GONE);
                    mHaveDataLL.setVisibility(View.VISIBLE);
                    JSONObject result = jsonObject.getJSONObject("data");
                    JSONArray array = result.getJSONArray("detail");
                    mTotalTV.setText(result.getString("total"));
                    entityList.clear();
                    // Element i becomes month i+1, so element 0 is labelled 1月 and element 11 is
                    // labelled 12月; a value of 12.5 is shown as 12.5元.
                    for(int i = 0; i < array.length(); i++) {
                        OutputTaxEntity entity = new OutputTaxEntity();
                        entity.setDate(currentYear + "年" + (i + 1) + "月");
                        entity.setMoney(array.get(i)+"元");
                        entityList.add(entity);
                    }
                    // A new adapter is built for each response rather than refreshing the old one.
                    OutputTaxAdapter mAdapter = new OutputTaxAdapter(OutputTaxActivity.this, entityList);
                    mListView.setAdapter(mAdapter);
                }else {
                    emptyView.setVisibility(View.VISIBLE);
                    mHaveDataLL.setVisibility(View.GONE);
                    showToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                // Parse errors and body-read errors both fall back to the empty view, each with
                // its own toast text.
                e.printStackTrace();
                emptyView.setVisibility(View.VISIBLE);
                mHaveDataLL.setVisibility(View.GONE);
                showToast("数据解析失败");
            } catch (IOException e) {
                e.printStackTrace();
                emptyView.setVisibility(View.VISIBLE);
                mHaveDataLL.setVisibility(View.GONE);
                showToast("数据读取失败");
            }
        }
    };

    private void initView() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("应交税额");
        mTitleBar.setLeftClickFinish(this);
        mDateSelectLL = (LinearLayout) findViewById(R.id.mDateSelectLL);
        mDateTV = (TextView) findViewById(R.id.mDateTV);
        mListView = (ListView) findViewById(R.id.mListView);
        mTotalTV = (TextView) findViewById(R.id.mTotalTV);
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        mHaveDataLL = (LinearLayout) findViewById(R.id.mHaveDataLL);
        mDateSelectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built later in this same method, before any click can reach this
                // listener.
                timePickerView.show();
            }
        });


        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mDateTV.setText(currentYear+"年");
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so index 4 is May; the picker's earliest selectable date
        // is the first of that month.
        startDate.set(2018, 4, 1);

        // The end of the selectable range is the current moment.
        Calendar endDate = Calendar.getInstance();
        // Only the year column is shown, because only the first flag of setType is true; the range
        // runs from startDate to now.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                String year = format.format(date);
                // currentYear is updated before the request so the reply's rows get the picked
                // year as their label.
                currentYear = Integer.parseInt(year);
                mDateTV.setText(year + "年");
                ApiMethods.shouldPayTax(new ProgressObserver<ResponseBody>(OutputTaxActivity.this, payListener), year);
            }
        }).isCenterLabel(false).setContentSize(com.calvotra.util.Utils.dip2px(this, 8.0F)).setType(new boolean[]{true, false, false, false, false, false}).setRangDate(startDate, endDate).build();
    }
}
