/*
 * Base for presenters that edit a member or the own profile. The pickers and the nickname dialog
 * write the chosen value straight into the TextView they are given; nothing is kept in the
 * presenter. Subclasses then send a member as JSON with userBody, or an avatar image as a
 * multipart file with filePart.
 */
package com.ixrivio.lightness.mvp.me;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean.SubUserBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.mvp.MvpView;
import com.ixrivio.lightness.util.OptionsPickerViewUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.EditDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the member and own-profile screens share: the nickname dialog, the sex, birthday and
 * height pickers, and the request bodies for a member and an avatar file.
 */
public class UserEditPresenter<V extends MvpView> extends BasePresenter<V> {

    public void showNicknameDialog(TextView tvNickname, FragmentManager fragmentManager) {
        EditDialog dialog = new EditDialog(tvNickname.getContext());
        dialog.setContent(tvNickname.getText().toString());
        dialog.setTitleAndListener(tvNickname.getContext().getString(R.string.words_nick_name), content -> {
            // Empty input only shows a toast and leaves the dialog open. Non-empty input is
            // written to the TextView and closes the dialog.
            if (StringUtil.isEmpty(content)) {
                Toast.makeText(tvNickname.getContext(), R.string.words_input_nickname, Toast.LENGTH_SHORT).show();
            } else {
                tvNickname.setText(content);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showSexPicker(Activity activity, TextView tvSex) {
        OptionsPickerViewUtil.showSexPickerView(activity, tvSex);
    }

    public void showAgePicker(Activity activity, TextView tvAge) {
        // The shown text is passed in as the picker's starting value.
        OptionsPickerViewUtil.showAgePickerView(activity, tvAge, tvAge.getText().toString());
    }

    public void showHeightPicker(Activity activity, TextView tvHeight, TextView tvUnit) {
        // The label is set to "cm" before the picker opens, and the picker also gets "cm",
        // whatever unit the label showed before.
        tvUnit.setText("cm");
        OptionsPickerViewUtil.showHeightPickerView(activity, tvHeight, "cm", tvHeight.getText().toString());
    }

    protected static RequestBody userBody(SubUserBean user) {
        // The whole member is sent as UTF-8 JSON, so unchanged fields go too; Gson leaves out null
        // fields by default.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(user));
    }

    protected static MultipartBody.Part filePart(String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }
}
