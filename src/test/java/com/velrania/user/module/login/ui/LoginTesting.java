package com.velrania.user.module.login.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.web.entity.WebInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the login area share: signing in through the login screen (as a job tile
 * opens it for a signed-out user), typing into the app's fields, and reading back what a screen
 * shows, toasts and starts.
 */
public final class LoginTesting {

    public static final String PASSWORD = "intern2024";

    private LoginTesting() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login screen as a signed-out tap opens it (TYPE 2), account and password typed in. */
    public static LoginActivity typeLogin(String account, String password) {
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("TYPE", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_user, account);
        type(login, R.id.et_pwd, password);
        return login;
    }

    /** Signs in through the login screen and waits for the session; the screens it opened are passed over. */
    public static void signIn(String account) {
        LoginActivity login = typeLogin(account, PASSWORD);
        tap(login, R.id.btn_login);
        assertTrue("signed in as " + account, StandIn.await(() -> UserSession.isLoggedIn(app()) && login.isFinishing()));
        // The home page it opened is not what the test goes on with
        while (nextStarted() != null) {
            // drained
        }
    }

    /** Types into a field of the app's kinds (DorvabexEditText, EditTextWithDel, EditTextPwd, EditText). */
    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof DorvabexEditText) {
            ((DorvabexEditText) view).getEditText().setText(text);
        } else if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            EditText field = firstEditText(view);
            field.setText(text);
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view the way a finger can: only while it is enabled and clickable. The main looper
     * runs before and after, as it does between two taps on a device (ButterKnife's click
     * listeners take one tap per frame).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tappable: " + view, view.isEnabled() && view.isClickable());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the get-code button of a code field (DorvabexEditText of type code). */
    public static void tapGetCode(Activity activity, int fieldId) {
        tap(activity.findViewById(fieldId).findViewById(R.id.tv_get_code));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the text was toasted (a plain toast, or the app's icon toast). */
    public static boolean toasted(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            if (toast.getView() != null && shows(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen started last (from the application's queue of started activities), or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The screen that nextStarted() would give, left in the queue. */
    public static Intent peekStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** The page a WebActivity intent opens. */
    public static String webUrl(Intent intent) {
        return ((WebInfo) intent.getSerializableExtra("DATA")).getUrl();
    }
}
