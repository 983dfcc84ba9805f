package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface LoginView {

    interface LoginCallback extends MvpView {
        void onLoginSuccess(UserBean user);
    }
}
