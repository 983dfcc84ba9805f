package com.ixrivio.lightness.mvp.set;

import android.widget.EditText;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.StringUtil;

/**
 * Changes the password of the logged-in account (ModifyPasswordActivity of both versions).
 */
public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View> {

    /**
     * Old password at least 6 characters, new one 6-16 letters and digits (StringUtil.passwordMatcher),
     * confirmation equal to the new one; the first failure is shown and false returned.
     */
    public boolean checkInput(EditText etOld, EditText etNew, EditText etConfirm) {
        String newPassword = etNew.getText().toString();
        if (!StringUtil.isPassword(etOld.getText().toString()) || !StringUtil.passwordMatcher(newPassword)) {
            view.showMessage(R.string.words_set_password_error);
            return false;
        }
        if (!newPassword.equals(etConfirm.getText().toString())) {
            view.showMessage(R.string.words_set_password_differ);
            return false;
        }
        return true;
    }

    public void modifyPassword(String oldPassword, String newPassword, String confirmPassword) {
        request(api().modifyPassword(body("oldPassword", oldPassword, "newPassword", newPassword,
                "confirmPassword", confirmPassword)), true, response -> view.onModifySuccess(response.getMsg()));
    }
}
