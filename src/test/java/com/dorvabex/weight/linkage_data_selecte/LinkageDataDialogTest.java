/*
 * Drives `LinkageDataDialog` with a `LinkageListener` that answers from an in-memory map keyed by
 * parent id, using the empty key for the top level. `pick` finds the dialog's `ListView` by
 * walking its view tree and clicks an entry by name, which makes the dialog load the next level.
 * The dismiss listener copies the three selections, so each test sees what the dialog held when it
 * closed. The last test holds callbacks back to deliver answers out of order.
 */
package com.dorvabex.weight.linkage_data_selecte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.dorvabex.bean.Id8NameVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.velrania.user.StandIn;

/**
 * The province / city / district choice as the address selector sets it up: each level is
 * loaded from the pick above, and the dialog closes when the choice is complete.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageDataDialogTest {
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Children by parent id. 320100 maps to an empty list, so 南京市 has no districts, and 110000 has
     * no entry.
     */
    private static final Map<String, List<Id8NameVO>> CHILDREN = new HashMap<>();

    static {
        CHILDREN.put("", Arrays.asList(new Id8NameVO("110000", "北京市"), new Id8NameVO("320000", "江苏省")));
        CHILDREN.put("320000", Arrays.asList(new Id8NameVO("320100", "南京市"), new Id8NameVO("320500", "苏州市")));
        CHILDREN.put("320500", Arrays.asList(new Id8NameVO("320508", "姑苏区")));
        CHILDREN.put("320100", new ArrayList<Id8NameVO>());
    }

    private static LinkageDataDialog openDialog(Activity activity, final List<Id8NameVO> dismissedWith) {
        final LinkageDataDialog dialog = new LinkageDataDialog(activity);
        // The three strings are the level titles. Each callback answers at once on the calling
        // thread, so the dialog has its data before `pick` returns.
        dialog.init(activity, new String[]{"省", "市", "区"}, new LinkageListener() {
            @Override
            public void onLoadFirst(DataCallback<Id8NameVO> callback) {
                callback.onDataLoaded(CHILDREN.get(""));
            }

            @Override
            public void onLoadSecond(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
                callback.onDataLoaded(CHILDREN.get(parent.getId()));
            }

            @Override
            public void onLoadThird(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
                callback.onDataLoaded(CHILDREN.get(parent.getId()));
            }
        });
        // Selections are read at the moment of dismissal, and a level never chosen is recorded as
        // null.
        dialog.setOnDismissListener(d -> {
            dismissedWith.add(dialog.getFirstSelected());
            dismissedWith.add(dialog.getSecondSelected());
            dismissedWith.add(dialog.getThirdSelected());
        });
        // Showing level 0 asks `onLoadFirst` for the provinces.
        dialog.showLevel(0);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Matches by display name and clicks through `performItemClick` so the dialog's item listener
     * runs. It then idles the looper so whatever the click posts has run before the next pick.
     */
    private static void pick(LinkageDataDialog dialog, String name) {
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Id8NameVO) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list shown");
    }

    /**
     * Depth-first, returning the first `ListView` found; `pick` relies on that being the level on
     * screen.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void provinceCityAndDistrictArePickedInTurnAndTheDialogCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Id8NameVO> dismissedWith = new ArrayList<>();
        LinkageDataDialog dialog = openDialog(activity, dismissedWith);

        pick(dialog, "江苏省");
        pick(dialog, "苏州市");
        // After the city the dialog stays open, since 苏州市 has a district to choose.
        assertTrue(dialog.isShowing());
        pick(dialog, "姑苏区");

        // Choosing the district completes the choice and closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("320000", dismissedWith.get(0).getId());
        assertEquals("320500", dismissedWith.get(1).getId());
        assertEquals("320508", dismissedWith.get(2).getId());
    }

    @Test
    public void aCityWithoutDistrictsEndsTheChoiceThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Id8NameVO> dismissedWith = new ArrayList<>();
        LinkageDataDialog dialog = openDialog(activity, dismissedWith);

        pick(dialog, "江苏省");
        pick(dialog, "南京市");

        // An empty district list ends the choice at the city: the dialog closes and no district is
        // selected.
        assertFalse(dialog.isShowing());
        assertEquals("320100", dismissedWith.get(1).getId());
        assertNull(dismissedWith.get(2));
    }

    @Test
    public void aLateAnswerForAnEarlierProvinceIsNotShownUnderTheProvincePickedSince() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Second-level callbacks kept by province id, so the test decides when, and in what order,
        // answers arrive.
        final Map<String, LinkageListener.DataCallback<Id8NameVO>> pending = new HashMap<>();
        LinkageDataDialog dialog = new LinkageDataDialog(activity);
        dialog.init(activity, new String[]{"省", "市", "区"}, new LinkageListener() {
            @Override
            public void onLoadFirst(DataCallback<Id8NameVO> callback) {
                callback.onDataLoaded(CHILDREN.get(""));
            }

            @Override
            public void onLoadSecond(Id8NameVO parent, DataCallback<Id8NameVO> callback) {
                pending.put(parent.getId(), callback);
            }
        });
        dialog.showLevel(0);
        shadowOf(Looper.getMainLooper()).idle();

        // 江苏省's cities are still on their way when the user goes back and picks 北京市
        pick(dialog, "江苏省");
        // Tapping the 江苏省 label takes the dialog back to the province level before that province's
        // cities have arrived.
        StandIn.tap(StandIn.withText(dialog.getWindow().getDecorView(), "江苏省"));
        pick(dialog, "北京市");
        // The late answer for 江苏省 is delivered after 北京市 was chosen, so the dialog must drop it
        // rather than list it as 北京市's cities.
        pending.get("320000").onDataLoaded(CHILDREN.get("320000"));
        pending.get("110000").onDataLoaded(Arrays.asList(new Id8NameVO("110100", "北京城区")));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = findList(dialog.getWindow().getDecorView());
        // Had the stale answer been shown, the list would hold 南京市 and 苏州市; one entry, 北京城区, means
        // only the current province's answer is on screen.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京城区", ((Id8NameVO) list.getAdapter().getItem(0)).getName());
    }
}
