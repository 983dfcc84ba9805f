/*
 * Callbacks for adding and editing members: the saved member, the update message, the uploaded
 * avatar file and an avatar-save message.
 */
package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.api.bean.FileBean;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface FriendContract {

    interface View extends MvpView {
        void onFriendSaved(SubUserBean subUserBean);

        void onFriendUpdated(String message);

        void onAvatarUploaded(FileBean fileBean);

        void onAvatarSaved(String message);
    }
}
