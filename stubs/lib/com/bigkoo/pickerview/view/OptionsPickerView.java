// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: 4.x options picker: a dialog with one wheel over the
// items (their toString()); the submit button hands the picked index to the listener.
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
    private final String submitText;
    private final int submitColor;
    private final String cancelText;
    private final int cancelColor;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, int submitColor, String cancelText, int cancelColor) {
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

    public void show() {
        // A plain Dialog; by default the library shows the picker as a panel at the bottom of the
        // screen.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = button(cancelText, cancelColor);
        Button submit = button(submitText, submitColor);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        final NumberPicker wheel = new NumberPicker(context);
        String[] texts = new String[Math.max(1, items.size())];
        // Always shows toString(); the library shows getPickerViewText() for items that implement
        // its IPickerViewData.
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        if (items.isEmpty()) texts[0] = "";
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        root.addView(wheel);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (!items.isEmpty()) listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        });
        dialog.show();
    }

    private Button button(String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        if (color != 0) button.setTextColor(color);
        return button;
    }
}
