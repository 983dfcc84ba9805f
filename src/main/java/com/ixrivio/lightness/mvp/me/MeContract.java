/*
 * View contract for the me tab: a refresh and the message after a deletion.
 */
package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.mvp.MvpView;

public interface MeContract {

    interface View extends MvpView {
        void refreshUserInfo();

        void onDeleteSuccess(String message);
    }
}
