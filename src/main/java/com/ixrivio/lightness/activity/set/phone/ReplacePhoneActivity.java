/*
 * Screen for binding a new phone number to the current sub-user with a verification code. initViews
 * looks up that sub-user through UserManager's use record and creates the countdown for the
 * get-code view. Both the get-code and replace clicks refuse a number equal to the one already
 * bound before they call the presenter. Text edits update the get-code view only while the timer
 * reports it clickable, and set the replace button from the phone and code checks. A 7033 error
 * carries another user's details in its message JSON, which ReplaceTipsActivity shows; if that
 * screen returns data, this one closes too. On success the new number is stored under "account".
 */
package com.ixrivio.lightness.activity.set.phone;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.set.ReplacePhoneContract;
import com.ixrivio.lightness.mvp.set.ReplacePhonePresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplacePhoneActivity extends BaseMvpActivity<ReplacePhonePresenter> implements ReplacePhoneContract.View, TextWatcher {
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
     * Started in onSendCodeSuccess; its getClick state decides whether text edits may change the get-code
     * view.
     */
    private TimeCount codeTimer;
    /**
     * Sub-user selected by the use record's attrId; both click branches read it, so initViews must
     * have set it before any click.
     */
    private UserBean.SubUserBean currentUser;

    private String phoneText() {
        return getTextFromView(etPhone);
    }

    private String codeText() {
        return getTextFromView(etCode);
    }

    @Override
    public void onFail(Throwable ex, int code, String msg) {
        // The base error handling runs first for every code; the 7033 branch only adds navigation
        // on top.
        super.onFail(ex, code, msg);
        // 7033: the phone is bound to another user, show that user for confirmation
        if (code == 7033) {
            try {
                // msg must be a JSON object with a "data" object; malformed JSON or a missing
                // member is caught and only printed, leaving the screen unchanged.
                JSONObject jsonObject = new JSONObject(msg);
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                UserBean.SubUserBean subUserBean = gson.fromJson(data.toString(), UserBean.SubUserBean.class);
                Intent intent = new Intent(this, ReplaceTipsActivity.class);
                intent.putExtra("userBean", subUserBean);
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.bt_replace})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                if (checkNetwork()) {
                    // An empty bound phone skips the equality test, so any number may be sent;
                    // when the bound and typed numbers are the same string, the tip is shown and
                    // no request is made.
                    if (!StringUtil.isEmpty(currentUser.getBindPhone()) && currentUser.getBindPhone().equals(phoneText())) {
                        showToast(getString(R.string.words_bounded_tips));
                    } else {
                        presenter.getVerifyCode(phoneText(), 4);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_replace:
                if (checkNetwork()) {
                    // Same guard as the get-code branch, so a code is never submitted for the
                    // number already bound.
                    if (!StringUtil.isEmpty(currentUser.getBindPhone()) && currentUser.getBindPhone().equals(phoneText())) {
                        showToast(getString(R.string.words_bounded_tips));
                    } else {
                        presenter.replacePhone(phoneText(), codeText());
                    }
                }
                break;
        }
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
        // The countdown is tied to getCode, the view it drives while counting.
        codeTimer = createTimeCount(getCode);
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
    }

    @Override
    public ReplacePhonePresenter createPresenter() {
        return new ReplacePhonePresenter();
    }

    @Override
    public void onReplaceSuccess(String data) {
        // Reads the field at success time, so what is saved is the field's current text, which
        // differs from the submitted number if it was edited in between.
        SharePreferenceUtil.put("account", phoneText());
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
    public void afterTextChanged(Editable s) {
        // The null check covers edits before initViews creates the timer; the get-code view's
        // status is only changed while getClick is true.
        if (codeTimer != null && codeTimer.getClick()) {
            setButtonEnable(getCode, StringUtil.isPhone(phoneText()));
        }
        // Both checks must pass; for example a valid phone with an empty code field gives false.
        setButtonStyle(btReplace, StringUtil.isPhone(phoneText()) && StringUtil.isCode(codeText()));
    }

    @Override
    public void onSendCodeSuccess(VerifyCodeBean data) {
        showToast(getString(R.string.words_send_success));
        if (codeTimer != null) {
            // The countdown starts when the presenter reports the code sent, not when the button
            // is clicked.
            codeTimer.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 1 that carries an Intent closes this screen; resultCode is not
        // checked, and a null Intent keeps it open.
        if (requestCode == 1 && data != null) {
            finish();
        }
    }
}
