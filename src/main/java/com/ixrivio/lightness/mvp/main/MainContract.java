package com.ixrivio.lightness.mvp.main;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.DeviceType;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VersionBean;
import com.ixrivio.lightness.mvp.MvpView;

import java.util.List;

/**
 * The main screen's start-up sync (both versions' MainActivity). A screen implements the replies
 * of the calls it makes; the others default to nothing.
 */
public interface MainContract {

    interface MainView extends MvpView {
        void onVersionInfo(VersionBean versionBean);

        void onSubUsers(List<UserBean.SubUserBean> list);

        void onBodyRecords(List<BodyBean> list);

        default void onDeviceTypes(List<DeviceType> list) {
        }

        default void onUploadBodyRecords(String msg) {
        }

        default void onBindDeviceSuccess(String msg) {
        }

        default void onDevices(List<DeviceBean> list) {
        }
    }
}
