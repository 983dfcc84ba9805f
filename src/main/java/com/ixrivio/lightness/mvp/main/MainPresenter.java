/*
 * Presenter for the main screen. Each server call goes through the inherited request helper, and
 * its handler passes the response data or message to the matching MainContract.MainView callback:
 * version info, device types, members, uploaded and downloaded records, binding and devices. It
 * also drives parts of the screen directly. The update dialog's "later" path shows loading and
 * then asks for device types and members. The home fragment is added once, then shown with its tab
 * checked. Tab fragments are hidden inside a caller's transaction, the weigh button is raised over
 * its siblings, and a weight is spoken through TTS in the member's own unit.
 */
package com.ixrivio.lightness.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VersionBean;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.main.home.HomeFragment;
import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TTSUtil;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.List;
import java.util.Locale;

public class MainPresenter extends BasePresenter<MainContract.MainView> {

    /** Records per page of the download. */
    public static final int PAGE_SIZE = 100;

    /**
     * The server's answer for versionCode goes to onVersionInfo; showUpdateDialog is how the
     * presenter can act on it.
     */
    public void checkVersion(int versionCode) {
        request(api().checkVersion(versionCode), false, r -> view.onVersionInfo(r.getData()));
    }

    public void requestDeviceTypes() {
        request(api().getDeviceTypes(), false, r -> view.onDeviceTypes(r.getData()));
    }

    public void getSubUsers() {
        request(api().getSubUsers(), false, r -> view.onSubUsers(r.getData()));
    }

    /**
     * Uploads the records measured here, for a signed-in user with a network; false when nothing
     * is sent (the view's onUploadBodyRecords then never comes).
     */
    public boolean uploadUnsyncedRecords() {
        List<BodyBean> list = UserManager.getInstance().getUnsyncedBodyRecords();
        // Each of the three checks returns before any request: the "isVisitor" preference, no
        // network, or no unsynced record.
        if (SharePreferenceUtil.getBoolean("isVisitor") || !NetUtil.isNet() || list.isEmpty()) {
            return false;
        }
        // The whole list goes in one request under the single key "records", and the server's
        // message goes to onUploadBodyRecords.
        request(api().uploadRecords(body("records", list)), false, r -> view.onUploadBodyRecords(r.getMsg()));
        return true;
    }

    /**
     * Records newer than key (userId 0: all members of the account), page counted from 1.
     */
    public void requestBodyRecords(int userId, String key, int page) {
        // The page size is always PAGE_SIZE, so with 100 per page, records 101 to 200 are asked
        // for as page 2.
        request(api().getRecords(userId, key, page, PAGE_SIZE), false, r -> view.onBodyRecords(r.getData()));
    }

    public void bindDevice(String deviceName, String address) {
        // The body is the same as DevicePresenter.reportDevice, with deviceName and
        // productBleAddress; only the callback differs.
        request(api().bindDevice(body("deviceName", deviceName, "productBleAddress", address)), false,
                r -> view.onBindDeviceSuccess(r.getMsg()));
    }

    public void requestDevices() {
        request(api().getDevices(), false, r -> view.onDevices(r.getData()));
    }

    /**
     * Update opens the download address; later (offered unless forced) goes on with start-up.
     */
    public void showUpdateDialog(Activity activity, FragmentManager fragmentManager, VersionBean versionBean, boolean force) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText(versionBean.getUpdateTitle());
        dialog.setMessage(versionBean.getUpdateDescription());
        dialog.setCancelText(activity.getString(R.string.words_not_update_app));
        dialog.setOkText(activity.getString(R.string.words_update_app));
        // force goes to setHideButtons, and setCancelable(false) keeps back and outside taps from
        // closing the dialog, so only the buttons end it.
        dialog.setHideButtons(force);
        dialog.setCancelable(false);
        // The apk address is given to whatever activity handles ACTION_VIEW, in a new task; this
        // listener does not dismiss the dialog itself.
        dialog.setConfirmListener(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getApkUrl()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // The order is dismiss, showLoading, then the two requests, whose results arrive at
        // onDeviceTypes and onSubUsers.
        dialog.setCancelListener(() -> {
            dialog.dismiss();
            showLoading();
            requestDeviceTypes();
            getSubUsers();
        });
        dialog.show();
    }

    /**
     * Checks the home tab and shows the home fragment, adding it the first time.
     */
    public HomeFragment showHomeFragment(RadioGroup radioGroup, FragmentManager fragmentManager, HomeFragment homeFragment) {
        // A null fragment means the first call: it is added to R.id.frameLayout with commitNow, so
        // the show transaction below finds it already added. The caller must keep the returned
        // fragment and pass it back, or each call adds another one.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.frameLayout, homeFragment).commitNow();
        }
        // Checking rb_home fires the group's change listener when another tab was checked.
        radioGroup.check(R.id.rb_home);
        fragmentManager.beginTransaction().show(homeFragment).commitNow();
        return homeFragment;
    }

    /**
     * Null entries are skipped, so tabs never opened can be passed. The transaction is not
     * committed here; the caller commits it.
     */
    public void hideFragments(FragmentTransaction transaction, Fragment... fragments) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /** The weigh button sits over the tab bar. */
    public void initWeighButton(ImageView imageView) {
        // bringToFront moves the button to the top of its parent's drawing order, above the tab
        // bar drawn with it.
        imageView.setVisibility(View.VISIBLE);
        imageView.bringToFront();
    }

    /**
     * Speaks a new weight in the account's unit.
     */
    public void speakWeight(Activity activity, UserBean.SubUserBean user, double weight) {
        // The unit is read per account, for example key "weightUnit7" for attrId 7. The weight is
        // multiplied by that unit's factor and formatted into words_tts with the default locale.
        String unit = SharePreferenceUtil.getWeightUnit("weightUnit" + user.getAttrId());
        TTSUtil.getInstance().ttsPlay(String.format(Locale.getDefault(), activity.getString(R.string.words_tts),
                weight * StringUtil.getMultiple(unit), unit));
    }
}
