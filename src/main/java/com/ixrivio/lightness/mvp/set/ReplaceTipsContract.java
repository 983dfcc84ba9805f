package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.MvpView;

public interface ReplaceTipsContract {

    interface View2 extends MvpView {
        void onReplaceSuccess(String message);
    }
}
