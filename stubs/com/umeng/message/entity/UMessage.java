package com.umeng.message.entity;

/**
 * Stand-in for Umeng push's UMessage: a push message, with the app's own payload in custom.
 */
public class UMessage {

    public String custom;
}
