// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a dialog with one number wheel per field the builder
// turned on (year, month, day, hour, minute, second) within the range; 确定 hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate != null ? endDate : Calendar.getInstance();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Every wheel starts at the end date; the library starts at the date given with setDate,
        // or at today.
        final Calendar picked = (Calendar) endDate.clone();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            NumberPicker picker = new NumberPicker(context);
            if (FIELDS[i] == Calendar.YEAR) {
                // Without a start, years begin ten before the end; the library's default range is
                // 1900 to 2100.
                picker.setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : endDate.get(Calendar.YEAR) - 10);
                picker.setMaxValue(endDate.get(Calendar.YEAR));
            } else {
                // Day bounds come from the end date's month and do not follow the month wheel,
                // unlike the library's day wheel.
                picker.setMinValue(picked.getActualMinimum(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                picker.setMaxValue(picked.getActualMaximum(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
            picker.setValue(picked.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            pickers[i] = picker;
            wheels.addView(picker);
        }
        root.addView(wheels);
        Button confirm = new Button(context);
        confirm.setText("确定");
        root.addView(confirm);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        confirm.setOnClickListener(v -> {
            Calendar date = (Calendar) picked.clone();
            for (int i = 0; i < FIELDS.length; i++) {
                if (pickers[i] != null) date.set(FIELDS[i], pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
            if (startDate != null && date.before(startDate)) date = (Calendar) startDate.clone();
            if (date.after(endDate)) date = (Calendar) endDate.clone();
            dialog.dismiss();
            listener.onTimeSelect(date.getTime(), v);
        });
        dialog.show();
    }
}
