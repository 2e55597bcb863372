/*
 * Hosts each home tab fragment in HomeActivity's fly_content frame and checks its own flows. These
 * are the 邦地 filter popup narrowing the feed to dynamics, the question tab starting a timer for
 * new posts, and the work tab's job and company links. They also include the message tab switching
 * to contacts, the contacts' header counts, and the profile tab signed in and out. The host helper
 * commits the fragment synchronously, so each test can read tab.getView() right after host
 * returns.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.job_recommend.ui.CompanyListActivity;
import com.velrania.user.module.job_recommend.ui.JobRecommendDetailActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.set.ui.SetActivity;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;
import java.util.Set;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.servedFeed;
import static com.velrania.user.module.home.HomeJobsTesting.shownFeed;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's tabs (首页, 工作实习, 消息, 我的). No screen of the build hosts them yet (the older
 * HomeActivity, joined, hosts the bangdi list): each is shown here in the home screen's content frame.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** The home screen (as the app opens it) with this tab in its content frame. */
    private static HomeActivity host(Fragment tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)).setup().get();
        // commitNow attaches the fragment and builds its view before returning; a plain commit
        // would leave getView() null at this point.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fly_content, tab).commitNow();
        return home;
    }

    private static RecyclerView list(Fragment tab, int id) {
        // Reads a list from the tab's own view, so it works only after host has committed the tab.
        return tab.getView().findViewById(id);
    }

    @Test
    public void theHomeTabFiltersTheBangdiUnderItsPopup() {
        HomeFragment tab = new HomeFragment();
        HomeActivity home = host(tab);
        // Searched from the tab's view, so the fly_content found is the tab's own frame, not the
        // activity frame that holds the tab.
        RecyclerView feed = tab.getView().findViewById(R.id.fly_content).findViewById(R.id.recycler_view);
        List<String> all = servedFeed("-1");
        assertTrue("feed", StandIn.await(() -> all.equals(shownFeed(feed))));

        // the active tab again opens its filter, with the home's mask under it
        tap(tab.getView().findViewById(R.id.lly_bangdi));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_bg).getVisibility());
        // The filter shows as a PopupWindow, taken as the latest one the app has shown.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView groups = popup.getContentView().findViewById(R.id.lv_school);
        assertTrue("options", StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2));
        // getView(0, null, groups) builds the first group's row straight from the adapter; its
        // flowlayout holds the kind options, and the second one is 动态.
        ViewGroup kinds = (ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.flowlayout);
        View dynamics = kinds.getChildAt(1);
        assertEquals("动态", text(dynamics, R.id.tv_name));
        tap(dynamics);

        // Choosing a kind hides the mask under the popup and puts the kind's name in the tab
        // header.
        assertEquals(View.GONE, home.findViewById(R.id.tv_bg).getVisibility());
        assertEquals("动态", text(tab.getView(), R.id.tv_bangdi));
        // Looked up again after the pick, so the check reads the list the frame holds now.
        RecyclerView filtered = tab.getView().findViewById(R.id.fly_content).findViewById(R.id.recycler_view);
        List<String> served = servedFeed("3");
        assertNotEquals(all, served);
        assertTrue("dynamics only", StandIn.await(() -> served.equals(shownFeed(filtered))));
    }

    /**
     * 问答, tapped while 邦地 shows only 动态, shows all questions: its check for new ones is on, a
     * timer whose task waits its three minutes (an idle timer, with no task, waits unbounded).
     */
    @Test
    public void switchingFromAFilteredBangdiToAllQuestionsKeepsCheckingForNewOnes() {
        HomeFragment tab = new HomeFragment();
        host(tab);
        tap(tab.getView().findViewById(R.id.lly_bangdi));
        ListView groups = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_school);
        assertTrue("options", StandIn.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2));
        tap(((ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.flowlayout)).getChildAt(1));
        assertEquals("动态", text(tab.getView(), R.id.tv_bangdi));

        // Threads alive before the tap are left out, so a timer started earlier cannot satisfy the
        // check.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap(tab.getView().findViewById(R.id.lly_topic));
        // java.util.Timer names its threads Timer-0, Timer-1 and so on, which this name prefix
        // matches.
        assertTrue("checking", StandIn.await(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t ->
                !before.contains(t) && t.getName().startsWith("Timer-") && t.getState() == Thread.State.TIMED_WAITING)));
    }

    @Test
    public void theWorkTabOpensAGoodJob() {
        signIn("13800000001");
        WorkGFragment tab = new WorkGFragment();
        host(tab);
        RecyclerView jobs = list(tab, R.id.rv_job);
        // Both lists must fill before the checks: four jobs and three companies for this user.
        awaitRows(jobs, 4);
        awaitRows(list(tab, R.id.rv_company), 3);
        assertEquals("Java开发实习生", text(jobs, 0, R.id.tv_post_name));

        clearStarted();
        // Row 1, the second job, carries ID 9002 to the detail screen.
        tap(row(jobs, 1).findViewById(R.id.rly_item));
        Intent job = nextStarted();
        assertEquals(JobRecommendDetailActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("9002", job.getStringExtra("ID"));
        // The more link leads to the full company list.
        tap(tab.getView().findViewById(R.id.tv_company_more));
        assertEquals(CompanyListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMessageTabShowsTheSystemEntriesThenTheContacts() {
        signIn("13800000001");
        MsgNewFragment tab = new MsgNewFragment();
        host(tab);
        RecyclerView system = tab.getView().findViewById(R.id.rv_system_msg);
        // The system entries load first, three for this user, before the contacts tab is tapped.
        awaitRows(system, 3);
        tap(tab.getView().findViewById(R.id.lly_interaction));
        // The two panes are child fragments tagged interaction and msgs; after the tap the first
        // is visible and the second hidden.
        assertTrue(StandIn.await(() -> tab.getChildFragmentManager().findFragmentByTag("interaction") != null
                && tab.getChildFragmentManager().findFragmentByTag("interaction").isVisible()));
        assertTrue(!tab.getChildFragmentManager().findFragmentByTag("msgs").isVisible());
    }

    /** A student with no friends yet: the contacts' header row still shows the counts served (a class). */
    @Test
    public void theContactsHeaderShowsTheCountsWithNoFriends() {
        signIn("13800005101");
        MsgNewFragment tab = new MsgNewFragment();
        host(tab);
        tap(tab.getView().findViewById(R.id.lly_interaction));
        assertTrue(StandIn.await(() -> tab.getChildFragmentManager().findFragmentByTag("interaction") != null
                && tab.getChildFragmentManager().findFragmentByTag("interaction").getView() != null));
        // The root view of the contacts pane, which holds both the list and the contact count
        // text.
        View contacts = tab.getChildFragmentManager().findFragmentByTag("interaction").getView();
        RecyclerView list = contacts.findViewById(R.id.recycler_view);
        row(list, 0);
        assertTrue(StandIn.await(() -> "通讯录好友(0位)".equals(text(contacts, R.id.tv_contact_num))));
        // The class entry is found by its label in the header row, and its parent is taken as the
        // item that holds tv_count.
        View myClass = (View) StandIn.withText(row(list, 0), "我的班级").getParent();
        assertEquals(View.VISIBLE, myClass.findViewById(R.id.tv_count).getVisibility());
        // The class count shows 1 while the friend count shows 0.
        assertEquals("1", text(myClass, R.id.tv_count));
    }

    @Test
    public void theProfileTabShowsTheUserAndOpensTheSettings() {
        signIn("13800000001");
        PersonFragment tab = new PersonFragment();
        host(tab);
        // Once signed in, the head area shows with the user's nickname in it.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rly_head).getVisibility());
        assertTrue(text(tab.getView(), R.id.tv_nick).contains("林晓"));
        clearStarted();
        tap(tab.getView().findViewById(R.id.rly_setting));
        assertEquals(SetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSignedOutProfileTabLeadsToTheLogin() {
        PersonFragment tab = new PersonFragment();
        host(tab);
        // This test never signs in, so the tab shows the login head instead.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rly_head_login).getVisibility());
        clearStarted();
        tap(tab.getView().findViewById(R.id.rly_head_login));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with TYPE 2; the check reads it with a default of 0, so a
        // missing extra fails.
        assertEquals(2, login.getIntExtra("TYPE", 0));
    }
}
