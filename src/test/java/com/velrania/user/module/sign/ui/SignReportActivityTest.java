/*
 * Robolectric tests for the sign report. SignActivity is opened directly, and either the report
 * link or the sign button of its first fragment starts SignReportActivity; that intent is then
 * reopened as the report screen. One test adds a photo through RxBus, submits, and follows the
 * result back into SignActivity's sign and statistics tabs. Another follows the photo cell into
 * TakePictureActivity, and the last checks that a field sign with no address is refused before
 * posting. Login and standAt must run before SignActivity opens, since the screen reads the
 * session and the last GPS fix as it starts.
 */
package com.velrania.user.module.sign.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.Pictures;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.base.rx.RxSignEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.open;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.PLAN_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LAT;
import static com.velrania.user.module.sign.ui.SignTesting.SINGLE_LNG;
import static com.velrania.user.module.sign.ui.SignTesting.login;
import static com.velrania.user.module.sign.ui.SignTesting.shown;
import static com.velrania.user.module.sign.ui.SignTesting.standAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign report (SignReportActivity): a sign-in with a remark and photos, opened from the sign
 * screen's "report" link or its field sign; the camera screen it opens for the photos.
 */
@RunWith(RobolectricTestRunner.class)
public class SignReportActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The sign tab's page (Sign2Fragment), the first of SignActivity's tabs. */
    private static View signTab(SignActivity a) {
        // Fragments are taken by index, so this relies on the sign fragment being the first one
        // added; getView is null until that fragment has been created.
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The sign screen, located, and the report it opens from its "report" link. */
    private Intent reportFromSignScreen(SignActivity sign) {
        // The report link shows only once the tab has located, so the wait guards the tap.
        assertTrue(StandIn.await(() -> shown(signTab(sign), R.id.tv_sign_report)));
        tap(signTab(sign).findViewById(R.id.tv_sign_report));
        // The started intent is read once without waiting, and reading it removes it from the
        // shadow's queue.
        Intent report = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignReportActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    @Test
    public void aSignInWithARemarkAndAPhotoIsPostedAndShowsInTheStatistics() {
        login("13800000032");
        standAt(PLAN_LAT, PLAN_LNG);
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        SignReportActivity report = open(SignReportActivity.class, reportFromSignScreen(sign));

        assertEquals(report.getString(R.string.note_sign), text(root(report), R.id.tv_title));
        assertTrue(StandIn.await(() -> shown(root(report), R.id.rly_sign)));
        // Comparing against the same string resource the screen uses checks that the plan's
        // location counts as a normal, in-range sign.
        assertEquals(report.getString(R.string.normal_sign), text(root(report), R.id.tv_sign_state));
        assertEquals("北京市海淀区示例路1号", text(root(report), R.id.tv_location));
        ((EditText) root(report).findViewById(R.id.et_content)).setText("在客户现场调试设备");
        assertEquals("9", text(root(report), R.id.tv_num));
        // the photo, as the camera screen hands it on when it is taken
        File photo = Pictures.png("sign", Color.GREEN);
        // The report screen must already be subscribed when this is posted. That is why it is sent
        // after the report opens and before the submit tap, so the photo goes with the post.
        RxBus.getInstance().post("SIGN_EVENT", new RxSignEvent(2, photo.getAbsolutePath()));

        tap(root(report).findViewById(R.id.rly_sign));

        // The report finishing is the sign that the post succeeded; SignActivity learns of it
        // separately, so the next waits are on its own views.
        assertTrue(StandIn.await(report::isFinishing));
        // the sign screen hears of it and shows the day signed in; the statistics show the remark
        assertTrue(StandIn.await(() -> shown(signTab(sign), R.id.tv_sign_up_time)));
        com.dorvabex.weight.flycotablayout.CommonTabLayout tabs = root(sign).findViewById(R.id.tabs);
        // setCurrentTab switches to the statistics page without a tap, and that page loads the
        // remark by itself.
        tabs.setCurrentTab(1);
        assertTrue(StandIn.await(() -> shown(root(sign), R.id.tv_sign_up_mark)
                && text(root(sign), R.id.tv_sign_up_mark).contains("在客户现场调试设备")));
        // its photo opens from the storage it was uploaded to
        tap(root(sign).findViewById(R.id.iv_sign_up_mark_img));
        // The viewer intent carries a PhotoList under IMG_DATA; its first URL is checked against
        // the stored copy of the uploaded file.
        PhotoList shown = (PhotoList) shadowOf(sign).getNextStartedActivity().getSerializableExtra("IMG_DATA");
        Pictures.assertStored(photo, shown.getPhotoInfos().get(0).getUrl());
    }

    @Test
    public void thePhotoButtonOpensTheCameraWithThePlaceAndTheStudent() {
        login("13800000032");
        standAt(PLAN_LAT, PLAN_LNG);
        // The camera permission is granted up front so the photo cell goes straight to the camera
        // activity rather than a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        SignReportActivity report = open(SignReportActivity.class, reportFromSignScreen(sign));
        assertTrue(StandIn.await(() -> shown(root(report), R.id.rv_pic)));
        RecyclerView pictures = root(report).findViewById(R.id.rv_pic);
        pictures.measure(0, 0);
        // The list is measured and laid out by hand at 1000 by 1000 so its first cell exists as
        // child 0 to tap.
        pictures.layout(0, 0, 1000, 1000);

        tap(pictures.getChildAt(0).findViewById(R.id.rly_certificate));

        Intent[] camera = new Intent[1];
        // This uses the same one-slot polling as elsewhere: the first intent found is kept,
        // because reading it removes it.
        assertTrue(StandIn.await(() -> camera[0] != null || (camera[0] = shadowOf(report).getNextStartedActivity()) != null));
        assertEquals(TakePictureActivity.class.getName(), camera[0].getComponent().getClassName());
        TakePictureActivity take = open(TakePictureActivity.class, camera[0]);
        assertEquals("北京市海淀区示例路1号", text(root(take), R.id.tv_current_location));
        assertEquals("王磊  软件2101班", text(root(take), R.id.tv_user_info));
        // the stand-in camera takes no picture: the shutter stays, no picture to keep
        tap(root(take).findViewById(R.id.iv_take_picture));
        // With no picture delivered after the shutter tap, the taking controls remain visible and
        // the finish controls stay hidden.
        assertTrue(shown(root(take), R.id.rly_take));
        assertFalse(shown(root(take), R.id.rly_take_finish));
    }

    @Test
    public void aFieldSignWithoutAnAddressIsRefusedBeforeAnythingIsPosted() {
        login("13800000033");
        // away from plan 602's place: the address comes from the location service, and the
        // device has none to give
        standAt(SINGLE_LAT, SINGLE_LNG + 0.03);
        SignActivity sign = open(SignActivity.class, new Intent(app(), SignActivity.class));
        // The button and the field label are awaited together, since the button can show before
        // the distance decides what kind of sign it is.
        assertTrue(StandIn.await(() -> shown(signTab(sign), R.id.rly_sign)
                && sign.getString(R.string.field).equals(text(signTab(sign), R.id.tv_sign_state_lab))));
        tap(signTab(sign).findViewById(R.id.rly_sign));
        // A field sign reaches the report screen from the sign button itself rather than from the
        // report link.
        SignReportActivity report = open(SignReportActivity.class, shadowOf(sign).getNextStartedActivity());
        assertTrue(StandIn.await(() -> shown(root(report), R.id.rly_sign)));
        assertEquals(report.getString(R.string.field_sign), text(root(report), R.id.tv_sign_state));
        // 2.56 km from the place, 300 m of range: 2.26 km outside it
        assertTrue(text(root(report), R.id.tv_location_distance).matches("22[0-9][0-9] m outside the sign-in range"));

        tap(root(report).findViewById(R.id.rly_sign));

        // The refusal is a toast and the screen stays open, which shows the address check runs
        // before anything is uploaded.
        assertTrue(StandIn.toasted("签到地址为空，请重新定位"));
        assertFalse(report.isFinishing());
    }
}
