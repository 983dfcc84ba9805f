/*
 * Phone-binding screen. The user types a phone number and a code; get_code asks the presenter to
 * send a code, and bt_replace calls verifyAndBind with the openId. The presenter reports back
 * through onCodeSent, onBindSuccess, onLoginSuccess and onFail. For error 7049, a confirm dialog
 * lets the user bind the phone without the code step. A text watcher on both fields re-evaluates
 * the two buttons after every edit.
 */
package com.ixrivio.lightness.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.main.MainActivity;
import com.ixrivio.lightness.main.me.PersonalActivity;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;
import com.ixrivio.lightness.widget.MessageDialog;

import com.ixrivio.lightness.mvp.login.BindContract;
import com.ixrivio.lightness.mvp.login.BindPresenter;
import com.ixrivio.lightness.data.UserManager;

/**
 * Binds a phone number to the account given by the "openId" extra. With "type" 0, back is blocked
 * and a successful bind opens PersonalActivity. With 1, the back button shows and success returns
 * result 101 to SetActivity.
 */
@SuppressLint("NonConstantResourceId")
public class BoundActivity extends BaseMvpActivity<BindPresenter> implements BindContract.BindView, TextWatcher {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.get_code)
    public TextView getCode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.bt_replace)
    public Button btReplace;
    @BindView(R.id.tv_jump_over)
    public TextView tvJumpOver;

    private String getCodeInput() {
        return getTextFromView(etCode);
    }

    private String getPhoneInput() {
        return getTextFromView(etPhone);
    }

    /**
     * Read from the "openId" intent extra in initViews. It is null if the extra is absent.
     */
    private String openId;
    /**
     * Created in initViews for the get-code view and started only after a code is reported as
     * sent.
     */
    private TimeCount timeCount;
    private int type;
    /**
     * The current sub-user, found from the use record in initData. It supplies the attrId for
     * updateBindPhone and is passed to PersonalActivity on skip.
     */
    private UserBean.SubUserBean userInfo;

    /**
     * Binds using only the phone field and openId, with no code, then closes the tip dialog.
     */
    private void onConfirmBind(MessageDialog tipDialog) {
        presenter.bindPhone(getPhoneInput(), openId);
        tipDialog.dismiss();
    }

    @Override
    public void onFail(Throwable e, int code, String msg) {
        super.onFail(e, code, msg);
        // For 7038 the dialog shows the server message, and its OK button, labelled with the
        // cancel string, only dismisses it. For 7049 confirming goes on to bindPhone. Other codes
        // get only the handling in super.onFail.
        if (code == 7038) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(msg);
            dialog.setOkText(getString(R.string.words_cancel));
            dialog.setHideButtons(true);
            dialog.setConfirmListener(dialog::dismiss);
            dialog.show();
        } else if (code == 7049) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(msg);
            dialog.setConfirmListener(() -> onConfirmBind(dialog));
            dialog.show();
        }
    }

    @Override
    public void onLoginSuccess(UserBean info) {
        // The same id is passed as both arguments. The user is then saved and the app moves to
        // MainActivity, closing this screen.
        UserManager.getInstance().switchUser(info.getId(), info.getId());
        UserManager.getInstance().saveUser(info);
        startActivityByClass(MainActivity.class);
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The get-code button is re-enabled from phone validity only when timeCount.getClick()
        // returns true. Otherwise its state is left to the TimeCount.
        if (timeCount != null && timeCount.getClick()) {
            setButtonEnable(getCode, StringUtil.isPhone(getPhoneInput()));
        }
        // The bind button looks active only when both the phone and the code pass their StringUtil
        // checks.
        setButtonStyle(btReplace, StringUtil.isPhone(getPhoneInput())
                && StringUtil.isCode(getCodeInput()));
    }

    @Override
    public void onCodeSent(VerifyCodeBean info) {
        showToast(getString(R.string.words_send_success));
        // The countdown starts only after the presenter confirms the send, not on the click
        // itself.
        if (timeCount != null) {
            timeCount.start();
        }
    }

    @Override
    public void onBindSuccess(String info) {
        // Stores the number currently in the phone field against the current sub-user's attrId.
        UserManager.getInstance().updateBindPhone(userInfo.getAttrId(),getPhoneInput());
        if(type == 0){
            startActivityWithType(PersonalActivity.class, 1);
        }else {
            // type 1 comes from SetActivity, which waits for this result
            finishWithUpdate();
        }
        // Runs in both branches, so this screen always closes after a successful bind.
        finish();
    }

    @Override
    public void initData() {
        UseRecord useRecord = UserManager.getInstance().getUseRecord();
        userInfo = UserManager.getInstance().getSubUser(useRecord.getAttrId());
        // Back is hidden and skip is shown by default. Only type 1 reverses this.
        ivBack.setVisibility(View.GONE);
        if (type == 1){
            tvJumpOver.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(getString(R.string.words_bound_phone));
        // Ties the countdown to the get-code view, which afterTextChanged also enables or
        // disables.
        timeCount = createTimeCount(getCode);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public void onBackPressed() {
        if (type == 1) {
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_replace, R.id.tv_jump_over })
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_replace:
                // A fast repeat click is dropped before the network check, so verifyAndBind runs
                // only once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (checkNetwork()) {
                    presenter.verifyAndBind(getPhoneInput(), getCodeInput(), openId);
                }
                break;
            case R.id.get_code:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (checkNetwork()) {
                    // Passes 3 as the second argument. ForgetActivity's reset flow passes 2.
                    presenter.sendCode(getPhoneInput(), 3);
                }
                break;
            case R.id.tv_jump_over:
                // Skipping opens PersonalActivity with the current sub-user and type 1, without
                // binding a phone.
                Intent intent = new Intent(this, PersonalActivity.class);
                intent.putExtra("userInfo",userInfo);
                intent.putExtra("type",1);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public BindPresenter createPresenter() {
        return new BindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bound;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
