package com.tencent.rtmp;

/**
 * Stand-in for Tencent LiteAV's TXLiveBase: the SDK's global settings. The video engine (native)
 * is not here; the app id is only kept.
 */
public class TXLiveBase {

    private static String appId;

    public static void setAppID(String id) {
        appId = id;
    }
}
