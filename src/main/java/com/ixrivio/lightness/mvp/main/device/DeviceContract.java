/*
 * Callbacks for the device tab: DeviceView receives adverts, a refresh and the message after a
 * bind, while View receives user data.
 */
package com.ixrivio.lightness.mvp.main.device;

import com.ixrivio.lightness.api.bean.AdvertBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.MvpView;

import java.util.List;

public interface DeviceContract {

    interface DeviceView extends MvpView {
        void refreshDevices();

        void showAdverts(List<AdvertBean> list);

        void onDeviceRefresh(String msg);
    }

    /** The other version's device tab. */
    interface View extends MvpView {
        void onUserInfo(UserBean data);
    }
}
