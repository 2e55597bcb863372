/*
 * Helpers that reach into screens by view type and id. findList and pick work on any view tree
 * that holds a shown ListView of Id8NameVO items, such as a dialog's decor view. chooseRow works
 * on pickers whose RecyclerView rows carry tv_area and lly_area. started and returnResult together
 * replay startActivityForResult by hand: the first reads the intent the caller started, and the
 * second feeds the picker's result back to the caller.
 */
package com.velrania.user.module.auth.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;
import com.velrania.user.StandIn;

/**
 * What the school-authentication tests do through the app beyond StandIn's: pick from the app's
 * lists (the list views of its pickers) and hand a picker's result back.
 */
final class AuthTesting {

    private AuthTesting() {
    }

    /**
     * Searches depth-first and returns the first ListView that is shown; hidden lists are skipped.
     * null means no shown list exists under view.
     */
    static ListView findList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the named entry in the list the picker shows under root and taps it. */
    static void pick(View root, String name) {
        // A one-element array lets the lambda remember that it already tapped. Once set, later
        // polls return true without tapping again.
        boolean[] done = new boolean[1];
        boolean offered = StandIn.await(() -> {
            if (done[0]) {
                return true;
            }
            ListView list = findList(root);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are cast to Id8NameVO, so pick only works on lists whose adapters hold
                // that type.
                if (name.equals(((Id8NameVO) list.getAdapter().getItem(i)).getName())) {
                    // performItemClick with a null view and the position as the id fires the
                    // list's item click listener. Idling the looper then runs whatever that
                    // listener posted.
                    list.performItemClick(null, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    done[0] = true;
                    return true;
                }
            }
            return false;
        });
        // When the wait fails, the error lists what the visible list offered, or nothing if no
        // list or adapter was found.
        if (!offered) {
            ListView list = findList(root);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                shown.append(((Id8NameVO) list.getAdapter().getItem(i)).getName()).append(' ');
            }
            throw new AssertionError(name + " is not offered; the list shows: " + shown);
        }
    }

    /** Taps the row of one of the app's list pickers (area, school, faculty...) that shows name. */
    static void chooseRow(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // First waits until some row shows name, reading rows only and never tapping them while
        // polling.
        assertTrue(name + " is not listed", StandIn.await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (name.equals(((TextView) row(list, i).findViewById(R.id.tv_area)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }));
        // The matching row is found again outside the wait and tapped on lly_area rather than on
        // the text itself.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_area)).getText().toString())) {
                tap(item.findViewById(R.id.lly_area));
                return;
            }
        }
    }

    /** Gives the screen that started a picker for a result what the picker finished with. */
    static void returnResult(Activity caller, Intent started, Activity picker) {
        // Fails early if the picker is still open, since it has not yet settled its result code
        // and intent.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling runs any work the caller posts while handling the result, so its views are
        // current when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last (the caller keeps it to hand the result back). */
    static Intent started(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is returned only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }
}
