package com.ixrivio.lightness.main.set;

import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.login.LoginActivity;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.mvp.set.DeleteContract;
import com.ixrivio.lightness.mvp.set.DeletePresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.MessageDialog;

/**
 * Deletes the account on the server after a confirmation, then logs out as SetActivity does.
 */
public class DeleteActivity extends BaseMvpActivity<DeletePresenter> implements DeleteContract.View {

    @Override
    public DeletePresenter createPresenter() {
        return new DeletePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.words_set_delete_account);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.words_set_delete_confirm));
            dialog.setConfirmListener(() -> {
                dialog.dismiss();
                if (checkNetwork()) {
                    presenter.deleteAccount();
                }
            });
            dialog.show();
        });
    }

    @Override
    public void onAccountDeleted(String message) {
        showToast(message);
        SharePreferenceUtil.put("token", "");
        MyApplication.finishAllActivities();
        startActivityByClass(LoginActivity.class);
    }
}
