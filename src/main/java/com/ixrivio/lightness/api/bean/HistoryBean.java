/*
 * Pairs a date string with a list of BodyBean records; the list starts as an empty ArrayList, so
 * getBodyList is non-null until setBodyList replaces it, possibly with null.
 */
package com.ixrivio.lightness.api.bean;

import java.util.ArrayList;
import java.util.List;

public class HistoryBean {

    private List<BodyBean> bodyList = new ArrayList<>();

    private String date;

    public List<BodyBean> getBodyList() {
        return bodyList;
    }

    public String getDate() {
        return date;
    }

    public void setBodyList(List<BodyBean> bodyList) {
        this.bodyList = bodyList;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
