package com.ixrivio.lightness.mvp.set;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.widget.MessageDialog;

/**
 * Takes a phone over from the account that holds it (ReplaceTipsActivity of both versions).
 */
public class ReplaceTipsPresenter extends BasePresenter<ReplaceTipsContract.View> {

    /**
     * Asks for confirmation, then moves other's phone to the current account.
     */
    public void confirmReplace(Activity activity, FragmentManager fm, UserBean.SubUserBean current, UserBean.SubUserBean other) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMessage(activity.getString(R.string.words_replace_bound_again, current.getBindPhone()));
        dialog.setOkText(activity.getString(R.string.words_confirm_replace_bound));
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            confirmReplacePhone(other.getBindPhone());
        });
        dialog.show();
    }

    public void confirmReplacePhone(String phone) {
        request(api().confirmReplacePhone(body("phone", phone)), true,
                response -> view.onReplaceSuccess(response.getMsg()));
    }
}
