// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the 3.x time picker (nested Builder and listener),
// the same picker as the 4.x view.TimePickerView.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final com.bigkoo.pickerview.view.TimePickerView picker;

    private TimePickerView(com.bigkoo.pickerview.view.TimePickerView picker) {
        this.picker = picker;
    }

    public void show() {
        picker.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final TimePickerBuilder builder;

        public Builder(Context context, OnTimeSelectListener listener) {
            builder = new TimePickerBuilder(context, listener::onTimeSelect);
        }

        /**
         * The size goes to TimePickerBuilder.setContentTextSize, which ignores it; the library
         * applies it to the wheel text.
         */
        public Builder setContentSize(int size) { builder.setContentTextSize(size); return this; }
        public Builder setType(boolean[] type) { builder.setType(type); return this; }
        public Builder setRangDate(Calendar startDate, Calendar endDate) { builder.setRangDate(startDate, endDate); return this; }
        public Builder isCenterLabel(boolean centerLabel) { builder.isCenterLabel(centerLabel); return this; }

        public TimePickerView build() {
            return new TimePickerView(builder.build());
        }
    }
}
