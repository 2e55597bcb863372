/*
 * Saves a weekly log through BlogSaveApi, refreshes the log list opened for kind 1, and follows
 * its first row to the web page for that log's id. The second test opens the week calendar for a
 * draft and fires the page-finished callback by hand. It then asks for a month's weeks and checks
 * that the pick is posted on RxBus under BLOG_EVENT before the screen closes.
 */
package com.velrania.user.module.blog.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.blog.api.BlogSaveApi;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;
import com.velrania.user.module.blog_write.ui.BlogCalendarActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;
import com.dorvabex.utils.RxBus;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT;
import static com.velrania.user.module.blog_write.ui.SocialTesting.STUDENT_UID;
import static com.velrania.user.module.blog_write.ui.SocialTesting.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The student's logs: the list of those handed in (by kind) and its way to a log's page, and the
 * calendar a log's period is picked from.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogListAndCalendarTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** A week's log takes at least 200 characters (plan 601). */
    private static final String WEEK_BODY = new String(new char[10]).replace("\0", "本周完成了用户模块的接口开发与联调测试。");

    @Before
    public void studentSignsIn() {
        signIn(STUDENT);
    }

    @Test
    public void aWeeklyLogHandedInIsListedAndOpensItsPage() {
        MyBlogListActivity list = StandIn.open(MyBlogListActivity.class,
                new Intent(app(), MyBlogListActivity.class).putExtra("BLOG_TYPE", "1"));
        // A one-slot array lets the callback hand the new log's id to the waiting condition.
        String[] id = new String[1];
        BlogSaveApi.requestSaveBlog(list, list, false, STUDENT_UID, "8051", null, "第十二周周志", WEEK_BODY,
                "1", "1", "2026-12-07", "2026-12-13", "0", null, new HttpCallback<XybJavaResponseBean<String>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<String> response) {
                        id[0] = response.getData();
                    }
                });
        assertTrue(StandIn.await(() -> id[0] != null));
        // The list was opened before the save, so it is pulled down to fetch again and include the
        // new log.
        pullDown(list.findViewById(R.id.refreshLayout));

        RecyclerView blogs = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> blogs.getAdapter().getItemCount() > 0));
        assertEquals("第十二周周志", text(row(blogs, 0), R.id.tv_title));
        tap(row(blogs, 0).findViewById(R.id.lly_blog_marking));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page url ends with the id the save returned, so the row opens this log and not
        // another.
        assertTrue(((WebInfo) page.getSerializableExtra("DATA")).getUrl().endsWith("BlogDetail?isMyBlog=1&id=" + id[0]));
    }

    @Test
    public void theWeekCalendarShowsTheWeeksOfAMonthAndHandsBackThePick() {
        DbBlogDraftInfoV2VO draft = new DbBlogDraftInfoV2VO();
        draft.setBlogType("1");
        draft.setTraineeId("8051");
        draft.setProjectStartDate("2024.09.01");
        draft.setProjectEndDate("2030.06.30");
        BlogCalendarActivity calendar = StandIn.open(BlogCalendarActivity.class,
                new Intent(app(), BlogCalendarActivity.class).putExtra("DATA", draft));
        WebView page = calendar.findViewById(R.id.webview);
        // getUrl may be null before the first load; String.valueOf turns that into "null", so
        // endsWith fails and the wait goes on.
        assertTrue(StandIn.await(() -> String.valueOf(page.getUrl()).endsWith("weekDate.html")));

        // Once loaded, the page is given the plan's start as it stands.
        android.webkit.WebView shown = (android.webkit.WebView) page.getChildAt(0);
        // Robolectric does not run page loads, so onPageFinished is called by hand on the platform
        // WebView that is the Tencent view's first child.
        shadowOf(shown).getWebViewClient().onPageFinished(shown, page.getUrl());
        assertTrue(page.getUrl(), page.getUrl().startsWith("javascript:getParmasV2('2024.09.01','2030.06.30',"));

        // The calendar page asks for a month's weeks, then hands back the week picked.
        calendar.getTimeDay("2026", "12");
        // The screen answers by loading a javascript: url that carries the weeks as JSON, which is
        // checked through its startDate field.
        assertTrue(StandIn.await(() -> String.valueOf(page.getUrl()).startsWith("javascript:getTimeDate(")));
        assertTrue(page.getUrl().contains("\"startDate\":\"2026-11-30\""));
        List<RxBlog> picks = new ArrayList<>();
        // Registered before sureDate so the posted event is caught, and unregistered right after
        // so the subscription does not outlive the test.
        Observable<RxBlog> events = RxBus.getInstance().register("BLOG_EVENT");
        events.subscribe(picks::add);
        calendar.sureDate("2026-12-07~2026-12-13");
        RxBus.getInstance().unregister("BLOG_EVENT", events);
        // The first event carries type 7 and the picked range as its start date.
        assertEquals(7, picks.get(0).getEventType());
        assertEquals("2026-12-07~2026-12-13", picks.get(0).getStartDate());
        assertTrue(calendar.isFinishing());
    }
}
