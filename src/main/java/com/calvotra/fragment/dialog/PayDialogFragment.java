/*
 * Shows the service fee dialog. It fills four text views from string arguments (the basic cost,
 * the offer's title and text, and the actual cost) and offers a cancel button and a pay button.
 */
package com.calvotra.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.PayActivity;

/**
 * 服务费: the fee (basic and actual cost) and the current offer; 去支付 opens the pay screen.
 */
public class PayDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_layout, container, false);
        // Keys are read exactly as spelled, including activitycontent in lower case. An absent key
        // yields null, and the text view then shows nothing.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.basic_cost_tv)).setText(args.getString("basicCost"));
        ((TextView) view.findViewById(R.id.activity_title_tv)).setText(args.getString("activityTitle"));
        ((TextView) view.findViewById(R.id.activity_content_tv)).setText(args.getString("activitycontent"));
        ((TextView) view.findViewById(R.id.actual_cost_tv)).setText(args.getString("actualCost"));
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pay_btn).setOnClickListener(v -> {
            // Starts the pay screen only when the host is not already the pay screen, so paying
            // from there does not stack a second copy.
            if (!(getActivity() instanceof PayActivity)) {
                startActivity(new Intent(getActivity(), PayActivity.class));
            }
            // Dismisses in both cases, after any start request, so the dialog never stays over the
            // pay screen.
            dismiss();
        });
        return view;
    }
}
