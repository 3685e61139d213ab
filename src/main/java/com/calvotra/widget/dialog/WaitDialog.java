/*
 * Untitled spinner dialog that stays open on outside touches; the first constructor shows the
 * wait_dialog_title string resource, the second a caller-supplied message.
 */
package com.calvotra.widget.dialog;

import android.content.Context;
import android.view.Window;

import com.calvotra.R;

public class WaitDialog extends android.app.ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        setMessage(context.getText(R.string.wait_dialog_title));
    }

    public WaitDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        setMessage(msg);
    }

}
