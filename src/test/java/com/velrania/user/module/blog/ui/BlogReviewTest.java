/*
 * Signs in the student whose two weekly logs the data holds, marks one as reviewed through a
 * direct GET to the teacher review path, then opens the weekly list. The reviewed log must show
 * the marking label and the other the no_marking label. Choosing the fourth row of the state popup
 * must narrow the list to the reviewed log and set the filter's own label.
 */
package com.velrania.user.module.blog.ui;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A teacher's review of the student's logs, as the student's list of weekly logs shows it (the
 * stand-in's data file holds two weekly logs of 13800003401, 73401 and 73402; the teacher is played
 * by the test's own call).
 */
@RunWith(RobolectricTestRunner.class)
public class BlogReviewTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aLogTheTeacherReviewedShowsAsReviewedAndTheReviewFilterFindsIt() {
        StandIn.signIn("13800003401");
        // The review is written before the list opens, so the first load already carries the
        // reviewed state. ensureStarted gives the base URL that the request path is appended to.
        StandIn.call("GET", StandIn.ensureStarted() + "standin/teacher/review", "blogId", "73401", "reviewed", "1",
                "content", "测试用例覆盖较全，继续保持。");

        MyBlogListActivity list = StandIn.open(MyBlogListActivity.class,
                new Intent(app(), MyBlogListActivity.class).putExtra("BLOG_TYPE", "1"));
        RecyclerView blogs = list.findViewById(R.id.recycler_view);
        // Exactly two rows are awaited. The reviewed log is row 1, so the list puts the other
        // weekly log first.
        assertTrue(StandIn.await(() -> blogs.getAdapter().getItemCount() == 2));
        assertEquals("第十四周周志", text(row(blogs, 1), R.id.tv_title));
        assertEquals(list.getString(R.string.marking), text(row(blogs, 1), R.id.tv_blog_marking_state));
        assertEquals(list.getString(R.string.no_marking), text(row(blogs, 0), R.id.tv_blog_marking_state));

        // the state filter: 批阅通过 (the popup's fourth row)
        tap(list, R.id.fly_state);
        ((ListView) StandIn.popup().getContentView().findViewById(R.id.lv)).performItemClick(null, 3, 3);
        assertTrue(StandIn.await(() -> blogs.getAdapter().getItemCount() == 1
                && "第十四周周志".equals(text(row(blogs, 0), R.id.tv_title))));
        // The filter's label must change to the chosen row's text, not only the list's content.
        assertEquals("批阅通过", text(list, R.id.tv_state));
    }
}
