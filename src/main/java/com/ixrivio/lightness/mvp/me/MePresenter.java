/*
 * Deletes a member for the me tab by id and passes the server's message to onDeleteSuccess.
 */
package com.ixrivio.lightness.mvp.me;

import com.ixrivio.lightness.mvp.BasePresenter;

public class MePresenter extends BasePresenter<MeContract.View> {

    /** Deletes a member on the server. */
    public void deleteFriend(int subUserId) {
        request(api().deleteSubUser(body("id", subUserId)), true,
                response -> view.onDeleteSuccess(response.getMsg()));
    }
}
