/*
 * Shows a centered loading dialog that can't be cancelled by the back key or an outside tap; its
 * LoadingView starts when the window gains focus and stops on dismiss. createDialog builds a new
 * dialog, stores it in a static field and returns it. dismiss clears that field only when the
 * dismissed dialog is the stored one. onWindowFocusChanged starts the animation only while the
 * static field is non-null.
 */
package com.ixrivio.lightness.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.ixrivio.lightness.R;

public class LoadProgressDialog extends Dialog {
    /**
     * Holds the dialog from the latest createDialog call; each call replaces it.
     */
    private static LoadProgressDialog instance = null;
    /**
     * Set only by the one-argument constructor; createDialog uses the themed constructor, which
     * leaves it null.
     */
    private Context context = null;
    private LoadingView loadingView;

    public LoadProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static LoadProgressDialog createDialog(Context context) {
        instance = new LoadProgressDialog(context, R.style.ProgressDialogStyle);
        instance.setCanceledOnTouchOutside(false);//禁止外部点击取消
        instance.setCancelable(false);//禁止用“返回键”取消
        instance.setContentView(R.layout.load_progress_dialog);//设置布局
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }


    public LoadProgressDialog withTitle(String title) {
        return instance;
    }

    @Override
    public void dismiss() {
        // Null until the window has gained focus at least once.
        if (loadingView != null)
            loadingView.stop();
        // The shared instance lets go of a closed dialog and its screen.
        if (instance == this)
            instance = null;
        super.dismiss();
    }

    /**
     * Starts this dialog's own animation when its window gains focus; losing focus leaves it alone.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The check is on the shared field, not on this dialog, so focus gained while no shared
        // dialog exists starts nothing.
        if (instance == null || !hasFocus) {
            return;
        }

        // Looked up on each focus gain, so start() runs again every time focus returns.
        loadingView = findViewById(R.id.loading);
        loadingView.start();
    }
}
