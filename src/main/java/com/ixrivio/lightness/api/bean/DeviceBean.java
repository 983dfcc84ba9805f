/*
 * Holds one scale bound to an account, as UserManager stores it. The BLE address and the owning
 * account id together identify the entry, and state records whether the server has been told of
 * it. Type, vendor, address and telephone can be set here but are never read back in this class.
 */
package com.ixrivio.lightness.api.bean;

import java.io.Serializable;

/**
 * A bound scale. Serializable, since it travels in Intents.
 */
public class DeviceBean implements Serializable {

    /** 设备名称 */
    private String deviceName;
    /** 蓝牙地址 (MAC) */
    private String productBleAddress;
    /** 所属账号 (attrId) */
    private int userId;
    /** 设备类型 */
    private int deviceType;
    /** 厂商 */
    private String vendor;
    /** 地址 */
    private String address;
    /** 电话 */
    private String telephone;
    /** 0 = not yet reported to the server, 1 = reported */
    private int state;

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductBleAddress() {
        return productBleAddress;
    }

    /**
     * Holds the account's attrId, not a member id: UserManager.getDeviceList matches it against
     * attrId.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * UserManager.getDevice returns the first device whose state is 0, and updateDeviceState sets
     * it to 1.
     */
    public int getState() {
        return state;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductBleAddress(String productBleAddress) {
        this.productBleAddress = productBleAddress;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * UserManager.saveDevice overwrites this with its own state argument, so a value set before
     * saving is lost.
     */
    public void setState(int state) {
        this.state = state;
    }
}
