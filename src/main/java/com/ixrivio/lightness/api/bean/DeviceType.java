package com.ixrivio.lightness.api.bean;

/**
 * A device type as the server lists it; kept by UserManager.
 */
public class DeviceType {

    /** 类型Id */
    private int id;
    /** 类型名称 */
    private String name;
}
