package com.ixrivio.lightness.mvp.main.home;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

import java.util.List;

public interface HomeContract {

    interface HomeView extends MvpView {
        /** The server has the target weight: the copy kept for resending is emptied. */
        void clearTargetWeight(String msg);

        void onBodyBeansLoaded(List<BodyBean> list);
    }

    /** The other version's home (activity/main/home/HomeFragment). */
    interface View extends MvpView {
        void onUserLoaded(UserBean data);
    }
}
