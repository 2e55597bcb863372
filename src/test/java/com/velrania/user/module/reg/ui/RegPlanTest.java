/*
 * Covers the 报名 flow under Robolectric: the plan list of a term, a plan's projects in three tabs,
 * and the detail screens of the double-choice, independent and centralized projects. Helpers open
 * an activity from an intent after checking its target class, follow the next started activity
 * once one is queued, and read RecyclerView rows through view holders after layout. Each test
 * signs in with an account whose server data puts the project in a given state, taps through the
 * screens and checks the state text. One test sets the school's audit through a server call. Two
 * tests drive the map search with geocoder places, one of them with granted location permissions
 * and a GPS fix.
 */
package com.velrania.user.module.reg.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.resume.ui.SelectJobExpectancyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.peekStarted;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toast;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报名: the student's practice plans (the 报名 tile of the home page opens them), the projects of a
 * plan in its three forms, and what the student does on a project (the stand-in's data file holds
 * plan 1001 of specialty 111 with projects 2001 自主实习, 2002 集中实习 and 2003 双选会).
 */
@RunWith(RobolectricTestRunner.class)
public class RegPlanTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Checks that the intent targets the expected screen before building it, so a wrong navigation
     * fails with both class names rather than with a cast error.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until some activity has been started, peeking without removing it, then takes that
     * intent with nextStarted and opens it as screen.
     */
    private static <T extends Activity> T follow(Class<T> screen) {
        assertTrue(StandIn.await(() -> peekStarted() != null));
        return open(screen, nextStarted());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // laidOut runs first, since findViewHolderForAdapterPosition returns null for a position
        // that has no laid-out holder.
        return StandIn.laidOut(list).findViewHolderForAdapterPosition(position);
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not attached yet counts as 0 rows, so the awaits on count can
        // poll without a null pointer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The plan list as the home page's 报名 tile opens it (no extras). */
    private static RegPlanListActivity planList() {
        RegPlanListActivity plans = open(RegPlanListActivity.class, new Intent(app(), RegPlanListActivity.class));
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        // The plan list is returned only once it shows at least one row, since callers read or tap
        // row 0.
        assertTrue(StandIn.await(() -> count(list) > 0));
        return plans;
    }

    /** The first project of the plan's tab of the given title, opened as its row is tapped. */
    private static void openProject(String tab) {
        // Always taps the first plan. It then scans the tab titles for an exact match, keeping the
        // last index that matches.
        RegPlanListActivity plans = planList();
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        tap(row(list, 0).itemView.findViewById(R.id.lly));
        RegProListActivity projects = open(RegProListActivity.class, nextStarted());
        ViewPager pager = projects.findViewById(R.id.viewpager);
        int page = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (tab.equals(pager.getAdapter().getPageTitle(i).toString())) {
                page = i;
            }
        }
        // The fragment is taken by the same index as the tab, so this relies on the fragment
        // manager listing the pager's fragments in page order.
        Fragment fragment = projects.getSupportFragmentManager().getFragments().get(page);
        RecyclerView projectList = fragment.getView().findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> count(projectList) > 0));
        // Only taps the row. The caller follows the started detail activity itself, since its
        // class depends on the tab.
        tap(row(projectList, 0).itemView.findViewById(R.id.lly));
    }

    @Test
    public void thePlansOfTheTermAreListedWithTheirForms() {
        StandIn.signIn("13800000001");
        RegPlanListActivity plans = planList();
        assertEquals("2024-2025学年", text(plans, R.id.tv_school_year));
        assertEquals("第二学期", text(plans, R.id.tv_term));
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        assertEquals("软件工程2021级毕业实习", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_title)).getText().toString());

        tap(row(list, 0).itemView.findViewById(R.id.lly));
        RegProListActivity projects = open(RegProListActivity.class, nextStarted());
        ViewPager pager = projects.findViewById(R.id.viewpager);
        // The plan has three project tabs, indexes 0 to 2, in the order the titles here show.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("自主实习", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("双向选择", pager.getAdapter().getPageTitle(2).toString());

        // Another term: its list is empty
        tap(plans, R.id.fly_term);
        assertEquals(View.VISIBLE, plans.findViewById(R.id.tv_zhezhao).getVisibility());
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView terms = (ListView) popup.getContentView();
        // The list's item listener is called with position 1 and id 1 and no row view, which picks
        // the second term.
        terms.performItemClick(null, 1, 1);
        assertEquals("第一学期", text(plans, R.id.tv_term));
        assertEquals(View.GONE, plans.findViewById(R.id.tv_zhezhao).getVisibility());
        // Picking the term hides the overlay and reloads the plans. The other term has none, so
        // the empty view shows and the list drops to 0 rows.
        assertTrue(StandIn.await(() -> plans.findViewById(R.id.lly_empty).getVisibility() == View.VISIBLE));
        assertEquals(0, count(list));
    }

    @Test
    public void signingUpForADoubleChoiceProjectWaitsForTheSchool() {
        StandIn.signIn("13800000036");
        openProject("双向选择");
        DoubleChoiceDetailActivity detail = follow(DoubleChoiceDetailActivity.class);
        // The state text fills in after the detail request answers, so it is awaited. The other
        // fields are read after it.
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("待参与")));
        assertEquals("春季双选会", text(detail, R.id.tv_pro_name));
        assertEquals("30人", text(detail, R.id.tv_accept_num));
        assertEquals("报名", text(detail, R.id.btn_ok));

        tap(detail, R.id.btn_ok);
        // After sign-up the state becomes pending review and the button row lly_btn is hidden.
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("已提交待审核")));
        assertEquals(View.GONE, detail.findViewById(R.id.lly_btn).getVisibility());
    }

    @Test
    public void anApplicationTheSchoolPassesShowsAsPassedWithItsDates() {
        StandIn.signIn("13800003403");
        openProject("双向选择");
        DoubleChoiceDetailActivity detail = follow(DoubleChoiceDetailActivity.class);
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("待参与")));
        tap(detail, R.id.btn_ok);
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("已提交待审核")));
        // Sent straight to the server with this account's uid, project 2003 and pass set to 1, so
        // the application is passed before the plan list is opened again.
        StandIn.call("GET", StandIn.ensureStarted() + "standin/school/audit", "uid", "13403", "projectId", "2003", "pass", "1",
                "operator", "王老师");

        // The plan list is opened afresh, so its first row reads the passed state: the project
        // name with the result, and the joined dates shown.
        RegPlanListActivity plans = planList();
        View plan = row(plans.findViewById(R.id.recycler_view), 0).itemView;
        assertEquals("春季双选会：报名通过", text(plan, R.id.tv_type));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.lly_join_data).getVisibility());
        assertEquals("2025-03-15 ~ 2025-06-15", text(plan, R.id.tv_post_time));
        openProject("双向选择");
        DoubleChoiceDetailActivity passed = follow(DoubleChoiceDetailActivity.class);
        assertTrue(StandIn.await(() -> text(passed, R.id.tv_state).equals("报名通过")));
        assertEquals(View.GONE, passed.findViewById(R.id.lly_btn).getVisibility());
    }

    @Test
    public void aRefusedApplicationShowsTheSchoolsReasons() {
        StandIn.signIn("13800000035");
        openProject("双向选择");
        DoubleChoiceDetailActivity detail = follow(DoubleChoiceDetailActivity.class);
        // This account's application is already refused, so the detail opens in that state and the
        // button offers signing up again.
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("已提交被拒绝")));
        assertEquals("重新报名", text(detail, R.id.btn_ok));

        tap(detail, R.id.btn_look_error);
        ErrorActivity errors = follow(ErrorActivity.class);
        RecyclerView list = errors.findViewById(R.id.recycler_view);
        // The error list holds two reasons. The message checked is row 1, the second one.
        assertTrue(StandIn.await(() -> count(list) == 2));
        assertEquals("报名材料不完整，请补充简历后重新报名",
                ((TextView) row(list, 1).itemView.findViewById(R.id.tv_reason)).getText().toString());
    }

    /** 自主实习: the student applies with a post of their library; the school then audits it. */
    @Test
    public void anIndependentProjectIsAppliedForWithAPost() {
        StandIn.signIn("13800000001");
        openProject("自主实习");
        IndependentDetailActivity detail = follow(IndependentDetailActivity.class);
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("待参与")));
        assertEquals("提交岗位申请", text(detail, R.id.btn_ok));

        tap(detail, R.id.btn_ok);
        PostListActivity posts = follow(PostListActivity.class);
        assertEquals("选择岗位", text(posts, R.id.tv_title));
        RecyclerView list = posts.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> count(list) > 0));
        // The confirm button is not clickable until a post row has been tapped.
        assertFalse(posts.findViewById(R.id.btn_ok).isClickable());
        tap(row(list, 0).itemView.findViewById(R.id.rly));
        tap(posts, R.id.btn_ok);

        PostDetailActivity form = follow(PostDetailActivity.class);
        // The form is prefilled from the chosen post. The address is awaited because it arrives
        // after the form opens.
        assertTrue(StandIn.await(() -> text(form, R.id.tv_post_adrr).equals("北京市北京市海淀区")));
        assertEquals("示例科技有限公司", text(form, R.id.et_company_name));
        assertEquals("Java开发实习生", text(form, R.id.et_post_name));

        // The project asks the safety promise before anything is sent
        tap(form, R.id.btn_ok);
        // Submitting before tapping iv_choose only shows this toast, and the form stays open.
        assertTrue(toasted("请阅读并同意《安全责任书》"));
        tap(form, R.id.iv_choose);
        type(form, R.id.et_post_content, "参与后端接口开发与测试");
        tap(form, R.id.btn_ok);
        assertTrue(StandIn.await(form::isFinishing));
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("已提交待审核")));
    }

    /** A place as the phone's geocoder names it: its name, point and address (in 海淀区, 北京市). */
    private static Address place(String name, double latitude, double longitude, String line) {
        // Admin area, locality and sublocality are the same for every place built here, so text
        // joined from them reads the same for both places.
        Address place = new Address(Locale.CHINA);
        place.setFeatureName(name);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setAdminArea("北京市");
        place.setLocality("北京市");
        place.setSubLocality("海淀区");
        place.setAddressLine(0, line);
        return place;
    }

    /** 自主实习 with a new post: the company's address is found by name on the map, and the post is applied with. */
    @Test
    public void aNewPostIsAppliedForWithTheCompanyAddressFoundOnTheMap() {
        StandIn.signIn("13800003601");
        // Both location permissions are granted and a GPS last-known fix is set at the first
        // place's point, so a location request here has a fix to return.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9836);
        fix.setLongitude(116.3075);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // placesAre sets the two places the map screens list. After searching 中关村, the list
        // reaches three rows, with the second place at row 2.
        StandIn.placesAre(place("中关村广场", 39.9836, 116.3075, "北京市海淀区中关村东路1号"),
                place("中关村软件园", 40.0415, 116.2897, "北京市海淀区东北旺西路8号"));
        openProject("自主实习");
        IndependentDetailActivity detail = follow(IndependentDetailActivity.class);
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("待参与")));
        tap(detail, R.id.btn_ok);
        PostListActivity posts = follow(PostListActivity.class);
        // tv_right on the post list opens an empty post form instead of using a library post.
        tap(posts, R.id.tv_right);
        PostDetailActivity form = follow(PostDetailActivity.class);
        type(form, R.id.et_company_name, "示例软件有限公司");
        type(form, R.id.et_post_name, "测试开发实习生");
        type(form, R.id.et_post_treatmen, "3000");
        tap(form, R.id.lly_job_intention);
        SelectJobExpectancyActivity industries = follow(SelectJobExpectancyActivity.class);
        ExpandableListView groups = industries.findViewById(R.id.elv);
        assertTrue(StandIn.await(() -> groups.getExpandableListAdapter() != null));
        // getChildView builds the first child of the first group as a view, and tapping it picks
        // that entry without expanding the list.
        tap(groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups));
        tap(industries, R.id.tv_right);
        StandIn.pickDate(form, R.id.lly_post_start_time, 0);
        StandIn.pickDate(form, R.id.lly_post_end_time, 0);
        tap(form, R.id.lly_post_adrr);
        assertTrue(StandIn.await(() -> StandIn.popup() != null && StandIn.popup().isShowing()));
        // The address picker shows as a popup, and its ok button is found through the content
        // view's root view.
        tap(StandIn.popup().getContentView().getRootView().findViewById(R.id.tv_ok));
        tap(form, R.id.iv_choose);

        // 企业地址: the map opens where the phone is; the search lists the places the geocoder knows
        tap(form, R.id.lly_company_adrr);
        GMapSearchAddrActivity map = follow(GMapSearchAddrActivity.class);
        ListView places = map.findViewById(R.id.listview);
        assertTrue(StandIn.await(() -> places.getAdapter().getCount() > 0));
        type(map, R.id.et_key, "中关村");
        ((EditText) map.findViewById(R.id.et_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count is awaited at three after the search action has been sent to et_key.
        assertTrue(StandIn.await(() -> places.getAdapter().getCount() == 3));
        View found = places.getAdapter().getView(2, null, places);
        assertEquals("中关村软件园", text(found, R.id.tv_title));
        assertEquals("北京市海淀区东北旺西路8号", text(found, R.id.tv_address));
        // Clicking row 2 selects the place. tv_right then confirms, closes the map and puts the
        // place name into the form's company address.
        places.performItemClick(found, 2, 2);
        tap(map, R.id.tv_right);
        assertTrue(map.isFinishing());
        assertEquals("中关村软件园", text(form, R.id.tv_company_adrr));

        tap(form, R.id.btn_ok);
        // Passing toast() as the message shows the last toast if the form does not finish.
        assertTrue(toast(), StandIn.await(form::isFinishing));
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_state).equals("已提交待审核")));
        // The post is kept with its address: the post library (我的) lists it, and its form shows the address
        PostListActivity library = open(PostListActivity.class, new Intent(app(), PostListActivity.class).putExtra("TYPE", 1));
        RecyclerView kept = library.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> count(kept) == 1));
        tap(row(kept, 0).itemView.findViewById(R.id.rly));
        PostDetailActivity saved = follow(PostDetailActivity.class);
        assertTrue(StandIn.await(() -> text(saved, R.id.tv_company_adrr).equals("中关村软件园")));
    }

    /** With no location fix, the company-address map lists the places around where the user pans it, under the pin's address. */
    @Test
    public void theMapListsThePlacesAroundWhereTheUserPansIt() {
        // No permission or fix is set in this test, so locating fails and the screen shows a toast
        // starting with 定位失败.
        StandIn.placesAre(place("中关村广场", 39.9836, 116.3075, "北京市海淀区中关村东路1号"),
                place("中关村软件园", 40.0415, 116.2897, "北京市海淀区东北旺西路8号"));
        GMapSearchAddrActivity map = open(GMapSearchAddrActivity.class, new Intent(app(), GMapSearchAddrActivity.class));
        ListView places = map.findViewById(R.id.listview);
        assertTrue(StandIn.await(() -> toast() != null && toast().startsWith("定位失败")));

        ((MapView) map.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(40.0415, 116.2897)));
        assertTrue(StandIn.await(() -> places.getAdapter().getCount() == 2));
        // Row 0 is the pin's address: admin area, locality and sublocality from place() joined,
        // which gives 北京市 + 北京市 + 海淀区.
        assertEquals("北京市北京市海淀区", text(places.getAdapter().getView(0, null, places), R.id.tv_title));
        assertEquals("中关村软件园", text(places.getAdapter().getView(1, null, places), R.id.tv_title));
    }

    /** 集中实习: a period that asks for the student's consent gets it. */
    @Test
    public void aCentralizedPeriodIsAgreedTo() {
        StandIn.signIn("13800000034");
        openProject("集中实习");
        CentralizedDetailActivity detail = follow(CentralizedDetailActivity.class);
        assertTrue(StandIn.await(() -> text(detail, R.id.tv_practice_name).equals("示例科技集中实训")));
        // The schedule's child views are the periods, and the first one carries the consent label.
        View firstPeriod = ((android.view.ViewGroup) detail.findViewById(R.id.lv_schedule)).getChildAt(0);
        TextView consent = firstPeriod.findViewById(R.id.tv_consent);
        assertEquals("同意参与", consent.getText().toString());

        tap(consent);
        // The period row is looked up again on each poll instead of reusing consent, so the check
        // reads whatever view the schedule holds after the tap.
        assertTrue(StandIn.await(() -> "已同意".equals(((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.lv_schedule))
                .getChildAt(0).findViewById(R.id.tv_consent)).getText().toString())));
    }
}
