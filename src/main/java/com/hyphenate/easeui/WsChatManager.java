/*
 * Keeps one connection to the chat websocket service for the whole process and turns each chat
 * action into a JSON message sent through it. Every send first calls connect, which starts and
 * binds the service once. Messages built before the binding is live wait in pendingMessages until
 * onServiceConnected sends them in order. newMessage stamps the sender and time on every message,
 * and newChatMessage adds the chat chosen by startChat, so startChat must run before sendText,
 * sendImage or loadChatHistory for those to carry the right chat. Meeting messages read the
 * meeting and conversation from EaseConstants instead.
 */
package com.hyphenate.easeui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.base.DorvabexApplication;
import com.dorvabex.oss.OssDirs;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.oss.OssUploader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's side of the chat websocket: starts and binds JWebSocketClientService and sends the
 * chat's requests through it as JSON messages ({"type": ..., ...}). The answers come back as the
 * service's broadcast "com.xch.servicecallback.content", which the chat screens read.
 * Messages sent before the service is bound wait and go out once it is.
 */
public class WsChatManager {

    /**
     * Created lazily by getInstance and shared by every screen.
     */
    private static WsChatManager instance;

    private final Context context;
    /**
     * Non-null only while the binding is live; null makes send queue instead of sending.
     */
    private JWebSocketClientService service;
    /**
     * Holds the result of bindService, so connect binds only once and disconnect unbinds only what
     * was bound. It stays true after onServiceDisconnected, because the binding remains and, with
     * BIND_AUTO_CREATE, onServiceConnected runs again when the service comes back and sends what
     * queued meanwhile.
     */
    private boolean bound;
    /**
     * Message texts kept in the order send received them; onServiceConnected sends and clears
     * them, and disconnect clears them without sending.
     */
    private final List<String> pendingMessages = new ArrayList<>();

