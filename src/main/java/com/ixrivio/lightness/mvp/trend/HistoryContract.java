package com.ixrivio.lightness.mvp.trend;

import com.ixrivio.lightness.mvp.MvpView;

/**
 * 历史数据
 */
public interface HistoryContract {

    interface OnDeleteListener extends MvpView {
        /** The server deleted the record. */
        void onDelete(String msg);
    }
}
