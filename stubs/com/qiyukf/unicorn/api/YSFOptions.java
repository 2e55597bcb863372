package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu customer service's YSFOptions.
 */
public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
}
