/*
 * Base for fragments that are paired with a presenter. Once the view exists, it binds the views,
 * creates and attaches the presenter, and then runs the hooks. onDestroyView detaches and drops
 * the presenter and unbinds the views, so presenter is null outside a view's lifetime and is
 * created again on the next onViewCreated. It also answers MvpView's loading, message and failure
 * calls with toasts and a single progress dialog.
 */
package com.ixrivio.lightness.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.mvp.MvpView;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.LoadProgressDialog;

/**
 * Base class for MVP fragments, the fragment counterpart of BaseMvpActivity. After the layout is
 * inflated and bound and the presenter attached, the hooks run in this order: initView, initData,
 * initAdapter, initType.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements MvpView {

    public P presenter;
    private Unbinder unbinder;
    private LoadProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initView() {
    }

    public void initData() {
    }

    public void initAdapter() {
    }

    public void initType() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false because the FragmentManager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the hooks so bound view fields are already set when initView runs.
        unbinder = ButterKnife.bind(this, view);
        // createPresenter may return null for a fragment without a presenter, so every use checks
        // for null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initData();
        initAdapter();
        initType();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching first stops the presenter from calling back into a view that is gone.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void openActivity(Class<?> tClass) {
        startActivity(new Intent(getActivity(), tClass));
    }

    public void openActivityWithType(Class<?> tClass, int type) {
        Intent intent = new Intent(getActivity(), tClass);
        // The opened activity reads this under the key "type".
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void showToast(String message) {
        // getActivity is null once the fragment is detached, for example when a reply arrives
        // after the user has left, so the toast is skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNetworkError() {
        // Hides the dialog first so a network failure never leaves the spinner showing.
        hideLoading();
        showToast(getString(R.string.words_network_wrong));
    }

    @Override
    public void showMessage(@StringRes int msgRes) {
        showToast(getString(msgRes));
    }

    @Override
    public void onFail(Throwable ex, int errorCode, String msg) {
        hideLoading();
        Log.e("onFail", "msg=" + msg);
        // An empty message shows nothing. A message containing "HttpException" shows a fixed text,
        // codes 7033, 7038, 7046, 7048 and 7049 show nothing, and any other failure shows its
        // message.
        if (!StringUtil.isEmpty(msg)) {
            // Same rules as BaseMvpActivity.onFail.
            if (msg.contains("HttpException")) {
                showToast(getString(R.string.words_http_error1));
            } else if (errorCode != 7033 && errorCode != 7038 && errorCode != 7049 && errorCode != 7048 && errorCode != 7046) {
                showToast(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            // Dismisses the dialog from an earlier call before replacing it, so two calls in a row
            // do not leave an unreachable dialog on screen.
            hideLoading();
            loadingDialog = LoadProgressDialog.createDialog(getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The field stays set after dismiss. A later call dismisses the same dialog again, which
        // does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
