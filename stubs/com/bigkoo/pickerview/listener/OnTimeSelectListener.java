// Stand-in for Android-PickerView 4.1.x (not served): the listener the app's date picker calls
// with the picked date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
