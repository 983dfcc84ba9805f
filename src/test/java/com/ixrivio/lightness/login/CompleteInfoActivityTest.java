/*
 * Fills in every profile field on CompleteInfoActivity through its dialogs, uploads an avatar and
 * finishes. It then checks what the ServerRule server saved for the account, and that the server
 * gives the avatar bytes back. The account is created on the server and logged in through
 * LoginActivityTest before the activity starts. Each step acts on the latest dialog.
 */
package com.ixrivio.lightness.login;

import static com.ixrivio.lightness.login.LoginActivityTest.click;
import static com.ixrivio.lightness.login.LoginActivityTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.ServerRule;
import com.ixrivio.lightness.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pickedProfileAndUploadedAvatarAreSavedThenMainOpens() throws Exception {
        // addAccount returns the account id, which person reads back at the end.
        int id = rule.server.addAccount("13800000006", "abc123");
        LoginActivityTest.login("13800000006", "abc123");
        CompleteInfoActivity activity = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();

        click(activity, R.id.tv_nickname);
        android.app.Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_content)).setText("Lin");
        name.findViewById(R.id.bt_ok).performClick();
        click(activity, R.id.tv_sex);
        // Item 1 of the sex list is saved as sex 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(activity, R.id.tv_age);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 4 is May and the saved birthday is 1990-05-06.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The height dialog is accepted as it opens, which saves 170.
        click(activity, R.id.view_height);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the picture PictureSelector hands over
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // uploadAvatar is called directly with the file path, skipping the picture chooser.
        activity.presenter.uploadAvatar(picture.getPath());
        click(activity, R.id.bt_finish);

        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        JsonObject saved = rule.server.person(id);
        // One string compares all five fields: nickname, sex, birthday, height and ifPerfect 1.
        assertEquals("Lin 1 1990-05-06 170 1", saved.get("nickName").getAsString() + " " + saved.get("sex").getAsInt()
                + " " + saved.get("birthDay").getAsString() + " " + saved.get("height").getAsInt()
                + " " + saved.get("ifPerfect").getAsInt());
        String avatar = saved.get("thirdAvatar").getAsString();
        // The avatar is fetched with a plain OkHttpClient from the URL the server saved, and it
        // must be the three bytes written.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 2, 3}, served);
    }
}
