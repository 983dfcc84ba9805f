package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.me.UserEditPresenter;

/** A member's target weight; a new member (with its target) is added on the server. */
public class TargetWeightPresenter extends UserEditPresenter<TargetWeightContract.View> {

    public void submitUser(UserBean.SubUserBean user) {
        request(api().addSubUser(userBody(user)), true, r -> view.onUserUpdated(r.getData()));
    }

    public void submitTargetWeight(int id, double targetWeight) {
        request(api().updateSubUser(body("id", id, "targetWeight", targetWeight)), true, r -> view.onTargetSaved(r.getMsg()));
    }
}
