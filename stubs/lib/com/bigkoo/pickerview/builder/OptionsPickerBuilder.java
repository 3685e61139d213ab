// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: builds a 4.x OptionsPickerView (button texts and colours).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String submitText = "确定";
    /**
     * Unset, this stays 0, which is fully transparent, unlike the library, whose buttons default
     * to a blue.
     */
    private int submitColor;
    private String cancelText = "取消";
    private int cancelColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) { submitText = text; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { submitColor = color; return this; }
    public OptionsPickerBuilder setCancelText(String text) { cancelText = text; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, submitText, submitColor, cancelText, cancelColor);
    }
}
