/*
 * Shows a full-screen message with a title, body, ok and cancel buttons; texts and listeners are
 * stored through setters and copied into the views in onCreate. onCreate inflates the layout,
 * finds the views, applies the stored texts, then wires the buttons. onCreate runs only once per
 * dialog, so setter calls made after the first show() don't change the shown text. Cancel always
 * dismisses, while ok only calls its listener.
 */
package com.ixrivio.lightness.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivio.lightness.R;

public class MessageDialog extends Dialog {
    private TextView okButton;
    private TextView cancelButton;
    private TextView titleView;
    private TextView contentView;
    private View dividerLine;

    /**
     * When true, only the cancel button and the divider are hidden; the ok button stays.
     */
    private boolean hideButtons;
    private String titleText;
    private String cancelText;
    private String okText;
    private String messageText;

    private OnConfirmClickListener confirmListener;
    private OnCancelClickListener cancelListener;

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public MessageDialog(Context context) {
        super(context, R.style.MyDialog_style);
    }

    private void bindData() {
        // Each null text keeps whatever the layout already shows.
        if (titleText != null) {
            titleView.setText(titleText);
        }

        if (okText != null) {
            okButton.setText(okText);
        }

        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }

        if (messageText != null) {
            contentView.setText(messageText);
        }

        // There is no else branch, so false leaves the layout's visibility untouched.
        if (hideButtons) {
            dividerLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void findViews() {
        okButton = findViewById(R.id.bt_ok);
        cancelButton = findViewById(R.id.bt_cancel);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        dividerLine = findViewById(R.id.line);
    }

    /**
     * The dialog stays open after confirm unless the listener dismisses it.
     */
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        // Runs whether or not a cancel listener is set.
        this.dismiss();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelListener(OnCancelClickListener onCancelOnclickListener) {
        this.cancelListener = onCancelOnclickListener;
    }

    public void setConfirmListener(OnConfirmClickListener onConfirmOnclickListener) {
        this.confirmListener = onConfirmOnclickListener;
    }

    public void setMessage(String message) {
        this.messageText = message;
    }

    public void setHideButtons(boolean hide) {
        this.hideButtons = hide;
    }

    public void setTitleText(String text) {
        this.titleText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_layout);
        // Only outside taps are blocked; setCancelable is not called, so the back key can still
        // cancel.
        this.setCanceledOnTouchOutside(false);
        // Must run before bindData and bindClickListeners, which use the found views.
        findViews();
        bindData();
        bindClickListeners();
    }

    @Override
    public void show() {
        // Same full-screen sizing as the other dialogs: show first so the window exists, then
        // stretch it and remove the decor padding.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
