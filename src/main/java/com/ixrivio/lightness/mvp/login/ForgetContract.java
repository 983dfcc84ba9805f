package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface ForgetContract {

    interface ForgetView extends MvpView {
        void onCodeSent(VerifyCodeBean info);

        void onResetSuccess(String msg);
    }
}
