/*
 * Checks the settings screen's rows and switches under Robolectric. It covers which rows a guest
 * sees, where the rows lead, the public-resume switch with its confirmation, and the auto sign-in
 * switch with its days. A switch change is checked where it lands. That is either the server's
 * talent setting, read back through the app's own request, or the app-config preferences keyed
 * with 10001, the same uid publicResumeBecomes asks about. StandIn.settle() runs before a switch
 * tap wherever a later dialog lookup would otherwise find a startup request's loading dialog.
 */
package com.velrania.user.module.set.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.SwitchButton;
import com.tencent.liteav.demo.player.superplayer.SuperPlayerActivity;
import com.tencent.liteav.demo.trtc.TRTCNewRoomActivity;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.module.set.entity.TalentSettingVO;
import com.velrania.user.set.api.TalentSettingApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened as the personal page opens it (PersonAdapter: no extras). */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aGuestSeesOnlyAboutAndTheCacheAndAboutOpensAboutUs() {
        // No signIn call, so the screen opens as a guest.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        assertEquals(View.GONE, set.findViewById(R.id.rly_safe).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.rly_set_notification).getVisibility());
        // A guest also gets no logout entry, while the about row still works.
        assertEquals(View.GONE, set.findViewById(R.id.tv_logout).getVisibility());
        tap(set.findViewById(R.id.rly_about));
        assertEquals(AboutWeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRowsOpenSafetyAndNotifications() {
        StandIn.signIn("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();

        tap(set.findViewById(R.id.rly_safe));
        assertEquals(SafeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        tap(set.findViewById(R.id.rly_set_notification));
        assertEquals(SetNotificationActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    /** Test help's Trtc and Spurplayer open the (stand-in) room and player screens. */
    @Test
    public void testHelpOpensTheTrtcRoomAndThePlayer() {
        // as on a device, a screen that the manifest doesn't declare can't be started
        shadowOf(app()).checkActivities(true);
        // Each screen here is started from the Intent the previous tap produced. With
        // checkActivities on, a screen missing from the manifest fails the test.
        SetActivity set = StandIn.open(SetActivity.class, new Intent(app(), SetActivity.class));
        tap(set.findViewById(R.id.rly_test_help));
        TestHelpActivity help = StandIn.open(TestHelpActivity.class, StandIn.nextStarted());
        tap(help, R.id.btn_trtc);
        StandIn.open(TRTCNewRoomActivity.class, StandIn.nextStarted());
        tap(help, R.id.btn_spurplayer);
        StandIn.open(SuperPlayerActivity.class, StandIn.nextStarted());
    }

    @Test
    public void hidingTheResumeIsConfirmedAndPostedAndShowingItIsPostedToo() {
        StandIn.signIn("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        SwitchButton resume = set.findViewById(R.id.sw_resume);
        // The switch turns checked once the server's setting has loaded, so the resume starts out
        // public.
        assertTrue(StandIn.await(resume::isChecked));
        // the auth-open setting comes back too and posts it back (its loading dialog would be the latest one)
        StandIn.settle();

        tap(resume);
        // Hiding asks first: the latest dialog is the confirmation, and its content text is
        // checked word for word.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("隐藏后企业将无法主动查看你的简历，是否仍要隐藏？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        tap(confirm.findViewById(R.id.positiveButton));
        // The change is posted only after the positive button; the helper polls the server until
        // it reads false.
        assertTrue(publicResumeBecomes(set, false));

        // Showing the resume again posts straight away, with no dialog.
        tap(resume);
        assertTrue(publicResumeBecomes(set, true));
    }

    @Test
    public void autoSignTurnsOnWithItsDaysAndTheDayDialogChangesThem() {
        StandIn.signIn("13800000001");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // the settings' own requests end first: the auth-open answer posts the setting back, and
        // that request's loading dialog would be taken for the days dialog
        StandIn.settle();
        View days = set.findViewById(R.id.lly_auto_sign_bottom);
        assertEquals(View.VISIBLE, set.findViewById(R.id.lly_auto_sign).getVisibility());
        // Auto sign-in is offered but starts off, with its days row hidden.
        assertEquals(View.GONE, days.getVisibility());

        tap(set.findViewById(R.id.sw_auto_sign_top));
        // Turning it on toasts, shows the days row and starts with Monday to Friday.
        assertEquals(set.getString(R.string.open_auto_sign), StandIn.toast());
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals("Monday Tuesday Wednesday Thursday Friday", ((TextView) set.findViewById(R.id.tv_auto_sign_bottom_days)).getText().toString());

        tap(days);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv);
        // The rows are the week from Monday. Tapping row 0 drops Monday and row 5 adds Saturday,
        // then OK saves the choice.
        tap(row(list, 0).findViewById(R.id.lly));
        tap(row(list, 5).findViewById(R.id.lly));
        tap(dialog.findViewById(R.id.fly_ok));

        assertEquals("Tuesday Wednesday Thursday Friday Saturday", ((TextView) set.findViewById(R.id.tv_auto_sign_bottom_days)).getText().toString());
        // Saved as day numbers with Monday as 1, so Tuesday to Saturday becomes [2,3,4,5,6], under
        // AUTO_SIGN_DAYS plus the uid.
        assertEquals("[2,3,4,5,6]", SharedPrefsUtil.getString2(set, Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN_DAYS + "10001", null));
        // Turning the switch on also sets the AUTO_SIGN_NEW flag for the uid.
        assertTrue(SharedPrefsUtil.getBoolean2(set, Constants.APP_CONFIG_FILE, "AUTO_SIGN_NEW10001", false));
    }

    @Test
    public void autoSignTurnedOffStaysOffDespiteAnOlderVersionsFlag() {
        StandIn.signIn("13800000001");
        // The older AUTO_SIGN flag is set before the screen opens, and the switch reads it as on.
        SharedPrefsUtil.putBoolean2(app(), Constants.APP_CONFIG_FILE, PrefKeys.AUTO_SIGN + "10001", true);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        StandIn.settle();
        SwitchButton autoSign = set.findViewById(R.id.sw_auto_sign_top);
        assertTrue(autoSign.isChecked());
        tap(autoSign);
        assertFalse(autoSign.isChecked());

        // A second screen reads the preferences again. The switch stays off and the days row
        // hidden, so the switch-off wins over the older flag.
        SetActivity reopened = Robolectric.buildActivity(SetActivity.class).setup().get();
        StandIn.settle();
        assertFalse(((SwitchButton) reopened.findViewById(R.id.sw_auto_sign_top)).isChecked());
        assertEquals(View.GONE, reopened.findViewById(R.id.lly_auto_sign_bottom).getVisibility());
    }

    /** Asks the stand-in (through the app's own request) until it holds the expected publicResume. */
    private static boolean publicResumeBecomes(SetActivity set, boolean expected) {
        // held stays null until the first answer, so the comparison is false until then.
        AtomicReference<Boolean> held = new AtomicReference<>();
        AtomicBoolean asking = new AtomicBoolean();
        return StandIn.await(() -> {
            // At most one request is in flight: a poll starts a new one only after the previous
            // answer has cleared asking.
            if (!asking.getAndSet(true)) {
                TalentSettingApi.fetchTalentSetting(set, set, false, "10001", new HttpCallback<XybJavaResponseBean<TalentSettingVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<TalentSettingVO> response) {
                        held.set(response.getData().isPublicResume());
                        asking.set(false);
                    }
                });
            }
            // Boolean.valueOf(expected).equals(...) also copes with a null held, which reads as
            // not yet.
            return Boolean.valueOf(expected).equals(held.get());
        });
    }
}
