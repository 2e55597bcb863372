package com.hyphenate;

/**
 * Stand-in for the IM SDK's EMConnectionListener: told when the IM connection comes up (at
 * login) and when it goes down, with an EMError code.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
