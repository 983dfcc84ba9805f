package com.ixrivio.lightness.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm an action: the content text, cancel and OK; OK runs the listener.
 */
public class TipsDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private String content;
    private OnConfirmListener listener;

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .create();
    }
}
