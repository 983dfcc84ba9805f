package com.ixrivio.lightness.mvp.set;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.main.set.ReplaceTipsActivity;
import com.ixrivio.lightness.mvp.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves the account to another phone with an SMS code (ReplacePhoneActivity of both versions).
 */
public class ReplacePhonePresenter extends BasePresenter<ReplacePhoneContract.View> {

    /** type 4: change phone */
    public void getVerifyCode(String phone, int type) {
        request(api().sendCode(body("phone", phone, "type", type)), true,
                response -> view.onSendCodeSuccess(response.getData()));
    }

    public void replacePhone(String phone, String code) {
        request(api().replacePhone(body("phone", phone, "code", code)), true,
                response -> view.onReplaceSuccess(response.getMsg()));
    }

    /**
     * Error 7033: errorJson is {"data": the SubUserBean of the account holding the phone}, shown
     * by ReplaceTipsActivity, which answers request 101 when the phone has been taken over.
     */
    public void showBoundTips(Activity activity, String errorJson) {
        try {
            String data = new JSONObject(errorJson).getJSONObject("data").toString();
            UserBean.SubUserBean other = new Gson().fromJson(data, UserBean.SubUserBean.class);
            Intent intent = new Intent(activity, ReplaceTipsActivity.class);
            intent.putExtra("userBean", other);
            activity.startActivityForResult(intent, 101);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
