// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: the 3.x names (the nested Builder and
// OnOptionsSelectListener) over the same option picker dialog as the 4.x view.OptionsPickerView.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    OptionsPickerView(Context context, OnOptionsSelectListener listener, String submitText, int submitColor,
                      String cancelText, int cancelColor) {
        super(context, listener::onOptionsSelect, submitText, submitColor, cancelText, cancelColor);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";
        private int submitColor = 0xFF000000;
        private int cancelColor = 0xFF000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSubmitColor(int color) { submitColor = color; return this; }
        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView<>(context, listener, submitText, submitColor, cancelText, cancelColor);
        }
    }
}
