package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;

/**
 * The account's own profile: saved as the member whose id is the account id.
 */
public class ProfilePresenter extends UserEditPresenter<ProfileContract.View> {

    public void updateUser(SubUserBean user) {
        request(api().updateSubUser(userBody(user)), true,
                response -> view.onProfileSaved(response.getMsg()));
    }

    public void uploadAvatar(String path) {
        request(api().uploadFile(filePart(path)), true,
                response -> view.onAvatarUploaded(response.getData()));
    }

    /** Sets the account's avatar on the server; success goes to onAvatarSaved. */
    public void updateAvatar(int attrId, String url) {
        request(api().updateSubUser(body("id", attrId, "thirdAvatar", url)), false,
                response -> view.onAvatarSaved(response.getMsg()));
    }
}
