package com.ixrivio.lightness.mvp;

import androidx.annotation.StringRes;

/**
 * What every MVP screen offers its presenter: loading, messages and failed requests.
 */
public interface MvpView {

    void showNetworkError();

    void showMessage(@StringRes int msgRes);

    /**
     * @param errorCode the server's BaseResponse code, the HTTP status, or -1
     * @param msg       the server's msg (HttpException text for HTTP errors)
     */
    void onFail(Throwable ex, int errorCode, String msg);

    void showLoading();

    void hideLoading();
}
