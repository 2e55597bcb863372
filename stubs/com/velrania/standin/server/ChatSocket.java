package com.velrania.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrania.standin.server.area.Users;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for the app's backend: the chat's websocket, which JWebSocketClientService
 * connects to, on Java-WebSocket's WebSocketServer. It listens on 127.0.0.1 at the port after the
 * HTTP server's (the port of the setting velrania.server.url, plus one). Each message is a JSON
 * object {"type": ..., "fromId": ...}; a connection belongs to the member who sends on it. The
 * conversations and their messages are kept here in memory:
 * <ul>
 * <li>new-talk (toId): the conversation between the sender and that member (a new one when they
 * have none), answered {type, conversationId};</li>
 * <li>new-video-talk (meetingId): the talk of the preach meeting, joined, answered {type,
 * conversationId (a number), hrId (the account of the meeting's company), talkStatus (the meeting's
 * status)};</li>
 * <li>text and image (conversationId, or toId): kept, and sent to the conversation's other members
 * who are connected;</li>
 * <li>get-history (conversationId, pageIndex, pageSize, senderId): a page of its messages, newest
 * first, {type, conversationId, wsImMessageList}; without a conversation (the page's list): the
 * sender's conversations, the most recent first, each as its other member and last message.</li>
 * </ul>
 * Over HTTP: Conversation.action (ServerUrls.imRequestForDelConversation) deletes a conversation of
 * personId; a test's own calls play the other member (standin/im/send: fromId, toId or
 * conversationId, content, type) and read what is kept (standin/im/conversations?uid=).
 */
public final class ChatSocket extends WebSocketServer implements Area {

    private static final int PAGE_SIZE = 20;

    /** One conversation: its members and its messages, oldest first. */
    private static final class Talk {
        final String id;
        final String meetingId;
        final Set<String> members = new LinkedHashSet<>();
        final List<JsonObject> messages = new ArrayList<>();
        long touched;

        Talk(String id, String meetingId) {
            this.id = id;
            this.meetingId = meetingId;
        }
    }

    private final Store store;
    private final Map<String, Talk> talks = new LinkedHashMap<>();
    private final Map<String, Set<WebSocket>> online = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private int nextId = 1;
    private long clock;

    ChatSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts listening; returns once the port is bound (or binding failed). */
    void open() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void register(Router router) {
        router.on("Conversation.action", this::delete);
        router.on("standin/im/send", this::sendAs);
        router.on("standin/im/conversations", this::conversationsOf);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String member = conn.getAttachment();
        if (member != null && online.containsKey(member)) {
            online.get(member).remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("stand-in chat socket: " + ex);
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            System.err.println("stand-in chat socket: not a JSON object: " + text);
            return;
        }
        String from = Json.str(m, "fromId", "");
        String was = conn.getAttachment();
        if (!from.isEmpty() && !from.equals(was)) {
            if (was != null && online.containsKey(was)) {
                online.get(was).remove(conn);
            }
            conn.setAttachment(from);
            online.computeIfAbsent(from, k -> new HashSet<>()).add(conn);
        }
        String type = Json.str(m, "type", "");
        if ("new-talk".equals(type)) {
            conn.send(Json.obj("type", type, "conversationId", between(from, Json.str(m, "toId", "")).id).toString());
        } else if ("new-video-talk".equals(type)) {
            conn.send(videoTalk(from, Json.str(m, "meetingId", "")).toString());
        } else if ("text".equals(type) || "image".equals(type)) {
            keep(m);
        } else if ("get-history".equals(type)) {
            conn.send(history(m).toString());
        }
    }

    /** The conversation of the two members (not a meeting's talk); a new one when they have none. */
    private Talk between(String a, String b) {
        for (Talk t : talks.values()) {
            if (t.meetingId == null && t.members.contains(a) && t.members.contains(b) && t.members.size() == 2) {
                return t;
            }
        }
        Talk t = new Talk(String.valueOf(nextId++), null);
        t.members.add(a);
        t.members.add(b);
        t.touched = ++clock;
        talks.put(t.id, t);
        return t;
    }

    private JsonObject videoTalk(String from, String meetingId) {
        Talk talk = null;
        for (Talk t : talks.values()) {
            if (meetingId.equals(t.meetingId)) {
                talk = t;
            }
        }
        if (talk == null) {
            talk = new Talk(String.valueOf(nextId++), meetingId);
            talks.put(talk.id, talk);
        }
        talk.members.add(from);
        JsonObject meeting = null;
        for (JsonElement e : store.list("careerTalks")) {
            if (Json.is(e.getAsJsonObject(), "id", meetingId)) {
                meeting = e.getAsJsonObject();
            }
        }
        String company = Json.str(meeting, "enterpriseId", "");
        JsonObject hr = Users.table(store).first(u -> !company.isEmpty() && Json.is(u, "enterpriseId", company));
        return Json.obj("type", "new-video-talk", "conversationId", Integer.parseInt(talk.id),
                "hrId", Json.str(hr, "uid", "0"), "talkStatus", Json.num(meeting, "status", -1));
    }

