package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface RegisterView {

    interface RegisterCallback extends MvpView {
        void onVerifyCodeSent(VerifyCodeBean response);

        void onRegisterSuccess(UserBean user);
    }
}
