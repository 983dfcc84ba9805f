package com.ixrivio.lightness.mvp.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.widget.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Settings: weight unit and voice (preferences "weightUnit"+attrId and "voice", read by the
 * screens that show or speak a weight), and the WeChat (type 1) and QQ (type 2) identities bound
 * to the account. The dialogs show on the screen this presenter is attached to.
 */
public class SetPresenter extends BasePresenter<SetContract.View> {

    /** type of the last bind request, sent again when the user confirms a 7046 */
    private int bindType;

    public void queryThirdStatus(boolean showLoading) {
        request(api().getThirdStatus(), showLoading, response -> view.onThirdStatus(response.getData()));
    }

    /**
     * type 1: WeChat with its auth code; type 2: QQ with its union id and profile. Errors 7046 (held
     * by an account without phone) and 7048 (held by another user) go to onFail.
     */
    public void bindThirdAccount(int type, String wxCode, String unionId, String province, String city,
                                 String nickname, int gender, String avatarUrl) {
        bindType = type;
        request(api().bindThird(body("type", type, "code", wxCode, "unionId", unionId, "province", province,
                "city", city, "nickName", nickname, "sex", gender, "avatar", avatarUrl)), true,
                response -> view.onBindResult(response.getData()));
    }

    /** bound (status 1): offer to unbind; else ask WeChat for an auth code (back in WXEntryActivity) */
    public void showWechatBindDialog(FragmentManager fm, IWXAPI wxApi, int wxStatus) {
        if (wxStatus == 1) {
            showUnbindDialog(1);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "bind";
            wxApi.sendReq(req);
        }
    }

    /** bound (status 1): offer to unbind; else log in to QQ, answered through listener */
    public void showQqBindDialog(Activity activity, FragmentManager fm, Tencent tencent, IUiListener listener, int qqStatus) {
        if (qqStatus == 1) {
            showUnbindDialog(2);
        } else {
            tencent.login(activity, "all", listener);
        }
    }

    private void showUnbindDialog(int type) {
        MessageDialog dialog = new MessageDialog(context());
        dialog.setMessage(context().getString(R.string.words_set_unbind_tips));
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            request(api().unbindThird(body("type", type)), true, response -> view.onUnbindResult(response.getMsg()));
        });
        dialog.show();
    }

    /** 7046: the identity is held by an account without phone; on confirm it moves to this one */
    public void showBoundConfirmDialog(FragmentManager fm, String message) {
        MessageDialog dialog = new MessageDialog(context());
        dialog.setMessage(message);
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
            request(api().bindThirdConfirm(body("type", bindType)), true,
                    response -> view.onBindConfirmResult(response.getMsg()));
        });
        dialog.show();
    }

    /** 7048: the identity belongs to another user; only told */
    public void showBoundUserDialog(FragmentManager fm, UserBean.SubUserBean user, String message) {
        MessageDialog dialog = new MessageDialog(context());
        dialog.setMessage(message);
        dialog.setHideButtons(true);
        dialog.setConfirmListener(dialog::dismiss);
        dialog.show();
    }

    public void showUnitDialog(Activity activity, UserBean.SubUserBean user, TextView tvUnit) {
        String[] units = {activity.getString(R.string.words_kg), activity.getString(R.string.words_set_jin)};
        new AlertDialog.Builder(activity).setItems(units, (dialog, which) -> {
            SharePreferenceUtil.put("weightUnit" + user.getAttrId(), units[which]);
            tvUnit.setText(units[which]);
        }).show();
    }

    /** "voice" 0: weights are spoken, 1: silent */
    public void showVoiceDialog(Activity activity, TextView tvVoice) {
        String[] items = {activity.getString(R.string.words_on), activity.getString(R.string.words_off)};
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            SharePreferenceUtil.put("voice", which);
            tvVoice.setText(items[which]);
        }).show();
    }

    private Context context() {
        return (Context) view;
    }
}
