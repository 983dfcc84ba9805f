/*
 * Holds stateless text helpers for decimal formatting with optional units, input checks on phone
 * numbers, codes and passwords, masking, and date and age calculations. Every number formatter
 * funnels through setDecimal. Several helpers read resources from the MyApplication instance, so
 * the application must exist before they are called.
 */
package com.ixrivio.lightness.util;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.main.MyApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Wrapping the setDecimal result in "%s" leaves it unchanged; rounding and digit count come
     * entirely from setDecimal.
     */
    public static String format1(double value) {
        return String.format(Locale.getDefault(), "%s", setDecimal( value,1));
    }

    public static String format2(double value) {
        return String.format(Locale.getDefault(), "%s", setDecimal( value,2));
    }

    public static String formats1(double value, String unit) {
        return String.format(Locale.getDefault(), "%s%s", setDecimal(value,1), unit);
    }

    public static String formats2(double value, String unit) {
        return String.format(Locale.getDefault(), "%s%s", setDecimal( value,2), unit);
    }

    /**
     * Unlike formats1, this puts the unit in front of the number.
     */
    public static String formatCale(double value, String unit) {
        return String.format(Locale.getDefault(), "%s%s", unit, setDecimal( value,1));
    }

    public static String formatFat(double value) {
        // The resource string is used as the format pattern, so it must contain a specifier that
        // accepts the formatted number string.
        return String.format(Locale.getDefault(), MyApplication.getInstance().getString(R.string.words_fat_rate_unit), setDecimal(value,1));
    }

    public static String formatMuscle(double value) {
        return String.format(Locale.getDefault(), MyApplication.getInstance().getString(R.string.words_muscle_rate_unit), setDecimal(value,1));
    }

    public static String formatRate(double value) {
        // The doubled percent sign prints a literal %, so 12.34 becomes 12.3%.
        return String.format(Locale.getDefault(), "%s%%", setDecimal(value,1));
    }

    /**
     * Only 0, 1 and 2 get their own patterns; any other count falls back to whole numbers.
     * DecimalFormat rounds half-even and uses the default locale's symbols, so 3.14159 with 2
     * gives 3.14.
     */
    public static String setDecimal(double value, int decimal) {
        String pattern;
        switch (decimal) {
            case 0:
                pattern = "0";
                break;
            case 1:
                pattern = "0.0";
                break;
            case 2:
                pattern = "0.00";
                break;
            default:
                pattern = "0";
                break;
        }
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(value);
    }

    public static boolean isNaN(double value) {
        // NaN is the only double that is not equal to itself.
        return value != value;
    }

    public static boolean isInfinite(double value) {
        return value == Double.POSITIVE_INFINITY || value == Double.NEGATIVE_INFINITY;
    }

    /**
     * Replaces the characters at indices 3 to 6 with four asterisks, so 12345678901 becomes
     * 123****8901; for text shorter than 7 characters, everything from index 3 onward is replaced,
     * and text shorter than 3 characters makes StringBuilder throw.
     */
    public static String phoneConversion(String phone) {
        if (isEmpty(phone)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(phone);
            sb.replace(3, 7, "****");
            return sb.toString();
        }
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text and the literal word null both count as empty.
        return text == null || text.length() == 0 || text.trim().length() == 0 || text.equals("null");
    }

    public static boolean isCode(String code) {
        return code != null && code.length() >= 4 && code.trim().length() >= 4;
    }

    public static boolean isPhone(String phone) {
        // Accepts exactly 11 digits, with 1 as the first digit and 3 to 9 as the second.
        String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && password.length() >= 6 && password.trim().length() >= 6;
    }

    public static boolean passwordMatcher(String password) {
        // Requires 6 to 16 letters or digits, with no leading digit, and rejects strings made only
        // of digits or only of letters.
        String regex = "^(?![0-9])(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
        return Pattern.compile(regex).matcher(password).matches();
    }

    public static String getSystemLanguage() {
        return MyApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Compares against the localized resource text, so any other string, including the same word
     * in another language, yields 0.
     */
    public static int getSex(String sex) {
        if (sex.equals(MyApplication.getInstance().getString(R.string.words_male))) {
            return 1;
        } else {
            return 0;
        }
    }

    public static float getMultiple(String unit) {
        if (unit.equals(MyApplication.getInstance().getString(R.string.words_kg))) {
            return 1f;
        } else {
            return 2f;
        }
    }

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String dateToMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
    }

    public static String dateToDay(Date date) {
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date);
    }

    public static String sumDay(int day) {
        long now = System.currentTimeMillis();
        // Subtracts whole 24-hour spans from the current time, so sumDay(7) gives the date seven
        // days back and a negative value moves forward.
        Date date = new Date((now - day * 24 * 60 * 60 * 1000L));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static int getAge(String birthday) {
        // Only a length of 4 is checked here, but the parsing below reads up to index 10, so the
        // birthday must follow a yyyy?MM?dd layout with single-character separators.
        if (null == birthday || birthday.length() < 4) {
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String nowYearString = formatter.format(new Date()).substring(0, 4);
        String nowMonthString = formatter.format(new Date()).substring(5, 7);
        String nowDayString = formatter.format(new Date()).substring(8, 10);

        String birthYearString = birthday.substring(0, 4);
        String birthMonthString = birthday.substring(5, 7);
        String birthDayString = birthday.substring(8, 10);

        int age = Integer.parseInt(nowYearString) - Integer.parseInt(birthYearString);
        int month = Integer.parseInt(nowMonthString) - Integer.parseInt(birthMonthString);
        // Subtracts one when this year's birthday has not yet arrived: a year gap of 34, the same
        // month, and a birth day five days after today's day returns 33.
        if (month < 0 || (month == 0 && Integer.parseInt(nowDayString) - Integer.parseInt(birthDayString) < 0)) {
            return age - 1;
        } else {
            return age;
        }
    }
}
