/*
 * Callback for the target screen: one message string.
 */
package com.ixrivio.lightness.mvp.main.home;

import com.ixrivio.lightness.mvp.MvpView;

public interface TargetContract {

    interface View extends MvpView {
        void showMessage(String message);
    }
}
