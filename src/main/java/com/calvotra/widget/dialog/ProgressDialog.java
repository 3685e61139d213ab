/*
 * Untitled, horizontal-bar progress dialog that stays open when the user touches outside it.
 */
package com.calvotra.widget.dialog;

import android.content.Context;
import android.view.Window;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
    }
}
