/*
 * Connects to the given URI with the standard websocket protocol draft and only writes each
 * connection event to the log; message contents are not logged, only the call.
 */
package com.hyphenate.easeui;

import com.dorvabex.utils.Logger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat's websocket client. It logs the connection's events; JWebSocketClientService
 * overrides onMessage to hand the messages on.
 */
public class ImWebSocketClient extends WebSocketClient {

    public ImWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.info("xyb_im", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Logger.info("xyb_im", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // The close code and reason come from the library; remote, whether the server closed, is
        // not logged.
        Logger.info("xyb_im", "onClose() code: " + code + " reason: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Logger.error("xyb_im", "onError() " + ex);
    }
}
