package com.ixrivio.lightness.mvp.login;

import com.ixrivio.lightness.api.bean.FileBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface CompleteInfoContract {

    interface CompleteInfoView extends MvpView {
        void onInfoSubmitted(String msg);

        void onFileUploaded(FileBean data);

        /** the avatar URL was saved on the server (updateAvatar) */
        void onAvatarSaved(String msg);
    }
}
