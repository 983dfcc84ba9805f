/*
 * Callbacks for the member info screen. FriendInfoPresenter passes each one the server's message
 * after an update or the deletion.
 */
package com.ixrivio.lightness.mvp.main.me.friends;

import com.ixrivio.lightness.mvp.MvpView;

public interface FriendInfoContract {

    interface View extends MvpView {
        void onNickNameUpdated(String data);

        void onAvatarUpdated(String data);

        void onBirthdayUpdated(String data);

        void onHeightUpdated(String data);

        void onFriendDeleted(String data);
    }
}
