/*
 * View contract for the weigh screen; it adds no callbacks.
 */
package com.ixrivio.lightness.mvp.main.weigh;

import com.ixrivio.lightness.mvp.MvpView;

public interface WeighContract {

    interface View extends MvpView {
    }
}
