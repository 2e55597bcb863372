/*
 * Checks the help centre's two problem lists and the detail screen that they open, using the
 * signed-in account's server data. The common problems are child views of a plain layout and are
 * tapped with real touch events at the centre of their text, so hit-testing through the row is
 * exercised. The problem types form an expandable list that has to be laid out before its children
 * can be read. The detail test reads what the web view was given through its JavaScript interface,
 * and checks that an unknown id shows the server's message and leaves the title empty.
 */
package com.velrania.user.module.help_center.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.helpers.WebJsBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrania.user.StandIn.laidOut;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre, opened as the home page's bridge opens it (service centre: no extras), and the
 * problem details it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** A finger's tap on the middle of the view's text, dispatched to its row as the screen does. */
    private static void touchText(View row, int textId) {
        View text = row.findViewById(textId);
        // The text's bounds are mapped into the row's coordinates, so the event lands on the text
        // even when it sits inside nested layouts.
        Rect where = new Rect(0, 0, text.getWidth(), text.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(text, where);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap. Each event is recycled once it
        // has been dispatched.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, where.exactCenterX(), where.exactCenterY(), 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling runs the click that the up event posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theCommonProblemsAndTheTypesAreListedAndOpenTheirDetails() {
        StandIn.signIn("13800000001");
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        ViewGroup common = help.findViewById(R.id.lisfl_common_problem);
        assertTrue(StandIn.await(() -> common.getChildCount() == 2));
        assertEquals("忘记密码怎么办？", name(common.getChildAt(0)));
        assertEquals("签到时提示不在签到范围内？", name(common.getChildAt(1)));

        // Waits until the text has been measured. Before layout its width is 0, and its centre
        // would be the row's corner.
        assertTrue(StandIn.await(() -> common.getChildAt(0).findViewById(R.id.tv_name).getWidth() > 0));
        View second = common.getChildAt(1);
        // The two rows must not overlap, or the touch could land on the wrong row.
        assertTrue("the second problem stands under the first", second.getWidth() > 0 && second.getTop() >= common.getChildAt(0).getBottom());
        touchText(common.getChildAt(0), R.id.tv_name);
        Intent detail = shadowOf(help).getNextStartedActivity();
        assertNotNull("a tap on the problem's text opened nothing", detail);
        assertEquals(ProblemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("ID"));

        ExpandableListView types = help.findViewById(R.id.elvis_problem_type);
        assertTrue(StandIn.await(() -> types.getExpandableListAdapter().getGroupCount() == 3));
        // The expandable list has no child views until it is laid out.
        laidOut(types);
        assertEquals("账号与登录", name(types.getChildAt(0)));
        tap(types.getChildAt(0).findViewById(R.id.lly));
        assertTrue(StandIn.await(() -> types.isGroupExpanded(0)));
        laidOut(types);
        // Once group 0 is expanded, view 0 is the group, view 1 is its first problem and view 2 is
        // its second.
        assertEquals("如何更换绑定的手机号？", name(types.getChildAt(2)));
        tap(types.getChildAt(2).findViewById(R.id.lly));
        assertEquals("102", shadowOf(help).getNextStartedActivity().getStringExtra("ID"));
    }

    @Test
    public void aProblemShowsItsQuestionAndAnswerAndAnUnknownOneTheServersMessage() {
        StandIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemDetailActivity.class).putExtra("ID", "101");
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_problem_title);
        assertTrue(StandIn.await(() -> "忘记密码怎么办？".equals(title.getText().toString())));
        // The web view is the first child of the content container.
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) detail.findViewById(R.id.wv_problem_content)).getChildAt(0);
        // The page loads a fixed asset template, and the answer's HTML is handed over through the
        // android interface's getWebInfo.
        assertEquals("file:///android_asset/info.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("<p>在登录页点击“忘记密码”，用绑定的手机号接收验证码后设置新密码。</p>",
                ((WebJsBridge) shadowOf(page).getJavascriptInterface("android")).getWebInfo());

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ProblemDetailActivity.class).putExtra("ID", "999");
        ProblemDetailActivity none = Robolectric.buildActivity(ProblemDetailActivity.class, unknown).setup().get();
        // An unknown id only produces the server's message as a toast.
        assertTrue(StandIn.await(() -> toasted("问题不存在")));
        assertEquals("", ((TextView) none.findViewById(R.id.tv_problem_title)).getText().toString());
    }
}
