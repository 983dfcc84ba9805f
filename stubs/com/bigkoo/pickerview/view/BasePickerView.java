// Stand-in for Android-PickerView 4.1.x (not served): a picker shown as an AlertDialog whose
// content the subclasses build from android.widget.NumberPicker; OK hands the pick back.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout content;
    protected AlertDialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
    }

    protected NumberPicker addColumn(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker);
        if (label != null && !label.isEmpty()) {
            TextView tv = new TextView(context);
            tv.setText(label);
            content.addView(tv);
        }
        return picker;
    }

    protected abstract void onConfirm();

    public void show() {
        // Shown as an AlertDialog with Cancel and OK, where the library by default lays its picker
        // over the activity's window.
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm())
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
