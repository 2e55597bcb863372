/*
 * Exercises ChatActivity both offline and over its websocket. It opens the chat the two ways the
 * app does: with a conversation id through singleChat, or with only a member id through
 * chatWithHr, which makes the screen look the member up first. send and receive drive the screen
 * directly: send sets the text and taps Send, and receive broadcasts a message the way the
 * websocket service delivers it; both idle the main looper so UI updates land before any
 * assertion. The ChatTesting rule supplies the websocket: connect() must be called after signIn
 * and before the screen opens. messagesWithHr and hrSays then read and write the HR side of the
 * conversation.
 */
package com.velrania.user.module.msg.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.select_img.ui.SelectImgActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrania.user.ChatTesting;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat, opened as the home page's bridge opens it (TO_IM: the member, the conversation, the
 * member's name and picture), or without a conversation (the member looked up by chat id, then a
 * new talk): a text typed and sent shows in the conversation as the user's own; over the chat's
 * websocket what the student sends reaches the stand-in, the HR's reply shows, and the chat opened
 * again shows the history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Resets app state for each test, so every test signs in again before opening any chat.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();
    /**
     * Supplies the websocket side: each test that uses it must call connect() before opening the
     * chat.
     */
    @Rule
    public final ChatTesting chat = new ChatTesting();

    /** The chat with the HR as the app opens one without a conversation; once its input shows. */
    private static ChatActivity chatWithHr() {
        // Starting from a plain activity captures the exact intent startSingleActivity builds. Its
        // member id is "hx" plus ChatTesting.HR, with no conversation id.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), "hx" + ChatTesting.HR);
        ChatActivity chat = StandIn.open(ChatActivity.class, shadowOf(caller).getNextStartedActivity());
        // Without a conversation id the member is looked up asynchronously, and the input menu is
        // added only once that lookup succeeds (the unknown-member test shows it stays absent). So
        // its appearance is the point at which the chat is usable and the title holds the
        // looked-up name.
        assertTrue(StandIn.await(() -> chat.findViewById(R.id.input_menu) != null));
        assertEquals("李经理", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        return chat;
    }

    /**
     * Reads the content field of the message at index i in the list the server keeps.
     */
    private static String content(JsonArray messages, int i) {
        return messages.get(i).getAsJsonObject().get("content").getAsString();
    }

    @Test
    public void twoTextsAndAPictureTheStudentSendsReachTheStandIn() throws Exception {
        StandIn.signIn("13800000001");
        // The socket must be connected before the screen opens, because messages are sent over it
        // from the first send.
        chat.connect();
        ChatActivity screen = chatWithHr();
        send(screen, "您好，我想应聘Java实习生");
        send(screen, "附上我的作品截图");
        // Sends travel asynchronously over the socket, so the test waits until the server holds
        // both messages. They must be kept in send order, with the student's uid as fromId.
        assertTrue(StandIn.await(() -> ChatTesting.messagesWithHr("10001").size() == 2));
        JsonArray kept = ChatTesting.messagesWithHr("10001");
        assertEquals("您好，我想应聘Java实习生", content(kept, 0));
        assertEquals("附上我的作品截图", content(kept, 1));
        assertEquals("10001", kept.get(1).getAsJsonObject().get("fromId").getAsString());

        // Granting storage permission beforehand means the picture entry goes straight to the
        // album rather than to a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.btn_more));
        tap(StandIn.withText(screen.findViewById(R.id.input_menu), screen.getString(R.string.ease_picture)));
        Intent[] album = new Intent[1];
        // The one-element array keeps the intent found by an earlier poll. The || short-circuit
        // stops further calls to getNextStartedActivity, each of which consumes the queued start.
        assertTrue(StandIn.await(() -> album[0] != null || (album[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(SelectImgActivity.class.getName(), album[0].getComponent().getClassName());
        // A temporary file with a .png suffix is returned as the album's IMG_DATA path; the
        // message checked next must keep that suffix in its content.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // From here the picture's upload to the stand-in's storage must have run.
        shadowOf(screen).receiveResult(album[0], Activity.RESULT_OK, new Intent().putExtra("IMG_DATA", photo.getPath()));
        // The picture becomes the third message kept, with type "image".
        assertTrue(StandIn.await(() -> ChatTesting.messagesWithHr("10001").size() == 3));
        JsonObject picture = ChatTesting.messagesWithHr("10001").get(2).getAsJsonObject();
        assertEquals("image", picture.get("type").getAsString());
        assertTrue(picture.get("content").getAsString().endsWith(".png"));
    }

    @Test
    public void aReplyFromTheHrShowsInTheConversation() {
        StandIn.signIn("13800000031");
        // The HR wrote first; the student, online later, opens the chat from the page's list (TO_IM with its conversation)
        String talk = ChatTesting.hrSays("10031", "您好，收到您的简历了").get("conversationId").getAsString();
        chat.connect();
        ChatActivity screen = StandIn.open(ChatActivity.class, singleChat(ChatTesting.HR, talk, "李经理"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // History loads asynchronously; one row means the HR's earlier message was fetched for
        // this conversation.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        send(screen, "请问面试安排在什么时候？");

        ChatTesting.hrSays("10031", "周三上午十点，公司见");
        // Three rows are the HR's first message, the student's question and the HR's reply, in
        // that order, so the reply is row 2.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 3));
        View reply = row(list, 2);
        // View type 0 is the left-hand row used for the other side; the user's own rows are type
        // 1.
        assertEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals("周三上午十点，公司见", ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("李经理", ((TextView) reply.findViewById(R.id.tv_display_name)).getText().toString());
    }

    @Test
    public void theChatOpenedAgainShowsItsHistory() {
        StandIn.signIn("13800000033");
        chat.connect();
        ChatActivity first = chatWithHr();
        send(first, "我下周一可以到岗");
        // The first text must reach the server before the HR answers, so the history keeps the
        // order the test later checks.
        assertTrue(StandIn.await(() -> ChatTesting.messagesWithHr("10033").size() == 1));
        ChatTesting.hrSays("10033", "好的，欢迎加入");
        RecyclerView shown = first.findViewById(R.id.recycler_view);
        // laidOut is used before checking the shown text, so the reply must be present on screen,
        // not only in the adapter, before the test leaves.
        assertTrue(StandIn.await(() -> StandIn.shows(StandIn.laidOut(shown), "好的，欢迎加入")));
        // Leaving through the back control closes the first chat before the same member is opened
        // again without a conversation id.
        tap(first.findViewById(R.id.lly_back));

        ChatActivity again = chatWithHr();
        RecyclerView list = again.findViewById(R.id.recycler_view);
        // The reopened chat rebuilds its rows from the server's history: the student's own text
        // first (type 1), then the reply (type 0).
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals("我下周一可以到岗", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, list.getAdapter().getItemViewType(1));
        assertEquals("好的，欢迎加入", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    /** The intent ChatActivity.startSingleActivity puts, started from a plain screen. */
    private static Intent singleChat(String memberId, String conversationId, String name) {
        // Goes through the public starter so the extras match what the app sends; the icon
        // argument is empty.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), memberId, conversationId, name, "");
        return shadowOf(caller).getNextStartedActivity();
    }

    private static void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        tap(chat.findViewById(R.id.btn_send));
        // Idling runs the UI work posted by the tap, so row counts and the cleared input are
        // settled when the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aTextTypedAndSentShowsInTheConversationAsTheUsersOwn() {
        StandIn.signIn("13800000001");
        // Opened with conversation "c1" and no socket connected, the typed text is still added
        // locally as the user's own row.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, singleChat("10002", "c1", "周航")).setup().get();
        assertEquals("周航", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        send(chat, "你好，周五一起去面试吗？");

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View sent = row(list, 0);
        assertEquals("你好，周五一起去面试吗？", ((TextView) sent.findViewById(R.id.tv_content)).getText().toString());
        // The user's own texts are the right-hand rows (the second kind the chat lists).
        assertEquals(1, list.getAdapter().getItemViewType(0));
        // A successful send clears the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void aBlankTextSendsNothing() {
        StandIn.signIn("13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, singleChat("10002", "c1", "周航")).setup().get();
        // Whitespace-only text adds no row, so the send is rejected before anything is listed.
        send(chat, "   ");
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAConversationTheMemberIsLookedUpFirstAndAnUnknownOneGetsTheServersMessage() {
        StandIn.signIn("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only a member id is given, so the title stays unset until the server lookup fills in the
        // member's name.
        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), "hx10002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = chat.findViewById(R.id.tv_title);
        assertTrue(StandIn.await(() -> "周航".equals(title.getText().toString())));
        assertTrue(StandIn.await(() -> chat.findViewById(R.id.input_menu) != null));

        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), "hx99999");
        ChatActivity unknown = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The server's error text may come as a plain toast or as a custom toast view, so either
        // form is accepted.
        assertTrue(StandIn.await(() -> "用户不存在".equals(StandIn.toast())
                || ShadowToast.showedCustomToast("用户不存在", R.id.tv_message)));
        // The failed lookup never builds the input menu, so nothing can be sent to an unknown
        // member.
        assertEquals(null, unknown.findViewById(R.id.input_menu));
    }

    @Test
    public void aGroupChatShowsItsSizeAndOpensTheGroupsMembers() {
        StandIn.signIn("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Group chats append the member count in parentheses to the title, here 2 giving "(2)".
        ChatActivity.startGroupActivity(caller, UserSession.getCurrentUser(caller), "401", 2, "软件2101班");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("软件2101班(2)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        // The right-hand icon opens MsgGroupDetailActivity, which repeats the count in its own
        // title and loads that many members.
        tap(chat.findViewById(R.id.iv_right));
        Intent members = shadowOf(chat).getNextStartedActivity();
        assertEquals(MsgGroupDetailActivity.class.getName(), members.getComponent().getClassName());
        MsgGroupDetailActivity detail = Robolectric.buildActivity(MsgGroupDetailActivity.class, members).setup().get();
        assertEquals("群组详情(2)", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aTextFromTheOtherSideShowsOnTheLeftAndOtherConversationsStayOut() {
        StandIn.signIn("13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, singleChat("10002", "c7", "周航")).setup().get();
        // What the chat websocket service hands on.
        receive(chat, "{\"type\":\"text\",\"conversationId\":\"c8\",\"fromId\":\"10003\",\"content\":\"别的会话\"}");
        receive(chat, "{\"type\":\"text\",\"conversationId\":\"c7\",\"fromId\":\"10002\",\"fromName\":\"周航\",\"content\":\"好的[smile]\",\"dateStr\":\"09-06 10:00\"}");

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        View received = row(list, 0);
        // tv_content keeps the raw text, emoticon code included, when read back with toString.
        assertEquals("好的[smile]", ((TextView) received.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("周航", ((TextView) received.findViewById(R.id.tv_display_name)).getText().toString());
    }

    private static void receive(Activity activity, String message) {
        // The action must match the chat's receiver and the package is set explicitly, so the
        // broadcast reaches the app's own receiver.
        Intent intent = new Intent("com.xch.servicecallback.content").setPackage(activity.getPackageName())
                .putExtra("message", message);
        activity.sendBroadcast(intent);
        // Receivers run on the main looper; idling delivers the broadcast before the caller counts
        // rows.
        shadowOf(getMainLooper()).idle();
    }
}
