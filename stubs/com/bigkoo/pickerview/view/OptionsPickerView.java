// Stand-in for Android-PickerView 4.1.x (not served): a one-column option picker (the app only
// fills the first column) over NumberPicker; OK calls OnOptionsSelectListener with the row.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker picker;
    private final int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String label, int selectOption) {
        super(context);
        this.listener = listener;
        this.selectOption = selectOption;
        picker = addColumn(label);
    }

    /**
     * Fills the first column only; the second and third lists are ignored, where the library links
     * them into two more columns.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        String[] values = new String[options1Items.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(options1Items.get(i));
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selectOption, values.length - 1)));
    }

    public NumberPicker getPicker() {
        return picker;
    }

    @Override
    protected void onConfirm() {
        listener.onOptionsSelect(picker.getValue(), 0, 0, picker);
    }
}
