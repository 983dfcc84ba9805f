/*
 * Builds a dialog from the dialog_exception layout, styled with dialogStyle, whose OK and cancel
 * buttons pass taps on to DialogInterface listeners supplied by the caller. Callers chain
 * setPositiveButton and setNegativeButton on a Builder, then call create(). The listeners must be
 * set before create(), because create reads them once to decide which buttons get click handlers.
 * Touches outside the dialog do not close it.
 */
package com.ixrivio.lightness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivio.lightness.R;

public class WeightTipsDialog extends Dialog {

    public WeightTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private Context                context;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;


        public Builder(Context context) {
            this.context = context;
        }

        public WeightTipsDialog create() {
            WeightTipsDialog dialog = new WeightTipsDialog(context, R.style.dialogStyle);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.dialog_exception, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // A button whose listener is null gets no click handler, so tapping it does nothing
            // and leaves the dialog open. Nothing here dismisses the dialog, so a listener must
            // call dismiss itself if the dialog should close.
            if (positiveListener != null) {
                TextView okBtn = dialog.findViewById(R.id.bt_ok);
                okBtn.setOnClickListener(view -> onPositiveClick(dialog, view));
            }
            if (negativeListener != null) {
                TextView noBtn = layout.findViewById(R.id.bt_cancel);
                noBtn.setOnClickListener(view -> onNegativeClick(dialog, view));
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }


        private void onPositiveClick(WeightTipsDialog dialog, View view) {
            // The tapped View is ignored. The listener receives the dialog and BUTTON_POSITIVE, so
            // it can dismiss the dialog or tell the two buttons apart.
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }

        private void onNegativeClick(WeightTipsDialog dialog, View view) {
            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

    }
}
