package com.ixrivio.lightness.api.bean;

/**
 * Reply to a send-code request: the phone and purpose the code went out for.
 */
public class VerifyCodeBean {

    private String phone;
    private int type;

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }
}
