/*
 * Generic response envelope: a status code and message, a token, paging counts and a payload of
 * type D. The fields are public, so callers may bypass the accessors; size and maxId have no
 * getter or setter and are reached only through the fields.
 */
package com.ixrivio.lightness.api.bean;

import java.io.Serializable;

/**
 * 描述：统一请求返回基础类
 */
public class BaseResponse<D> implements Serializable {

    public int code;
    public String msg;
    public String token;
    public int total;
    public int pages;
    public int size;
    /**
     * Serializing a response whose data is non-null needs that object's class to be Serializable
     * at runtime; otherwise writing it throws NotSerializableException.
     */
    public D data;
    public int maxId;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public String getToken() {
        return token;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
