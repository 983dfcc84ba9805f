/*
 * Runs the sign-up screen: it requests a verification code for the phone number, then registers
 * with phone, password and code through RegisterPresenter. Edits to the phone field enable or
 * disable the get-code view. A TimeCount built over that view starts once a send succeeds. Two
 * checkboxes toggle the visibility of the password and confirm fields, and on success the user is
 * saved and PersonalActivity opens.
 */
package com.ixrivio.lightness.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.SpannableUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

import com.ixrivio.lightness.mvp.login.RegisterView;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.login.RegisterPresenter;

/**
 * 注册
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements
    RegisterView.RegisterCallback, TextWatcher, CompoundButton.OnCheckedChangeListener {
  @BindView(R.id.et_phone)
  public EditText etPhone;
  @BindView(R.id.et_password)
  public EditText etPassword;
  @BindView(R.id.et_confirm_password)
  public EditText etConfirm;
  @BindView(R.id.checkbox1)
  public CheckBox checkbox1; // 密码
  @BindView(R.id.checkbox2)
  public CheckBox checkbox2; // 确认密码
  /**
   * Has no listener here; it is only passed to checkRegisterInput.
   */
  @BindView(R.id.checkbox)
  public CheckBox checkbox;
  @BindView(R.id.et_verify_code)
  public EditText etVerifyCode;
  @BindView(R.id.tv_get_code)
  public TextView tvGetCode; // 获取验证码
  @BindView(R.id.privacy)
  public TextView tvPrivacyAgreement;

  /**
   * Null until initViews runs, so text changes before then leave the get-code view as it is.
   */
  private TimeCount countDownTimer;

  @Override
  public RegisterPresenter createPresenter() {
    return new RegisterPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // The enabled state follows the phone check only while getClick() returns true; otherwise the
    // view is left alone.
    if (countDownTimer != null && countDownTimer.getClick()) {
      boolean isPhone = StringUtil.isPhone(etPhone.getText().toString());
      setButtonEnable(tvGetCode, isPhone);
    }
  }

  @Override
  public void onVerifyCodeSent(VerifyCodeBean response) {
    showToast(getString(R.string.words_send_success));
    if (countDownTimer != null) {
      // The timer starts only after the send is reported as successful, not when the view is
      // clicked.
      countDownTimer.start();
    }
  }

  @Override
  public void onRegisterSuccess(UserBean user) {
    // Stored under the same "account" key that the login screen reads to prefill its phone field.
    SharePreferenceUtil.put("account", getTextFromView(etPhone));
    UserManager.getInstance().saveUser(user);
    UserManager.getInstance().switchUser(user.getId(), user.getId());
    // Registration always opens PersonalActivity with type 1, while login chooses between screens.
    startActivityWithType(PersonalActivity.class, 1);
    this.finish();
  }

  @Override
  public void initViews() {
    checkbox1.setOnCheckedChangeListener(this);
    checkbox2.setOnCheckedChangeListener(this);
    // 4 and 13 are passed to SpannableUtil as they stand. The movement method below lets the span
    // receive taps, and the transparent highlight hides the press color.
    tvPrivacyAgreement.setText(SpannableUtil.getClickableSpan(this,
        R.string.words_agree_privacy, 4, 13));
    tvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    tvPrivacyAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
    // Only the phone field is watched, so password edits never change the get-code view.
    etPhone.addTextChangedListener(this);
    countDownTimer = createTimeCount(tvGetCode);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only checkbox1 and checkbox2 get this listener, so the else branch handles checkbox2 and the
    // confirm field.
    if (buttonView.equals(checkbox1)) {
      if (isChecked) {
        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      // Keeps the cursor at the end after the transformation change resets it.
      etPassword.setSelection(etPassword.getText().length());
    } else {
      if (isChecked) {
        etConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
        etConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      etConfirm.setSelection(etConfirm.getText().length());
    }
  }

  @OnClick({R.id.tv_get_code, R.id.bt_register, R.id.iv_back})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back: // 返回
        this.finish();
        break;
      case R.id.tv_get_code: // 获取验证码
        if (ClickUtil.isFastClick()) return;
        // An invalid number sends no request, and nothing is shown here.
        if (StringUtil.isPhone(etPhone.getText().toString())) {
          presenter.getVerifyCode(etPhone.getText().toString(), 1);
        }
        break;
      case R.id.bt_register: // 注册
        if (ClickUtil.isFastClick()) return;
        // The confirm field and the checkbox are only validated; the register call sends just
        // phone, password and code.
        if (presenter.checkRegisterInput(etPhone, etPassword, etConfirm, etVerifyCode, checkbox)) {
          presenter.register(getTextFromView(etPhone), getTextFromView(etPassword), getTextFromView(etVerifyCode));
        }
        break;
    }
  }
}
