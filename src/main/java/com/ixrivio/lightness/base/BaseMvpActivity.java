/*
 * Adds a presenter and a loading dialog to the base screen. onCreate runs a fixed order:
 * beforeSetContent, the layout, ButterKnife binding, createPresenter and attachView, then
 * initViews and initData, so both init methods see bound views and an attached presenter. Failures
 * and network errors hide the dialog and call onRequestEnd. onDestroy detaches and drops the
 * presenter, unbinds the views and hides the dialog.
 */
package com.ixrivio.lightness.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.widget.LoadProgressDialog;
import com.ixrivio.lightness.util.StringUtil;

import androidx.annotation.Nullable;

import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.mvp.MvpView;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements MvpView {


    public P presenter;
    private Unbinder unbinder;
    private LoadProgressDialog loadingDialog;


    /**
     * createPresenter may return null, in which case nothing is attached and presenter stays null.
     */
    private void bindPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public abstract P createPresenter();

    public abstract int getLayoutId();



    public abstract void initViews();

    public void initData() {

    }

    @Override
    public void showNetworkError() {
        hideLoading();
        showToast(getString(R.string.words_network_wrong));
        onRequestEnd();
    }

    public void onRequestEnd() {
    }


    @Override
    public void showMessage(@StringRes int msgRes) {
        Toast.makeText(this, getString(msgRes), Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks run in order: an empty msg shows nothing, then "HttpException" in the text shows the
     * generic HTTP message, and only after that are the listed codes tested. So code 7033 with msg
     * "timeout" is silent, but 7033 with "HttpException 500" still shows the HTTP message.
     */
    @Override
    public void onFail(Throwable ex, int errorCode, String msg) {
        hideLoading();
        onRequestEnd();
        Log.e("onFail", "msg=" + msg);
        if (!StringUtil.isEmpty(msg)) {
            if(msg.contains("HttpException")){
                showToast(getString(R.string.words_http_error1));
            }else if(errorCode==7033||errorCode==7038||errorCode==7049||errorCode==7048||errorCode==7046){
                // these error codes are not shown to the user
                return;
            }else {
                showToast(msg);
            }
        }
    }


    @Override
    public void showLoading() {
        // An earlier dialog is closed before the new one replaces it, so none is left on screen.
        hideLoading();
        loadingDialog = LoadProgressDialog.createDialog(this);
        loadingDialog.show();
    }


    @Override
    public void hideLoading() {
        // The reference is kept after dismiss, so later calls dismiss that same dialog again until
        // showLoading replaces it.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    public void beforeSetContent() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContent();
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        bindPresenter();
        initViews();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        hideLoading();
    }
}
