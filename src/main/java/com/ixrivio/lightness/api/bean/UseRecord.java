/*
 * Serializable pair of an attrId and a userId, both ints that read as 0 until set; the setters
 * store values without checks.
 */
package com.ixrivio.lightness.api.bean;

import java.io.Serializable;

public class UseRecord implements Serializable {

    /** 品类Id */
    private int attrId;
    /** 用户Id */
    private int userId;

    public int getAttrId() {
        return attrId;
    }

    public int getUserId() {
        return userId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
