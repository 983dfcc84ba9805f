/*
 * Shows a full-screen privacy prompt that ignores the back key and outside taps, with body text
 * holding two tappable ranges that each open PrivacyPolicyActivity. buildPolicyText wraps a string
 * resource in a SpannableString and lays a ClickableSpan and a NoUnderlineSpan over each of two
 * fixed character ranges. bindContent installs LinkMovementMethod so taps reach those spans.
 * Neither button dismisses the dialog, so closing it is left to the listeners.
 */
package com.ixrivio.lightness.widget;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.privacy.PrivacyPolicyActivity;
import com.ixrivio.lightness.util.NoUnderlineSpan;

public class PrivacyDialog extends Dialog {
    private TextView okButton;
    private TextView cancelButton;
    private TextView contentText;

    private OnConfirmClickListener confirmListener;
    private OnCancelClickListener cancelListener;

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.MyDialog_style);
    }

    /**
     * Ranges are fixed indices with exclusive ends: 4 to 10 covers characters 4 to 9 (six
     * characters) and 11 to 17 covers 11 to 16, leaving character 10 unlinked. The resource string
     * must be at least 17 characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString buildPolicyText() {
        SpannableString spannableString = new SpannableString(
                getContext().getResources().getString(R.string.words_privacy_dialog2));

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                getContext().startActivity(intent);
            }
        };
        // Exclusive on both sides, so text inserted at either edge of the range is not linked.
        spannableString.setSpan(privacyClickableSpan, 4, 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Laid over exactly the same range as the first clickable span.
        NoUnderlineSpan privacyNoUnderline = new NoUnderlineSpan();
        spannableString.setSpan(privacyNoUnderline, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Opens the same activity as the first span; only the range differs.
        ClickableSpan eulaClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                getContext().startActivity(intent);
            }
        };


        spannableString.setSpan(eulaClickableSpan, 11, 17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoUnderlineSpan eulaNoUnderline = new NoUnderlineSpan();
        spannableString.setSpan(eulaNoUnderline, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void bindContent() {
        contentText.setText(buildPolicyText());
        // Without this movement method the ClickableSpan onClick handlers are never called.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a colored background.
        contentText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(this::onConfirmClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void findViews() {
        okButton = findViewById(R.id.bt_ok);
        cancelButton = findViewById(R.id.bt_cancel);
        contentText = findViewById(R.id.tv_content1);
    }

    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * Does not dismiss; with setCancelable(false) below, the dialog stays up until code elsewhere
     * closes it.
     */
    private void onCancelClicked(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void setCancelListener(OnCancelClickListener onCancelOnclickListener) {
        this.cancelListener = onCancelOnclickListener;
    }

    public void setConfirmListener(OnConfirmClickListener onConfirmOnclickListener) {
        this.confirmListener = onConfirmOnclickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog);
        this.setCanceledOnTouchOutside(false);
        // Together with the line above, blocks both outside taps and the back key.
        this.setCancelable(false);
        // Views must be found before the buttons are wired and the text is bound.
        findViews();
        bindClickListeners();
        bindContent();
    }

    @Override
    public void show() {
        // The window is stretched to full screen after super.show(), once it exists.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
