package com.ixrivio.lightness.mvp.login;

import android.app.Activity;
import android.widget.EditText;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * 登录: phone and password, WeChat (auth code) or QQ (union id); the server answers with the
 * account and its token.
 */
public class LoginPresenter extends BasePresenter<LoginView.LoginCallback> {

    public boolean checkLoginInput(EditText phone, EditText password) {
        if (!StringUtil.isPhone(phone.getText().toString().trim())) {
            view.showMessage(R.string.words_input_phone);
            return false;
        }
        if (!StringUtil.isPassword(password.getText().toString())) {
            view.showMessage(R.string.words_input_password);
            return false;
        }
        return true;
    }

    public void login(String phone, String password) {
        request(api().login(body("phone", phone, "password", password)), true,
                r -> view.onLoginSuccess(r.getData()));
    }

    /** type 1: WeChat, with the code WXEntryActivity received */
    public void loginWithCode(int type, String code) {
        request(api().thirdLogin(body("type", type, "code", code)), true,
                r -> view.onLoginSuccess(r.getData()));
    }

    /** type 2: QQ */
    public void loginWithUnionId(int type, String unionId, String province, String city, String nickName,
                                 int gender, String avatar) {
        request(api().thirdLogin(body("type", type, "unionId", unionId, "province", province, "city", city,
                "nickName", nickName, "sex", gender, "avatar", avatar)), true,
                r -> view.onLoginSuccess(r.getData()));
    }

    /** The reply comes to wxapi.WXEntryActivity, which leaves the code in the preference "wx_code". */
    public void startWeChatAuth(Activity activity, IWXAPI wxApi) {
        if (!wxApi.isWXAppInstalled()) {
            view.showMessage(R.string.words_wechat_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        wxApi.sendReq(req);
    }

    public void startQQAuth(Activity activity, Tencent tencent, IUiListener listener) {
        tencent.login(activity, "all", listener);
    }
}
