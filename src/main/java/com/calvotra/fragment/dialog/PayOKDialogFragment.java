/*
 * Shows the payment success dialog from its own layout. The ok button only dismisses it, and
 * nothing else happens on confirm.
 */
package com.calvotra.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotra.R;

/**
 * 支付成功: tells the user the fee is paid.
 */
public class PayOKDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_ok, container, false);
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> dismiss());
        return view;
    }
}
