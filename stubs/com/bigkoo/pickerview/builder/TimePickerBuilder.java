// Stand-in for Android-PickerView 4.1.x (not served): the date picker's builder with the setters
// the app calls (year, month and day; the look-only ones are no-ops).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String[] labels = {"", "", ""};
    private Calendar start, end, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Ignored: this stub always shows year, month and day, where the library shows only the
     * columns marked true.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /**
     * Hour, minute and second labels are dropped, as the stub has no such columns.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    public TimePickerBuilder isAlphaGradient(boolean isAlphaGradient) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.start = startDate;
        this.end = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        Calendar now = Calendar.getInstance();
        if (start == null) { start = Calendar.getInstance(); start.set(1900, 0, 1); }
        if (end == null) end = now;
        return new TimePickerView(context, listener, labels, start, end, date == null ? now : date);
    }
}
