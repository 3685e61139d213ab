/*
 * Shows a plain alert whose message is the content string argument, with one confirm button that
 * only closes it. The arguments must be set before showing, because they are read when the dialog
 * is created.
 */
package com.calvotra.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.calvotra.R;

/**
 * 提示框: 显示参数 content 的文字 (如服务条款)
 */
public class AlertDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("content"))
                .setPositiveButton(R.string.confirm_str, null)
                .create();
    }
}
