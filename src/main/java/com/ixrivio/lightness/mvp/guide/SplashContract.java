package com.ixrivio.lightness.mvp.guide;

import com.ixrivio.lightness.mvp.MvpView;

public interface SplashContract {

    interface SplashContractView extends MvpView {
        void onAutoLoginSuccess(String s);
    }
}
