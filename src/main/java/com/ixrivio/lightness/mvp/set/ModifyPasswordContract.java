/*
 * The view callback that ModifyPasswordPresenter calls with the response message after a password
 * change.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.MvpView;

public interface ModifyPasswordContract {

    interface View extends MvpView {
        void onModifySuccess(String message);
    }
}
