/*
 * Dialog that downloads a new app version as soon as it is created, shows the percentage, and then
 * starts installing the downloaded file. The layout is inflated in the constructor, and onCreate
 * sets it as content, looks up the progress label, and then starts the download through
 * CallServer. Download callbacks update the label, report errors as a toast on the given activity,
 * and pass the finished file path to Utils.installApk. Each created dialog starts its own download
 * from the stored url.
 */
package com.calvotra.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotra.R;
import com.calvotra.config.SysConstant;
import com.calvotra.utils.CallServer;
import com.calvotra.util.Utils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

/**
 * 版本更新对话框
 *
 */
public class UpdateAppDialog extends Dialog {

    private String url;//最新版本新的下载地址
    private TextView progressText;//下载进度
    private View view;
    private Activity activity;


    public UpdateAppDialog(Context context, int themeResId, String url, Activity activity) {
        super(context, themeResId);
        this.url = url;
        this.activity = activity;
        // Inflating here means view already exists when onCreate calls setContentView and
        // initView.
        view = LinearLayout.inflate(context, R.layout.infaule_download_app_2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(view);
        // initView has to run before download, because onProgress writes to progressText.
        initView();
        download();
    }

    private void initView() {
        progressText = (TextView) view.findViewById(R.id.textview_down_jin);
    }

    /**
     * 下载请求
     */
    private void download() {
        // The file is saved under SysConstant.APP_PATH_ROOT.
        DownloadRequest mDownloadRequest = new DownloadRequest(url, RequestMethod.GET, SysConstant.APP_PATH_ROOT, true, true);
        // The what code 0 is never checked by the listener.
        CallServer.getInstance().download(0, mDownloadRequest, downloadListener);
    }

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            Log.e("下载出错", "onError :" + exception.toString());
            Toast.makeText(activity, "下载出错：" + exception.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // progress is a percentage, so 42 shows "正在升级中...42%".
            progressText.setText("正在升级中..." + progress + "%");
        }

        @Override
        public void onFinish(int what, String filePath) {
            Utils.installApk(activity, filePath);
        }

        @Override
        public void onCancel(int what) {

        }
    };
}
