package com.ixrivio.lightness.mvp.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.StringUtil;

/**
 * 注册: SMS code (purpose 1), then phone, password and code; the server answers with the new
 * account and its token.
 */
public class RegisterPresenter extends BasePresenter<RegisterView.RegisterCallback> {

    public void getVerifyCode(String phone, int type) {
        request(api().sendCode(body("phone", phone, "type", type)), true, r -> view.onVerifyCodeSent(r.getData()));
    }

    public boolean checkRegisterInput(EditText phone, EditText password, EditText confirm, EditText code,
                                      CheckBox agreement) {
        if (!StringUtil.isPhone(phone.getText().toString().trim())) {
            view.showMessage(R.string.words_input_phone);
        } else if (!StringUtil.isPassword(password.getText().toString())) {
            view.showMessage(R.string.words_input_password);
        } else if (!password.getText().toString().equals(confirm.getText().toString())) {
            view.showMessage(R.string.words_password_different);
        } else if (!StringUtil.isCode(code.getText().toString())) {
            view.showMessage(R.string.words_input_code);
        } else if (!agreement.isChecked()) {
            view.showMessage(R.string.words_agree_privacy_tips);
        } else {
            return true;
        }
        return false;
    }

    public void register(String phone, String password, String code) {
        request(api().register(body("phone", phone, "password", password, "code", code)), true,
                r -> view.onRegisterSuccess(r.getData()));
    }
}
