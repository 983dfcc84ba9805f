/*
 * Finishes a QQ login with the Tencent SDK and reports the user's profile and union id to one
 * registered listener. After the SDK's login callback, initOpenIdAndToken copies the openid, token
 * and expiry from the login JSON into the Tencent object and at once requests the profile. The
 * profile is parsed into a QQBean carrying the openid and handed to onUserInfo. getUnionId is a
 * separate call that needs a valid session, and its result goes to onUnionId. Both answers arrive
 * asynchronously in SDK callbacks and share the one listener field, so the listener must be
 * registered before either request for the results to reach it.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrivio.lightness.api.bean.QQBean;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯QQ 第三方登录工具类
 */
public class QQUtil {
    private static QQUtil qqUtil;
    /**
     * A single listener slot; registering again replaces the previous listener.
     */
    private OnQQListener onQQlistener;


    public QQUtil() {

    }

    public interface OnQQListener {
        void onUnionId(String unionId);
        void onUserInfo(QQBean qqBean);
    }

    /**
     * Created on the first call and reused after that. The public constructor still allows
     * separate instances, each with its own listener.
     */
    public static QQUtil getInstance() {
        if (qqUtil == null) {
            qqUtil = new QQUtil();
        }
        return qqUtil;
    }

    /**
     * 在QQ登录成功的回调中初始化openId
     *
     * @param context
     * @param tencent
     * @param object
     */
    public void initOpenIdAndToken(Context context, Tencent tencent, Object object) {
        // object is expected to be the JSONObject from the SDK's login listener, holding openid,
        // access_token and expires_in.
        JSONObject json = (JSONObject) object;

        try {
            // A missing key throws JSONException, and the stack trace is printed. All reads come
            // before the setters, so nothing is applied to the session and no profile is
            // requested.
            String openId = json.getString("openid");
            String accessToken = json.getString("access_token");
            String expires = json.getString("expires_in");
            tencent.setOpenId(openId);
            tencent.setAccessToken(accessToken, expires);
            // The profile request uses the token just stored, so it must follow the two setters.
            getUserInfo(context, tencent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * QQ登录获取用户信息
     *
     * @param context
     * @param tencent
     */
    private void getUserInfo(Context context, Tencent tencent) {
        UserInfo info = new UserInfo(context, tencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onWarning(int cancel) {

            }

            @Override
            public void onComplete(Object response) {
                // Gson maps the response text field by field into QQBean, and the openid is then
                // set from the session.
                QQBean qqBean = new Gson().fromJson(response.toString(), QQBean.class);
                qqBean.setOpenId(tencent.getOpenId());
                onQQlistener.onUserInfo(qqBean);
            }

            // onWarning, onError and onCancel are empty, so a failed or cancelled profile request
            // produces no callback at all.
            @Override
            public void onError(UiError error) {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * 获取unionid
     *
     * @param context
     * @param tencent
     */
    public void getUnionId(Context context, Tencent tencent) {
        // Without a valid session, only a log line is written and the listener is never called.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onWarning(int cancel) {
                }

                @Override
                public void onComplete(Object response) {
                    if (response != null) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            // A response without unionid throws inside getString and ends in the
                            // catch, which logs and skips the listener.
                            String unionid = jsonObject.getString("unionid");

                            if (onQQlistener != null) {
                                onQQlistener.onUnionId(unionid);
                            }

                        } catch (Exception e) {
                            Log.e("TAG", "no unionid1");
                        }

                    } else {
                        Log.e("TAG", "no unionid2");
                    }
                }

                @Override
                public void onError(UiError e) {
                    Log.e("TAG", "onError");
                }

                @Override
                public void onCancel() {
                    Log.e("TAG", "onCancel");
                }
            };

            UnionInfo unionInfo = new UnionInfo(context, tencent.getQQToken());
            unionInfo.getUnionId(listener);
        } else {
            Log.e("TAG", "please login frist!");
        }
    }

    public void registerQQlistener(OnQQListener onQQlistener) {
        this.onQQlistener = onQQlistener;
    }
}
