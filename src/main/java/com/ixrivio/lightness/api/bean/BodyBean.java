/*
 * Carries one body-composition record: identifiers, whole-body measures such as weight, BMI, BMR,
 * fat, muscle, water, protein and bone, per-segment percentages, level and type labels, and
 * creation date and time. Every getter and setter reads or writes its own field unchanged, except
 * getScaleType, which substitutes an empty string. The class is Serializable and every field is a
 * primitive or a String, so an instance can be written with Java serialization without any further
 * type needing to be Serializable. Nothing is computed here; any relation between fields is kept
 * by whoever fills them.
 */
package com.ixrivio.lightness.api.bean;

import com.ixrivio.lightness.util.StringUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding, removing or retyping any of these fields breaks reading instances stored earlier.
 */
public class BodyBean implements Serializable {

    /** 年龄 */
    private int age;
    /** 品类Id */
    private int attrId;
    /** BMI */
    private double bmi;
    /** 基础代谢率 */
    private double bmr;
    /** 身体年龄 */
    private int bodyAge;
    /** 身体总得分 */
    private int bodyScore;
    /** 体型 */
    private String bodyType;
    /** 骨量 */
    private double bone;
    /** %骨量 */
    private double bonePercentage;
    /** 控制体重 */
    private double controlWeight;
    /** 创建日期 */
    private String createDate;
    /** 创建时间 */
    private String createTime;
    /** 数据类型 */
    private int dataType;
    /** 控制脂肪量 */
    private double fatControlWeight;
    /** 脂肪量 */
    private double fatKg;
    /** 体脂率 */
    private double fatPercentage;
    /** 健康等级 */
    private String healthLevel;
    /** 心率 */
    private int heartRate;
    /** 身高 */
    private double height;
    /** 人体阻抗 */
    private int impedance;
    /** 臀围 */
    private double ipline;
    /** 减脂量 */
    private double loseFatWeight;
    /** 下臂骨 */
    private double lowerarmBonePercentage;
    /** 下臂脂肪率 */
    private double lowerarmFatPercentage;
    /** 下臂肌 */
    private double lowerarmMusclePercentage;
    /** 下臂水 */
    private double lowerarmWaterPercentage;
    /** 肌肉量 */
    private double muscle;
    /** 控制肌肉量 */
    private double muscleControlWeight;
    /** %肌肉量 */
    private double musclePercentage;
    /** 用户编号 */
    private int number;
    /** 肥胖等级 */
    private String obsLevel;
    /** 蛋白量 */
    private double proteinKg;
    /** 蛋白率 */
    private double proteinPercentage;
    /** 秤类型 */
    private String scaleType;
    /** 性别 */
    private int sex;
    /** 标准体重 */
    private double standardWeight;
    /** 状态 */
    private int status;
    /** 皮下脂肪量 */
    private double subFatKg;
    /** 皮下脂肪率 */
    private double subFatPercentage;
    /** 租户Id */
    private String tenantId;
    /** 躯干骨 */
    private double trunkBonePercentage;
    /** 躯干脂肪率 */
    private double trunkFatPercentage;
    /** 躯干肌 */
    private double trunkMusclePercentage;
    /** 躯干水 */
    private double trunkWaterPercentage;
    /** 上臂骨 */
    private double upperarmBonePercentage;
    /** 上臂脂肪率 */
    private double upperarmFatPercentage;
    /** 上臂肌 */
    private double upperarmMusclePercentage;
    /** 上臂水 */
    private double upperarmWaterPercentage;
    /** 用户编码 */
    private String userCode;
    /** 用户Id */
    private int userId;
    /** 内脏脂肪等级 */
    private double visceralFat;
    /** 内脏脂肪平方米 */
    private double visceralFatSquer;
    /** 腰围 */
    private double waist;
    /** 腰臀围比率 */
    private int waistHiplineRate;
    /** 含水量 */
    private double waterKg;
    /** 含水率 */
    private double waterPercentage;
    /** 当前体重 */
    private double weight;
    /** 主键Id */
    private long weightId;
    /** 体重单位 */
    private String weightUnit;

    /**
     * Primitive fields read as 0 or 0.0 until set, so a zero here cannot be told apart from a
     * value that was never supplied.
     */
    public int getAge() {
        return age;
    }

    public int getAttrId() {
        return attrId;
    }

    /**
     * BMI is not derived from weight and height in this class; it returns whatever was last set,
     * so changing the weight leaves it as it was.
     */
    public double getBmi() {
        return bmi;
    }

