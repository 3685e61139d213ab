/*
 * Works like BasicLoadingObserver, showing a loading dialog from subscribe until completion or
 * error, but it guards the listener call. Any exception thrown by the listener opens the error
 * screen and finishes the context as an Activity, whatever the flags.
 */
package com.calvotra.net.callback

import android.app.Activity
import android.content.Context
import com.orhanobut.logger.Logger
import com.calvotra.activity.SystemInfoActivity
import com.calvotra.view.LoadingDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class LoadingObserver<T>(private val mContext: Context, private val listener: ResultListener<T>, private val showLoading: Boolean, private val finishOnError: Boolean = false) : Observer<T> {

    private var loadingDialog: LoadingDialog = LoadingDialog(mContext)

    init {
        loadingDialog.setCanceledOnTouchOutside(false)
    }

    override fun onComplete() {
        if(loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    override fun onSubscribe(d: Disposable) {
        if(showLoading){
            loadingDialog.show()
        }
    }

    /**
     * The context must be an Activity for this cast to succeed when the listener throws.
     */
    override fun onNext(t: T) {
        try {
            listener.onNext(t)
        }catch (e: Exception){
            SystemInfoActivity.start(mContext,false,"请稍后再试")
            (mContext as Activity).finish()
        }

    }

    /**
     * On an error the error screen shows only with showLoading, and the activity closes only when
     * finishOnError is also set.
     */
    override fun onError(e: Throwable) {
        Logger.e(e.message.toString())
        if(loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
        if(showLoading){
            SystemInfoActivity.start(mContext,false,"请检查网络,稍后再试")
            if (finishOnError){
                (mContext as Activity).finish()
            }
        }

    }
}
