/*
 * Builds a real IM conversation through the EMClient singleton. First the other student signs in
 * and logs in to IM with their stored IM id and password, sends one text to "hx10001", and logs
 * out. Then the student under test signs in and logs in the same way, so HxMsgListActivity opens
 * already holding that conversation. Logging in and out in this order keeps the two IM identities
 * from overlapping, since both use the one client. The test checks the list row (text, emoticon
 * span, unread count) and that tapping it starts ChatActivity for the sender.
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM conversation list, as the home page opens it (HxMsgListActivity.startActivity, signed in
 * to the IM service): a message another student sent shows as a conversation, which opens the
 * chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class HxMsgListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Ignores success and progress but turns any IM error into an AssertionError, so a failed
     * login or send fails the test.
     */
    private static final EMCallBack IGNORE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError(error);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void aMessageFromAnotherStudentIsAConversationThatOpensTheChat() {
        // Another student, on their own phone, signed in to the IM service as the home page signs in, writes to this one.
        EMClient im = EMClient.getInstance();
        // Clears any IM session left from earlier work before the first student logs in.
        im.logout(true);
        StandIn.signIn("13800000002");
        DbUser other = UserSession.getCurrentUser(app());
        // Logs in with the IM id and password stored on the signed-in user, the same credentials
        // the home page uses.
        im.login(other.getUser_hxuid(), other.getUser_hxpwd(), IGNORE);
        im.chatManager().sendMessage(EMMessage.createTxtSendMessage("明天一起去面试[smile]", "hx10001"));
        im.logout(true);
        StandIn.signIn("13800000001");
        DbUser user = UserSession.getCurrentUser(app());
        im.login(user.getUser_hxuid(), user.getUser_hxpwd(), IGNORE);

        HxMsgListActivity screen = Robolectric.buildActivity(HxMsgListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // The list is read right after setup, so the conversation must already be loaded; the
        // empty view is then hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.lly_empty).getVisibility());
        View row = row(list, 0);
        CharSequence message = ((TextView) row.findViewById(R.id.message)).getText();
        assertEquals("明天一起去面试[smile]", message.toString());
        // The emoticon's code shows as its icon.
        assertEquals(1, ((Spanned) message).getSpans(0, message.length(), ImageSpan.class).length);
        assertEquals("1", ((TextView) row.findViewById(R.id.unread_msg_number)).getText().toString());

        tap(row.findViewById(R.id.list_itease_layout));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the sender's IM id as EXTRA_MEMBER_ID.
        assertEquals("hx10002", chat.getStringExtra("EXTRA_MEMBER_ID"));
        // Logs out at the end so the shared client is not left signed in for the next test.
        im.logout(true);
    }
}
