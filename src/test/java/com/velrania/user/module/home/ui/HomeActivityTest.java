package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.ui.WebBdAdDetailActivity;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrania.user.StandIn.tap;
import static com.velrania.user.module.home.HomeJobsTesting.servedFeed;
import static com.velrania.user.module.home.HomeJobsTesting.shownFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the blog and report screens open it (a plain intent): the bangdi feed of the
 * stand-in's logs and dynamics, and its dynamics tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static RecyclerView feed(HomeActivity home) {
        return home.findViewById(R.id.fly_content).findViewById(R.id.recycler_view);
    }

    @Test
    public void showsTheFeedThenItsDynamics() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // the stand-in's logs and dynamics, newest first (other areas' tests post to it too)
        List<String> all = servedFeed("-1");
        assertTrue("feed loaded", StandIn.await(() -> feed(home) != null && all.equals(shownFeed(feed(home)))));

        tap(home.findViewById(R.id.tv_dongtai));
        List<String> dynamics = servedFeed("3");
        assertNotEquals(all, dynamics);
        assertTrue("dynamics only", StandIn.await(() -> feed(home) != null && dynamics.equals(shownFeed(feed(home)))));
    }

    @Test
    public void aStudentsFeedLeadsWithTheAdWhoseTapShowsItsDetail() {
        StandIn.signIn("13800003302");
        HomeActivity home = StandIn.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue("ad row", StandIn.await(() -> feed(home) != null && feed(home).getAdapter().getItemCount() > 1));
        View ad = StandIn.row(feed(home), 0);
        assertEquals("就业指导中心", StandIn.text(ad, R.id.tv_nick));
        assertEquals("四周的项目实训，结营颁发实习证明。", StandIn.text(ad, R.id.tv_content));

        StandIn.clearStarted();
        tap(ad.findViewById(R.id.lly_ad));
        WebBdAdDetailActivity detail = StandIn.open(WebBdAdDetailActivity.class, StandIn.nextStarted());
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0);
        assertTrue("detail page", StandIn.await(() -> ApiUrls.BD_AD_DETAIL_URL.equals(shadowOf(page).getLastLoadedUrl())));
        // the page loaded, the screen hands it the ad's detail to show
        shadowOf(page).getWebViewClient().onPageFinished(page, ApiUrls.BD_AD_DETAIL_URL);
        String shown = shadowOf(page).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("javascript:renderingHtml(") && shown.contains("\"title\":\"暑期实习训练营开始报名\"")
                && shown.contains("训练营面向大二、大三学生"));
    }

    @Test
    public void theDrawerShowsTheUserWhoLogsOutThere() {
        StandIn.signIn("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        assertEquals("林晓", StandIn.text(home.findViewById(R.id.lly_person), R.id.tv_nick));
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());

        StandIn.clearStarted();
        tap(home.findViewById(R.id.tv_logout));
        assertTrue("logged out", StandIn.await(() -> !UserSession.isLoggedIn(home)));
        Intent next = StandIn.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
