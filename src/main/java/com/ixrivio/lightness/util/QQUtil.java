package com.ixrivio.lightness.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrivio.lightness.api.bean.QQBean;
import com.tencent.tauth.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import s7.c_2;
import s7.d_2;

/**
 * 腾讯QQ 第三方登录工具类
 */
public class QQUtil {
    private static QQUtil qqUtil;
    private OnQQListener onQQlistener;


    public QQUtil() {

    }

    public interface OnQQListener {
        void onUnionId(String unionId);
        void onUserInfo(QQBean qqBean);
    }

    /**
     * Lazy singleton with a single listener slot; registering a new listener replaces the previous
     * one.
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
     * @param mTencent
     * @param object
     */
    public void initOpenIdAndToken(Context context, a_2 mTencent, Object object) {
        // The object must be a JSONObject holding openid, access_token and expires_in. If any key
        // is missing the login is dropped and only a stack trace is printed.
        JSONObject jo = (JSONObject) object;

        try {
            String openId = jo.getString("openid");
            String accessToken = jo.getString("access_token");
            String expires = jo.getString("expires_in");
            // The openid and token are set before fetching user info, since that request uses
            // them.
            mTencent.V(openId);
            mTencent.O(accessToken, expires);
            getUserInfo(context, mTencent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * QQ登录获取用户信息
     *
     * @param context
     * @param mTencent
     */
    private void getUserInfo(Context context, a_2 mTencent) {
        c7.b_2 info = new c7.b_2(context, mTencent.m());
        info.q(new c_2() {
            @Override
            public void a(int cancel) {

            }

            @Override
            public void c(Object response) {
                QQBean qqBean = new Gson().fromJson(response.toString(), QQBean.class);
                qqBean.setOpenId(mTencent.l());
                // onQQlistener is not null-checked here, unlike in getUnionId, so it must be
                // registered before login.
                onQQlistener.onUserInfo(qqBean);
            }

            @Override
            public void b(d_2 error) {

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
     * @param mTencent
     */
    public void getUnionId(Context context, a_2 mTencent) {
        // The union id is requested only when the session reports logged in; otherwise it is just
        // logged.
        if (mTencent != null && mTencent.s()) {
            c_2 listener = new c_2() {
                @Override
                public void a(int cancel) {
                }

                @Override
                public void c(Object response) {
                    if (response != null) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            String unionid = jsonObject.getString("unionid");

                            if (onQQlistener != null) {
                                onQQlistener.onUnionId(unionid);
                            }

                        } catch (Exception e) {
                            // A response without a unionid key is logged and not reported to the
                            // listener.
                            Log.e("TAG", "no unionid1");
                        }

                    } else {
                        Log.e("TAG", "no unionid2");
                    }
                }

                @Override
                public void b(d_2 e) {
                    Log.e("TAG", "onError");
                }

                @Override
                public void onCancel() {
                    Log.e("TAG", "onCancel");
                }
            };

            c7.a_2 obj = new c7.a_2(context, mTencent.m());
            obj.p(listener);
        } else {
            Log.e("TAG", "please login frist!");
        }
    }

    public void registerQQlistener(OnQQListener onQQlistener) {
        this.onQQlistener = onQQlistener;
    }
}
