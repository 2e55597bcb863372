/*
 * Generic serializable response envelope carrying a typed payload, an info string, a response id
 * and an integer status, each with a getter and setter.
 */
package com.velrania.user.base.bean;

import java.io.Serializable;

public class XybResponseBean<T> implements Serializable {
    protected T data;
    protected String info;
    protected String responseID;
    protected Integer states;

    public T getData() {
        return this.data;
    }

    public String getInfo() {
        return this.info;
    }

    public String getResponseID() {
        return this.responseID;
    }

    public Integer getStates() {
        // A status that was never set, or was set to null, reads as 1, so this getter never
        // returns null.
        return this.states == null ? 1 : this.states;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }

    public void setStates(Integer states) {
        this.states = states;
    }
}
