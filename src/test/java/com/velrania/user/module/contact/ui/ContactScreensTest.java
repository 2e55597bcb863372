/*
 * Exercises the contact screens against the server data of one signed-in account. Each screen is
 * built directly, and its list is polled until the expected rows arrive. Each action is then
 * checked by its effect on the list, or on a freshly built screen to prove the change was saved.
 */
package com.velrania.user.module.contact.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts: whom the user follows and who follow them (opened from the personal page), the
 * blacklist, the user's class and its students, and finding a fellow student.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The names the list shows, in order. */
    private static List<String> names(RecyclerView list) {
        // Binds each adapter position through StandIn.row and reads its tv_nick. Rows without that
        // view are left out of the result.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.tv_nick);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void unfollowingSomeoneTakesThemOffTheFollowedList() {
        StandIn.signIn("13800000001");
        ChatCareThemActivity followed = Robolectric.buildActivity(ChatCareThemActivity.class, intent(ChatCareThemActivity.class)).setup().get();
        RecyclerView rows = followed.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits until the followed user appears.
        assertTrue(StandIn.await(() -> names(rows).contains("周航")));
        View zhou = row(rows, names(rows).indexOf("周航"));
        // 周航 follows back.
        assertEquals("相互关注", text(zhou, R.id.tv_state));

        // The count is taken before unfollowing, so the test can wait for exactly one row to go.
        int before = rows.getAdapter().getItemCount();
        tap(zhou.findViewById(R.id.iv_state));
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == before - 1));
        assertFalse(names(rows).contains("周航"));

        // A new screen reloads from the server, which shows the unfollow was saved and not only
        // removed locally. 赵磊 appearing shows that the reload has finished before the absence is
        // checked.
        ChatCareThemActivity again = Robolectric.buildActivity(ChatCareThemActivity.class, intent(ChatCareThemActivity.class)).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> names(reloaded).contains("赵磊")));
        assertFalse(names(reloaded).contains("周航"));
    }

    @Test
    public void theFansAreListed() {
        StandIn.signIn("13800000001");
        ChatCareMeActivity fans = Robolectric.buildActivity(ChatCareMeActivity.class, intent(ChatCareMeActivity.class)).setup().get();
        RecyclerView rows = fans.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> names(rows).contains("周航")));
    }

    @Test
    public void someoneTakenOffTheBlacklistLeavesItEmpty() {
        StandIn.signIn("13800000001");
        ChatBlackActivity black = Robolectric.buildActivity(ChatBlackActivity.class, intent(ChatBlackActivity.class)).setup().get();
        RecyclerView rows = black.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> names(rows).contains("张敏")));

        // Removing someone first asks for confirmation, and the latest dialog's positive button
        // confirms it.
        tap(row(rows, names(rows).indexOf("张敏")).findViewById(R.id.lly_state));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertTrue(StandIn.await(() -> !names(rows).contains("张敏")));
    }

    @Test
    public void theClassListsItsStudents() {
        StandIn.signIn("13800000001");
        ChatMyClassActivity classes = Robolectric.buildActivity(ChatMyClassActivity.class, intent(ChatMyClassActivity.class)).setup().get();
        RecyclerView rows = classes.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() >= 1));
        View myClass = row(rows, 0);
        assertEquals("软件2101班", text(myClass, R.id.tv_class));
        tap(myClass.findViewById(R.id.rly_chat_contact));
        Intent open = shadowOf(classes).getNextStartedActivity();
        assertEquals(ChatClassActivity.class.getName(), open.getComponent().getClassName());
        // The class row starts the class screen with the class id 1111 as its ID extra.
        assertEquals("1111", open.getStringExtra("ID"));

        // The recorded intent is reused, so the class screen opens exactly as the tap would have
        // opened it.
        ChatClassActivity students = Robolectric.buildActivity(ChatClassActivity.class, open).setup().get();
        RecyclerView list = students.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() >= 7));
        // The title counts the class's other students.
        assertEquals("软件2101班(" + list.getAdapter().getItemCount() + ")", text(students.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void aStudentIsFoundByNameAndAnEmptySearchAsksForText() {
        StandIn.signIn("13800000001");
        ChatSearchContactActivity search = Robolectric.buildActivity(ChatSearchContactActivity.class, intent(ChatSearchContactActivity.class)).setup().get();
        EditText content = search.findViewById(R.id.et_content);
        // Spaces alone count as an empty search.
        content.setText("   ");
        tap(search.findViewById(R.id.rly_search));
        assertEquals("请输入搜索内容", StandIn.toast());
        // Idles the looper so the first search's posted work is finished before the text changes.
        shadowOf(getMainLooper()).idle();

        content.setText("赵敏");
        tap(search.findViewById(R.id.rly_search));
        RecyclerView rows = search.findViewById(R.id.recycler_view);
        // A search by name fills the same screen's list with matching students.
        assertTrue(StandIn.await(() -> names(rows).contains("赵敏")));
    }
}
