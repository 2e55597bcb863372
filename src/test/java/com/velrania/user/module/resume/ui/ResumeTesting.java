package com.velrania.user.module.resume.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the resume tests do through the app: sign in, open the screen the caller starts, pick from
 * the app's pop-ups and read rows of its lists.
 */
final class ResumeTesting {

    private ResumeTesting() {
    }

    /** Signs in through the login screen, as the home page opens it. */
    static void signIn(String mobile, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText(mobile);
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        clickGuardReset();
        click(login.findViewById(R.id.btn_login));
        assertTrue("signed in as " + UserSession.getUid(login) + ", " + toast(),
                StandIn.await(() -> login.isFinishing() && uid.equals(UserSession.getUid(login))));
    }

    /** The screen the activity started last, started as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent,
                intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row (opening the app's choice pop-up once it has its choices) and the named choice. */
    static void choose(Activity activity, int rowId, String choice) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity.findViewById(rowId));
        assertTrue(StandIn.await(() -> popup() != before && popup() != null && popup().isShowing()));
        RecyclerView list = popup().getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (choice.equals(text(item, R.id.tv_name))) {
                click(item.findViewById(R.id.lly));
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** Taps a year-month row and takes the month the picker offers, moved back the given years. */
    static void pickYearMonth(Activity activity, int rowId, int yearsBack) {
        click(activity.findViewById(rowId));
        View picker = popup().getContentView();
        WheelView years = picker.findViewById(R.id.wv_year);
        years.setCurrentItem(years.getCurrentItem() - yearsBack);
        click(picker.findViewById(R.id.tv_ok));
        shadowOf(Looper.getMainLooper()).idle();
    }
    /**
     * Opens a section's editor to add an entry, as the online resume does: from the empty section
     * itself when the section has no entries, else from the list editor's add row.
     */
    static <E extends Activity> E openToAdd(ResumeOnlineActivity online, int emptyId, int editIconId,
                                            Class<? extends Activity> listScreen, int listAddId, Class<E> editor) {
        if (online.findViewById(emptyId).getVisibility() == View.VISIBLE) {
            click(online.findViewById(emptyId));
            return next(online, editor);
        }
        click(online.findViewById(editIconId));
        Activity list = next(online, listScreen);
        click(list.findViewById(listAddId));
        return next(list, editor);
    }

    /** Whether a row of the list shows the text in the view of that id. */
    static boolean listed(ListView list, int id, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(text(row(list, i), id))) {
                return true;
            }
        }
        return false;
    }
    /** The text of the last toast: the plain one, or the message line of the app's icon toast. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            View message = toast.getView().findViewById(R.id.tv_message);
            if (message instanceof TextView) {
                return ((TextView) message).getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
    /**
     * Taps the view and lets the main looper run what the tap posted (ButterKnife's click guard
     * takes the next tap only once its posted reset has run).
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }
    /**
     * ButterKnife's click guard is let go by a runnable it posts; a test that ended before that ran
     * (its looper is reset) leaves the guard shut for the tests after it in the same JVM.
     */
    static void clickGuardReset() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
