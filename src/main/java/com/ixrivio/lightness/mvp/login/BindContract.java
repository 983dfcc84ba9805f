package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface BindContract {

    interface BindView extends MvpView {
        void onCodeSent(VerifyCodeBean info);

        void onBindSuccess(String msg);

        /** after 7049: the phone's account, now holding the third-party login */
        void onLoginSuccess(UserBean info);
    }
}
