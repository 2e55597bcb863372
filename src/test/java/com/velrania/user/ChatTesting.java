package com.velrania.user;

import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.easeui.JWebSocketClientService;
import com.hyphenate.easeui.WsChatManager;
import com.velrania.user.db.accessor.UserSession;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import static com.velrania.user.StandIn.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's websocket in the tests, a rule of the classes that chat
 * ({@code @Rule public final ChatTesting chat = new ChatTesting();}). connect() does what the home
 * page does once a student has signed in (WsChatManager.changeUser), and Android's part: the
 * service that the app starts and binds (JWebSocketClientService) is created, started and bound;
 * it is destroyed when the test ends. The other member of a chat, a company's HR, is played by the
 * test's own calls to the stand-in.
 */
public final class ChatTesting extends ExternalResource {

    /** The HR of company 501 (the meeting 801's) in standin-data.json; the chat names them "hx20001". */
    public static final String HR = "20001";

    /**
     * Controller of the websocket service built by connect(); it stays null when a test never
     * connects, which is why after() checks it.
     */
    private ServiceController<JWebSocketClientService> service;

    /** Connects the signed-in student's chat; returns once its websocket is open. */
    public void connect() {
        // A phone starting the app has no chat manager yet; an earlier test's holds that test's app.
        try {
            // Sets the private static field instance to null by reflection. The next getInstance()
            // then builds a manager for this test's Application instead of returning one that an
            // earlier test built. A renamed field surfaces as IllegalStateException.
            Field instance = WsChatManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The service has to be created and its binder registered on the shadow Application before
        // changeUser runs. Otherwise the manager's bindService would get no binder back from
        // Robolectric.
        service = Robolectric.buildService(JWebSocketClientService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), JWebSocketClientService.class), service.get().onBind(null));
        // Lets the manager start the service for the signed-in user, as the home page does.
        // Robolectric only queues the start intent; it runs nothing yet.
        WsChatManager.getInstance().changeUser(UserSession.getUid(app()));
        // Takes the start intent from the application's queue and checks that it names the
        // websocket service, so that the intent delivered below is the one the manager built.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(JWebSocketClientService.class.getName(), started.getComponent().getClassName());
        // Delivers that intent through onStartCommand with flags 0 and start id 1; the service
        // opens its socket from here.
        service.withIntent(started).startCommand(0, 1);
        // The socket opens on another thread, so await keeps running the main looper until
        // webSocketClient exists and reports open, or gives up.
        assertTrue("chat websocket open", StandIn.await(() -> service.get().webSocketClient != null
                && service.get().webSocketClient.isOpen()));
    }

    @Override
    protected void after() {
        // Destroying the service ends its socket, so it cannot outlive the test and reach the next
        // test's app.
        if (service != null) {
            service.destroy();
        }
    }

    /** What the member (the HR unless told) sends the student, through the stand-in as their own app would; the message kept. */
    public static JsonObject says(String from, String student, String content) {
        String answer = StandIn.call("POST", StandIn.ensureStarted() + "standin/im/send",
                "fromId", from, "toId", student, "content", content);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    public static JsonObject hrSays(String student, String content) {
        return says(HR, student, content);
    }

    /** The conversations that the stand-in keeps for the member: conversationId, meetingId, members, messages. */
    public static JsonArray conversationsOf(String uid) {
        return StandIn.ask(StandIn.ensureStarted() + "standin/im/conversations", "uid", uid).getAsJsonArray();
    }

    /** The messages that the stand-in keeps in the member's conversation with the HR (empty when they have none). */
    public static JsonArray messagesWithHr(String uid) {
        for (JsonElement e : conversationsOf(uid)) {
            JsonObject c = e.getAsJsonObject();
            // Picks the first conversation whose meetingId is JSON null and whose members contain
            // the HR's id "20001"; the later ones are not looked at.
            if (c.get("meetingId").isJsonNull() && c.getAsJsonArray("members").contains(new JsonPrimitive(HR))) {
                return c.getAsJsonArray("messages");
            }
        }
        // A student who has never chatted with the HR gets an empty array rather than null, so
        // callers can check its size directly.
        return new JsonArray();
    }
}
