package com.velrania.user.module.personal_center.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.login.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal pages: one's own, another student's, and the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class PersonPagesTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The page of uid as a tap on a user's picture opens it (ResponseErrorHandler.openUserInfo). */
    private static <T extends Activity> T openUserPage(Class<T> screen, String uid) {
        ResponseErrorHandler.openUserInfo(app(), null, uid);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a view in the list's first row (the user's header). */
    private static String header(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = StandIn.laidOut(list).findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theOwnPageShowsTheUserAsTheServerHasThem() {
        StandIn.signIn("13800000001");
        PersonActivity page = openUserPage(PersonActivity.class, "10001");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).equals("昵称：林晓")));
        assertTrue(header(page, R.id.tv_fensi).startsWith("粉丝："));
    }

    @Test
    public void anotherStudentsPageCanBeFollowed() {
        StandIn.signIn("13800000006");
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10004");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).equals("昵称：张敏")));
        int fans = Integer.parseInt(header(page, R.id.tv_fensi).substring("粉丝：".length()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lly_follow).getVisibility());

        tap(page, R.id.lly_follow);
        assertTrue(StandIn.await(() -> page.findViewById(R.id.lly_follow).getVisibility() == View.GONE));

        // Opened again, the server counts the new fan
        PersonOtherActivity again = openUserPage(PersonOtherActivity.class, "10004");
        assertTrue(StandIn.await(() -> header(again, R.id.tv_nick).equals("昵称：张敏")));
        assertEquals("粉丝：" + (fans + 1), header(again, R.id.tv_fensi));
    }

    /** 更多: putting the student on the blacklist hides the chat and follow bar of their page. */
    @Test
    public void aBlacklistedStudentsPageOffersNoChat() {
        StandIn.signIn("13800000006");
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10005");
        assertTrue(StandIn.await(() -> header(page, R.id.tv_nick).startsWith("昵称：")));
        tap(page, R.id.tv_right);
        Intent moreIntent = nextStarted();
        assertEquals("10005", moreIntent.getStringExtra("ID"));
        assertEquals(0, moreIntent.getIntExtra("TYPE", -1));
        PersonOtherMoreActivity more = Robolectric.buildActivity(PersonOtherMoreActivity.class, moreIntent).setup().get();

        ((android.widget.CompoundButton) more.findViewById(R.id.sb)).setChecked(true);
        assertTrue(StandIn.await(() -> toasted("加入黑名单成功")));

        PersonOtherActivity again = openUserPage(PersonOtherActivity.class, "10005");
        assertTrue(StandIn.await(() -> again.findViewById(R.id.lly_bottom_bar).getVisibility() == View.GONE));
    }

    @Test
    public void signedOutAFollowTapLeadsToTheLoginScreen() {
        PersonOtherActivity page = openUserPage(PersonOtherActivity.class, "10033");
        tap(page, R.id.lly_follow);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("TYPE", 0));
    }

    @Test
    public void theProfileEditorSendsTheNewNickname() {
        StandIn.signIn("13800000005");
        PersonEditNewActivity edit = Robolectric.buildActivity(PersonEditNewActivity.class,
                new Intent(app(), PersonEditNewActivity.class)).setup().get();
        assertEquals("孙洁", StandIn.text(edit, R.id.tv_name));

        tap(edit, R.id.rly_name);
        Intent nameEdit = nextStarted();
        assertEquals(InfoEditActivity.class.getName(), nameEdit.getComponent().getClassName());
        shadowOf(edit).receiveResult(nameEdit, Activity.RESULT_OK, new Intent().putExtra("DATA", "孙小洁"));
        assertEquals("孙小洁", StandIn.text(edit, R.id.tv_name));

        tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        assertTrue(toasted("提交成功。"));
        assertEquals("孙小洁", UserSession.getCurrentUser(app()).getNickname());

        // The server keeps it: signing in again brings the new nickname
        StandIn.signIn("13800000005");
        assertEquals("孙小洁", UserSession.getCurrentUser(app()).getNickname());
    }
}
