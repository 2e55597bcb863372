/*
 * Robolectric tests of the company evaluation form and the company picker it starts. The company
 * comes through SelectCompanyActivity, and the job comes through an RxBus post under
 * COMPANY_EVALUATE_EVENT, as the job picker would send it. The work facts come from popups read by
 * pick, and the ratings are set on each JobStartView. Sending sets the user's isEvaluate flag and
 * lists the evaluation on the company's page. The last test checks that a search after an empty
 * one hides the empty view again.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.job_recommend.view.JobStartView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 评价企业, as a company's locked tabs open it (去解锁): the company picked in its picker, the job, the
 * work facts and the ratings; the evaluation reaches the company's page and unlocks its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static CommentJobActivity open() {
        return Robolectric.buildActivity(CommentJobActivity.class, new Intent(app(), CommentJobActivity.class)).setup().get();
    }

    /** Picks the option of this name from the list the tapped row opened. */
    private static void pick(String name) {
        // The latest popup is the one the previous tap opened, so pick must be called straight
        // after tapping its row.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView options = popup.getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            if (name.equals(text(options, i, R.id.tv_name))) {
                tap(row(options, i).findViewById(R.id.lly));
                return;
            }
        }
        // No matching option fails the test with the missing name, instead of going on with the
        // row's earlier value.
        throw new AssertionError("no option " + name);
    }

    @Test
    public void aFormWithoutItsCompanyIsNotSent() {
        signIn("13800000041");
        CommentJobActivity form = open();
        // With nothing chosen, the company check fires first, shows its toast and keeps the form
        // open.
        tap(form.findViewById(R.id.btn_ok));
        assertTrue(toasted("请选择公司"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void theEvaluationReachesTheCompanysPage() {
        signIn("13800000042");
        // The flag starts false, so the later true can only come from this evaluation being sent.
        assertFalse(UserSession.getCurrentUser(app()).isEvaluate());
        CommentJobActivity form = open();

        // the company, from its picker (searched by name)
        clearStarted();
        tap(form.findViewById(R.id.lly_name));
        Intent picker = nextStarted();
        assertEquals(SelectCompanyActivity.class.getName(), picker.getComponent().getClassName());
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class, picker).setup().get();
        ((EditText) select.findViewById(R.id.et_content)).setText("精工");
        tap(select.findViewById(R.id.rly_search));
        RecyclerView companies = select.findViewById(R.id.recycler_view);
        awaitRows(companies, 1);
        // Tapping the first result puts the company's name on the already built form without the
        // test delivering any result.
        tap(row(companies, 0).findViewById(R.id.rly));
        assertEquals("示例精工机械厂", text(form, R.id.tv_name));

        // the job: what the job picker (SelectJobAppliedActivity) posts when one is chosen
        Id8NameVO job = new Id8NameVO();
        job.setId("201");
        job.setName("机械设计助理");
        // tv_zw is checked right after the post with no waiting, so the form takes the job from
        // the event as it is posted.
        RxBus.getInstance().post("COMPANY_EVALUATE_EVENT", new RxCommentJob(3, Collections.singletonList(job)));
        assertEquals("机械设计助理", text(form, R.id.tv_zw));

        tap(form.findViewById(R.id.lly_gzjy));
        pick("1-3年");
        tap(form.findViewById(R.id.lly_zzzt));
        pick("离职");
        tap(form.findViewById(R.id.lly_gzxz));
        pick("实习");
        // Only the first pick is checked; the other two use the same popup path.
        assertEquals("1-3年", text(form, R.id.tv_gzjy));

        ((EditText) form.findViewById(R.id.et_title)).setText("包食宿的好去处");
        // All five rating views are set to 4, so the send is not held back by an unrated field.
        for (int id : new int[]{R.id.jsv_jszd, R.id.jsv_flxc, R.id.jsv_shgzph, R.id.jsv_ggpj, R.id.jsv_qywhfw}) {
            ((JobStartView) form.findViewById(id)).setRating(4);
        }
        ((EditText) form.findViewById(R.id.et_yd)).setText("师傅带得好");
        ((EditText) form.findViewById(R.id.et_qd)).setText("离市区远");
        tap(form.findViewById(R.id.btn_ok));
        assertTrue("sent", StandIn.await(form::isFinishing));
        // isEvaluate in UserSession turns true once the send has succeeded.
        assertTrue(UserSession.getCurrentUser(app()).isEvaluate());

        // the company's evaluations tab lists it
        CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class,
                new Intent(app(), CompanyHomeActivity.class).putExtra("ID", "502")).setup().get();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        // The evaluations list is found by fragment type after selecting tab 1. If no
        // CommentFragment is present, comments stays null and the wait below cannot pass.
        RecyclerView comments = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) {
                comments = f.getView().findViewById(R.id.recycler_view);
            }
        }
        // The result is copied into an effectively final local so the lambda can capture it.
        RecyclerView evaluations = comments;
        assertTrue("listed", StandIn.await(() -> evaluations.getAdapter().getItemCount() == 1));
        assertEquals("包食宿的好去处", text(evaluations, 0, R.id.tv_title));
    }

    @Test
    public void aSearchAfterOneThatFoundNothingListsItsCompanies() {
        signIn("13800004601");
        SelectCompanyActivity select = Robolectric.buildActivity(SelectCompanyActivity.class,
                new Intent(app(), SelectCompanyActivity.class)).setup().get();
        EditText name = select.findViewById(R.id.et_content);
        View empty = select.findViewById(R.id.lly_empty);
        name.setText("无此公司");
        tap(select.findViewById(R.id.rly_search));
        // The first search finds nothing, which makes the empty view visible.
        assertTrue("nothing found", StandIn.await(() -> empty.getVisibility() == View.VISIBLE));

        name.setText("精工");
        tap(select.findViewById(R.id.rly_search));
        awaitRows(select.findViewById(R.id.recycler_view), 1);
        // After the second search fills the list, the empty view must be hidden again, so the
        // empty state does not stick from the earlier search.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
