/*
 * Holds one account's profile as plain mutable fields, with a getter and setter for each, plus a
 * nested SubUserBean type kept in a list for more profiles under the same account. Neither type
 * computes, validates or cross-checks anything: every setter stores its argument as given, and
 * every getter returns the stored value or reference. Because both implement Serializable, an
 * instance can travel in an Intent extra or Bundle and be rebuilt on the other side. That also
 * needs the list object held in subUsers to be serializable. Unset numeric fields read as 0, and
 * strings and the list read as null.
 */
package com.ixrivio.lightness.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to
 * deserialize. There is no equals or hashCode override, so two beans with identical fields still
 * compare unequal.
 */
public class UserBean implements Serializable {

    /**
     * A primitive int, so an unassigned id reads as 0 rather than null, and 0 cannot be told apart
     * from a missing id.
     */
    private int id;
    private String userCode;
    private String nickName;
    private String thirdAvatar;
    /**
     * Stored as a raw int code. sexDesc is a separate text field that setSex never updates, so the
     * two can disagree unless whoever fills the bean sets both.
     */
    private int sex;
    private int attrId;
    private String bindPhone;
    /**
     * Kept as an unparsed string in whatever format was supplied, as is registerTime. The age
     * field is separate and is not recomputed when birthDay changes.
     */
    private String birthDay;
    private int age;
    /**
     * Whole numbers only, while waist and targetWeight are doubles, so a fractional height must be
     * rounded or truncated by the caller first.
     */
    private int height;
    private double waist;
    private double targetWeight;
    private String remark;
    private String registerTime;
    private String openId;
    private String tenantId;
    private int mainUser;
    /**
     * Like sex, ifPerfect and mainUser are int codes paired with Desc strings that are set
     * independently.
     */
    private int ifPerfect;
    private double ipline;
    private int fitBitAuth;
    private String ifPerfectDesc;
    private String sexDesc;
    private String mainUserDesc;
    /**
     * Null until setSubUsers is called, so callers iterating it must check for null.
     */
    private List<SubUserBean> subUsers;

    public int getAge() {
        return age;
    }

    public int getAttrId() {
        return attrId;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getFitBitAuth() {
        return fitBitAuth;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIfPerfect() {
        return ifPerfect;
    }

    public String getIfPerfectDesc() {
        return ifPerfectDesc;
    }

    public double getIpline() {
        return ipline;
    }

    public int getMainUser() {
        return mainUser;
    }

    public String getMainUserDesc() {
        return mainUserDesc;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public String getSexDesc() {
        return sexDesc;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean directly.
     */
    public List<SubUserBean> getSubUsers() {
        return subUsers;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getThirdAvatar() {
        return thirdAvatar;
    }

    public String getUserCode() {
        return userCode;
    }

    public double getWaist() {
        return waist;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setFitBitAuth(int fitBitAuth) {
        this.fitBitAuth = fitBitAuth;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfPerfect(int ifPerfect) {
        this.ifPerfect = ifPerfect;
    }

    public void setIfPerfectDesc(String ifPerfectDesc) {
        this.ifPerfectDesc = ifPerfectDesc;
    }

    public void setIpline(double ipline) {
        this.ipline = ipline;
    }

    public void setMainUser(int mainUser) {
        this.mainUser = mainUser;
    }

    public void setMainUserDesc(String mainUserDesc) {
        this.mainUserDesc = mainUserDesc;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSexDesc(String sexDesc) {
        this.sexDesc = sexDesc;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes the caller makes to that
     * list show up here. Passing null clears it.
     */
    public void setSubUsers(List<SubUserBean> subUsers) {
        this.subUsers = subUsers;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setThirdAvatar(String thirdAvatar) {
        this.thirdAvatar = thirdAvatar;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    /**
     * Static nested, so it can be created without an enclosing UserBean. It repeats the outer
     * fields except subUsers, so there is no deeper nesting, and it adds isSet, visitorPerfect and
     * avatar. The two classes share no supertype, so moving data between them means copying each
     * field by hand.
     */
    public static class SubUserBean implements Serializable {

        private int id;
        private String userCode;
        private String nickName;
        private String thirdAvatar;
        private int sex;
        private int attrId;
        private String bindPhone;
        private String birthDay;
        private int age;
        private int height;
        private double waist;
        private double targetWeight;
        private String remark;
        private String registerTime;
        private String openId;
        private String tenantId;
        private int mainUser;
        private int ifPerfect;
        private double ipline;
        private int fitBitAuth;
        private String ifPerfectDesc;
        private String sexDesc;
        private String mainUserDesc;
        /**
         * A plain flag defaulting to false, like visitorPerfect. Nothing in this class derives
         * either flag from the other fields.
         */
        private boolean isSet;
        private boolean visitorPerfect;
        /** 头像序号 (AppConstants.srcAll index, 0 = none chosen) */
        private int avatar;

        /**
         * Returns the stored index unchecked. setAvatar accepts any int, negatives included, so a
         * caller indexing an array with it must check the range.
         */
        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int avatar) {
            this.avatar = avatar;
        }

        public int getAge() {
            return age;
        }

        public int getAttrId() {
            return attrId;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public int getFitBitAuth() {
            return fitBitAuth;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public int getIfPerfect() {
            return ifPerfect;
        }

        public String getIfPerfectDesc() {
            return ifPerfectDesc;
        }

        public double getIpline() {
            return ipline;
        }

        public int getMainUser() {
            return mainUser;
        }

        public String getMainUserDesc() {
            return mainUserDesc;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getRemark() {
            return remark;
        }

        public int getSex() {
            return sex;
        }

        public String getSexDesc() {
            return sexDesc;
        }

        public double getTargetWeight() {
            return targetWeight;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getThirdAvatar() {
            return thirdAvatar;
        }

        public String getUserCode() {
            return userCode;
        }

        public double getWaist() {
            return waist;
        }

        /**
         * The pair isSet()/setSet(boolean) names the JavaBean property "set" rather than "isSet",
         * which matters to any tool that maps properties by accessor name.
         */
        public boolean isSet() {
            return isSet;
        }

        public boolean isVisitorPerfect() {
            return visitorPerfect;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAttrId(int attrId) {
            this.attrId = attrId;
        }

        public void setBindPhone(String bindPhone) {
            this.bindPhone = bindPhone;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public void setFitBitAuth(int fitBitAuth) {
            this.fitBitAuth = fitBitAuth;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIfPerfect(int ifPerfect) {
            this.ifPerfect = ifPerfect;
        }

        public void setIfPerfectDesc(String ifPerfectDesc) {
            this.ifPerfectDesc = ifPerfectDesc;
        }

        public void setIpline(double ipline) {
            this.ipline = ipline;
        }

        public void setMainUser(int mainUser) {
            this.mainUser = mainUser;
        }

        public void setMainUserDesc(String mainUserDesc) {
            this.mainUserDesc = mainUserDesc;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Needs no "this." because the parameter is named set, which does not shadow the field
         * isSet.
         */
        public void setSet(boolean set) {
            isSet = set;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSexDesc(String sexDesc) {
            this.sexDesc = sexDesc;
        }

        public void setTargetWeight(double targetWeight) {
            this.targetWeight = targetWeight;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setThirdAvatar(String thirdAvatar) {
            this.thirdAvatar = thirdAvatar;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setVisitorPerfect(boolean visitorPerfect) {
            this.visitorPerfect = visitorPerfect;
        }

        public void setWaist(double waist) {
            this.waist = waist;
        }
    }
}
