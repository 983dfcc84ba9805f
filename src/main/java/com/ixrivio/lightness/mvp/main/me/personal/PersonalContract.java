/*
 * View contract for the own-profile screen; it receives a message string.
 */
package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.mvp.MvpView;

public interface PersonalContract {

    interface View extends MvpView {
        void onUpdateSuccess(String data);
    }
}
