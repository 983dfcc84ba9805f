/*
 * Holds the qq and wx binding states, each as an int status paired with a text description; all
 * four fields default to 0 or null until set.
 */
package com.ixrivio.lightness.api.bean;

public class ThirdBean {

    /** qq绑定状态 */
    private int qqBindStatus;
    /** qq绑定状态描述 */
    private String qqBindStatusDesc;
    /** 微信绑定状态 */
    private int wxBindStatus;
    /** 微信绑定状态描述 */
    private String wxBindStatusDesc;

    public int getQqBindStatus() {
        return qqBindStatus;
    }

    public String getQqBindStatusDesc() {
        return qqBindStatusDesc;
    }

    public int getWxBindStatus() {
        return wxBindStatus;
    }

    public String getWxBindStatusDesc() {
        return wxBindStatusDesc;
    }

    /**
     * Each status and its description are set independently, so nothing here keeps a status and
     * its text in agreement.
     */
    public void setQqBindStatus(int qqBindStatus) {
        this.qqBindStatus = qqBindStatus;
    }

    public void setQqBindStatusDesc(String qqBindStatusDesc) {
        this.qqBindStatusDesc = qqBindStatusDesc;
    }

    public void setWxBindStatus(int wxBindStatus) {
        this.wxBindStatus = wxBindStatus;
    }

    public void setWxBindStatusDesc(String wxBindStatusDesc) {
        this.wxBindStatusDesc = wxBindStatusDesc;
    }

}
