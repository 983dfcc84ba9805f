/*
 * Callbacks that SetPresenter calls on the settings screen: unbind and bind-confirm receive the
 * response message, bind receives the returned user, and the status query receives a ThirdBean.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.api.bean.ThirdBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface SetContract {

    interface View extends MvpView {
        void onUnbindResult(String message);

        void onBindConfirmResult(String message);

        void onBindResult(UserBean userBean);

        void onThirdStatus(ThirdBean thirdBean);
    }
}
