/*
 * Lets the user change their password. Three EditTexts collect the old, new and confirmation
 * values, and two checkboxes switch the new and confirmation fields between plain and masked text.
 * The OK button first lets ModifyPasswordPresenter check the three views. Only then is
 * modifyPassword called with the text read through getTextFromView. When the presenter reports
 * success through onModifySuccess, the activity shows the message and finishes.
 */
package com.ixrivio.lightness.main.set;

import android.annotation.SuppressLint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.ClickUtil;

import com.ixrivio.lightness.mvp.set.ModifyPasswordContract;
import com.ixrivio.lightness.mvp.set.ModifyPasswordPresenter;

/**
 * The views are injected into these public fields by ModifyPasswordActivity_ViewBinding, so the
 * fields must stay non-private, and they are null again after unbinding.
 */
@SuppressLint("NonConstantResourceId")
public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements
        ModifyPasswordContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.checkbox1)
    public CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    public CheckBox checkbox2;

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_modify_password));

        // Both checkboxes share one listener, and onCheckedChanged tells them apart by comparing
        // the button with checkbox1.
        checkbox1.setOnCheckedChangeListener(this);
        checkbox2.setOnCheckedChangeListener(this);
    }

    private String getOldPassword() {
        return getTextFromView(etOldPassword);
    }

    private String getConfirmPassword() {
        return getTextFromView(etConfirmPassword);
    }

    private String getNewPassword() {
        return getTextFromView(etNewPassword);
    }


    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                // Repeated fast taps return here, before any validation or request.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // The order of the && matters: checkInput only runs when checkNetwork() passes, and
                // the request is sent only when both return true.
                if (checkNetwork() && presenter.checkInput(etOldPassword, etNewPassword, etConfirmPassword)) {
                    presenter.modifyPassword(getOldPassword(), getNewPassword(), getConfirmPassword());
                }
                break;
        }
    }


    @Override
    public void onModifySuccess(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any button other than checkbox1 takes the else branch, which means checkbox2, since only
        // these two were given this listener.
        if (buttonView.equals(checkbox1)) {
            if (isChecked) {
                //显示密码
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Swapping the transformation method can move the caret, so it is put back at the end
            // of the text; after 8 typed characters, for example, it goes to position 8.
            etNewPassword.setSelection(etNewPassword.getText().length());
        } else {
            if (isChecked) {
                //显示密码
                etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏密码
                etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etConfirmPassword.setSelection(etConfirmPassword.getText().length());
        }
    }

}
