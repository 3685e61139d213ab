/*
 * Shows the user's list of invoice titles. On creation, on each pull-to-refresh and on each new
 * intent it requests the list through ApiMethods.invoiceList, and invoiceListListener parses the
 * JSON reply into the shared lists field. When the observer completes it stops the refresh spinner
 * and posts REFRESH_UI, so initView switches between the list layout and the empty layout. Both
 * the add row and the add button open EditInvoiceTitleActivity. The views must be bound before any
 * request, because completion touches srl.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.adapter.OldInvoiceAdapter;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.Invoice;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票信息页面
 */
public class OldInvoiceInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    //添加发票标题
    @BindView(R.id.add_invoice_ll)
    LinearLayout addInvoiceLl;
    //发票信息列表
    @BindView(R.id.invoice_info_lv)
    ListView invoiceInfoLv;
    /**
     * Container shown only when lists is non-empty; its visibility is always swapped against
     * noDataLl.
     */
    @BindView(R.id.has_data_ll)
    LinearLayout hasDataLl;
    //没有发票
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    //添加发票标题按钮
    @BindView(R.id.add_invoice_title_btn)
    Button addInvoiceTitleBtn;
    //刷新控件
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    //刷新UI的消息
    private static final int REFRESH_UI = 16;




    //发票列表
    private List<Invoice> lists = new ArrayList<Invoice>();
    //Adapter
    private OldInvoiceAdapter adapter;

    /**
     * Bound to the looper of the thread that constructs the activity, so initView runs there; any
     * message other than REFRESH_UI is ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==REFRESH_UI){
                initView();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_invoice_info);
        ButterKnife.bind(this);

        // The request starts before the refresh listener and title are set up, but its result is
        // drawn only through a handler message, which the looper handles after onCreate returns.
        initData();
        initEvent();
        init();
    }



    //初始化数据
    private void initData() {
        //请求发票列表
        requestInvoiceList();
    }

    //初始化View
    private void initView() {
        // A new adapter is built over the same lists on each refresh, so three parsed invoices
        // show the list layout; zero invoices show the empty layout and leave the old adapter in
        // place.
        if (lists.size()>0){
            hasDataLl.setVisibility(View.VISIBLE);
            noDataLl.setVisibility(View.GONE);
            adapter=new OldInvoiceAdapter(this, lists);
            invoiceInfoLv.setAdapter(adapter);
        }else {
            hasDataLl.setVisibility(View.GONE);
            noDataLl.setVisibility(View.VISIBLE);
        }
    }

    //初始化事件
    private void initEvent() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same request; the spinner is turned off in the
                // observer's onComplete.
                requestInvoiceList();
            }
        });
    }

    //初始化标题
    private void init() {
        titleBar.setTitle(getString(R.string.billing_information));
        titleBar.setLeftClickFinish(this);
        //刷新控件设置
        srl.setColorSchemeResources(R.color.colorPrimary);
    }

    //点击事件
    @OnClick({R.id.add_invoice_ll, R.id.add_invoice_title_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加发票标题
            case R.id.add_invoice_ll:
            // Both ids fall through to the same block, so tapping the row or the button opens the
            // same editor.
            case R.id.add_invoice_title_btn:{
                Intent intent=new Intent(this,EditInvoiceTitleActivity.class);
                startActivity(intent);
            }
            break;
        }
    }




    /**
     * 获取发票列表
     */
    ObserverOnNextListener<ResponseBody> invoiceListListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // The body is read once as a string; the reply must carry an int code, and on code
                // 0 a data object holding a listData array.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    String listStr = jsonObject.getJSONObject("data").getJSONArray("listData").toString();
                    // Clearing and then adding keeps the same list instance that the adapter
                    // holds.
                    lists.clear();
                    lists.addAll(JsonUtil.stringToList(listStr, Invoice.class));
                }else
                {
                    // Any non-zero code empties the list, so initView shows the empty layout.
                    lists.clear();
                }
            } catch (IOException e) {
                // On a read or parse failure lists keeps its previous contents, so the invoices
                // shown before stay on screen.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private void requestInvoiceList() {
        // A fresh observer is made for each request; onComplete extends the base behaviour to stop
        // the spinner and post REFRESH_UI instead of calling initView directly.
        ProgressObserver<ResponseBody> progressObserver=new ProgressObserver<ResponseBody>(this, invoiceListListener) {
            @Override
            public void onComplete() {
                super.onComplete();
                //关闭刷新控件动画
                srl.setRefreshing(false);
                //刷新UI
                handler.sendEmptyMessage(REFRESH_UI);
            }
        };
        ApiMethods.invoiceList(progressObserver);
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to an existing instance fetches the list again.
        requestInvoiceList();
    }
}
