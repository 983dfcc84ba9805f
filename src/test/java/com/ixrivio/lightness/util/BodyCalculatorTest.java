/*
 * Plain JUnit tests of BodyCalculator.createBody, which turns a member's sex, age and height plus
 * a weight and an impedance into a BodyBean. One case gives a full composition from a real
 * impedance; the other passes zero impedance and checks that fat stays at zero while BMI and the
 * levels are still set.
 */
package com.ixrivio.lightness.util;

import static org.junit.Assert.assertEquals;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;

import org.junit.Test;

/** Body measures worked out from weight, impedance, sex, age and height. */
public class BodyCalculatorTest {

    private static UserBean.SubUserBean user(int sex, int age, int height) {
        // Builds a profile with a fixed id of 7; sex 1 is the man of the tests' comments.
        UserBean.SubUserBean user = new UserBean.SubUserBean();
        user.setId(7);
        user.setSex(sex);
        user.setAge(age);
        user.setHeight(height);
        return user;
    }

    @Test
    public void impedanceGivesComposition() {
        // man, 30, 175 cm, 70 kg, 500 ohm: H²/R = 61.25
        BodyBean body = BodyCalculator.createBody(user(1, 30, 175), 70, 500);
        assertEquals("2", body.getScaleType());
        // 70 / 1.75² = 22.86, stored as 22.9.
        assertEquals(22.9, body.getBmi(), 1e-9);
        assertEquals(18.1, body.getFatPercentage(), 1e-9);   // FFM 57.33 (Sun 2003)
        assertEquals(41.4, body.getWaterKg(), 1e-9);
        assertEquals(31.4, body.getMuscle(), 1e-9);          // Janssen 2000
        assertEquals(1649, body.getBmr(), 1e-9);              // Mifflin 1990
        assertEquals("2", body.getHealthLevel());
    }

    @Test
    public void weightOnlyScaleLeavesComposition() {
        // Zero impedance marks a weight-only reading: scale type "1" instead of "2".
        BodyBean body = BodyCalculator.createBody(user(0, 40, 165), 80, 0);
        assertEquals("1", body.getScaleType());
        // 80 / 1.65² = 29.38, stored as 29.4.
        assertEquals(29.4, body.getBmi(), 1e-9);
        assertEquals(0, body.getFatPercentage(), 1e-9);
        assertEquals("2", body.getObsLevel());
        assertEquals("4", body.getHealthLevel());
    }
}