    /** Keeps a text or picture of its sender and sends it to the other members connected; null when it has no conversation. */
    private JsonObject keep(JsonObject m) {
        String from = Json.str(m, "fromId", "");
        Talk t = talks.get(Json.str(m, "conversationId", ""));
        if (t == null && !Json.str(m, "toId", "").isEmpty() && m.get("meetingId") == null) {
            t = between(from, Json.str(m, "toId"));
        }
        if (t == null || !t.members.contains(from)) {
            System.err.println("stand-in chat socket: no conversation of " + from + " for " + m);
            return null;
        }
        JsonObject user = Users.byUid(store, from);
        JsonObject r = Json.obj("type", Json.str(m, "type", "text"), "conversationId", t.id, "fromId", from,
                "fromName", Json.str(m, "fromName", Json.str(user, "nickname", "")),
                "headUrl", Json.str(m, "headUrl", Json.str(user, "userImgUrl", "")),
                "content", Json.str(m, "content", ""),
                "dateStr", Json.str(m, "dateStr", new SimpleDateFormat("MM-dd HH:mm").format(new Date())));
        t.messages.add(r);
        t.touched = ++clock;
        String text = r.toString();
        for (String member : t.members) {
            if (!member.equals(from)) {
                for (WebSocket c : online.getOrDefault(member, Collections.<WebSocket>emptySet())) {
                    if (c.isOpen()) {
                        c.send(text);
                    }
                }
            }
        }
        return r;
    }

    private JsonObject history(JsonObject m) {
        int page = Math.max(1, Json.num(m, "pageIndex", 1));
        int size = Math.max(1, Json.num(m, "pageSize", PAGE_SIZE));
        List<JsonObject> found = new ArrayList<>();
        if (m.get("conversationId") == null) {
            String uid = Json.str(m, "fromId", "");
            List<Talk> mine = new ArrayList<>();
            for (Talk t : talks.values()) {
                if (t.meetingId == null && t.members.contains(uid)) {
                    mine.add(t);
                }
            }
            mine.sort((a, b) -> Long.compare(b.touched, a.touched));
            for (Talk t : mine) {
                found.add(entry(t, uid));
            }
        } else {
            Talk t = talks.get(Json.str(m, "conversationId"));
            String sender = Json.str(m, "senderId", "0");
            for (int i = t == null ? -1 : t.messages.size() - 1; i >= 0; i--) {
                if ("0".equals(sender) || Json.is(t.messages.get(i), "fromId", sender)) {
                    found.add(t.messages.get(i));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            list.add(found.get(i));
        }
        JsonObject answer = Json.obj("type", "get-history", "wsImMessageList", list);
        if (m.get("conversationId") != null) {
            answer.add("conversationId", m.get("conversationId"));
        }
        return answer;
    }

    /** A conversation in the page's list: its other member, and its last message. */
    private JsonObject entry(Talk t, String uid) {
        String other = uid;
        for (String member : t.members) {
            if (!member.equals(uid)) {
                other = member;
            }
        }
        JsonObject user = Users.byUid(store, other);
        JsonObject last = t.messages.isEmpty() ? new JsonObject() : t.messages.get(t.messages.size() - 1);
        return Json.obj("type", Json.str(last, "type", "text"), "conversationId", t.id, "fromId", other,
                "fromName", Json.str(user, "nickname", ""), "headUrl", Json.str(user, "userImgUrl", ""),
                "content", Json.str(last, "content", ""), "dateStr", Json.str(last, "dateStr", ""));
    }

    /** ServerUrls.imRequestForDelConversation: deletes the conversation of personId. */
    private synchronized Reply delete(Call call) {
        Talk t = talks.get(call.param("conversationId", ""));
        if (t == null || !t.members.contains(call.param("personId", ""))) {
            return Reply.fail(404, "会话不存在");
        }
        talks.remove(t.id);
        return Reply.ok();
    }

    /** A test's own call, as the other member (a company's HR) would send over its websocket. */
    private synchronized Reply sendAs(Call call) {
        JsonObject r = keep(Json.obj("type", call.param("type", "text"), "fromId", call.param("fromId", ""),
                "toId", call.param("toId"), "conversationId", call.param("conversationId"), "content", call.param("content", "")));
        return r == null ? Reply.fail(404, "会话不存在") : Reply.ok(r);
    }

    /** A test's own call: the conversations of uid as kept, with their members and messages. */
    private synchronized Reply conversationsOf(Call call) {
        JsonArray out = new JsonArray();
        for (Talk t : talks.values()) {
            if (t.members.contains(call.param("uid", ""))) {
                out.add(Json.obj("conversationId", t.id, "meetingId", t.meetingId, "members", t.members, "messages", t.messages));
            }
        }
        return Reply.ok(out);
    }
}
