package com.velrania.user.module.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat, opened as the home page's bridge opens it (TO_IM: the member, the conversation, the
 * member's name and picture): a text typed and sent shows in the conversation as the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The intent ChatActivity.startSingleActivity puts, started from a plain screen. */
    private static Intent singleChat(String memberId, String conversationId, String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), memberId, conversationId, name, "");
        return shadowOf(caller).getNextStartedActivity();
    }

    private static void send(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText(text);
        tap(chat.findViewById(R.id.btn_send));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aTextTypedAndSentShowsInTheConversationAsTheUsersOwn() {
        StandIn.signIn("13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, singleChat("10002", "c1", "周航")).setup().get();
        assertEquals("周航", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        send(chat, "你好，周五一起去面试吗？");

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View sent = row(list, 0);
        assertEquals("你好，周五一起去面试吗？", ((TextView) sent.findViewById(R.id.tv_content)).getText().toString());
        // The user's own texts are the right-hand rows (the second kind the chat lists).
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void aBlankTextSendsNothing() {
        StandIn.signIn("13800000001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, singleChat("10002", "c1", "周航")).setup().get();
        send(chat, "   ");
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAConversationTheMemberIsLookedUpFirstAndAnUnknownOneGetsTheServersMessage() {
        StandIn.signIn("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), "hx10002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = chat.findViewById(R.id.tv_title);
        assertTrue(StandIn.await(() -> "周航".equals(title.getText().toString())));
        assertTrue(StandIn.await(() -> chat.findViewById(R.id.input_menu) != null));

        ChatActivity.startSingleActivity(caller, UserSession.getCurrentUser(caller), "hx99999");
        ChatActivity unknown = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(StandIn.await(() -> "用户不存在".equals(StandIn.toast())
                || ShadowToast.showedCustomToast("用户不存在", R.id.tv_message)));
        assertEquals(null, unknown.findViewById(R.id.input_menu));
    }

    @Test
    public void aGroupChatShowsItsSizeAndOpensTheGroupsMembers() {
        StandIn.signIn("13800000001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.startGroupActivity(caller, UserSession.getCurrentUser(caller), "401", 2, "软件2101班");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("软件2101班(2)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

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
        assertEquals("好的[smile]", ((TextView) received.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("周航", ((TextView) received.findViewById(R.id.tv_display_name)).getText().toString());
    }

    private static void receive(Activity activity, String message) {
        Intent intent = new Intent("com.xch.servicecallback.content").setPackage(activity.getPackageName())
                .putExtra("message", message);
        activity.sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
    }
}
