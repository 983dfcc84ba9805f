/*
 * Binds a phone number to a third-party login identified by the "openId" extra. The user enters a
 * phone number and a verification code, and every edit re-checks both fields to enable the code
 * button and style the bind button. Clicks go to the presenter's sendCode with type 3 and to
 * verifyAndBind. On success the phone is stored on the current sub-user, and bindType picks either
 * profile completion or the main screen. Error 7038 shows a buttonless message dialog, while 7049
 * offers to bind through bindPhone, after which onLoginSuccess switches to the account the server
 * returns.
 */
package com.ixrivio.lightness.activity.login.bound;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.data.UserManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.MainActivity;
import com.ixrivio.lightness.activity.main.me.personal.CompleteUserInfoActivity;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.mvp.login.BindContract;
import com.ixrivio.lightness.mvp.login.BindPresenter;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;
import com.ixrivio.lightness.widget.MessageDialog;

public class BoundActivity extends BaseMvpActivity<BindPresenter> implements BindContract.BindView, TextWatcher {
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
    @BindView(R.id.tv_jump_over)
    public TextView tvJumpOver;

    private String openId;
    /**
     * Countdown for the code button, started in onCodeSent. afterTextChanged touches the code
     * button's enabled state only while getClick() is true.
     */
    private TimeCount timeCount;
    /**
     * 1 时隐藏跳过按钮;0 时绑定成功后进入完善用户信息界面
     */
    private int bindType;
    /**
     * Current sub-user taken from the use record. It becomes the skip screen's "userInfo" extra
     * and supplies the attr id the bound phone is saved under.
     */
    private UserBean.SubUserBean subUserBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound;
    }

    @Override
    public void initData() {
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        subUserBean = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        // This reads bindType, which is set from the "type" extra in initViews. The skip option is
        // hidden only if that value is already set when this runs.
        if (bindType == 1) {
            tvJumpOver.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        openId = getIntent().getStringExtra("openId");
        // A missing extra gives 0, the value that leads to profile completion after binding.
        bindType = getIntent().getIntExtra("type", 0);
        tvTitle.setText(getString(R.string.words_bound_phone));
        timeCount = createTimeCount(getCode);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public BindPresenter createPresenter() {
        return new BindPresenter();
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_replace, R.id.tv_jump_over})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                if (checkNetwork()) {
                    // Passes code type 3 for this flow; the forget-password screen passes 2.
                    presenter.sendCode(getPhoneText(), 3);
                }
                break;
            case R.id.bt_replace:
                if (checkNetwork()) {
                    presenter.verifyAndBind(getPhoneText(), getCodeText(), openId);
                }
                break;
            case R.id.tv_jump_over:
                // Skip opens profile completion with the current sub-user but does not finish this
                // screen, so Back returns here.
                Intent intent = new Intent(this, CompleteUserInfoActivity.class);
                intent.putExtra("userInfo", subUserBean);
                startActivity(intent);
                break;
        }
    }

    private String getPhoneText() {
        return getTextFromView(etPhone);
    }

    private String getCodeText() {
        return getTextFromView(etCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (null != timeCount && timeCount.getClick()) {
            setButtonEnable(getCode, StringUtil.isPhone(getPhoneText()));
        }
        // The bind button's style needs both checks to pass. For example, a valid phone with an
        // empty code fails isCode and gives the not-ready style.
        setButtonStyle(btReplace, StringUtil.isPhone(getPhoneText()) && StringUtil.isCode(getCodeText()));
    }

    @Override
    public void onCodeSent(VerifyCodeBean data) {
        showToast(getString(R.string.words_send_success));
        if (null != timeCount) {
            timeCount.start();
        }
    }

    @Override
    public void onBindSuccess(String data) {
        String phone = getPhoneText();
        // The phone is read from the field at success time, so an edit made while the request was
        // running is what gets stored.
        UserManager.getInstance().updateBindPhone(subUserBean.getAttrId(), phone);
        // bindType 0 leads to profile completion; any other value, including 1, goes to the main
        // screen.
        if (bindType == 0) {
            startActivityByClass(CompleteUserInfoActivity.class);
        } else {
            startActivityByClass(MainActivity.class);
        }
        finish();
    }

    /**
     * After the 7049 confirmation the third-party login belongs to the phone's account, which the
     * server sends back; it becomes the signed-in account.
     */
    @Override
    public void onLoginSuccess(UserBean data) {
        UserManager.getInstance().saveUser(data);
        UserManager.getInstance().switchUser(data.getId(), data.getId());
        startActivityByClass(MainActivity.class);
        finish();
    }

    @Override
    public void onFail(Throwable ex, int errorCode, String msg) {
        // The base handling runs first for every error; codes 7038 and 7049 add a dialog on top of
        // it.
        super.onFail(ex, errorCode, msg);
        if (errorCode == 7038) {
            final MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(msg);
            messageDialog.setOkText(getString(R.string.words_cancel));
            // With the buttons hidden, the dialog only shows the server message, and its confirm
            // listener just dismisses it.
            messageDialog.setHideButtons(true);
            messageDialog.setConfirmListener(messageDialog::dismiss);
            messageDialog.show();
        } else if (errorCode == 7049) {
            // For code 7049, confirming merges the phone's account with this openId (bindPhone).
            final MessageDialog mergeDialog = new MessageDialog(this);
            mergeDialog.setMessage(msg);
            mergeDialog.setConfirmListener(() -> replacePhoneNumber(mergeDialog));
            mergeDialog.show();
        }
    }

    /**
     * 用当前输入的手机号替换绑定手机号
     * @param messageDialog 对话框
     */
    private void replacePhoneNumber(MessageDialog messageDialog) {
        // The phone is read again from the field when the user confirms, and the dialog closes
        // right after the request is started.
        String phone = getPhoneText();
        presenter.bindPhone(phone, openId);
        messageDialog.dismiss();
    }
}
