package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.mvp.BasePresenter;

/**
 * 忘记密码: SMS code (purpose 2), then the new password twice with the code.
 */
public class ForgetPresenter extends BasePresenter<ForgetContract.ForgetView> {

    public void sendCode(String phone, int type) {
        request(api().sendCode(body("phone", phone, "type", type)), true, r -> view.onCodeSent(r.getData()));
    }

    public void resetPassword(String phone, String password, String confirmPassword, String code) {
        request(api().resetPassword(body("phone", phone, "password", password, "confirmPassword", confirmPassword,
                "code", code)), true, r -> view.onResetSuccess(r.getMsg()));
    }
}
