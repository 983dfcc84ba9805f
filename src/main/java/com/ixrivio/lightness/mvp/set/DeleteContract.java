/*
 * View contract for account deletion; it receives a message string.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.MvpView;

public interface DeleteContract {

    interface View extends MvpView {
        void onAccountDeleted(String message);
    }
}
