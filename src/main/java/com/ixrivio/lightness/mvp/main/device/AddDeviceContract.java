/*
 * View contract for the add-device screen; it adds no callbacks.
 */
package com.ixrivio.lightness.mvp.main.device;

import com.ixrivio.lightness.mvp.MvpView;

public interface AddDeviceContract {

    interface AddDeviceView extends MvpView {
    }
}
