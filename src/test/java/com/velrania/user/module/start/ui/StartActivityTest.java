package com.velrania.user.module.start.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorvabex.utils.SharedPrefsUtil;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started the way a phone starts it: StartActivity from the launcher intent, with the
 * permissions it asks for granted, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private Application app;

    @Before
    public void grantPermissions() throws PackageManager.NameNotFoundException {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
    }

    @Test
    public void firstLaunchOpensTheGuide() {
        Activity start = launch();

        Intent next = nextStarted(start);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SharedPrefsUtil.getBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, true));
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterLaunchWithNoUserOpensTheHomePage() {
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        Activity start = launch();

        Intent home = nextStarted(start);
        assertEquals(WebActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(UrlConfig.studentUrl + "Home", ((WebInfo) home.getSerializableExtra("DATA")).getUrl());
        assertTrue(start.isFinishing());
    }

    @Test
    public void signedInUserWithoutNicknameIsSentToFillItIn() {
        // 13800000091 has no nickname yet; signed in once, the app is started again
        StandIn.signIn("13800000091");
        SharedPrefsUtil.putBoolean2(app, Constants.APP_CONFIG_FILE, PrefKeys.IS_FIRST_IN, false);
        UserSession.clearCache();

        Intent next = nextStarted(launch());
        assertEquals(PersonEditActivity.class.getName(), next.getComponent().getClassName());
    }

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        assertTrue(from.getClass().getSimpleName() + " opened no screen",
                StandIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }
}
