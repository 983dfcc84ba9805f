/*
 * Maps each report item index to a Range of value, ascending boundaries and level names through
 * range(), and every public setter calls it with a fixed index. Range.level counts the boundaries
 * the value reaches; that index picks both the level name and the status colour, and
 * Range.position turns it into a fractional place on the bar. Every range built here has exactly
 * one more level than it has boundaries, so a level index never runs past its names. A null member
 * means male boundaries, age 0 and the record's own height.
 */
package com.ixrivio.lightness.report;

import android.content.Context;
import android.widget.TextView;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.util.StringUtil;
import com.ixrivio.lightness.widget.MyProgressBar;

import java.util.Arrays;
import java.util.List;

/**
 * 报告数据: for each report item (in the order of R.array.body_info_list) the boundaries between
 * its levels, worked out from the record and the member (sex 1 = male, age, height), and the
 * level names. A value below the first boundary has the first level, from boundary i on level
 * i + 1. The range setters fill the boundary labels (numbers first, then level names, as the
 * report screens pass them) and the range bar; the status setters write the value's level.
 */
public class ReportHelper {

    /**
     * Four levels for three boundaries; health level (item 20) reuses these names.
     */
    private static final int[] WEIGHT = {R.string.words_thinner, R.string.words_standard, R.string.words_overweight, R.string.words_obesity};
    private static final int[] FAT = {R.string.words_low, R.string.words_standard, R.string.words_high, R.string.words_too_high};
    private static final int[] GOOD = {R.string.words_insufficient, R.string.words_standard, R.string.words_excellent};
    private static final int[] VISCERAL = {R.string.words_standard, R.string.words_high, R.string.words_too_high};
    private static final int[] BMR = {R.string.words_low, R.string.words_standard, R.string.words_excellent};
    private static final int[] STANDARD = {R.string.words_low, R.string.words_standard, R.string.words_high};
    /**
     * Five levels for the four score boundaries 60, 70, 80 and 90.
     */
    private static final int[] SCORE = {R.string.words_poor, R.string.words_fair, R.string.words_good, R.string.words_fine, R.string.words_excellent};
    private static final int[] OBESITY = {R.string.words_obesity_0, R.string.words_obesity_1, R.string.words_obesity_2, R.string.words_obesity_3, R.string.words_obesity_4};
    /**
     * Status background for each level index; five entries cover the longest level list, and
     * showStatus clamps the index anyway.
     */
    private static final int[] COLORS = {R.color.body_status1, R.color.body_status2, R.color.body_status3, R.color.body_status4, R.color.body_status5};

    /** One item: its value, the boundaries between its levels and the level names. */
    public static class Range {
        public final double value;
        /**
         * Ascending; a value equal to a boundary counts as reaching it.
         */
        public final double[] bounds;
        /**
         * Package-private, because only showRange and showStatus read the names.
         */
        final int[] levels;

        Range(double value, double[] bounds, int[] levels) {
            this.value = value;
            this.bounds = bounds;
            this.levels = levels;
        }

        /**
         * With BMI boundaries {18.5, 24, 28}, a BMI of 22 gives 1 (words_standard), 24 gives 2 and
         * 30 gives 3.
         */
        public int level() {
            int i = 0;
            while (i < bounds.length && value >= bounds[i]) {
                i++;
            }
            return i;
        }

        /** Place on the range bar, in bands: the level plus the share of its band below the value. */
        public float position() {
            int level = level();
            // Below the first boundary, the band is stretched down by the width of the first band.
            // For BMI 15 the band runs from 13 to 18.5, so the share is (15-13)/5.5, about 0.36,
            // and the position is about 0.36.
            double from = level == 0 ? bounds[0] - (bounds.length > 1 ? bounds[1] - bounds[0] : bounds[0]) : bounds[level - 1];
            // Above the last boundary, the band is stretched up by the width of the last band. For
            // BMI 30 the band runs from 28 to 32, giving 3.5; BMI 22 gives 1 + 3.5/5.5, about
            // 1.64.
            double to = level == bounds.length ? bounds[level - 1] + (bounds.length > 1 ? bounds[level - 1] - bounds[level - 2] : bounds[0]) : bounds[level];
            // Equal boundaries, as when a zero weight scales them all to 0, give share 0.5 instead
            // of dividing by zero; clamping keeps the result between 0 and the number of
            // boundaries plus 1.
            double share = to > from ? (value - from) / (to - from) : 0.5;
            return (float) (level + Math.max(0, Math.min(1, share)));
        }
    }

