package com.ixrivio.lightness.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivio.lightness.R;

/**
 * A dialog with a title and one text field. OK hands the text to the listener, which decides
 * whether to dismiss; cancel closes it.
 */
public class EditDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    private final EditText etContent;
    private final TextView tvTitle;

    public EditDialog(Context context) {
        super(context, R.style.MyDialog_style);
        setContentView(R.layout.dialog_edit);
        etContent = findViewById(R.id.et_content);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> dismiss());
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    public void setTitleAndListener(String title, OnConfirmListener listener) {
        tvTitle.setText(title);
        findViewById(R.id.bt_ok).setOnClickListener(v -> listener.onConfirm(etContent.getText().toString().trim()));
    }
}
