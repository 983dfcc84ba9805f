/*
 * Turns the numeric code strings of body-composition results into localized labels from the app's
 * string resources. All three methods work the same way: null or empty input, and any code outside
 * the switch, give an empty string. The labels are read through the application instance, so
 * callers pass no Context.
 */
package com.ixrivio.lightness.util;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

public class BodyFatUtil {
    /**
     * Codes "1" to "4" map to thinner, standard, overweight and obesity. For example, "2" gives
     * the standard label and "5" gives "".
     */
    public static String getHealthLevel(String healthLevel) {
        if (StringUtil.isEmpty(healthLevel)) {
            return "";
        }
        switch (healthLevel) {
            case "1":
                return MyApplication.getInstance().getString(R.string.words_thinner);
            case "2":
                return MyApplication.getInstance().getString(R.string.words_standard);
            case "3":
                return MyApplication.getInstance().getString(R.string.words_overweight);
            case "4":
                return MyApplication.getInstance().getString(R.string.words_obesity);
        }
        return "";
    }

    /**
     * Accepts "1" to "10", each picking the words_body_type resource with the same number.
     * Matching is on the exact text, so "01" or " 3" gives "".
     */
    public static String getBodyType(String bodyType) {
        if (StringUtil.isEmpty(bodyType)) {
            return "";
        }
        switch (bodyType) {
            case "1":
                return MyApplication.getInstance().getString(R.string.words_body_type1);
            case "2":
                return MyApplication.getInstance().getString(R.string.words_body_type2);
            case "3":
                return MyApplication.getInstance().getString(R.string.words_body_type3);
            case "4":
                return MyApplication.getInstance().getString(R.string.words_body_type4);
            case "5":
                return MyApplication.getInstance().getString(R.string.words_body_type5);
            case "6":
                return MyApplication.getInstance().getString(R.string.words_body_type6);
            case "7":
                return MyApplication.getInstance().getString(R.string.words_body_type7);
            case "8":
                return MyApplication.getInstance().getString(R.string.words_body_type8);
            case "9":
                return MyApplication.getInstance().getString(R.string.words_body_type9);
            case "10":
                return MyApplication.getInstance().getString(R.string.words_body_type10);
        }
        return "";
    }

    /**
     * Unlike the other two methods, this range starts at "0": "0" to "4" map to words_obesity_0 to
     * words_obesity_4.
     */
    public static String getObesityLevel(String obesityLevel) {
        if (StringUtil.isEmpty(obesityLevel)) {
            return "";
        }
        switch (obesityLevel) {
            case "0":
                return MyApplication.getInstance().getString(R.string.words_obesity_0);
            case "1":
                return MyApplication.getInstance().getString(R.string.words_obesity_1);
            case "2":
                return MyApplication.getInstance().getString(R.string.words_obesity_2);
            case "3":
                return MyApplication.getInstance().getString(R.string.words_obesity_3);
            case "4":
                return MyApplication.getInstance().getString(R.string.words_obesity_4);
        }
        return "";
    }

}
