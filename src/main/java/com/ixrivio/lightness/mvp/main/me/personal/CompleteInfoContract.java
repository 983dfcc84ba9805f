/*
 * View contract for completing the profile; onSaveSuccess gets the server's message.
 */
package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.mvp.MvpView;

public interface CompleteInfoContract {

    interface CompleteUserInfoView extends MvpView {
        void onSaveSuccess(String data);
    }
}
