// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with one wheel holding the
// entries given to setPicker (each shown by its text); the submit button hands the picked row to the listener, cancel just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String submitText, cancelText;
    private final int submitColor, cancelColor;
    private List<T> items = new ArrayList<>();
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, int submitColor,
                             String cancelText, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitText = submitText;
        this.submitColor = submitColor;
        this.cancelText = cancelText;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    /** With no entries there is nothing to pick, so nothing shows. */
    public void show() {
        if (items.isEmpty()) return;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(items.get(i));
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = button(cancelText, cancelColor);
        Button submit = button(submitText, submitColor);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheel);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        });
        dialog.show();
    }

    private Button button(String text, int color) {
        Button b = new Button(context);
        b.setText(text);
        b.setTextColor(color);
        return b;
    }
}
