package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.me.UserEditPresenter;

/** Completes the account's own profile after login (the other version's screen). */
public class CompleteInfoPresenter extends UserEditPresenter<CompleteInfoContract.CompleteUserInfoView> {

    public void completeUserInfo(UserBean.SubUserBean user) {
        request(api().updateSubUser(userBody(user)), true, r -> view.onSaveSuccess(r.getMsg()));
    }
}
