/*
 * Opens BangdiMsgPopup and TopicMsgPopup over a bare Activity whose only content is an anchor
 * View, then reaches the shown PopupWindow through the application shadow's latest popup. show
 * takes the current filter as an Id8NameVO, and its id decides which of tv_all and tv_mine gets
 * the highlighted colour. The first test records listener events in order, proving that the pick
 * is reported before the dismiss.
 */
package com.velrania.user.message.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message page's filter popups (received / sent), as its tab presenter opens them: the
 * current filter is highlighted, and a pick is told to the listener before the popup closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgPopupTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aPickIsToldThenThePopupCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // Making the anchor the activity's content attaches it to a window before the popup is
        // shown against it.
        activity.setContentView(anchor);
        final List<String> events = new ArrayList<>();
        BangdiMsgPopup bangdi = new BangdiMsgPopup(activity, anchor);
        bangdi.setListener(new BangdiMsgPopup.Listener() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onSelected(Id8NameVO item) {
                events.add("picked " + item.getId() + " " + item.getName());
            }

            @Override
            public void onDismiss() {
                events.add("closed");
            }
        });
        bangdi.show(anchor, 0, 0, new Id8NameVO("0", "邦地-收到"));
        // show returns nothing to inspect, so the test takes the most recent popup window the
        // application shadow recorded.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        // The current filter ("received") is the highlighted one.
        assertEquals(0xFFFF453A, ((TextView) content.findViewById(R.id.tv_all)).getCurrentTextColor());
        // tv_mine, the filter not current, keeps the plain colour.
        assertEquals(0xFF333333, ((TextView) content.findViewById(R.id.tv_mine)).getCurrentTextColor());

        // Tapping tv_mine picks id 1, named 邦地-发出, and that item is what the listener receives.
        tap(content.findViewById(R.id.tv_mine));
        assertFalse(window.isShowing());
        // The order is shown at show time, picked at the tap, and closed last.
        assertEquals("[shown, picked 1 邦地-发出, closed]", events.toString());
    }

    @Test
    public void theQuestionsFilterHighlightsWhatWasPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        TopicMsgPopup topics = new TopicMsgPopup(activity, anchor);
        // Id 1 makes the sent filter current, so tv_mine is highlighted and tv_all is plain, the
        // reverse of the first test.
        topics.show(anchor, 0, 0, new Id8NameVO("1", "问答-发出"));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(0xFFFF453A, ((TextView) content.findViewById(R.id.tv_mine)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) content.findViewById(R.id.tv_all)).getCurrentTextColor());
    }
}
