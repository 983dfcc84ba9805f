/*
 * Plain holder for a single device reading: weight, BMI, BMR, bone, fat, muscle, water, impedance
 * and a user number, with no logic in any accessor. Unlike BodyBean it is not Serializable and
 * carries no identifier beyond number.
 */
package com.ixrivio.lightness.api.bean;

public class DeviceBodyBean {

    /** BMI值 */
    private double bmi;
    /** 基础代谢 */
    private double bmr;
    /** 骨量 */
    private double bone;
    /** 脂肪率 */
    private double fat;
    /** 阻抗值 */
    private int impedance;
    /** 肌肉率 */
    private double muscle;
    /** 用户编号 */
    private int number;
    /** 含水率 */
    private double water;
    /** 体重 */
    private double weight;

    /**
     * BMI is stored as given, not computed from weight here, so the two can disagree if they are
     * set separately.
     */
    public double getBmi() {
        return bmi;
    }

    public double getBmr() {
        return bmr;
    }

    public double getBone() {
        return bone;
    }

    public double getFat() {
        return fat;
    }

    /**
     * Impedance and number are ints while every other reading is a double, so fractional values
     * must be converted by the caller before the setters accept them.
     */
    public int getImpedance() {
        return impedance;
    }

    public double getMuscle() {
        return muscle;
    }

    public int getNumber() {
        return number;
    }

    public double getWater() {
        return water;
    }

    public double getWeight() {
        return weight;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

}
