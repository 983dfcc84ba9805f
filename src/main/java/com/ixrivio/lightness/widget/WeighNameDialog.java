/*
 * Shows a full-screen dialog with a text field and an ok button that hands the typed text to a
 * listener. onCreate inflates the layout, finds the views, applies defaultName when it is
 * non-null, then wires the button. The ok tap only calls the listener and doesn't dismiss the
 * dialog itself.
 */
package com.ixrivio.lightness.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;

public class WeighNameDialog extends Dialog {
    private TextView okButton;
    private EditText nameInput;

    /**
     * While null, applyDefaultName changes nothing and the layout's text stays.
     */
    private String defaultName;

    private OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    public WeighNameDialog(Context context) {
        super(context, R.style.MyDialog_style);
    }

    private void applyDefaultName() {
        if (defaultName != null) {
            okButton.setText(defaultName);
        }
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(this::onConfirmClicked);
    }

    private void findViews() {
        okButton = findViewById(R.id.bt_ok);
        nameInput = findViewById(R.id.et_content);
    }

    /**
     * Passes the raw text as typed, including an empty string, and leaves the dialog open.
     */
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(nameInput.getText().toString());
        }
    }

    public void setConfirmListener(OnConfirmListener onConfirmOnclickListener) {
        this.confirmListener = onConfirmOnclickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weigh_name_dialog);
        // Outside taps can't cancel, but the back key still can because setCancelable is not
        // called.
        this.setCanceledOnTouchOutside(false);
        // Must precede applyDefaultName and bindClickListeners, which both use okButton.
        findViews();
        applyDefaultName();
        bindClickListeners();
    }

    @Override
    public void show() {
        // Sizing happens after super.show(), when the window exists, so the dialog covers the
        // whole screen without decor padding.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
