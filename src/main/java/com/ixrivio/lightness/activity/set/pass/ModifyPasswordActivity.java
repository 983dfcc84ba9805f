/*
 * Screen that collects an old password, a new one and a confirmation, and hands all three to the
 * presenter's modifyPassword. The activity is itself the TextWatcher for all three fields, and
 * after every edit it rechecks the current texts with StringUtil.isPassword to set the OK button's
 * status. The OK click calls the presenter only when checkNetwork returns true. onModifySuccess,
 * the presenter's callback, shows the returned text and closes the screen.
 */
package com.ixrivio.lightness.activity.set.pass;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.mvp.set.ModifyPasswordContract;
import com.ixrivio.lightness.mvp.set.ModifyPasswordPresenter;
import com.ixrivio.lightness.util.StringUtil;

public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.View, TextWatcher {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_confirm_password)
    public EditText etConfirmPassword;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.bt_ok)
    public Button btOk;

    /**
     * Reads the field through the base class's getTextFromView on each call, so every check and
     * request uses the text as it is at that moment.
     */
    private String oldPasswordText() {
        return getTextFromView(etOldPassword);
    }

    private String newPasswordText() {
        return getTextFromView(etNewPassword);
    }

    private String confirmPasswordText() {
        return getTextFromView(etConfirmPassword);
    }

    @OnClick({R.id.iv_back, R.id.bt_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_ok:
                if (checkNetwork()) {
                    // No comparison of new and confirmation happens in this activity; the
                    // presenter gets all three texts as typed.
                    presenter.modifyPassword(oldPasswordText(), newPasswordText(), confirmPasswordText());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getString(R.string.words_modify_password));
        findViewById(R.id.checkbox1).setVisibility(View.GONE);
        findViewById(R.id.checkbox2).setVisibility(View.GONE);
        // One watcher instance serves all three fields, so afterTextChanged ignores which field
        // changed and rereads every one.
        etOldPassword.addTextChangedListener(this);
        etNewPassword.addTextChangedListener(this);
        etConfirmPassword.addTextChangedListener(this);
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    public void onModifySuccess(String data) {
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
        // All three must pass isPassword; a single failing field, for example an empty
        // confirmation, makes the whole argument false.
        setButtonStyle(btOk, StringUtil.isPassword(oldPasswordText()) && StringUtil.isPassword(newPasswordText()) && StringUtil.isPassword(confirmPasswordText()));

    }
}
