/*
 * Two kinds of helper shared by the resume tests. openToAdd follows the online resume's own route
 * to a section's add editor, and row and listed read list rows straight from the adapter.
 */
package com.velrania.user.module.resume.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;

/**
 * What the resume tests do through the app beyond StandIn's: open a section's editor as the online
 * resume does and read rows of its list views.
 */
final class ResumeTesting {

    private ResumeTesting() {
    }

    /**
     * Asks the adapter for the row with no view to reuse, so a row can be read even when the
     * ListView has not laid out its children.
     */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /**
     * Opens a section's editor to add an entry, as the online resume does: from the empty section
     * itself when the section has no entries, else from the list editor's add row.
     */
    static <E extends Activity> E openToAdd(ResumeOnlineActivity online, int emptyId, int editIconId,
                                            Class<? extends Activity> listScreen, int listAddId, Class<E> editor) {
        // The empty placeholder is visible only when the section has no entries, and that decides
        // which of the two routes is taken.
        if (online.findViewById(emptyId).getVisibility() == View.VISIBLE) {
            tap(online, emptyId);
            return next(online, editor);
        }
        tap(online, editIconId);
        Activity list = next(online, listScreen);
        tap(list, listAddId);
        return next(list, editor);
    }

    /** Whether a row of the list shows the text in the view of that id. */
    static boolean listed(ListView list, int id, String value) {
        // Scans the rows in order and stops at the first exact match. An empty list gives false.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(text(row(list, i), id))) {
                return true;
            }
        }
        return false;
    }
}
