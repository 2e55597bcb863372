/*
 * Generic envelope whose data type is fixed per request by the TypeToken given to ParseCallback.
 * Fields missing from the JSON keep their defaults, so a missing code reads as 0 rather than 200,
 * and data stays null.
 */
package com.velrania.user.base.bean;

import java.io.Serializable;

/**
 * The JSON envelope of the Java endpoints: a result code (200 on success), a message, and the
 * payload.
 */
public class XybJavaResponseBean<T> implements Serializable {
    protected int code;
    protected String msg;
    protected T data;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public T getData() {
        return this.data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
