/*
 * Gives every screen that extends it shared helpers for reading numbers and text from
 * TextView-based widgets, styling buttons, showing toasts and snackbars, starting activities with
 * extras and finishing with an update result. onCreate switches to full screen and registers with
 * MyApplication, onDestroy unregisters, and onStop clears the shared click timestamp. getResources
 * keeps text at default size whatever the system font scale.
 */
package com.ixrivio.lightness.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;
import com.ixrivio.lightness.util.AppConstants;
import com.ixrivio.lightness.util.ClickUtil;
import com.ixrivio.lightness.util.FullScreenUtil;
import com.ixrivio.lightness.util.NetUtil;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.util.TimeCount;

import androidx.annotation.Nullable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Returns 0 for a view that is not a TextView (null included) and for text that
     * StringUtil.isEmpty reports empty. Other non-numeric text such as "1.5kg" makes
     * Double.parseDouble throw NumberFormatException.
     */
    public double getDoubleFromView(Object objectView) {

        if (objectView instanceof TextView) {
            String viewString = ((TextView) (objectView)).getText().toString();
            if (StringUtil.isEmpty(viewString)) {
                return 0;
            } else {
                return Double.parseDouble(viewString);
            }
        }
        return 0;
    }

    /**
     * Same rules as getDoubleFromView, but "1.5" also throws here, since Integer.parseInt accepts
     * whole numbers only.
     */
    public int getIntFromView(Object objectView) {

        if (objectView instanceof TextView) {
            String viewString = ((TextView) (objectView)).getText().toString();
            if (StringUtil.isEmpty(viewString)) {
                return 0;
            } else {
                return Integer.parseInt(viewString);
            }
        }
        return 0;
    }

    public boolean checkNetwork() {
        if (NetUtil.isNet()) {
            return true;
        }
        showToast(getString(R.string.words_network_wrong));
        return false;
    }

    /**
     * EditText extends TextView, so this also reads input fields. For anything else it returns
     * null, not an empty string.
     */
    public String getTextFromView(Object objectView) {
        if (objectView instanceof TextView) {
            return ((TextView) (objectView)).getText().toString();
        }
        return null;
    }

    /**
     * Each call builds a fresh TimeCount with a total of 60000 and a step of 1000, which is 60
     * steps.
     */
    public TimeCount createTimeCount(TextView textView){

        return  new TimeCount(textView, 60000, 1000);
    }

    /**
     * Changes only the text colour and enabled state. setButtonStyle instead changes the
     * background, and it ignores views that are not TextViews.
     */
    public void setButtonEnable(TextView textView, boolean enabled) {
        if (enabled) {
            textView.setTextColor(getResources().getColor(R.color.style_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.button_false_color));
        }
        textView.setEnabled(enabled);
    }


    /**
     * The caller gets RESULT_UPDATE_VIEW and the extra "update" = true in onActivityResult, but
     * only if it started this screen for a result.
     */
    public void finishWithUpdate() {
        Intent intent = new Intent();
        intent.putExtra("update", true);
        setResult(AppConstants.RESULT_UPDATE_VIEW, intent);
        finish();
    }


    public void setButtonStyle(View view, boolean click) {
        if (view instanceof TextView) {
            if (click) {
                view.setBackgroundColor(getResources().getColor(R.color.style_color));
                view.setEnabled(true);
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.button_false_color));
                view.setEnabled(false);
            }

        }
    }

    public void showSnackbar(View view, String value) {
        Snackbar snackbar = Snackbar.make(view, value, Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    public void startActivityByClass(Class<?> tClass) {
        Intent intent = new Intent(BaseActivity.this, tClass);
        startActivity(intent);
    }

    public void startActivityWithType(Class<?> tClass, int type) {
        Intent intent = new Intent(BaseActivity.this, tClass);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        //禁止APP字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // At a system scale of 1.3, for example, the configuration is replaced by defaults and
        // fontScale returns to 1. Later calls then skip the update, which matters because the
        // colour helpers call getResources repeatedly.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenUtil.getInstance().fullScreen(this, true);
        MyApplication.registerActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.unregisterActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // lastClickTime is a shared static, so clearing it keeps a click recorded on this screen
        // from affecting click checks on the next one.
        ClickUtil.lastClickTime = 0;
    }
}
