package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.api.bean.VerifyCodeBean;
import com.ixrivio.lightness.mvp.MvpView;

public interface ReplacePhoneContract {

    /**
     * Error 7033 (the phone belongs to another account) arrives in onFail with msg =
     * {"data": that account's SubUserBean}.
     */
    interface View extends MvpView {
        void onReplaceSuccess(String message);

        void onSendCodeSuccess(VerifyCodeBean verifyCodeBean);
    }
}
