package com.ixrivio.lightness.api.bean;

/**
 * The QQ user's profile as QQ's get_user_info answers it (its JSON names), with the openId
 * QQUtil adds.
 */
public class QQBean {

    private String nickname;
    private String gender;
    /** 1 男, 2 女 */
    private int gender_type;
    private String province;
    private String city;
    /** 100×100 avatar */
    private String figureurl_qq_2;
    private String openId;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public int getGender_type() {
        return gender_type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
