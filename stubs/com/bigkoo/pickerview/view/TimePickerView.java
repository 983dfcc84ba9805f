// Stand-in for Android-PickerView 4.1.x (not served): a year/month/day picker over three
// NumberPickers, kept within the range date; OK calls OnTimeSelectListener with the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final NumberPicker year, month, day;
    private final Calendar start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, String[] labels, Calendar start, Calendar end, Calendar date) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        year = addColumn(labels[0]);
        month = addColumn(labels[1]);
        day = addColumn(labels[2]);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        // Months span 1 to 12 even in the range's first or last year, where the library narrows
        // those wheels; here a date outside the range is only clamped on OK.
        month.setMinValue(1);
        month.setMaxValue(12);
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener days = (p, o, n) -> updateDays();
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        day.setMinValue(1);
        updateDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public NumberPicker[] getPickers() {
        return new NumberPicker[]{year, month, day};
    }

    @Override
    protected void onConfirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (c.before(start)) c.setTime(start.getTime());
        if (c.after(end)) c.setTime(end.getTime());
        listener.onTimeSelect(c.getTime(), day);
    }
}
