/*
 * The view callback that ReplaceTipsPresenter calls with the response message once the phone is
 * taken over.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.MvpView;

public interface ReplaceTipsContract {

    interface View extends MvpView {
        void onReplaceSuccess(String message);
    }
}
