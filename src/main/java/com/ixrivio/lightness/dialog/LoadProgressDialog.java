/*
 * Modal loading dialog with a LoadingView that animates while the dialog is shown.
 * createProgressDialog builds a new, non-cancelable, centered dialog on every call. The animation
 * starts when the window gains focus and stops in dismiss.
 */
package com.ixrivio.lightness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.LoadingView;

public class LoadProgressDialog extends Dialog {
    /**
     * Overwritten by each createProgressDialog call. onWindowFocusChanged only checks that it is
     * non-null.
     */
    private static LoadProgressDialog instance;

    private LoadingView loadingView;

    public LoadProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadProgressDialog createProgressDialog(Context context) {
        instance = new LoadProgressDialog(context, R.style.dialogStyle);
        instance.setCanceledOnTouchOutside(false);
        instance.setCancelable(false);
        instance.setContentView(R.layout.load_progress_dialog);
        // Gravity is set on the existing attributes object, which is read when the window is laid
        // out.
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null || !hasFocus) {
            return;
        }
        // The animation starts once the window gains focus; losing it leaves the animation alone.
        loadingView = findViewById(R.id.loading);
        loadingView.start();
    }

    @Override
    public void dismiss() {
        // loadingView is still null if the window never gained focus, so there is nothing to stop.
        if (loadingView != null) {
            loadingView.stop();
        }
        super.dismiss();
    }

}