    // The one-to-one or group chat that EaseChatFragment shows.
    private int chatType;
    /**
     * Read by newChatMessage. The conversation id is null until startChat is given one or the
     * websocket names it through setChatConversationId.
     */
    private String chatConversationId;
    private String chatMemberId;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only the service's own LocalBinder yields the instance. The queue goes out in
            // arrival order and is then emptied, so nothing is sent twice.
            if (binder instanceof JWebSocketClientService.LocalBinder) {
                service = ((JWebSocketClientService.LocalBinder) binder).getService();
                for (String message : pendingMessages) {
                    service.sendMessage(message);
                }
                pendingMessages.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private WsChatManager(Context context) {
        // Holding the application context means the singleton keeps no screen alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a manager.
     */
    public static synchronized WsChatManager getInstance() {
        if (instance == null) {
            instance = new WsChatManager(DorvabexApplication.applicationContext);
        }
        return instance;
    }

    /**
     * Starts the websocket service and binds to it, unless already bound.
     */
    private void connect() {
        if (bound) {
            return;
        }
        // Calling startService before bindService keeps the service running after an unbind, until
        // disconnect stops it.
        Intent intent = new Intent(context, JWebSocketClientService.class);
        context.startService(intent);
        // If binding fails, bound stays false and the next send tries again, while its message
        // waits in the queue.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds and stops the websocket service; what was waiting to be sent is dropped.
     */
    public void disconnect() {
        // Queued messages are dropped here, never sent.
        pendingMessages.clear();
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        // unbindService does not trigger onServiceDisconnected, so the reference is cleared here.
        service = null;
        context.stopService(new Intent(context, JWebSocketClientService.class));
    }

    /**
     * The signed-in user changed: connects for this user, or, with none (signed out), disconnects.
     */
    public void changeUser(String uid) {
        // Anything StringUtils.hasText rejects counts as having no user.
        if (StringUtils.hasText(uid)) {
            EaseConstants.currentUserId = uid;
            connect();
        } else {
            EaseConstants.currentUserId = null;
            disconnect();
        }
    }

    /**
     * Every send makes sure the service is started and bound. The text goes out at once if the
     * binder is live; otherwise it waits in pendingMessages.
     */
    private void send(JSONObject message) {
        connect();
        String text = message.toString();
        if (service != null) {
            service.sendMessage(text);
        } else {
            pendingMessages.add(text);
        }
    }

    /**
     * A message from the current user, with their id, name and picture.
     */
    private JSONObject newMessage(String type) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("type", type);
        // Without a stored user, only the id from changeUser or the chat arguments is sent, with
        // no name and no picture.
        DbUser user = UserSession.getCurrentUser(context);
        if (user != null) {
            message.put("fromId", user.getUid());
            message.put("fromName", user.getName());
            message.put("headUrl", user.getUser_img_url());
        } else {
            message.put("fromId", EaseConstants.currentUserId);
        }
        // Month, day, hour and minute only, with no year and no seconds.
        message.put("dateStr", DateUtils.formatDate(new Date(), "MM-dd HH:mm"));
        return message;
    }

    // region the chat of EaseChatFragment

    /**
     * Opens a chat: a group's (chatType 2) or one with memberId (chatType 1). Without a
     * conversation id the websocket is asked to start one ("new-talk"); its answer names it.
     */
    public void startChat(int chatType, String conversationId, String memberId) {
        // Stored even when a conversation id is given, because the later text, image and history
        // messages read these fields.
        this.chatType = chatType;
        this.chatConversationId = conversationId;
        this.chatMemberId = memberId;
        // With an id the chat is already known and nothing is sent here; the fragment loads the
        // history itself.
        if (!StringUtils.hasText(conversationId)) {
            try {
                JSONObject message = newMessage("new-talk");
                message.put("chatType", chatType);
                message.put("toId", memberId);
                send(message);
            } catch (JSONException e) {
                Logger.error("xyb_im", e.toString());
            }
        }
    }

    /**
     * The conversation the websocket named for the chat in progress.
     */
    public void setChatConversationId(String conversationId) {
        this.chatConversationId = conversationId;
    }

    /**
     * Before a conversation is named, conversationId is null, and org.json's put with a null value
     * leaves the key out of the message.
     */
    private JSONObject newChatMessage(String type) throws JSONException {
        JSONObject message = newMessage(type);
        message.put("chatType", chatType);
        message.put("conversationId", chatConversationId);
        message.put("toId", chatMemberId);
        return message;
    }

    /**
     * Sends a text into the chat in progress.
     */
    public void sendText(String content) {
        try {
            JSONObject message = newChatMessage("text");
            message.put("content", content);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }

    /**
     * Uploads the picture at filePath (OSS, the IM folder of the user) and sends its address into
     * the chat in progress; then tells the chat screen ("image-sent") that it went out.
     */
    public void sendImage(final String filePath) {
        // The uid, day folder and file name are fixed once, so the upload and getUrl in the
        // callback name the same object.
        final String uid = UserSession.getUid(context);
        final String dirName = DateUtils.formatDate(new Date(), "yyyyMMdd");
        final String fileName = "APP_" + System.currentTimeMillis() + ".png";
        OssUploader.getInstance().upload(OssDirs.IM_DIR, uid, dirName, fileName, new File(filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        try {
                            // Built when the upload finishes, so it carries the chat in progress
                            // at that moment, not the one at the time of the call.
                            JSONObject message = newChatMessage("image");
                            String url = OssUploader.getInstance().getUrl(OssDirs.IM_DIR, uid, dirName, fileName);
                            message.put("content", url);
                            send(message);
                            // The chat shows the picture as delivered.
                            JSONObject sent = new JSONObject();
                            sent.put("type", "image-sent");
                            // The conversation id and the local path let EaseChatFragment find the
                            // placeholder it showed for this picture, whose content is still that
                            // path.
                            sent.put("conversationId", chatConversationId);
                            sent.put("filePath", filePath);
                            sent.put("content", url);
                            Intent intent = new Intent("com.xch.servicecallback.content");
                            // Limited to this package, so it reaches the fragment's receiver,
                            // which is registered as not exported.
                            intent.setPackage(context.getPackageName());
                            intent.putExtra("message", sent.toString());
                            context.sendBroadcast(intent);
                        } catch (JSONException e) {
                            Logger.error("xyb_im", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // The failure is only logged, and the chat's placeholder stays marked as
                        // not finished.
                        Logger.error("xyb_im", "图片上传失败：" + (clientException != null ? clientException : serviceException));
                    }
                });
    }

    /**
     * Asks for a page of the chat's messages, newest first ("get-history").
     */
    public void loadChatHistory(int pageIndex, int pageSize) {
        try {
            // EaseChatFragment counts pages from 1 and moves to the next page only after each page
            // arrives.
            JSONObject message = newChatMessage("get-history");
            message.put("pageIndex", pageIndex);
            message.put("pageSize", pageSize);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }

    // endregion

    // region the talk of a preach meeting (ChatInteractionFragment)

    /**
     * Joins the talk of the meeting in EaseConstants.meetingId; the websocket answers with a
     * new-video-talk message (its conversation, hr and live state).
     */
    public void enterVideoTalk() {
        try {
            JSONObject message = newMessage("new-video-talk");
            // meetingId is read from EaseConstants at call time, so it must be set before joining.
            message.put("meetingId", EaseConstants.meetingId);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }

    /**
     * Sends a text into the meeting's talk.
     */
    public void sendVideoTalkText(String content) {
        try {
            JSONObject message = newMessage("text");
            message.put("meetingId", EaseConstants.meetingId);
            // The conversation comes from EaseConstants, not from the chat set by startChat.
            message.put("conversationId", EaseConstants.conversationId);
            message.put("content", content);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }

    /**
     * Asks for a page of the meeting talk's messages; fromId "0" for everyone's, else only that
     * sender's.
     */
    public void loadVideoTalkHistory(int pageIndex, int pageSize, String fromId) {
        try {
            JSONObject message = newMessage("get-history");
            message.put("meetingId", EaseConstants.meetingId);
            message.put("conversationId", EaseConstants.conversationId);
            message.put("pageIndex", pageIndex);
            message.put("pageSize", pageSize);
            // The value goes out under the key senderId, although the parameter is named fromId.
            message.put("senderId", fromId);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }

    // endregion

    /**
     * Asks for a page of the user's conversations (the web page's message list); the answer
     * comes as a get-history message without a conversation.
     */
    public void loadConversationList(String uid, int pageIndex) {
        try {
            JSONObject message = newMessage("get-history");
            // Replaces the fromId that newMessage put, so the list asked for is uid's. No
            // conversationId or pageSize is sent.
            message.put("fromId", uid);
            message.put("pageIndex", pageIndex);
            send(message);
        } catch (JSONException e) {
            Logger.error("xyb_im", e.toString());
        }
    }
}
