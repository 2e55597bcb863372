package com.hyphenate.easeui;

import com.velrania.user.module.preach_meeting.adapter.WsImBean;

/**
 * The chat's shared state: who is chatting, and what the websocket last told of the talk in
 * progress (JWebSocketClientService sets conversationId, hrId and talkStatus from each
 * new-video-talk message).
 */
public class EaseConstants {

    /** The current user as the chat shows them as a sender (id, name, picture). */
    public static WsImBean currentUser;

    /** The preach meeting whose talk the chat takes part in. */
    public static String meetingId;

    /** The current user's id; messages from this id are shown on the right. */
    public static String currentUserId;

    /** The talk's conversation; 0 until the websocket names one. */
    public static int conversationId;

    /** The meeting's hr; "0" when the websocket named none. */
    public static String hrId = "0";

    /** The live state of the talk: 0 live, 1 booked, 2 replay; -1 when not told. */
    public static int talkStatus = -1;
}