    /**
     * A missing member counts as male, and any sex other than 1 counts as female.
     */
    private static boolean male(UserBean.SubUserBean user) {
        return user == null || user.getSex() == 1;
    }

    /**
     * Turns percent boundaries into masses when factor is weight/100: fat {11, 21, 26} at 80 kg
     * becomes {8.8, 16.8, 20.8}.
     */
    private static double[] scale(double[] bounds, double factor) {
        double[] out = new double[bounds.length];
        for (int i = 0; i < bounds.length; i++) {
            out[i] = bounds[i] * factor;
        }
        return out;
    }

    private static double height(UserBean.SubUserBean user, BodyBean body) {
        // The record's height wins over the member's, and the result is in metres: 175 gives 1.75.
        // With neither height the result is 0, and the weight boundaries of item 0 become all
        // zero.
        double cm = body.getHeight() > 0 ? body.getHeight() : (user == null ? 0 : user.getHeight());
        return cm / 100;
    }

    /** 标准体重 from height and sex, unless the record holds one. */
    private static double standardWeight(UserBean.SubUserBean user, BodyBean body) {
        if (body.getStandardWeight() > 0) {
            return body.getStandardWeight();
        }
        double cm = height(user, body) * 100;
        // A male of 175 cm gives (175-80)*0.7 = 66.5 kg; a female of 160 cm gives (160-70)*0.6 =
        // 54 kg.
        return male(user) ? (cm - 80) * 0.7 : (cm - 70) * 0.6;
    }

    private static double boneStandard(UserBean.SubUserBean user, double weight) {
        if (male(user)) {
            // A male of 70 kg gets 2.9; exactly 75 kg still gets 2.9, and anything above gets 3.2.
            return weight < 60 ? 2.5 : weight <= 75 ? 2.9 : 3.2;
        }
        return weight < 45 ? 1.8 : weight <= 60 ? 2.2 : 2.5;
    }

    private static double bmrStandard(UserBean.SubUserBean user, double weight) {
        int age = user == null ? 0 : user.getAge();
        // A missing member means age 0, which falls in the under-30 bracket. A male of 25 years at
        // 70 kg gets 24*70 = 1680.
        double perKg = age < 30 ? (male(user) ? 24 : 23.6) : age < 50 ? (male(user) ? 22.3 : 21.7) : (male(user) ? 21.5 : 20.7);
        return perKg * weight;
    }

