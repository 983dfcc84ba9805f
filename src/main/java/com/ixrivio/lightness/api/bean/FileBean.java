package com.ixrivio.lightness.api.bean;

/**
 * Upload reply: the URL the uploaded file is served at.
 */
public class FileBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
