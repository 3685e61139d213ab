/*
 * Shows a web page about a gifted service and lets the user apply for it. onCreate configures the
 * BridgeWebView first, then reads serviceId, aboutUrl and title from the launching intent and
 * loads the page. Tapping the gift button posts an application request with the stored token pair
 * and the service id. The listener then opens SystemInfoActivity with an isOK flag and the
 * server's message, whether the server accepted or refused. Failed requests show an error dialog
 * only in debug builds.
 */
package com.calvotra.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvotra.BuildConfig;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 & Description: 获赠
 */
public class GetGiftActivity extends BaseActivity {
    /**
     * The what tag for the application request, so the shared listener can match its response.
     */
    private static final int REQUEST_APPLICATION = 1;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.get_gift_btn)
    Button getGiftBtn;
    @BindView(R.id.jsbridge_webView)
    BridgeWebView webView;
    private String title;
    private String aboutUrl;
    private int serviceId;

    //请求回调监听
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 responses are handled; any other status is ignored here.
            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
            if (responseCode == 200) {
                switch (what) {
                    case REQUEST_APPLICATION:
                        JSONObject result = response.get();
                        Logger.json(result.toString());
                        try {
                            // The server's code field picks the outcome: 0 sets isOK true and
                            // anything else sets it false. Both branches pass the server's msg as
                            // the reason text under the same title.
                            int code = result.getInt("code");
                            if (code == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK",true);
                                bundle.putString("msg","系统提示");
                                bundle.putString("reason",result.getString("msg"));
                                readyGo(SystemInfoActivity.class,bundle);
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK",false);
                                bundle.putString("msg","系统提示");
                                bundle.putString("reason",result.getString("msg"));
                                readyGo(SystemInfoActivity.class,bundle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // Compares the build type string, so release builds fail silently.
            if ("debug".equals(BuildConfig.BUILD_TYPE)) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_gift);
        ButterKnife.bind(this);
        // The WebView is configured before init calls loadUrl, so the settings apply to the first
        // page load.
        initWebView();
        init();
    }

    private void init(){
        // Defaults to 0 when the launching intent has no serviceId extra.
        serviceId = getIntent().getIntExtra("serviceId",0);
        aboutUrl = getIntent().getStringExtra("aboutUrl");
        title = getIntent().getStringExtra("title");
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(title);
        webView.loadUrl(aboutUrl);
    }

    @OnClick(R.id.get_gift_btn)
    public void onViewClicked() {
        requestApplication();
    }

    private void requestApplication(){
        // apiCode selects the server operation; the POST fields are sent with the request.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example", RequestMethod.POST);
        request.add("apiCode", 80118);
        // tokenId is read as a long with default 0L, and token with default empty string.
        request.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0L));
        request.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        request.add("serviceId",serviceId);
        // The response comes back to httpListener with what set to REQUEST_APPLICATION.
        request(REQUEST_APPLICATION, request, httpListener, false, true);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView(){
        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses the cache according to the HTTP cache headers.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 从javascript中开启窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启DOM storage API功能
        webView.getSettings().setDomStorageEnabled(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setGeolocationEnabled(true);   //允许使用定位
        webView.getSettings().setBuiltInZoomControls(false);
        //提高渲染的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置水平滚动条不可见
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true);
        //滚动条覆盖在内容外侧
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
