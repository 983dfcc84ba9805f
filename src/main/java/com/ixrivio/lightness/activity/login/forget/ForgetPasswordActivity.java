/*
 * Resets a password using a phone account, a new password entered twice, and a verification code.
 * Every edit re-runs afterTextChanged. That method enables the code button from the account check,
 * and it styles the OK button as ready only when all four fields pass their StringUtil checks. The
 * code button calls the presenter's sendCode with type 2, and the countdown starts in onCodeSent.
 * OK sends all four values to resetPassword, and onResetSuccess shows the returned text and closes
 * the screen.
 */
package com.ixrivio.lightness.activity.login.forget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.mvp.login.ForgetContract;
import com.ixrivio.lightness.mvp.login.ForgetPresenter;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.ForgetView, TextWatcher {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.bt_ok)
    public Button btOk;
    private TimeCount timeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_set_password));
        // These two views from the layout are hidden here; nothing in this activity reads them.
        findViewById(R.id.group_program).setVisibility(View.GONE);
        findViewById(R.id.checkbox_confirm).setVisibility(View.GONE);
        // Created before the listeners are attached, so the first text event already finds a
        // countdown.
        timeCount = createTimeCount(tvCode);
        etAccount.addTextChangedListener(this);
        etNewPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
        etVerifyCode.addTextChangedListener(this);
    }

    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.bt_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                if (checkNetwork()) {
                    presenter.sendCode(getTextFromView(etAccount), 2);
                }
                break;
            case R.id.bt_ok:
                if (checkNetwork()) {
                    // Both passwords are passed as typed; this screen checks only the format of
                    // each, not whether they are equal.
                    presenter.resetPassword(getTextFromView(etAccount), getTextFromView(etNewPassword), getTextFromView(etConfirmPassword), getTextFromView(etVerifyCode));
                }
                break;
        }
    }

    @Override
    public void onResetSuccess(String data) {
        // The success text from the presenter becomes the toast, and then the screen closes.
        showToast(data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The code button's enabled state follows the account check only while getClick() is true.
        if (null != timeCount && timeCount.getClick()) {
            setButtonEnable(tvCode, StringUtil.isPhone(getTextFromView(etAccount)));
        }
        // All four checks must pass. For example, a valid phone and two valid passwords with an
        // empty code fail isCode, so OK gets the not-ready style.
        setButtonStyle(btOk, StringUtil.isPhone(getTextFromView(etAccount)) && StringUtil.isPassword(getTextFromView(etNewPassword)) && StringUtil.isPassword(getTextFromView(etConfirmPassword)) && StringUtil.isCode(getTextFromView(etVerifyCode)));
    }

    @Override
    public void onCodeSent(VerifyCodeBean data) {
        showToast(getString(R.string.words_send_success));
        if (timeCount != null) {
            timeCount.start();
        }
    }
}
