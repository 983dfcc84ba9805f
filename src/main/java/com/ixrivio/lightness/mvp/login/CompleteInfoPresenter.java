package com.ixrivio.lightness.mvp.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.WeighNameDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 完善信息: the pickers write their choice into the screen's TextViews; the profile, the avatar
 * file and the avatar URL go to the server.
 */
public class CompleteInfoPresenter extends BasePresenter<CompleteInfoContract.CompleteInfoView> {

    public void submitUserInfo(UserBean.SubUserBean user) {
        request(api().updateSubUser(json(user)), true, r -> view.onInfoSubmitted(r.getMsg()));
    }

    public void uploadAvatar(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        request(api().uploadFile(part), true, r -> view.onFileUploaded(r.getData()));
    }

    public void updateAvatar(int id, String url) {
        request(api().updateSubUser(body("id", id, "thirdAvatar", url)), false, r -> view.onAvatarSaved(r.getMsg()));
    }

    /** female, male (the order of VisitorActivity's picker) */
    public void showSexPicker(Activity activity, TextView tv) {
        String[] sexes = {activity.getString(R.string.words_female), activity.getString(R.string.words_male)};
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(sexes, tv.getText().toString().equals(sexes[1]) ? 1 : 0, (dialog, which) -> {
                    tv.setText(sexes[which]);
                    dialog.dismiss();
                })
                .show();
    }

    /** yyyy-MM-dd, 1 January 1991 unless the field holds a date; at least ten years ago */
    public void showBirthdayPicker(Activity activity, TextView tv) {
        Calendar c = Calendar.getInstance();
        c.set(1991, 0, 1);
        String time = tv.getText().toString();
        if (!StringUtil.isEmpty(time)) {
            String[] parts = time.split("-");
            c.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (picker, year, month, day) ->
                tv.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, -10);
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    /** 100 to 220 cm, 170 unless the field holds a height */
    public void showHeightPicker(Activity activity, TextView tv, TextView unit) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(100);
        picker.setMaxValue(220);
        String height = tv.getText().toString();
        picker.setValue(StringUtil.isEmpty(height) || height.equals("0") ? 170 : Integer.parseInt(height));
        new AlertDialog.Builder(activity)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    tv.setText(String.valueOf(picker.getValue()));
                    unit.setText("cm");
                })
                .show();
    }

    public void showNicknameDialog(TextView tv, FragmentManager fragmentManager) {
        WeighNameDialog dialog = new WeighNameDialog(tv.getContext());
        dialog.setConfirmListener(name -> {
            if (StringUtil.isEmpty(name)) {
                view.showMessage(R.string.words_input_nickname);
                return;
            }
            tv.setText(name.trim());
            dialog.dismiss();
        });
        dialog.show();
    }
}
