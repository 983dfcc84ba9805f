/*
 * Replaces the phone number bound to the current sub-user. The user types a phone and a
 * verification code; get_code asks ReplacePhonePresenter to send a code and starts timeCount once
 * sending succeeds, and bt_replace submits both values. The text watcher keeps get_code and
 * bt_replace enabled only while the inputs pass StringUtil.isPhone and isCode. Both buttons refuse
 * a phone equal to the one already bound. On success the new phone is written to UserManager and
 * to the "account" preference, an EventMessage with code 4 is posted on RxBus, and the page
 * closes.
 */
package com.ixrivio.lightness.main.set;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

import androidx.annotation.Nullable;

import com.ixrivio.lightness.event.EventMessage;
import com.ixrivio.lightness.bus.RxBus;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.set.ReplacePhoneContract;
import com.ixrivio.lightness.mvp.set.ReplacePhonePresenter;

@SuppressLint("NonConstantResourceId")
public class ReplacePhoneActivity extends BaseMvpActivity<ReplacePhonePresenter> implements
        ReplacePhoneContract.View, TextWatcher {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.bt_replace)
    public Button btReplace;

    /**
     * The countdown tied to getCode; it is created in initViews and started only after a code has
     * been sent.
     */
    private TimeCount timeCount;
    /**
     * The sub-user whose attrId matches the current use record. Its bind phone is compared with
     * the input, and it is updated on success.
     */
    private UserBean.SubUserBean currentUser;

    @Override
    public ReplacePhonePresenter createPresenter() {
        return new ReplacePhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_replace_phone));

        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        currentUser = UserManager.getInstance().getSubUser(useRecord.getAttrId());

        timeCount = createTimeCount(getCode);

        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 with any non-null result data closes this page as well.
        if (requestCode == 101 && data != null) {
            finish();
        }
    }

    private String getPhoneInput() {
        return getTextFromView(etPhone);
    }

    private String getCodeInput() {
        return getTextFromView(etCode);
    }


    @Override
    public void onFail(Throwable throwable, int errorCode, String errorContent) {
        super.onFail(throwable, errorCode, errorContent);

        // Only error code 7033 gets extra handling: after the base class has handled the error,
        // its errorContent goes to presenter.showBoundTips.
        if (errorCode == 7033) {
            presenter.showBoundTips(this, errorContent);
        }
    }

    @Override
    public void onReplaceSuccess(String message) {
        // These updates all run before finish(), using the phone text still held in etPhone.
        UserManager.getInstance().updateBindPhone(currentUser.getAttrId(), getPhoneInput());
        RxBus.getInstance().post(new EventMessage(4, null));
        SharePreferenceUtil.put("account", getPhoneInput());
        showToast(message);
        finish();
    }

    @Override
    public void onSendCodeSuccess(VerifyCodeBean verifyCodeBean) {
        showToast(getString(R.string.words_send_success));
        // timeCount stays null until initViews has run.
        if (timeCount != null) {
            timeCount.start();
        }
    }

    @OnClick({R.id.get_code, R.id.bt_replace, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // If the bound phone is X and the input is also X, only words_bounded_tips is
                // shown and no code is requested; an empty bound phone never blocks the request.
                if (checkNetwork()) {
                    //判断为当前手机号
                    if (!StringUtil.isEmpty(currentUser.getBindPhone()) && currentUser.getBindPhone().equals(getPhoneInput()))
                        showToast(getString(R.string.words_bounded_tips));
                    else
                        presenter.getVerifyCode(getPhoneInput(), 4);
                }

                break;
            case R.id.bt_replace:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // The same bound-phone check as for get_code, so replacing the number with the
                // current one is refused without a request.
                if (checkNetwork()) {
                    if (!StringUtil.isEmpty(currentUser.getBindPhone()) && currentUser.getBindPhone().equals(getPhoneInput()))
                        showToast(getString(R.string.words_bounded_tips));
                    else
                        presenter.replacePhone(getPhoneInput(), getCodeInput());
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // get_code's enabled state is driven here only while timeCount.getClick() is true;
        // otherwise it is left to timeCount.
        if (timeCount != null && timeCount.getClick()) {
            setButtonEnable(getCode, StringUtil.isPhone(getPhoneInput()));
        }

        // bt_replace needs both a valid phone and a valid code; a valid phone with an empty code,
        // for example, keeps it disabled.
        setButtonStyle(btReplace, StringUtil.isPhone(getPhoneInput()) && StringUtil.isCode(getCodeInput()));
    }
}
