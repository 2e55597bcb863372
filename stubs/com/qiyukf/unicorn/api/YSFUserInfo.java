package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu customer service's YSFUserInfo: who the user is, for the service agent.
 */
public class YSFUserInfo {

    public String userId;
    public String data;
}
