package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.help_center.ui.SpitActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us, opened from the settings' about row (no extras). */
@RunWith(RobolectricTestRunner.class)
public class AboutWeActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void itShowsTheVersionChecksItAndOpensTheAgreementAndFeedback() {
        StandIn.signIn("13800000001");
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_we_version) + "1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        tap(about.findViewById(R.id.rly_check_version));
        assertTrue(StandIn.await(() -> "当前为最新版本。".equals(StandIn.toast())));

        tap(about.findViewById(R.id.rly_protocol));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ServerUrls.registerProtocolUrl, ((WebInfo) agreement.getSerializableExtra("DATA")).getUrl());
        WebView page = StandIn.find(StandIn.open(WebActivity.class, agreement).getWindow().getDecorView(), WebView.class);
        String shown = StandIn.call("GET", shadowOf(page).getLastLoadedUrl());
        assertTrue(shown, shown.contains("<title>用户协议</title>"));

        tap(about.findViewById(R.id.rly_spit));
        assertEquals(SpitActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestIsSentToSignInForFeedback() {
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();

        tap(about.findViewById(R.id.rly_spit));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }
}
