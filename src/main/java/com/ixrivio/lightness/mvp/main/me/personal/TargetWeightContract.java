/*
 * Callbacks for the target-weight screen: the server's message after saving a target, and a member
 * returned by the server.
 */
package com.ixrivio.lightness.mvp.main.me.personal;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface TargetWeightContract {

    interface View extends MvpView {
        void onTargetSaved(String data);

        void onUserUpdated(UserBean.SubUserBean data);
    }
}
