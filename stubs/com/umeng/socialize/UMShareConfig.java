package com.umeng.socialize;

/**
 * Stand-in for Umeng share's UMShareConfig.
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /**
     * Only stored here; in Umeng share it makes getting a platform's user info authorize again
     * first.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
