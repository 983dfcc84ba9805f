/*
 * Float BMI thresholds, implicitly public static final; BMI_H equals OBESITY1 at 24 and BMI_F
 * equals OBESITY2 at 27.
 */
package com.ixrivio.lightness.api.bean;

public interface BodyEnum {


    float BMI_L = 18.5f; // 标准体重最小值
    float BMI_H = 24f; // 标准体重最大值
    float BMI_F = 27f; // 超重

    // 肥胖分级阈值
    float OBESITY1 = 24f;
    float OBESITY2 = 27f;
    float OBESITY3 = 30f;
    float OBESITY4 = 40f;

}
