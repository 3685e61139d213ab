/*
 * Ties a WaitDialog to one request. The dialog appears when the subscription starts and closes on
 * completion or error, and cancelling it disposes the subscription. Values go to the listener, and
 * errors also raise a short toast.
 */
package com.calvotra.api.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.widget.dialog.WaitDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 带进度框的观察者: 请求时显示等待框, 取消等待框即取消请求
 */
public class ProgressObserver<T> implements Observer<T>, ProgressCancelListener {

    private ObserverOnNextListener<T> listener;
    private Context context;
    private WaitDialog dialog;
    /**
     * Kept from onSubscribe so that a cancelled dialog can stop the request.
     */
    private Disposable disposable;

    public ProgressObserver(Context context, ObserverOnNextListener<T> listener) {
        this.listener = listener;
        this.context = context;
        dialog = new WaitDialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // After disposal neither onComplete nor onError is delivered, so the dialog the
                // user cancelled is not dismissed a second time.
                onCancelProgress();
            }
        });
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        dialog.show();
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }

    @Override
    public void onCancelProgress() {
        // The null check covers a cancel that comes before onSubscribe, and the isDisposed check
        // skips a second dispose.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
