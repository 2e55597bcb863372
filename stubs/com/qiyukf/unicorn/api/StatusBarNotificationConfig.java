package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu customer service's StatusBarNotificationConfig: turns on message
 * notifications.
 */
public class StatusBarNotificationConfig {
}
