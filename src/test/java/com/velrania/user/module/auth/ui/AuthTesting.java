package com.velrania.user.module.auth.ui;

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
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the school-authentication tests do through the app: sign in, open the screen the caller
 * starts, and pick from the app's lists (the list views of its pickers).
 */
final class AuthTesting {

    private AuthTesting() {
    }

    static void signIn(String mobile, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText(mobile);
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        clickGuardReset();
        click(login.findViewById(R.id.btn_login));
        assertTrue(StandIn.await(() -> login.isFinishing() && uid.equals(UserSession.getUid(login))));
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + screen.getSimpleName() + ", got " + intent,
                intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
                if (name.equals(((Id8NameVO) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(null, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    done[0] = true;
                    return true;
                }
            }
            return false;
        });
        if (!offered) {
            ListView list = findList(root);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                shown.append(((Id8NameVO) list.getAdapter().getItem(i)).getName()).append(' ');
            }
            throw new AssertionError(name + " is not offered; the list shows: " + shown);
        }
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
    /** Taps the row of one of the app's list pickers (area, school, faculty...) that shows name. */
    static void chooseRow(Activity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertTrue(name + " is not listed", StandIn.await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (name.equals(((TextView) row(list, i).findViewById(R.id.tv_area)).getText().toString())) {
                    return true;
                }
            }
            return false;
        }));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (name.equals(((TextView) item.findViewById(R.id.tv_area)).getText().toString())) {
                click(item.findViewById(R.id.lly_area));
                return;
            }
        }
    }

    /** Gives the screen that started a picker for a result what the picker finished with. */
    static void returnResult(Activity caller, Intent started, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last (the caller keeps it to hand the result back). */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    /** Taps a year-month row and takes the month the picker offers, moved back the given years. */
    static void pickYearMonth(Activity activity, int rowId, int yearsBack) {
        click(activity, rowId);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        com.dorvabex.weight.wheel.WheelView years = picker.findViewById(R.id.wv_year);
        years.setCurrentItem(years.getCurrentItem() - yearsBack);
        click(picker.findViewById(R.id.tv_ok));
    }
}
