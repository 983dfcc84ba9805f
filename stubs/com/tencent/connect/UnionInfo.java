/* Stand-in for the Tencent QQ Open SDK (not served): the union id of the logged-in QQ user. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        try {
            JSONObject union = new JSONObject();
            union.put("client_id", token.getAppId());
            union.put("openid", token.getOpenId());
            union.put("unionid", "UID_" + token.getOpenId());
            listener.onComplete(union);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
