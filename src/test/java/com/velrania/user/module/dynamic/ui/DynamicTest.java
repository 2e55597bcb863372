/*
 * Follows one dynamic from writing to commenting as a single student. The write screen opens the
 * label picker, the chosen label shows on the form, and publishing finishes the screen. The same
 * server data is then read back through the label's list, the user's own list and the dynamic's
 * page, where a comment is sent. The second test checks that publishing with no text is refused.
 */
package com.velrania.user.module.dynamic.ui;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.FlowLayout;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.blog_write.ui.SelectLabsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Dynamics: one written with a label, found under its label and in my dynamics, opened, a comment
 * sent on its page; a dynamic needs some text.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Before
    public void studentSignsIn() {
        signIn(STUDENT);
    }

    @Test
    public void aDynamicWithALabelIsListedUnderItAndTakesAComment() {
        WriteDynamicActivity write = StandIn.open(WriteDynamicActivity.class, new Intent(app(), WriteDynamicActivity.class));
        ((EditText) write.findViewById(R.id.et_content)).setText("第一次独立完成需求上线，开心！");
        tap(write, R.id.lly_labs);
        SelectLabsActivity labs = StandIn.next(write, SelectLabsActivity.class);
        RecyclerView labList = labs.findViewById(R.id.rv);
        // The adapter may be null until the labels arrive, so it is checked first. Four labels are
        // expected.
        assertTrue(StandIn.await(() -> labList.getAdapter() != null && labList.getAdapter().getItemCount() == 4));
        tap(row(labList, 0).findViewById(R.id.tv_name));
        // Marking the first label and confirming with the right-hand title view returns the choice
        // to the write screen.
        tap(labs, R.id.tv_right);
        FlowLayout shownLabs = write.findViewById(R.id.flow_labs);
        // The chosen label shows as the first child of the form's flow layout.
        assertEquals("实习日常", text(shownLabs.getChildAt(0), R.id.tv_name));
        tap(write, R.id.tv_right);
        // Publishing is asynchronous, so the test waits for the screen to finish before it reads
        // the toast.
        assertTrue(StandIn.await(write::isFinishing));
        assertEquals("发布成功", StandIn.toast());

        // The label's list (as a label on a feed row opens it) holds the dynamic.
        LabListActivity label = StandIn.open(LabListActivity.class,
                new Intent(app(), LabListActivity.class).putExtra("ID", "31").putExtra("TITLE", "实习日常"));
        // The label is opened by id 31 and its title. The new dynamic is expected at the top of
        // the list.
        RecyclerView feed = label.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> feed.getAdapter().getItemCount() > 0));
        assertTrue(StandIn.shows(row(feed, 0), "第一次独立完成需求上线，开心！"));

        // My dynamics (as the personal page opens it) lists it first; its row opens its page.
        MyDynamicActivity mine = StandIn.open(MyDynamicActivity.class, new Intent(app(), MyDynamicActivity.class));
        RecyclerView myList = mine.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> myList.getAdapter().getItemCount() > 0));
        assertEquals("第一次独立完成需求上线，开心！", text(row(myList, 0), R.id.tv_content));
        // The row's lly_blog area opens the dynamic's page.
        tap(row(myList, 0).findViewById(R.id.lly_blog));
        DynamicActivity page = StandIn.next(mine, DynamicActivity.class);
        RecyclerView items = page.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        // Row 0 of the page is the dynamic itself, and comments follow from row 1.
        assertEquals("第一次独立完成需求上线，开心！", text(row(items, 0), R.id.tv_content));
        android.view.View input = page.findViewById(R.id.input_menu);
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("恭喜恭喜");
        tap(input.findViewById(R.id.btn_send));
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() >= 2
                && StandIn.shows(row(items, 1), "恭喜恭喜")));
        // After one comment is sent, the dynamic's count shows 1.
        assertEquals("1", text(row(items, 0), R.id.tv_comment_num));
    }

    @Test
    public void aDynamicNeedsSomeText() {
        WriteDynamicActivity write = StandIn.open(WriteDynamicActivity.class, new Intent(app(), WriteDynamicActivity.class));
        // Publishing with nothing entered.
        tap(write, R.id.tv_right);
        assertEquals("说点什么吧", StandIn.toast());
        assertFalse(write.isFinishing());
    }
}
