/*
 * Drives the sign-up screen. The account, password and code fields and the agreement box call
 * updateLoginButton on every edit or check, and the submit button gets its enabled style only when
 * all four pass the StringUtil checks. Tapping the code text asks the presenter for a code, and
 * onVerifyCodeSent starts the countdown. Tapping the button sends account, password and code to
 * the presenter. Its success callback stores the account and user, switches to that user and moves
 * on to CompleteUserInfoActivity. The agreement line is spannable text with two tappable ranges.
 */
package com.ixrivio.lightness.activity.login.registered;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.me.personal.CompleteUserInfoActivity;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.login.RegisterPresenter;
import com.ixrivio.lightness.mvp.login.RegisterView;
import com.ixrivio.lightness.privacy.PrivacyPolicyActivity;
import com.ixrivio.lightness.util.NoUnderlineSpan;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

/**
 * 功能描述:注册
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterView.RegisterCallback,
        CompoundButton.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.checkBox_password)
    public CheckBox checkBoxPassword;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_password)
    public TextInputEditText etPassword;
    @BindView(R.id.et_code)
    public TextInputEditText etCode;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.bt_login)
    public MaterialButton btLogin;
    @BindView(R.id.tv_privacy_agreement)
    public TextView tvPrivacyAgreement;

    /**
     * Countdown tied to tvCode. It is created in initViews, so it is null before then, and both
     * places that use it check for null first.
     */
    private TimeCount codeTimer;

    private String getAccount() {
        return etAccount.getText().toString();
    }


    /**
     * Marks characters 8 to 11 and 15 to 18 of the agreement string as links, since each end index
     * is exclusive. Each range also gets a NoUnderlineSpan, and both links open
     * PrivacyPolicyActivity. The offsets are fixed, so the resource text must be at least 19
     * characters long or setSpan throws. Rewording the text can move the links off their words.
     */
    private SpannableString buildPrivacySpan() {
        String privacyAgreement = getString(R.string.words_privacy_agreement);
        final SpannableString spannableString = new SpannableString(privacyAgreement);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openClassFromFirstLink(RegisterActivity.this, PrivacyPolicyActivity.class);
            }
        }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openClassFromSecondLink(RegisterActivity.this, PrivacyPolicyActivity.class);
            }
        }, 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private String getPassword() {
        return etPassword.getText().toString();
    }

    private String getCode() {
        return etCode.getText().toString();
    }

    /**
     * The code link's enabled state is only touched while codeTimer.getClick() returns true;
     * otherwise it stays as it is. The button needs all four checks: a valid phone and password
     * with the box unchecked still leaves it off.
     */
    private void updateLoginButton() {
        if (codeTimer != null && codeTimer.getClick()) {
            setButtonEnable(tvCode, StringUtil.isPhone(getAccount()));
        }
        setButtonStyle(btLogin, StringUtil.isPhone(getAccount())
                && StringUtil.isPassword(getPassword())
                && StringUtil.isCode(getCode())
                && checkbox.isChecked());
    }

    @Override
    public void initViews() {
        codeTimer = createTimeCount(tvCode);

        // This activity is the single listener for both check boxes and all three fields;
        // onCheckedChanged tells the boxes apart by id.
        checkBoxPassword.setOnCheckedChangeListener(this);
        checkbox.setOnCheckedChangeListener(this);
        etAccount.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etCode.addTextChangedListener(this);

        tvPrivacyAgreement.setText(buildPrivacySpan());
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the tint a pressed link would show.
        tvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Only the settled text matters, so the other two watcher callbacks stay empty.
        updateLoginButton();
    }

    @Override
    public void onVerifyCodeSent(VerifyCodeBean data) {
        // The countdown starts only once the presenter reports the code was sent, not when the
        // code link is tapped.
        showToast(getString(R.string.words_send_success));
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    @Override
    public void onRegisterSuccess(UserBean data) {
        // The stored account is read back from the input field, not taken from the returned user.
        SharePreferenceUtil.put("account", getAccount());
        UserManager.getInstance().saveUser(data);
        // The same id is passed for both arguments.
        UserManager.getInstance().switchUser(data.getId(), data.getId());
        startActivityByClass(CompleteUserInfoActivity.class);
        // Finishing removes the sign-up screen, so going back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // The agreement box only re-runs the button check.
            case R.id.checkbox:
                updateLoginButton();
                break;
            case R.id.checkBox_password:
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
        }
    }

    /**
     * 功能描述: 处理点击事件
     *
     * @param view 被点击的view对象
     */
    @OnClick({R.id.iv_back, R.id.tv_code, R.id.bt_login})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // Both requests go out only when checkNetwork() passes; the account and the
                // constant 1 are passed as they are.
                if (checkNetwork()) {
                    presenter.getVerifyCode(getAccount(), 1);
                }
                break;
            case R.id.bt_login:
                if (checkNetwork()) {
                    // The fields are not validated again here; the values go to the presenter as
                    // typed.
                    presenter.register(getAccount(), getPassword(), getCode());
                }
                break;
        }
    }

    /**
     * Both link handlers start the given class on the activity, and both spans pass
     * PrivacyPolicyActivity.
     */
    public static void openClassFromFirstLink(RegisterActivity registerActivity, Class cls) {
        registerActivity.startActivityByClass(cls);
    }

    public static void openClassFromSecondLink(RegisterActivity registerActivity, Class cls) {
        registerActivity.startActivityByClass(cls);
    }
}
