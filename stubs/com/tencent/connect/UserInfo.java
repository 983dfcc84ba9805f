/* Stand-in for the Tencent QQ Open SDK (not served): the logged-in QQ user's profile. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers at once with a fixed profile built from the openid, where the SDK fetches the user's
     * profile from QQ's server.
     */
    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(100030, "not logged in", null));
            return;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("ret", 0);
            user.put("nickname", "QQ" + token.getOpenId().substring(0, 6));
            user.put("gender", "男");
            user.put("gender_type", 1);
            user.put("province", "广东");
            user.put("city", "深圳");
            user.put("figureurl_qq_2", "");
            listener.onComplete(user);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
