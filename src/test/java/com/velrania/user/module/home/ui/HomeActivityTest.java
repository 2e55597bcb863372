/*
 * Opens HomeActivity with a plain intent and checks what it shows and where its taps lead. It
 * covers the feed matching what the server serves for all kinds and then for dynamics, a dynamic
 * opening its own page, and a blocked student's posts leaving the feed. It also covers an ad row
 * opening its detail page, a confirmed back leaving the screen, and the drawer's user and logout.
 * Feed checks compare HomeJobsTesting.servedFeed with shownFeed of the RecyclerView in the
 * fly_content frame, and launched screens are read from the next started intent.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.dynamic.ui.DynamicActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.personal_center.ui.PersonOtherActivity;
import com.velrania.user.module.report.ui.UserReportDetailActivity;
import com.velrania.user.module.web.ui.WebBdAdDetailActivity;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.module.home.HomeJobsTesting.servedFeed;
import static com.velrania.user.module.home.HomeJobsTesting.shownFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the blog and report screens open it (a plain intent): the bangdi feed of the
 * stand-in's logs and dynamics, and its dynamics tab; those of a student blocked leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static RecyclerView feed(HomeActivity home) {
        // Looked up on each call; it can be null before the content frame holds the list, which is
        // why the waits check it first.
        return home.findViewById(R.id.fly_content).findViewById(R.id.recycler_view);
    }

    @Test
    public void showsTheFeedThenItsDynamics() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // the stand-in's logs and dynamics, newest first (other areas' tests post to it too)
        List<String> all = servedFeed("-1");
        // List equality means the same entries in the same order, so this checks both content and
        // sorting.
        assertTrue("feed loaded", StandIn.await(() -> feed(home) != null && all.equals(shownFeed(feed(home)))));

        tap(home.findViewById(R.id.tv_dongtai));
        List<String> dynamics = servedFeed("3");
        // If both kinds served the same list, the second wait would pass without the tab doing
        // anything, so they must differ.
        assertNotEquals(all, dynamics);
        assertTrue("dynamics only", StandIn.await(() -> feed(home) != null && dynamics.equals(shownFeed(feed(home)))));
    }

    @Test
    public void aDynamicTappedInTheFeedOpensItsPage() {
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        tap(home.findViewById(R.id.tv_dongtai));
        List<String> dynamics = servedFeed("3");
        assertTrue("dynamics", StandIn.await(() -> feed(home) != null && !dynamics.isEmpty() && dynamics.equals(shownFeed(feed(home)))));
        View first = row(feed(home), 0);
        // The row's text is kept before the tap so the dynamic's page can be matched against it.
        String content = StandIn.text(first, R.id.tv_content);

        tap(first.findViewById(R.id.lly_blog));
        DynamicActivity page = StandIn.next(home, DynamicActivity.class);
        RecyclerView items = page.findViewById(R.id.recycler_view);
        assertTrue("its page", StandIn.await(() -> items.getAdapter().getItemCount() > 0));
        assertEquals(content, StandIn.text(row(items, 0), R.id.tv_content));
    }

    /**
     * 举报 with "Block this user" on, from 陈静's page (her name in the feed opens it; her question's
     * report menu): her posts leave the feed.
     */
    @Test
    public void aBlockedStudentsPostsLeaveTheFeed() {
        StandIn.signIn("13800003802");
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue("feed loaded", StandIn.await(() -> feed(home) != null && shownFeed(feed(home)).contains("陈静")));
        // Her row is found by the index of her name in shownFeed, which is taken as the row's
        // position.
        tap(row(feed(home), shownFeed(feed(home)).indexOf("陈静")).findViewById(R.id.tv_nick));
        PersonOtherActivity page = StandIn.open(PersonOtherActivity.class, StandIn.nextStarted());
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        // More than one row is awaited so that row 1, whose report icon is tapped, exists.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() > 1));
        tap(row(rows, 1).findViewById(R.id.iv_report));
        tap(StandIn.popup().getContentView().findViewById(R.id.tv_report));
        UserReportDetailActivity report = StandIn.next(page, UserReportDetailActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> reasons.getAdapter().getItemCount() > 0));
        tap(row(reasons, 0).findViewById(R.id.rly_radio));
        ((SwitchButton) report.findViewById(R.id.sb)).setChecked(true);
        tap(report, R.id.btn_report);

        // The non-empty condition keeps an empty or unloaded feed from passing.
        assertTrue("her posts gone", StandIn.await(() -> !shownFeed(feed(home)).isEmpty() && !shownFeed(feed(home)).contains("陈静")));
    }

    @Test
    public void aStudentsFeedLeadsWithTheAdWhoseTapShowsItsDetail() {
        StandIn.signIn("13800003302");
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Waits for more than one row: the ad at row 0 with feed rows after it.
        assertTrue("ad row", StandIn.await(() -> feed(home) != null && feed(home).getAdapter().getItemCount() > 1));
        View ad = StandIn.row(feed(home), 0);
        assertEquals("就业指导中心", StandIn.text(ad, R.id.tv_nick));
        assertEquals("四周的项目实训，结营颁发实习证明。", StandIn.text(ad, R.id.tv_content));

        // Cleared so that the next started intent is the one the ad tap launches.
        StandIn.clearStarted();
        tap(ad.findViewById(R.id.lly_ad));
        WebBdAdDetailActivity detail = StandIn.open(WebBdAdDetailActivity.class, StandIn.nextStarted());
        // The platform WebView is the first child of the webview container, and its shadow records
        // the urls loaded.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0);
        assertTrue("detail page", StandIn.await(() -> ApiUrls.BD_AD_DETAIL_URL.equals(shadowOf(page).getLastLoadedUrl())));
        // the page loaded, the screen hands it the ad's detail to show
        shadowOf(page).getWebViewClient().onPageFinished(page, ApiUrls.BD_AD_DETAIL_URL);
        // The ad's data reaches the page as a javascript: url that calls renderingHtml with the
        // title and body in JSON.
        String shown = shadowOf(page).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("javascript:renderingHtml(") && shown.contains("\"title\":\"暑期实习训练营开始报名\"")
                && shown.contains("训练营面向大二、大三学生"));
    }

    @Test
    public void backConfirmedLeavesTheHomeScreen() {
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Back opens a confirm dialog rather than finishing at once; only its positive button
        // finishes the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDrawerShowsTheUserWhoLogsOutThere() {
        StandIn.signIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        assertEquals("林晓", StandIn.text(home.findViewById(R.id.lly_person), R.id.tv_nick));
        // Once signed in, the drawer shows the user's nickname and hides the login entry.
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());

        StandIn.clearStarted();
        tap(home.findViewById(R.id.tv_logout));
        assertTrue("logged out", StandIn.await(() -> !UserSession.isLoggedIn(home)));
        // After the session ends, the next screen started is the login screen.
        Intent next = StandIn.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
