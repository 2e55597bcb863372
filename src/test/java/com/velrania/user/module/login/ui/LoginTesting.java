/*
 * Shared helpers for the login-area tests, built on StandIn's app, tap and type. One builds the
 * login screen with both fields typed, one taps a code field's inner get-code button, and one
 * reads the URL a web screen's intent will load.
 */
package com.velrania.user.module.login.ui;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.R;
import com.velrania.user.module.web.entity.WebInfo;

import org.robolectric.Robolectric;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.type;

/**
 * What the tests of the login area do beyond StandIn's: the login screen as a signed-out tap opens
 * it, a code field's get-code button, the page a web screen is opened on.
 */
public final class LoginTesting {

    private LoginTesting() {
    }

    /** The login screen as a signed-out tap opens it (TYPE 2), account and password typed in. */
    public static LoginActivity typeLogin(String account, String password) {
        // TYPE is 2 as the signed-out tap opens it, and after a sign-in on such a screen the tests
        // see the web home page started.
        Intent intent = new Intent(app(), LoginActivity.class).putExtra("TYPE", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_user, account);
        type(login, R.id.et_pwd, password);
        return login;
    }

    /** Taps the get-code button of a code field (DorvabexEditText of type code). */
    public static void tapGetCode(Activity activity, int fieldId) {
        // The get-code button is searched for under the field's own view, not in the whole
        // activity, which keeps two code fields on one screen apart.
        tap(activity.findViewById(fieldId).findViewById(R.id.tv_get_code));
    }

    /** The page a WebActivity intent opens. */
    public static String webUrl(Intent intent) {
        // Reads the WebInfo held in the DATA extra, the same extra CaptureLoginTest fills when it
        // opens WebActivity.
        return ((WebInfo) intent.getSerializableExtra("DATA")).getUrl();
    }
}
