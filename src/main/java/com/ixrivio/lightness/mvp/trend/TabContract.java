package com.ixrivio.lightness.mvp.trend;

import com.ixrivio.lightness.mvp.MvpView;

/**
 * 趋势: the trend screens draw from local records only, so their view has no callbacks.
 */
public interface TabContract {

    interface View extends MvpView {
    }
}
