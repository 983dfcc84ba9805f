/*
 * Full-screen privacy dialog that cannot be dismissed by back or by touching outside. It shows a
 * text with a clickable span and forwards its two buttons to optional cancel and confirm
 * listeners. The dialog never dismisses itself, so the listeners must close it. In onCreate the
 * views are looked up only after setContentView, and the span is set only after the views are
 * found.
 */
package com.ixrivio.lightness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.util.SpannableUtil;

public class PrivacyDialog extends Dialog {
    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Both buttons are plain TextViews found in initViews.
     */
    private TextView btCancel;
    private TextView btOk;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    private TextView tvContent;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    private void initListeners() {
        btOk.setOnClickListener(this::onConfirmClick);
        btCancel.setOnClickListener(this::onCancelClick);
    }

    private void initViews() {
        btOk = findViewById(R.id.bt_ok);
        btCancel = findViewById(R.id.bt_cancel);
        tvContent = findViewById(R.id.tv_content1);
    }

    /**
     * Only calls the listener. Whether the dialog closes is left to that listener.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private void setClickableText() {
        // The string resource and the two numbers are handed to SpannableUtil, which builds the
        // clickable text.
        tvContent.setText(SpannableUtil.getClickableSpan(getContext(), R.string.words_privacy_dialog2, 4, 11));
        // LinkMovementMethod is needed for the clickable span to receive touches.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the pressed-state background on the span.
        tvContent.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        // With both set false, the user can leave only through one of the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        initListeners();
        setClickableText();


    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window exists. The size fills the screen and the decor
        // padding is removed.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
