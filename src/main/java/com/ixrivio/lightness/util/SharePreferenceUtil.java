package com.ixrivio.lightness.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;

/**
 * 本地配置存储 (SharedPreferences). init(Context) runs first in MyApplication.onCreate; the
 * visitor's profile and measurement are kept here as Gson JSON.
 */
public class SharePreferenceUtil {

    private static final String NAME = "lightness";
    private static final Gson GSON = new Gson();
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float under its own type; anything else as text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? "" : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 取字符串, "" when absent.
     */
    public static String get(String key) {
        return sp.getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 0 when absent ("voice" 0 = spoken weight on).
     */
    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * 体重单位, "kg" when none was chosen.
     */
    public static String getWeightUnit(String key) {
        return sp.getString(key, "kg");
    }

    /**
     * 小数位数 of the scale reading, 1 when the scale never reported one.
     */
    public static int getDigits(String key) {
        return sp.getInt(key, 1);
    }

    /**
     * 游客资料; an empty profile when none is stored.
     */
    public static UserBean.SubUserBean getUserBean() {
        UserBean.SubUserBean bean = GSON.fromJson(sp.getString("userBean", ""), UserBean.SubUserBean.class);
        return bean == null ? new UserBean.SubUserBean() : bean;
    }

    public static void putUserBean(UserBean.SubUserBean bean) {
        put("userBean", GSON.toJson(bean));
    }

    public static void clearUserBean() {
        sp.edit().remove("userBean").apply();
    }

    /**
     * 游客测量数据; null when none is stored.
     */
    public static BodyBean getBodyBean() {
        return GSON.fromJson(sp.getString("bodyBean", ""), BodyBean.class);
    }

    public static void putBodyBean(BodyBean bean) {
        put("bodyBean", GSON.toJson(bean));
    }

    public static void clearBodyBean() {
        sp.edit().remove("bodyBean").apply();
    }
}
