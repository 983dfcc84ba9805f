package com.ixrivio.lightness.api;

import com.ixrivio.lightness.api.bean.BaseResponse;
import com.ixrivio.lightness.mvp.MvpView;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a reply to the view: code 200 goes to the success callback (a token in it is stored as
 * the preference "token"); any other code goes to onFail with the server's code and msg; an
 * HttpException to onFail with its text; no connection to showNetworkError.
 */
public class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    public static final int SUCCESS = 200;

    public interface Success<T> {
        void onSuccess(BaseResponse<T> response);
    }

    private final MvpView view;
    private final boolean loading;
    private final Success<T> success;

    public BaseObserver(MvpView view, boolean loading, Success<T> success) {
        this.view = view;
        this.loading = loading;
        this.success = success;
    }

    @Override
    protected void onStart() {
        if (loading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (loading && view != null) {
            view.hideLoading();
        }
        if (response.getCode() == SUCCESS) {
            if (response.getToken() != null && !response.getToken().isEmpty()) {
                SharePreferenceUtil.put("token", response.getToken());
            }
            success.onSuccess(response);
        } else if (view != null) {
            view.onFail(new IllegalStateException(response.getMsg()), response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view == null) {
            return;
        }
        if (loading) {
            view.hideLoading();
        }
        if (e instanceof HttpException) {
            view.onFail(e, ((HttpException) e).code(), e.toString());
        } else if (e instanceof IOException) {
            view.showNetworkError();
        } else {
            view.onFail(e, -1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
