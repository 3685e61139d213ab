/*
 * Shows a demo tax-confirmation screen. onCreate binds the views, sets up the title bar and
 * pull-to-refresh, attaches a ConfirmTaxAdapter to the shared list and seeds that list with one
 * sample TaxInfoEntity. The handler switches between the list and a no-data panel. httpListener
 * parses JSON replies by request code, either refilling the list or reporting the result of a
 * confirm submission, and every reply ends by stopping the refresh spinner. The list field is
 * shared by initData, the adapter and the listener, so the adapter must exist before any reply
 * calls notifyDataSetChanged.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.adapter.ConfirmTaxAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.TaxInfoEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 纳税信息确认
 */
public class ConfirmTaxActivity extends BaseActivity {
    /**
     * Request codes arrive as the what argument of the httpListener callbacks and tell a list
     * fetch apart from a confirm submission.
     */
    private static final int ACQUIRE_LIST_REQUEST = 1;
    private static final int COMMIT_CONFIRM_REQUEST = 2;

    /**
     * Message codes for handler: HAS_DATA shows the list and NO_DATA shows the no-data panel.
     */
    private static final int HAS_DATA = 1;
    private static final int NO_DATA = 2;

    /**
     * Also 1, so a message with this code lands in the HAS_DATA case. It is also the request code
     * for the SystemInfoActivity launch.
     */
    private static final int SHOW_INFORMATION = 1;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.msg_tv)
    TextView msgTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    /**
     * Backing data for the list view. initData adds one sample row, and a successful list reply
     * replaces the contents.
     */
    private List<TaxInfoEntity> list = new ArrayList<>();
    private ConfirmTaxAdapter adapter;
    /**
     * Created with no Looper argument, so it runs messages on the thread that builds the activity,
     * where the views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAS_DATA://有数据
                    srl.setVisibility(View.VISIBLE);
                    noDataLl.setVisibility(View.GONE);
                    break;
                case NO_DATA://无数据
                    srl.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.VISIBLE);
                    msgTv.setText("系统提示");
                    // msg.obj must be a String. The list-request branch puts the server's msg text
                    // here.
                    reasonTv.setText((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Any status other than 200 skips parsing, but the spinner is still stopped below.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case ACQUIRE_LIST_REQUEST://请求列表
                        JSONObject object = response.get();
                        Logger.json(object.toString());
                        try {
                            int code = object.getInt("code");
                            // A code of 0 means success. Any other code carries its explanation in
                            // msg.
                            if (code == 0) {
                                JSONObject objectData = object.getJSONObject("data");
                                // Clearing before addAll makes the reply replace the sample row
                                // rather than add to it.
                                list.clear();
                                list.addAll(JsonUtil.stringToList(objectData.getJSONArray("listData").toString(), TaxInfoEntity.class));
                                adapter.notifyDataSetChanged();
                                // SHOW_INFORMATION equals HAS_DATA (both are 1), so this shows the
                                // list and hides the no-data panel.
                                handler.sendEmptyMessage(SHOW_INFORMATION);
                            } else {
                                Message message = handler.obtainMessage();
                                message.obj = object.getString("msg");
                                message.what = NO_DATA;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case COMMIT_CONFIRM_REQUEST://提交确认
                        JSONObject object1 = response.get();
                        Logger.json(object1.toString());
                        try {
                            int code = object1.getInt("code");
                            if (code == 0) {
                                showToast(object1.getString("msg"));
                                String msg = "纳税信息确认成功";
                                String reason = getString(R.string.tax_confirm_item_hint);

                                Bundle bundle = new Bundle();
                                bundle.putString("msg", msg);
                                bundle.putString("reason", reason);
                                // The bundle keys msg and reason carry a fixed success title and
                                // the tax_confirm_item_hint text, and the request code is
                                // SHOW_INFORMATION.
                                readyGoForResult(SystemInfoActivity.class, SHOW_INFORMATION, bundle);
                            } else {
                                showToast(object1.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Runs for every status and request code, so the pull-to-refresh indicator never stays
            // on after a reply.
            srl.setRefreshing(false);
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }

            // Stops the spinner on failure too, so it matches the success path.
            srl.setRefreshing(false);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_tax);
        ButterKnife.bind(this);

        init();
        initView();
        initData();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound title bar and refresh layout.
     */
    private void init() {
        titleBar.setLeftClickFinish(this);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setTitle(getString(R.string.confirm_tax) + "(演示数据)");
        showToast("该页面为演示页面");
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only turns the indicator off. No data is reloaded.
                srl.setRefreshing(false);
            }
        });
    }

    private void initView() {
        // Uses mContext from BaseActivity and the shared list. It must exist before any list reply
        // calls notifyDataSetChanged.
        adapter = new ConfirmTaxAdapter(mContext, list);
        listview.setAdapter(adapter);
    }

    /**
     * Seeds the list with one fixed sample entry. The three amounts add up to the sum: 14560.8 +
     * 103300.0 + 10000.0 = 127860.8.
     */
    private void initData() {
        TaxInfoEntity entity = new TaxInfoEntity();
        entity.setCompanyName("示例商贸集团");
        // Formats the current date as digits: a four-digit year, then a two-digit month and day,
        // joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("cn", "ZH"));
        String time = format.format(new Date());
        entity.setTime(time);
        entity.setAddedValueTax("应交增值税：14560.8");
        entity.setIncomeTax("应交所得税：103300.0");
        entity.setOther("其他：10000.0");
        entity.setSum("127860.8");
        list.add(entity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The operation button leaves the screen the same way the back key does.
     */
    @OnClick(R.id.operation_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
