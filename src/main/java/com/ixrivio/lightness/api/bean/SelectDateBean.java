package com.ixrivio.lightness.api.bean;

/**
 * A date range ("yyyy-MM-dd") carried by bus event 2. type 1: chosen on the calendar; 0: a preset.
 */
public class SelectDateBean {

    public String startDate;
    public String endDate;
    public int type;

    public SelectDateBean(String startDate, String endDate, int type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }
}
