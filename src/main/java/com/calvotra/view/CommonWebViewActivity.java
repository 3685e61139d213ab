/*
 * Screen that shows one web page in a BridgeWebView under a title bar; both the page and the title
 * come from the launching intent. onCreate applies settings through initWebView, then installs its
 * own WebViewClient. That client turns tel: links into phone calls and loads every other link
 * inside the same view. Back steps through page history before closing the screen, and pausing the
 * activity reloads the page.
 */
package com.calvotra.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;

public class CommonWebViewActivity extends BaseActivity {

    private BridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        CustomTitleBar mTitleBar = (CustomTitleBar) findViewById(R.id.mTitleBar);
        webView = (BridgeWebView) findViewById(R.id.mWebView);
        // The launching intent must carry extras; a missing title or url key falls back to an
        // empty string.
        String title = getIntent().getExtras().getString("title", "");
        String url = getIntent().getExtras().getString("url", "");
        mTitleBar.setTitle(title);
        changeStatusIconColor(false);
        initWebView();
        // This is set after initWebView, which installs a plain WebViewClient, so this client
        // replaces it. Reversing the order would lose the tel: handling.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("用户单击超连接", url);
                // Only URLs with the tel: scheme count as phone links. The URL itself becomes the
                // call intent's data.
                if (url.startsWith("tel:")){
                    // mobile is only logged. For tel:123 there is no slash, lastIndexOf gives -1,
                    // and the whole URL is kept.
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("mobile----------->",mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse(url));
                    // Without CALL_PHONE granted, the permission is requested and this click
                    // places no call. The link is consumed by returning true in both cases.
                    if (ActivityCompat.checkSelfPermission(CommonWebViewActivity.this, Manifest.permission.CALL_PHONE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }else{
                        ActivityCompat.requestPermissions(CommonWebViewActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},  1);
                    }
                    return true;
                }else{
                    // Other links load in this same view, so they join the history that
                    // onBackPressed walks back through.
                    webView.loadUrl(url);
                    return true;
                }
            }
        });
        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            // Called right after finish so that the closing transition uses these slide
            // animations.
            overridePendingTransition(R.anim.in_left, R.anim.out_right);
        }
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 页面自适应整个屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 允许使用js获得手机地理位置
        webView.getSettings().setGeolocationEnabled(true);
        // 不添加右下角的右下角放大缩小按钮
        webView.getSettings().setBuiltInZoomControls(false);
        // 设置渲染等级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 去除滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true);
        // 设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onPause() {
        // Every pause reloads the current page, so page state is rebuilt when the user returns.
        webView.reload();
        super.onPause();
    }
}
