/*
 * Forwards each emitted value to the listener without showing any dialog; errors are only logged.
 */
package com.calvotra.api.observer;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 不带进度框的观察者
 */
public class MyObserver<T> implements Observer<T> {

    private ObserverOnNextListener<T> listener;

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The listener hears only values, never errors or completion.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null".
        Log.e("MyObserver", String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
