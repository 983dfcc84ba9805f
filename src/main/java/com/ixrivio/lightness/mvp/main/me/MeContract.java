/*
 * View contract for the me tab, receiving an updated member.
 */
package com.ixrivio.lightness.mvp.main.me;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface MeContract {

    interface View extends MvpView {
        void onSubUserUpdated(UserBean.SubUserBean data);
    }
}
