package com.ixrivio.lightness.api.bean;

/**
 * Version check reply: isUpdate 1 = a newer version exists, forceUpdate 1 = it must be installed.
 */
public class VersionBean {

    private int isUpdate;
    private int forceUpdate;
    private String apkUrl;
    private String updateTitle;
    private String updateDescription;

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }
}
