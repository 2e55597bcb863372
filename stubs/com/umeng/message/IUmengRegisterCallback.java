package com.umeng.message;

/**
 * Stand-in for Umeng push's IUmengRegisterCallback: the answer to registering the device.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDescription);
}
