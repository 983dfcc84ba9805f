/*
 * Posts the feedback text to the server as the field "content" and hands the response message to
 * the view's onFeedbackSent.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.BasePresenter;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> {

    public void sendFeedback(String content) {
        request(api().feedback(body("content", content)), true,
                response -> view.onFeedbackSent(response.getMsg()));
    }
}
