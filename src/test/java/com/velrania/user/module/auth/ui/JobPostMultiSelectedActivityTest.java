/*
 * Drives the positions picker under Robolectric, starting from the home web page. A signed-in user
 * opens WebActivity, and the test calls the page's JavaScript bridge object by reflection to fire
 * the gotoNewPageByUrl handler with toPerfectResume. Each later screen is taken from the previous
 * activity's next started intent. The picker's three RecyclerView columns are then checked in
 * order: the industries load first, and tapping one fills the children and positions columns. Two
 * tapped positions become the selection count and, after save, the form's joined text.
 */
package com.velrania.user.module.auth.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.jsbridge.BridgeWebView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The positions picker as the perfect-resume form opens it (its 求职岗位 row), the form opened by
 * the home page's route toPerfectResume: the top-level industries, an industry's children, and
 * the positions picked there handed back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPostMultiSelectedActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Joins the tv_name text of every adapter row with commas, so a whole column is compared in
     * one assertion. The first row gets no leading comma, and an empty adapter yields an empty
     * string.
     */
    private static String names(RecyclerView column) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < column.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(row(column, i), R.id.tv_name));
        }
        return names.toString();
    }

    @Test
    public void theFormsPickerListsTheTopIndustriesThenTheChildrenOfTheOneTapped() throws Exception {
        StandIn.signIn("13800002601");
        WebInfo page = new WebInfo();
        page.setUrl(UrlConfig.studentUrl + "Home");
        WebActivity home = StandIn.open(WebActivity.class, new Intent(StandIn.app(), WebActivity.class).putExtra("DATA", page));
        // The home page's script: window.DorvabexJsBridge.send(json)
        WebView view = StandIn.find(StandIn.find(home.getWindow().getDecorView(), BridgeWebView.class), WebView.class);
        // The interface is looked up by the name it was registered under on the shadow WebView.
        // The test holds it only as Object, so send is found by reflection, and setAccessible lets
        // invoke reach it even if its class is not public.
        Object bridge = shadowOf(view).getJavascriptInterface("DorvabexJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"gotoNewPageByUrl\",\"data\":{\"url\":\"toPerfectResume\"}}");
        // The form may be started after send returns, so the test waits until the home activity
        // has a started intent before StandIn.next takes it.
        assertTrue(StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        AuthResumePerfectActivity form = StandIn.next(home, AuthResumePerfectActivity.class);
        tap(form, R.id.lly_job_intention_position);
        JobPostMultiSelectedActivity picker = StandIn.next(form, JobPostMultiSelectedActivity.class);

        RecyclerView industries = picker.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> industries.getAdapter().getItemCount() > 0));
        assertEquals("互联网/IT,制造业,教育培训", names(industries));
        // Tapping the first industry's lly row is what fills both the children column and the
        // positions column. The wait is on positions, and the children column is then read as
        // already filled.
        tap(row(industries, 0).findViewById(R.id.lly));
        RecyclerView children = picker.findViewById(R.id.recycler_view_2);
        RecyclerView positions = picker.findViewById(R.id.recycler_view_3);
        assertTrue(StandIn.await(() -> positions.getAdapter().getItemCount() > 0));
        assertEquals("软件开发,互联网服务", names(children));
        assertEquals("Java开发实习生,测试工程师实习生", names(positions));

        tap(row(positions, 0).findViewById(R.id.lly));
        tap(row(positions, 1).findViewById(R.id.lly));
        // Two taps on two distinct position rows give a count of 2. On save the form shows both
        // names joined by the enumeration comma 、 rather than the comma that names() uses.
        assertEquals("2", text(picker, R.id.tv_select_num));
        tap(picker, R.id.tv_save);
        assertEquals("Java开发实习生、测试工程师实习生", text(form, R.id.tv_job_intention_position));
    }
}
