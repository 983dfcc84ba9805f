/*
 * Holds one advert entry: an id, an app id and page path, a type, description text, an image URL,
 * a clickable flag and a placement value. Each setter stores its argument unchanged and each
 * getter returns it, so the int fields read as 0 and the Strings as null until they are set.
 */
package com.ixrivio.lightness.api.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes instances serialized before the change unreadable.
 */
public class AdvertBean implements Serializable {

    /** id */
    private int id;
    /** 小程序app id */
    private String appId;
    /** 跳转页面路径 */
    private String url;
    /** 广告类型 */
    private int type;
    /** 广告描述 */
    private String sketch;
    /** 广告图URL */
    private String imgSrc;
    /** 是否可以点击 */
    private int ifClick;
    /** 广告位置 */
    private int place;

    public String getAppId() {
        return appId;
    }

    public int getId() {
        return id;
    }

    public int getIfClick() {
        return ifClick;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public int getPlace() {
        return place;
    }

    public String getSketch() {
        return sketch;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIfClick(int ifClick) {
        this.ifClick = ifClick;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
