package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.entity.SignPlanVO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.app;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static com.velrania.user.module.sign.ui.SignTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign list (SignList2Activity, the work page's "clock" entry) and the sign screen it opens
 * for a plan (Sign2Activity: SignFragment, SignHistoryFragment, the help page).
 */
@RunWith(RobolectricTestRunner.class)
public class SignList2ActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @Before
    public void freshSession() {
        UserSession.clearCache();
    }

    @After
    public void close() {
        // a click leaves ButterKnife's "clicks enabled again" posted on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The work page's "clock" entry opens the list with a plain intent; it lists the running plans. */
    private SignList2Activity openList() {
        SignList2Activity list = open(SignList2Activity.class, new Intent(app(), SignList2Activity.class));
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> plans.getAdapter().getItemCount() == 1));
        layOut(plans);
        return list;
    }

    private static View firstRow(Activity list) {
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);
        layOut(plans);
        return plans.getChildAt(0);
    }

    /** The plan tapped in the list: Sign2Activity, opened for a result. */
    private static ShadowActivity.IntentForResult signScreenOpened(Activity list) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        StandIn.await(() -> next[0] != null || (next[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void aRunningPlanOpensItsSignScreen() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        SignList2Activity list = openList();
        View row = firstRow(list);
        assertEquals("软件工程毕业实习", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_type).startsWith("类型：毕业实习"));
        assertTrue(text(row, R.id.tv_type).endsWith("实习中"));

        row.findViewById(R.id.rly_sign).performClick();

        ShadowActivity.IntentForResult sign = signScreenOpened(list);
        assertNotNull(sign);
        assertEquals(118, sign.requestCode);
        assertEquals(Sign2Activity.class.getName(), sign.intent.getComponent().getClassName());
        assertEquals("8037", ((SignPlanVO) sign.intent.getSerializableExtra("DATA")).getTraineeId());
    }

    @Test
    public void aLocationFakingAppOnThePhoneStopsTheSignIn() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.lexa.fakegps";
        shadowOf(app().getPackageManager()).installPackage(fake);
        SignList2Activity list = openList();

        firstRow(list).findViewById(R.id.rly_sign).performClick();

        assertTrue(StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("检测到虚拟定位软件，请关闭后再签到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void anEmulatorCannotSignIn() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15");
        SignList2Activity list = openList();

        firstRow(list).findViewById(R.id.rly_sign).performClick();

        assertTrue(StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前设备异常，无法签到", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void anEndedPlanIsListedUnderItsTabAndCannotBeSigned() {
        login("13800000033");
        standAt(SINGLE_LAT, SINGLE_LNG);
        SignList2Activity list = openList();
        RecyclerView plans = root(list).findViewById(R.id.recycler_view);

        ((RadioButton) root(list).findViewById(R.id.rb_yjs)).performClick();
        assertTrue(StandIn.await(() -> plans.getAdapter().getItemCount() == 1
                && "软件工程专业实习".equals(text(firstRow(list), R.id.tv_title))));
        firstRow(list).findViewById(R.id.rly_sign).performClick();

        assertTrue(SignTesting.toasted("已结束,不能签到"));
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    /** The sign screen the list opens for plan 602 (one sign-in a day) of the student. */
    private Sign2Activity openSignScreen() {
        SignList2Activity list = openList();
        firstRow(list).findViewById(R.id.rly_sign).performClick();
        return open(Sign2Activity.class, signScreenOpened(list).intent);
    }

    @Test
    public void theSignScreenSignsInAtThePlansPlaceAndListsTheDay() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();
        assertTrue(StandIn.await(() -> shown(root(sign), R.id.lly_sign)));
        assertEquals("北京市海淀区示例路8号", text(root(sign), R.id.tv_location));
        assertEquals("已进入签到范围", text(root(sign), R.id.tv_sign_pro));

        root(sign).findViewById(R.id.lly_sign).performClick();

        ListView day = root(sign).findViewById(R.id.lvis);
        assertTrue(StandIn.await(() -> !shown(root(sign), R.id.lly_sign_layout) && day.getAdapter().getCount() > 0));
        View signedIn = day.getAdapter().getView(0, null, day);
        assertEquals("上", text(signedIn, R.id.tv_sign_tag));
        assertTrue(text(signedIn, R.id.tv_sign_time).startsWith("签到时间："));
        assertEquals("正常", text(signedIn, R.id.tv_sign_statue));
        assertEquals("北京市海淀区示例路8号", text(signedIn, R.id.tv_sign_address));
    }

    @Test
    public void theSignScreensStatisticsTabShowsTheMonthsCounts() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();

        ((RadioButton) root(sign).findViewById(R.id.rb_total)).performClick();

        assertEquals("统计", text(root(sign), R.id.tv_title));
        assertTrue(StandIn.await(() -> shown(root(sign), R.id.tv_month_num) && !text(root(sign), R.id.tv_month_num).isEmpty()));
    }

    @Test
    public void theSignScreensHelpLoadsThePunchInHelpPage() {
        login("13800000037");
        standAt(SINGLE_LAT, SINGLE_LNG);
        Sign2Activity sign = openSignScreen();

        root(sign).findViewById(R.id.tv_right).performClick();

        Intent help = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignHelpActivity.class.getName(), help.getComponent().getClassName());
        SignHelpActivity page = open(SignHelpActivity.class, help);
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) root(page).findViewById(R.id.webview)).getChildAt(0);
        assertEquals(ServerUrls.punchInHelpUrl, shadowOf(web).getLastLoadedUrl());
    }
}
