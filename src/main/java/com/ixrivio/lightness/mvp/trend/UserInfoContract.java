package com.ixrivio.lightness.mvp.trend;

import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

/**
 * The other version's trend screens (activity/main/trend): a view that may be given the user.
 */
public interface UserInfoContract {

    interface View extends MvpView {
        void onUserInfo(UserBean data);
    }
}
