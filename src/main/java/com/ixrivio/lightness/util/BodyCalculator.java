package com.ixrivio.lightness.util;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.BodyEnum;
import com.ixrivio.lightness.api.bean.UserBean;
import com.ixrivio.lightness.report.ReportHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A member's record from what a scale measures (weight, impedance) and the member's sex, age and
 * height. Sources of the formulas:
 * BMI: WHO; standard weight: BMI 22 (Tokunaga et al., Int J Obes 1991;15:1-5);
 * BMR: Mifflin et al., Am J Clin Nutr 1990;51:241-7;
 * fat-free mass and total body water from impedance: Sun et al., Am J Clin Nutr 2003;77:331-40;
 * skeletal muscle mass: Janssen et al., J Appl Physiol 2000;89:465-71;
 * bone mineral 6.8 % and protein 19.4 % of the fat-free mass: Brožek et al.'s reference body,
 * Ann N Y Acad Sci 1963;110:113-40;
 * health and obesity levels: the BMI bounds of BodyEnum;
 * visceral fat 15 % of the fat of men, 6.5 % of women (the middles of the 10-20 % and 5-8 % of
 * Wajchenberg, Endocr Rev 2000;21:697-738), subcutaneous fat the rest; our own scale gives the
 * visceral fat level 4 and area 40 cm² per kg of it, so that 2.5 kg makes the report's first bounds
 * (level 10, 100 cm²);
 * lean mass: the fat-free mass; fat control: the change of fat (at the same fat-free mass), muscle
 * control: the muscle to gain, that bring fat % and muscle mass into the standard band of
 * ReportHelper's ranges;
 * body type: the levels of fat % and muscle % in those ranges, coded as BodyFatUtil names them;
 * body score and body age, our own: 100 less 2 per point of fat % off the middle of its standard
 * band and 2 per BMI unit off 22; the age plus 1 % per point of fat % over that middle.
 * Without impedance (a weight-only scale) only the measures of weight and height are filled.
 */
public class BodyCalculator {

    /** Body type codes by fat level (low, standard, high, too high) and muscle level (low, standard, high). */
    private static final String[][] TYPES = {{"7", "8", "10"}, {"4", "5", "6"}, {"1", "2", "9"}, {"1", "3", "9"}};

    public static BodyBean createBody(UserBean.SubUserBean user, double weight, int impedance) {
        BodyBean body = new BodyBean();
        Date now = new Date();
        body.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now));
        body.setCreateDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
        body.setUserId(user.getId());
        body.setAttrId(user.getAttrId());
        body.setSex(user.getSex());
        body.setAge(user.getAge());
        body.setHeight(user.getHeight());
        body.setWeight(round(weight));
        body.setWeightUnit("kg");
        body.setImpedance(impedance);
        body.setScaleType(impedance > 0 ? "2" : "1");
        if (user.getHeight() <= 0) {
            return body;
        }
        double h = user.getHeight();
        double m = h / 100;
        int male = user.getSex() == 1 ? 1 : 0;
        double bmi = weight / (m * m);
        body.setBmi(round(bmi));
        body.setStandardWeight(round(22 * m * m));
        body.setControlWeight(round(22 * m * m - weight));
        body.setBmr(Math.round(10 * weight + 6.25 * h - 5 * user.getAge() + (male == 1 ? 5 : -161)));
        body.setHealthLevel(bmi < BodyEnum.BMI_L ? "1" : bmi < BodyEnum.BMI_H ? "2" : bmi < BodyEnum.BMI_F ? "3" : "4");
        body.setObsLevel(bmi < BodyEnum.OBESITY1 ? "0" : bmi < BodyEnum.OBESITY2 ? "1"
                : bmi < BodyEnum.OBESITY3 ? "2" : bmi < BodyEnum.OBESITY4 ? "3" : "4");
        if (impedance <= 0) {
            return body;
        }
        double index = h * h / impedance;
        double ffm = male == 1 ? -10.68 + 0.65 * index + 0.26 * weight + 0.02 * impedance
                : -9.53 + 0.69 * index + 0.17 * weight + 0.02 * impedance;
        ffm = Math.min(Math.max(ffm, 0), weight);
        double water = male == 1 ? 1.20 + 0.45 * index + 0.18 * weight : 3.75 + 0.45 * index + 0.11 * weight;
        double muscle = 0.401 * index + 3.825 * male - 0.071 * user.getAge() + 5.102;
        double fat = weight - ffm;
        body.setFatKg(round(fat));
        body.setFatPercentage(percent(fat, weight));
        body.setWaterKg(round(water));
        body.setWaterPercentage(percent(water, weight));
        body.setMuscle(round(muscle));
        body.setMusclePercentage(percent(muscle, weight));
        body.setBone(round(0.068 * ffm));
        body.setBonePercentage(percent(0.068 * ffm, weight));
        body.setProteinKg(round(0.194 * ffm));
        body.setProteinPercentage(percent(0.194 * ffm, weight));
        double visceral = (male == 1 ? 0.15 : 0.065) * fat;
        body.setSubFatKg(round(fat - visceral));
        body.setSubFatPercentage(percent(fat - visceral, weight));
        body.setVisceralFat(Math.round(4 * visceral));
        body.setVisceralFatSquer(round(40 * visceral));
        body.setLoseFatWeight(round(ffm));
        ReportHelper.Range fatRange = ReportHelper.range(2, user, body);
        double fatRate = fat / weight * 100;
        double target = Math.min(Math.max(fatRate, fatRange.bounds[0]), fatRange.bounds[1]);
        body.setFatControlWeight(round(target / (100 - target) * ffm - fat));
        body.setMuscleControlWeight(round(Math.max(0, ReportHelper.range(7, user, body).bounds[0] - muscle)));
        double middle = (fatRange.bounds[0] + fatRange.bounds[1]) / 2;
        body.setBodyScore((int) Math.max(0, Math.round(100 - 2 * Math.abs(fatRate - middle) - 2 * Math.abs(bmi - 22))));
        body.setBodyAge((int) Math.round(user.getAge() * (1 + (fatRate - middle) / 100)));
        body.setBodyType(TYPES[fatRange.level()][ReportHelper.range(6, user, body).level()]);
        return body;
    }

    private static double percent(double part, double weight) {
        return round(part / weight * 100);
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
