package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMCallManager: the broadcast action of an incoming audio/video call.
 * Calls come from the IM service, which is not here, so none is ever broadcast.
 */
public class EMCallManager {

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
