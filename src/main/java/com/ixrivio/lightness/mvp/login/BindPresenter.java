package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.mvp.BasePresenter;

/**
 * 绑定手机号 of a WeChat/QQ account (openId): SMS code (purpose 3), then the bind; 7038 (the phone
 * can't take it) and 7049 (the phone has an account: join them, bindPhone) reach the view's onFail.
 */
public class BindPresenter extends BasePresenter<BindContract.BindView> {

    public void sendCode(String phone, int type) {
        request(api().sendCode(body("phone", phone, "type", type)), true, r -> view.onCodeSent(r.getData()));
    }

    public void verifyAndBind(String phone, String code, String openId) {
        request(api().bindPhone(body("phone", phone, "code", code, "openId", openId)), true,
                r -> view.onBindSuccess(r.getMsg()));
    }

    public void bindPhone(String phone, String openId) {
        request(api().mergePhone(body("phone", phone, "openId", openId)), true,
                r -> view.onLoginSuccess(r.getData()));
    }
}
