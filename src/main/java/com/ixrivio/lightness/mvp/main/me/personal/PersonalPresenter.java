package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.me.UserEditPresenter;

/** The account's own profile, saved as the member whose id is the account id. */
public class PersonalPresenter extends UserEditPresenter<PersonalContract.View> {

    public void updateUserInfo(UserBean.SubUserBean user) {
        request(api().updateSubUser(userBody(user)), true, r -> view.onUpdateSuccess(r.getMsg()));
    }
}
