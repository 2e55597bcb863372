/*
 * Two independent int counters with setters. Both start at 0, so a reply that lacks one reads as
 * zero plans in that group.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

/**
 * The result of an automatic sign-in: how many plans were signed and how many failed.
 */
public class AutoSignVO implements Serializable {

    private int successCount;
    private int failCount;

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }
}
