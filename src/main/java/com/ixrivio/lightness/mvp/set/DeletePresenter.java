/*
 * Asks the server to delete the account, then passes the response message to the view's
 * onAccountDeleted.
 */
package com.ixrivio.lightness.mvp.set;

import com.ixrivio.lightness.mvp.BasePresenter;

public class DeletePresenter extends BasePresenter<DeleteContract.View> {

    public void deleteAccount() {
        request(api().deleteAccount(), true, response -> view.onAccountDeleted(response.getMsg()));
    }
}
