/*
 * Opens a log's page with the log's id under the ID extra and drives its input menu and share
 * popup. Row 0 of the list is the log itself, and any later rows are comments. A sent comment must
 * add row 1 and raise the count on row 0, while a log whose detail is missing must leave the list
 * empty. A share through the popup's lly_weixin row must raise blogShareCount, read back from the
 * server with ask.
 */
package com.velrania.user.module.blog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;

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

/** A log's page (as a log's row opens it): a comment sent there shows under the log, and the log counts it. */
@RunWith(RobolectricTestRunner.class)
public class BlogActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aCommentOnALogShowsAndIsCounted() {
        StandIn.signIn("13800003801");
        BlogActivity page = StandIn.open(BlogActivity.class, new Intent(app(), BlogActivity.class).putExtra("ID", "7003"));
        RecyclerView items = page.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        // The count on the log's row starts at 0 for this id, so after one comment it must read 1.
        assertEquals("0", text(row(items, 0), R.id.tv_comment_num));

        View input = page.findViewById(R.id.input_menu);
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("第一天就很充实");
        tap(input.findViewById(R.id.btn_send));
        // Both conditions are awaited together, because the new row and its text may arrive after
        // the send tap returns.
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() == 2 && StandIn.shows(row(items, 1), "第一天就很充实")));
        assertEquals("1", text(row(items, 0), R.id.tv_comment_num));
    }

    /** A log that is gone (its detail answers 404): a comment typed there is not sent, and the page stays. */
    @Test
    public void aCommentOnALogThatIsGoneSendsNothing() {
        StandIn.signIn("13800003801");
        BlogActivity page = StandIn.open(BlogActivity.class, new Intent(app(), BlogActivity.class).putExtra("ID", "7099"));
        // The toast is the sign that the detail load failed, so the input is used only after it
        // appears, on a page with no log loaded.
        assertTrue(StandIn.await(() -> StandIn.toasted("日志不存在")));

        View input = page.findViewById(R.id.input_menu);
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("第一天就很充实");
        tap(input.findViewById(R.id.btn_send));
        // settle lets pending work run first, so a count of zero afterwards means nothing was
        // added, not that it has not arrived yet.
        StandIn.settle();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aLogSharedToWeChatIsCountedForIt() {
        StandIn.signIn("13800004301");
        BlogActivity page = StandIn.open(BlogActivity.class, new Intent(app(), BlogActivity.class).putExtra("ID", "74301"));
        RecyclerView items = page.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        tap(page, R.id.tv_right);
        tap(StandIn.popup().getContentView().findViewById(R.id.lly_weixin));

        assertTrue(StandIn.await(() -> StandIn.toasted(page.getString(R.string.share_success))));
        // The stored log is fetched by its id and a uid, and the count is awaited because the
        // share report may reach the server after the success toast.
        assertTrue(StandIn.await(() -> StandIn.ask(ServerUrls.blogGetUrl, "id", "74301", "uid", "14301")
                .getAsJsonObject().get("blogShareCount").getAsInt() == 1));
    }
}
