/*
 * Hosts the four tab fragments and the startup sync. When the network is up, initData asks for the
 * version. onVersionInfo then either shows the update dialog or calls getSubUsers. onSubUsers
 * saves the sub-users and starts paged body-record requests, and onBodyRecords asks for the next
 * page until a short page arrives, then hides loading and reloads the home tab. The weigh icon
 * opens a weighing or device-selection screen for a result, which triggers an upload and, if
 * speech is ready, speaks the weight. useRecord, userKey and pageIndex are shared across these
 * callbacks.
 */
package com.ixrivio.lightness.activity.main;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.activity.main.device.DeviceFragment;
import com.ixrivio.lightness.activity.main.home.HomeFragment;
import com.ixrivio.lightness.activity.main.me.MeFragment;
import com.ixrivio.lightness.activity.main.trend.TrendFragment;
import com.ixrivio.lightness.activity.main.weigh.SelectDeviceActivity;
import com.ixrivio.lightness.main.weight.WeighActivity;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.DeviceBean;
import com.ixrivio.lightness.api.bean.UseRecord;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.api.bean.VersionBean;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.base.BaseMvpActivity;
import com.ixrivio.lightness.data.UserManager;
import com.ixrivio.lightness.mvp.main.MainContract;
import com.ixrivio.lightness.mvp.main.MainPresenter;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.VersionUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.widget.MessageDialog;

import java.util.List;
import java.util.Locale;

