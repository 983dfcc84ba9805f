/*
 * Password-reset screen. The user enters a phone number, a code and a new password twice.
 * tv_get_code asks the presenter to send a code with 2 as the second argument. bt_ok passes all
 * four inputs to resetPassword, and onResetSuccess shows the returned message and closes. A text
 * watcher on all four fields re-evaluates the buttons after every edit, and two checkboxes toggle
 * whether each password field is shown in plain text.
 */
package com.ixrivio.lightness.login;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

import com.ixrivio.lightness.mvp.login.ForgetContract;
import com.ixrivio.lightness.mvp.login.ForgetPresenter;

@SuppressLint("NonConstantResourceId")
public class ForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.ForgetView, TextWatcher, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.checkbox_confirm)
    public CheckBox checkboxConfirm;
    @BindView(R.id.bt_ok)
    public Button btConfirm;
    /**
     * Created in initViews for the get-code view and started only when onCodeSent reports the code
     * as sent.
     */
    private TimeCount timeCount;

    /**
     * Returns the raw field text, untrimmed. The validity checks and the presenter receive it
     * exactly as typed.
     */
    private String getPhoneInput() {
        return etPhone.getText().toString();
    }

    private String getConfirmPasswordInput() {
        return etConfirmPassword.getText().toString();
    }

    private String getPasswordInput() {
        return etPassword.getText().toString();
    }

    private String getCodeInput() {
        return etCode.getText().toString();
    }

    @Override
    public void onResetSuccess(String s) {
        // The success text comes from the presenter and is shown as is before the screen closes.
        showToast(s);
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The get-code button is re-enabled from phone validity only when timeCount.getClick()
        // returns true. Otherwise the TimeCount keeps control of it.
        if (timeCount != null && timeCount.getClick()) {
            setButtonEnable(tvGetCode, StringUtil.isPhone(getPhoneInput()));
        }
        // The confirm button looks active only when the phone is valid, both passwords pass
        // isPassword and the code is non-empty. Whether the two passwords match is not checked
        // here; both go to resetPassword.
        setButtonStyle(btConfirm, StringUtil.isPhone(getPhoneInput())
                && StringUtil.isPassword(getPasswordInput())
                && StringUtil.isPassword(getConfirmPasswordInput())
                && !StringUtil.isEmpty(getCodeInput()));
    }


    @Override
    public void onCodeSent(VerifyCodeBean info) {
        showToast(getString(R.string.words_send_success));
        if (timeCount != null) {
            // The countdown starts only after the presenter confirms the send.
            timeCount.start();
        }
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_forgot_password));
        // group_other is looked up directly because it has no bound field, and it is hidden on
        // this screen.
        findViewById(R.id.group_other).setVisibility(View.GONE);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        checkbox.setOnCheckedChangeListener(this);
        checkboxConfirm.setOnCheckedChangeListener(this);
        // Created after the text watchers are attached. afterTextChanged checks timeCount for
        // null, so edits made before this point are handled.
        timeCount = createTimeCount(tvGetCode);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the two checkboxes are registered, so anything that is not checkbox is treated as
        // checkboxConfirm.
        if(compoundButton.equals(checkbox)){
            if (isChecked) {
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it again.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation resets the cursor, so it is moved back to the end of the
            // text.
            etPassword.setSelection(etPassword.getText().length());
        }else {
            if (isChecked) {
                etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etConfirmPassword.setSelection(etConfirmPassword.getText().length());
        }
    }

    @OnClick({R.id.iv_back,  R.id.bt_ok, R.id.tv_get_code})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // iv_back has no bound field, but its click still routes here through the generated
            // binding.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (checkNetwork()) {
                    presenter.sendCode(getPhoneInput(), 2);
                }
                break;
            case R.id.bt_ok:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (checkNetwork()) {
                    // Both password entries are passed as typed, and checking that they agree is
                    // left to the presenter.
                    presenter.resetPassword(getPhoneInput(), getPasswordInput(), getConfirmPasswordInput(), getCodeInput());
                }
                break;
        }
    }

    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