    public double getBmr() {
        return bmr;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    /**
     * String getters other than getScaleType return the field as stored, so they yield null when
     * nothing was set.
     */
    public String getBodyType() {
        return bodyType;
    }

    public double getBone() {
        return bone;
    }

    public double getBonePercentage() {
        return bonePercentage;
    }

    public double getControlWeight() {
        return controlWeight;
    }

    /**
     * Date and time are kept as two separate Strings with no parsing or format check; combining or
     * comparing them is left to callers.
     */
    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDataType() {
        return dataType;
    }

    public double getFatControlWeight() {
        return fatControlWeight;
    }

    /**
     * The kilogram and percentage forms of fat, muscle, bone, protein, water and subcutaneous fat
     * are each stored separately and never recomputed from weight, so changing one does not update
     * its partner.
     */
    public double getFatKg() {
        return fatKg;
    }

    public double getFatPercentage() {
        return fatPercentage;
    }

    public String getHealthLevel() {
        return healthLevel;
    }

    /**
     * Heart rate, impedance, body age, body score, sex, status, dataType and attrId are ints, so
     * any fractional reading must be rounded before it is set.
     */
    public int getHeartRate() {
        return heartRate;
    }

    public double getHeight() {
        return height;
    }

    public int getImpedance() {
        return impedance;
    }

    public double getIpline() {
        return ipline;
    }

    public double getLoseFatWeight() {
        return loseFatWeight;
    }

    /**
     * Segment values come in three groups (lower arm, trunk, upper arm), each with bone, fat,
     * muscle and water percentages, twelve plain double fields in all.
     */
    public double getLowerarmBonePercentage() {
        return lowerarmBonePercentage;
    }

    public double getLowerarmFatPercentage() {
        return lowerarmFatPercentage;
    }

    public double getLowerarmMusclePercentage() {
        return lowerarmMusclePercentage;
    }

    public double getLowerarmWaterPercentage() {
        return lowerarmWaterPercentage;
    }

    public double getMuscle() {
        return muscle;
    }

    public double getMuscleControlWeight() {
        return muscleControlWeight;
    }

    public double getMusclePercentage() {
        return musclePercentage;
    }

    /**
     * number, userId, userCode and weightId are independent fields; nothing in the class links or
     * checks them against one another.
     */
    public int getNumber() {
        return number;
    }

    public String getObsLevel() {
        return obsLevel;
    }

    public double getProteinKg() {
        return proteinKg;
    }

    public double getProteinPercentage() {
        return proteinPercentage;
    }

    /**
     * The only getter that does not return its field verbatim: whenever StringUtil.isEmpty judges
     * the stored scaleType empty, the literal "" is returned instead; any other value comes back
     * unchanged.
     */
    public String getScaleType() {
        return StringUtil.isEmpty(scaleType) ? "" : scaleType;
    }

    public int getSex() {
        return sex;
    }

    public double getStandardWeight() {
        return standardWeight;
    }

    public int getStatus() {
        return status;
    }

    public double getSubFatKg() {
        return subFatKg;
    }

    public double getSubFatPercentage() {
        return subFatPercentage;
    }

    public String getTenantId() {
        return tenantId;
    }

    public double getTrunkBonePercentage() {
        return trunkBonePercentage;
    }

    public double getTrunkFatPercentage() {
        return trunkFatPercentage;
    }

    public double getTrunkMusclePercentage() {
        return trunkMusclePercentage;
    }

    public double getTrunkWaterPercentage() {
        return trunkWaterPercentage;
    }

    public double getUpperarmBonePercentage() {
        return upperarmBonePercentage;
    }

    public double getUpperarmFatPercentage() {
        return upperarmFatPercentage;
    }

    public double getUpperarmMusclePercentage() {
        return upperarmMusclePercentage;
    }

    public double getUpperarmWaterPercentage() {
        return upperarmWaterPercentage;
    }

    public String getUserCode() {
        return userCode;
    }

    public int getUserId() {
        return userId;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public double getVisceralFatSquer() {
        return visceralFatSquer;
    }

    public double getWaist() {
        return waist;
    }

    /**
     * Unlike waist and ipline, which are doubles, this rate is an int and holds only whole
     * numbers; a ratio such as 0.85 cast to int becomes 0, so it must be scaled before it is set.
     */
    public int getWaistHiplineRate() {
        return waistHiplineRate;
    }

    public double getWaterKg() {
        return waterKg;
    }

    public double getWaterPercentage() {
        return waterPercentage;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * The only long field; an id above Integer.MAX_VALUE survives here but would not fit in one of
     * the int id fields.
     */
    public long getWeightId() {
        return weightId;
    }

    /**
     * The unit is a label only; weight and the other mass values are not converted when it
     * changes.
     */
    public String getWeightUnit() {
        return weightUnit;
    }

    /**
     * Setters store their argument with no range or consistency checks, so negative ages, NaN or
     * out-of-range percentages are kept as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public void setBonePercentage(double bonePercentage) {
        this.bonePercentage = bonePercentage;
    }

    public void setControlWeight(double controlWeight) {
        this.controlWeight = controlWeight;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFatControlWeight(double fatControlWeight) {
        this.fatControlWeight = fatControlWeight;
    }

    public void setFatKg(double fatKg) {
        this.fatKg = fatKg;
    }

    public void setFatPercentage(double fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public void setHealthLevel(String healthLevel) {
        this.healthLevel = healthLevel;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Height is not read by any method here; bmi and bmr keep whatever values were set, whatever
     * the height.
     */
    public void setHeight(double height) {
        this.height = height;
    }

    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public void setIpline(double ipline) {
        this.ipline = ipline;
    }

    public void setLoseFatWeight(double loseFatWeight) {
        this.loseFatWeight = loseFatWeight;
    }

    public void setLowerarmBonePercentage(double lowerarmBonePercentage) {
        this.lowerarmBonePercentage = lowerarmBonePercentage;
    }

    public void setLowerarmFatPercentage(double lowerarmFatPercentage) {
        this.lowerarmFatPercentage = lowerarmFatPercentage;
    }

    public void setLowerarmMusclePercentage(double lowerarmMusclePercentage) {
        this.lowerarmMusclePercentage = lowerarmMusclePercentage;
    }

    public void setLowerarmWaterPercentage(double lowerarmWaterPercentage) {
        this.lowerarmWaterPercentage = lowerarmWaterPercentage;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public void setMuscleControlWeight(double muscleControlWeight) {
        this.muscleControlWeight = muscleControlWeight;
    }

    public void setMusclePercentage(double musclePercentage) {
        this.musclePercentage = musclePercentage;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setObsLevel(String obsLevel) {
        this.obsLevel = obsLevel;
    }

    public void setProteinKg(double proteinKg) {
        this.proteinKg = proteinKg;
    }

    public void setProteinPercentage(double proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    /**
     * Stores null or empty values as they are; the substitution happens only when getScaleType
     * reads the field.
     */
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStandardWeight(double standardWeight) {
        this.standardWeight = standardWeight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubFatKg(double subFatKg) {
        this.subFatKg = subFatKg;
    }

    public void setSubFatPercentage(double subFatPercentage) {
        this.subFatPercentage = subFatPercentage;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTrunkBonePercentage(double trunkBonePercentage) {
        this.trunkBonePercentage = trunkBonePercentage;
    }

    public void setTrunkFatPercentage(double trunkFatPercentage) {
        this.trunkFatPercentage = trunkFatPercentage;
    }

    public void setTrunkMusclePercentage(double trunkMusclePercentage) {
        this.trunkMusclePercentage = trunkMusclePercentage;
    }

    public void setTrunkWaterPercentage(double trunkWaterPercentage) {
        this.trunkWaterPercentage = trunkWaterPercentage;
    }

    public void setUpperarmBonePercentage(double upperarmBonePercentage) {
        this.upperarmBonePercentage = upperarmBonePercentage;
    }

    public void setUpperarmFatPercentage(double upperarmFatPercentage) {
        this.upperarmFatPercentage = upperarmFatPercentage;
    }

    public void setUpperarmMusclePercentage(double upperarmMusclePercentage) {
        this.upperarmMusclePercentage = upperarmMusclePercentage;
    }

    public void setUpperarmWaterPercentage(double upperarmWaterPercentage) {
        this.upperarmWaterPercentage = upperarmWaterPercentage;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setVisceralFatSquer(double visceralFatSquer) {
        this.visceralFatSquer = visceralFatSquer;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public void setWaistHiplineRate(int waistHiplineRate) {
        this.waistHiplineRate = waistHiplineRate;
    }

    public void setWaterKg(double waterKg) {
        this.waterKg = waterKg;
    }

    public void setWaterPercentage(double waterPercentage) {
        this.waterPercentage = waterPercentage;
    }

    /**
     * Setting weight leaves every other field, including bmi, standardWeight and the kilogram
     * values, unchanged; callers must set those too if they should follow.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWeightId(long weightId) {
        this.weightId = weightId;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

}
