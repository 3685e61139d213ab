// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: the 3.x options picker (nested Builder and listener),
// the same picker as the 4.x view.OptionsPickerView.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final com.bigkoo.pickerview.view.OptionsPickerView<T> picker;

    private OptionsPickerView(com.bigkoo.pickerview.view.OptionsPickerView<T> picker) {
        this.picker = picker;
    }

    /**
     * Takes a single list; the library's setPicker also has overloads that take linked second- and
     * third-level lists.
     */
    public void setPicker(List<T> items) {
        picker.setPicker(items);
    }

    public void show() {
        picker.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final OptionsPickerBuilder builder;

        public Builder(Context context, OnOptionsSelectListener listener) {
            builder = new OptionsPickerBuilder(context, listener::onOptionsSelect);
        }

        public Builder setSubmitText(String text) { builder.setSubmitText(text); return this; }
        public Builder setSubmitColor(int color) { builder.setSubmitColor(color); return this; }
        public Builder setCancelText(String text) { builder.setCancelText(text); return this; }
        public Builder setCancelColor(int color) { builder.setCancelColor(color); return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(builder.<T>build());
        }
    }
}
