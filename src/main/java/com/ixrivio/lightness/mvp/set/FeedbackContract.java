/*
 * The view callback that FeedbackPresenter calls with the response message once feedback is sent.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.MvpView;

public interface FeedbackContract {

    interface View extends MvpView {
        void onFeedbackSent(String message);
    }
}
