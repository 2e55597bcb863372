/*
 * Parsed from a response body so that either envelope kind can be checked with a single type. No
 * setters are shown, so the values come from Gson.
 */
package com.velrania.user.base.bean;

/**
 * The fields that CustomInterceptor reads from any response body: the result codes of both
 * envelopes (code of XybJavaResponseBean, states of XybResponseBean). As in XybResponseBean, a
 * missing states value reads as 1; a missing code reads as 0.
 */
public class CustomInterceptorBean {
    private int code;
    /**
     * states is an Integer rather than an int so that an absent value can be told apart from 0;
     * getStates turns null into 1.
     */
    private Integer states;
    private Object data;

    public int getCode() {
        return this.code;
    }

    public int getStates() {
        return this.states == null ? 1 : this.states;
    }

    public Object getData() {
        return this.data;
    }
}
