/*
 * Callbacks for the own-profile screen: the saved-profile message, the uploaded avatar file and
 * the avatar-save message.
 */
package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.api.bean.FileBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface ProfileContract {

    interface View extends MvpView {
        void onProfileSaved(String message);

        void onAvatarUploaded(FileBean fileBean);

        void onAvatarSaved(String message);
    }
}