/**
 * 功能描述 主界面
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.MainView
        , RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    /**
     * Tab fragments are made on first selection and reused afterwards, but showHomeFragment always
     * puts a fresh HomeFragment in homeFragment.
     */
    private HomeFragment homeFragment;
    private TrendFragment trendFragment;
    private DeviceFragment deviceFragment;
    private MeFragment meFragment;
    /**
     * Time of the last back press in milliseconds. Starting at 0 makes the first press always show
     * the exit hint.
     */
    private long lastBackPressTime = 0;
    private TextToSpeech textToSpeech;

    /**
     * Starts as an empty record and is replaced from UserManager in onSubUsers. Until then,
     * onUploadBodyRecords and the unit lookup in onActivityResult read this empty one.
     */
    private UseRecord useRecord = new UseRecord();
    /**
     * Page counter for body-record requests, starting at 1. onBodyRecords raises it and
     * onUploadBodyRecords resets it; onSubUsers leaves it as it is.
     */
    private int pageIndex = 1;
    private UserBean.SubUserBean subUser;
    private String userKey;

    private void initTextToSpeech() {
        // onTtsInitialized runs later, once the engine reports its status.
        textToSpeech = new TextToSpeech(this, status -> onTtsInitialized(status));
    }

    /**
     * On a failed language check the engine is shut down and the field set to null, so later
     * speaking is skipped. A failed init status leaves the field as it is.
     */
    private void onTtsInitialized(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE are accepted; any other result drops
            // the engine.
            int result = textToSpeech.setLanguage(Locale.CHINESE);
            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                textToSpeech.shutdown();
                textToSpeech = null;
            }
        }
    }

    private void onUpdateConfirmed(VersionBean bean) {
        // Nothing here goes on to getSubUsers, so confirming the update ends the startup sync at
        // this point.
        openUrl(bean.getApkUrl());
    }

    /**
     * Declining picks up the startup chain where onVersionInfo left it. Loading is shown again
     * because it was hidden before the dialog.
     */
    private void onUpdateDismissed(final MessageDialog dialog) {
        dialog.dismiss();
        presenter.showLoading();
        presenter.getSubUsers();
    }

    private void showHomeFragment() {
        // If rb_home was not already checked, this fires onCheckedChanged, which commits its own
        // replace first. The replace below commits after it, so the new instance is what stays
        // shown.
        radioGroup.check(R.id.rb_home);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = HomeFragment.newInstance();
        transaction.replace(R.id.frameLayout, homeFragment);
        transaction.commit();
    }

    private void showUpdateDialog(final VersionBean versionBean, boolean forceUpdate) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitleText(versionBean.getUpdateTitle());
        dialog.setMessage(versionBean.getUpdateDescription());
        dialog.setCancelText(getString(R.string.words_not_update_app));
        dialog.setOkText(getString(R.string.words_update_app));
        dialog.setHideButtons(forceUpdate);
        // Back presses and outside taps don't close the dialog; it is left only through the two
        // listeners.
        dialog.setCancelable(false);
        dialog.setConfirmListener(() -> onUpdateConfirmed(versionBean));
        dialog.setCancelListener(() -> onUpdateDismissed(dialog));
        dialog.show();
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK opens the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onBodyRecords(List<BodyBean> bodyBeans) {
        // A null or empty page stores nothing.
        if (bodyBeans != null && bodyBeans.size() > 0) {
            UserManager.getInstance().saveBodyRecords(useRecord.getAttrId(), bodyBeans);
        }

        // a full page means more records may follow
        if (bodyBeans != null && bodyBeans.size() >= MainPresenter.PAGE_SIZE) {
            // A page of exactly PAGE_SIZE items asks for the next one. So when the total is a
            // multiple of PAGE_SIZE, one more request returning fewer items ends the loop, and a
            // null result ends it too.
            pageIndex++;
            presenter.requestBodyRecords(0, userKey, pageIndex);
        } else {
            presenter.hideLoading();
            showHomeFragment();
        }
    }

    @Override
    public void initData() {
        // With no network, the version check and the whole sync chain after it are skipped.
        if (NetUtil.isNet()) {
            presenter.checkVersion(VersionUtil.getCode(this));
        }
    }

    /**
     * 功能描述: 初始化View
     */
    @Override
    public void initViews() {
        UseRecord record = UserManager.getInstance().getUseRecord();
        // subUser comes from the record read here; onSubUsers later needs its openId.
        subUser = UserManager.getInstance().getSubUser(record.getAttrId());
        radioGroup.setOnCheckedChangeListener(this);
        showHomeFragment();
        initTextToSpeech();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onSubUsers(List<UserBean.SubUserBean> subUserBeans) {
        // Fails if no sub-user was found in initViews.
        UserManager.getInstance().saveSubUsers(subUserBeans, subUser.getOpenId());
        useRecord = UserManager.getInstance().getUseRecord();
        // The key comes from the latest stored record of the current attribute and is sent with
        // every page request of this run.
        userKey = UserManager.getInstance().getLatestRecordKey(useRecord.getAttrId());
        // User id 0: the records of every member of the account, on this page and the later ones.
        presenter.requestBodyRecords(0, userKey, pageIndex);
    }


    @Override
    public void onUploadBodyRecords(String msg) {
        UserManager.getInstance().markBodyRecordsUploaded();
        // The key is read after the records are flagged, and paging starts again from page 1.
        userKey = UserManager.getInstance().getLatestRecordKey(useRecord.getAttrId());
        pageIndex = 1;
        presenter.requestBodyRecords(0, userKey, pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code that onViewClick uses for both the weighing and the
        // device-selection screen. A null result Intent skips the upload, the speech and the home
        // reload.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            // the weighing goes up as the program's main screen sends it; the download after it
            // brings the record's server id
            presenter.uploadUnsyncedRecords();

            if (textToSpeech != null) {
                double weight = data.getDoubleExtra("weight", 0);
                String weightUnit = SharePreferenceUtil.getWeightUnit("weightUnit" + useRecord.getAttrId());
                int rate = 1;
                // Any unit other than "kg" doubles the number spoken: a weight of 60.5 is read as
                // 121.0 with the stored unit string.
                if (weightUnit.equals("kg")) {
                    rate = 1;
                } else {
                    rate = 2;
                }
                // A missing weight extra gives 0, which is not spoken.
                if (weight > 0) {
                    String text = String.format(Locale.getDefault()
                            , getString(R.string.words_tts), weight * rate, weightUnit);
                    // QUEUE_FLUSH cuts off anything still being spoken, and the app name serves as
                    // the utterance id.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH
                            , null, getString(R.string.app_name));
                }
            }
            showHomeFragment();
        } else if (requestCode == 3) {
            showHomeFragment();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                }
                transaction.replace(R.id.frameLayout, homeFragment);
                break;
            case R.id.rb_trend:
                if (trendFragment == null) {
                    trendFragment = TrendFragment.newInstance();
                }
                transaction.replace(R.id.frameLayout, trendFragment);
                break;
            case R.id.rb_device:
                if (deviceFragment == null) {
                    deviceFragment = DeviceFragment.newInstance();
                }
                transaction.replace(R.id.frameLayout, deviceFragment);
                break;
            case R.id.rb_me:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                transaction.replace(R.id.frameLayout, meFragment);
                break;
            // Unknown ids still commit an empty transaction.
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the language check dropped the engine, so there is nothing to stop.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms closes every activity. Presses at 0 s and 1.5 s
            // exit the app; presses at 0 s and 2.5 s each just show the hint.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast(getString(R.string.words_exit_app));
            } else {
                MyApplication.finishAllActivities();
            }
            // Returning true consumes the back key, so the default handling never finishes this
            // activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述: 处理点击事件
     *
     * @param view 被点击的View对象
     */
    @OnClick({R.id.iv_weigh})
    public void onViewClick(View view) {
        UseRecord record = UserManager.getInstance().getUseRecord();
        List<DeviceBean> deviceBeans = UserManager.getInstance().getDeviceList(record.getAttrId());
        // Exactly one device goes straight to weighing with it; a null list, no devices or several
        // devices lead to device selection.
        if (deviceBeans != null && deviceBeans.size() == 1) {
            Intent intent = new Intent(this, WeighActivity.class);
            intent.putExtra("deviceBean", deviceBeans.get(0));
            intent.putExtra("useRecord", record);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, SelectDeviceActivity.class);
            intent.putExtra("useRecord", record);
            startActivityForResult(intent, 1);
        }

    }

    @Override
    public void onVersionInfo(VersionBean versionBean) {
        // Only 1 shows the dialog. Any other value goes straight to getSubUsers without touching
        // loading.
        if (versionBean.getIsUpdate() == 1) {
            presenter.hideLoading();
            // Only a value of 1 counts as a forced update.
            boolean forceUpdate = versionBean.getForceUpdate() == 1;
            showUpdateDialog(versionBean, forceUpdate);
        } else {
            presenter.getSubUsers();
        }
    }
}