    /** The item at this position of R.array.body_info_list; null for items without levels. */
    public static Range range(int item, UserBean.SubUserBean user, BodyBean body) {
        double weight = body.getWeight();
        // Squared height in metres turns the BMI cutoffs into weights: at 1.75 m the factor is
        // 3.0625, giving about {56.66, 73.5, 85.75} kg.
        double h2 = height(user, body) * height(user, body);
        boolean male = male(user);
        double[] fat = male ? new double[]{11, 21, 26} : new double[]{21, 31, 36};
        double[] subFat = male ? new double[]{7, 15, 20} : new double[]{11, 17, 25};
        double[] muscle = male ? new double[]{40, 60} : new double[]{30, 50};
        double[] water = male ? new double[]{55, 65} : new double[]{45, 60};
        double bone = boneStandard(user, weight);
        double standard = standardWeight(user, body);
        // The case numbers must follow the order of R.array.body_info_list; any other index gives
        // null.
        switch (item) {
            case 0:
                return new Range(weight, scale(new double[]{18.5, 24, 28}, h2), WEIGHT);
            case 1:
                return new Range(body.getBmi(), new double[]{18.5, 24, 28}, WEIGHT);
            case 2:
                return new Range(body.getFatPercentage(), fat, FAT);
            case 3:
                return new Range(body.getFatKg(), scale(fat, weight / 100), FAT);
            case 4:
                return new Range(body.getSubFatPercentage(), subFat, FAT);
            case 5:
                return new Range(body.getSubFatKg(), scale(subFat, weight / 100), FAT);
            case 6:
                return new Range(body.getMusclePercentage(), muscle, GOOD);
            case 7:
                return new Range(body.getMuscle(), scale(muscle, weight / 100), GOOD);
            case 8:
                return new Range(body.getWaterPercentage(), water, GOOD);
            case 9:
                return new Range(body.getWaterKg(), scale(water, weight / 100), GOOD);
            case 10:
                return new Range(body.getVisceralFat(), new double[]{10, 15}, VISCERAL);
            case 11:
                return new Range(body.getVisceralFatSquer(), new double[]{100, 150}, VISCERAL);
            case 12:
                // Bone mass is standard within 0.1 kg either side of the weight-based standard.
                return new Range(body.getBone(), new double[]{bone - 0.1, bone + 0.1}, GOOD);
            case 13:
                // The kg boundaries are converted to percent of body weight: a male at 70 kg has
                // {2.8, 3.0} kg, which becomes about {4.0, 4.29}. A zero weight gives zero
                // boundaries.
                return new Range(body.getBonePercentage(), scale(new double[]{bone - 0.1, bone + 0.1}, weight > 0 ? 100 / weight : 0), GOOD);
            case 14:
                double bmr = bmrStandard(user, weight);
                // Standard runs from the computed BMR up to 10% above it; with 1680 the boundaries
                // are {1680, 1848}.
                return new Range(body.getBmr(), new double[]{bmr, bmr * 1.1}, BMR);
            case 15:
                return new Range(body.getProteinPercentage(), new double[]{16, 20}, GOOD);
            case 16:
                return new Range(body.getProteinKg(), scale(new double[]{16, 20}, weight / 100), GOOD);
            case 17:
                // Standard is within 10% either side of the standard weight: 66.5 gives {59.85,
                // 73.15}.
                return new Range(weight, new double[]{standard * 0.9, standard * 1.1}, STANDARD);
            case 18:
                return new Range(body.getBodyScore(), new double[]{60, 70, 80, 90}, SCORE);
            case 19:
                // Text that cannot be parsed, including null, counts as 0, which falls in level 0
                // (words_obesity_0).
                return new Range(number(body.getObsLevel()), new double[]{1, 2, 3, 4}, OBESITY);
            case 20:
                // Health level text "1" gives level 0, "2" gives 1 and "4" or higher gives 3,
                // using the weight level names.
                return new Range(number(body.getHealthLevel()), new double[]{2, 3, 4}, WEIGHT);
        }
        // getLevel turns null into "" and BodyFigureHelper.adjustLayout returns early on it; the
        // setters pass only indexes 0 to 20.
        return null;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Names of the report items of this record: all of R.array.body_info_list for a body-fat scale
     * record (scaleType "2"), weight and BMI for a weight-only one.
     */
    public static List<String> getItemNames(Context context, BodyBean body) {
        // Any scaleType other than "2" gets the short list.
        int names = body.getScaleType().equals("2") ? R.array.body_info_list : R.array.body_info_list1;
        return Arrays.asList(context.getResources().getStringArray(names));
    }

    /** The level name of an item's value; "" for items without levels. */
    public static String getLevel(Context context, int item, UserBean.SubUserBean user, BodyBean body) {
        Range range = range(item, user, body);
        // level() never exceeds the number of boundaries, and each range has one more name than it
        // has boundaries, so the lookup stays in bounds.
        return range == null ? "" : context.getString(range.levels[range.level()]);
    }

    /**
     * Fills the first labels with the boundary numbers, then the following labels with the level
     * names. For BMI with seven labels, labels 0 to 2 get the three cutoffs and labels 3 to 6 get
     * the four names. Both loops stop at the end of the array, and unitRatio scales only the
     * printed numbers, never the bar position.
     */
    private static void showRange(Context context, Range range, TextView[] labels, MyProgressBar bar, float unitRatio) {
        int count = range.bounds.length;
        for (int i = 0; i < count && i < labels.length; i++) {
            labels[i].setText(StringUtil.format1(range.bounds[i] * unitRatio));
        }
        for (int i = 0; i < range.levels.length && count + i < labels.length; i++) {
            labels[count + i].setText(context.getString(range.levels[i]));
        }
        // Passes the number of bands and the fractional place from Range.position.
        bar.setProgress(range.levels.length, range.position());
    }

    private static void showStatus(Context context, Range range, TextView status) {
        int level = range.level();
        status.setText(context.getString(range.levels[level]));
        // Clamps the level index to the last colour, so a longer level list would reuse that
        // colour.
        int color = Math.min(level, COLORS.length - 1);
        status.setBackgroundColor(context.getResources().getColor(COLORS[color]));
    }

    /**
     * The ratio multiplies only the printed boundary numbers, not the value or the bar position.
     */
    public static void setWeightRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(0, u, b), l, p, ratio);
    }

    public static void setWeightStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(0, u, b), s);
    }

    /**
     * BMI boundaries do not depend on the member, so null is passed.
     */
    public static void setBmiRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(1, null, b), l, p, 1);
    }

    public static void setBmiStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(1, null, b), s);
    }

    public static void setFatRateRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(2, u, b), l, p, 1);
    }

    public static void setFatMassRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(3, u, b), l, p, ratio);
    }

    /**
     * The status is judged on fat rate (item 2) even on a screen showing fat mass, since both use
     * the same boundaries scaled.
     */
    public static void setFatStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(2, u, b), s);
    }

    public static void setSubFatRateRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(4, u, b), l, p, 1);
    }

    public static void setSubFatMassRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(5, u, b), l, p, ratio);
    }

    /** The callers pass no member here; the male boundaries are used. */
    public static void setSubFatStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(4, null, b), s);
    }

    public static void setMuscleRateRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(6, u, b), l, p, 1);
    }

    public static void setMuscleMassRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(7, u, b), l, p, ratio);
    }

    /**
     * Muscle status is judged on muscle rate (item 6).
     */
    public static void setMuscleStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(6, u, b), s);
    }

    public static void setWaterRateRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(8, u, b), l, p, 1);
    }

    public static void setWaterMassRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(9, u, b), l, p, ratio);
    }

    /**
     * Water status is judged on water rate (item 8).
     */
    public static void setWaterStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(8, u, b), s);
    }

    public static void setVisceralFatRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(10, null, b), l, p, 1);
    }

    public static void setVisceralFatAreaRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(11, null, b), l, p, 1);
    }

    public static void setVisceralFatStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(10, null, b), s);
    }

    public static void setBoneMassRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(12, u, b), l, p, ratio);
    }

    public static void setBoneRateRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(13, u, b), l, p, 1);
    }

    /**
     * Unlike fat, muscle and water, bone status is judged on bone mass (item 12) against the ±0.1
     * kg band.
     */
    public static void setBoneStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(12, u, b), s);
    }

    public static void setBmrRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(14, u, b), l, p, 1);
    }

    /**
     * BMR status depends on the member's age, sex and weight through bmrStandard.
     */
    public static void setBmrStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(14, u, b), s);
    }

    public static void setProteinRateRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(15, null, b), l, p, 1);
    }

    public static void setProteinMassRange(Context c, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(16, null, b), l, p, ratio);
    }

    public static void setProteinStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(15, null, b), s);
    }

    public static void setStandardWeightRange(Context c, UserBean.SubUserBean u, BodyBean b, TextView[] l, MyProgressBar p, float ratio) {
        showRange(c, range(17, u, b), l, p, ratio);
    }

    /**
     * The value compared here is the record's weight itself, against ±10% of the standard weight.
     */
    public static void setStandardWeightStatus(Context c, UserBean.SubUserBean u, BodyBean b, TextView s) {
        showStatus(c, range(17, u, b), s);
    }

    public static void setBodyScoreRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(18, null, b), l, p, 1);
    }

    public static void setBodyScoreStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(18, null, b), s);
    }

    /**
     * The obesity level text is parsed as a number before the fixed boundaries 1 to 4 are applied.
     */
    public static void setObesityRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(19, null, b), l, p, 1);
    }

    public static void setObesityStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(19, null, b), s);
    }

    public static void setHealthLevelRange(Context c, BodyBean b, TextView[] l, MyProgressBar p) {
        showRange(c, range(20, null, b), l, p, 1);
    }

    /**
     * Health level status uses the weight level names (WEIGHT) for its four levels.
     */
    public static void setHealthLevelStatus(Context c, BodyBean b, TextView s) {
        showStatus(c, range(20, null, b), s);
    }
}
