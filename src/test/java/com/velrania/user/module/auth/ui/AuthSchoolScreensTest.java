/*
 * Drives the school-authentication screens by building each one from the intent the previous
 * screen started, then feeding results back with AuthTesting.returnResult, so each screen reads
 * real extras and results. One test adds a school by hand through the name, region, faculty, major
 * and date pickers, then attaches a proof picture on its details. Another resubmits an existing
 * roll from the edit form once its number is filled. The last checks that a roll whose picture the
 * close icon cleared is not submitted again.
 */
package com.velrania.user.module.auth.ui;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.auth.ui.AuthTesting.returnResult;
import static com.velrania.user.module.auth.ui.AuthTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.select_img.ui.SelectImgActivity;
import com.google.gson.Gson;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.auth.entity.AuthInfoVO;
import com.velrania.user.module.common.ui.CityActivity;
import com.velrania.user.module.common.ui.DepartmentActivity;
import com.velrania.user.module.common.ui.InfoEditActivity;
import com.velrania.user.module.common.ui.MarjorActivity;
import com.velrania.user.module.common.ui.ProvinceActivity;
import com.velrania.user.module.common.ui.SchoolActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The school-authentication screens of the older list (nothing in this version opens that list:
 * started here as that list started them, with the roll under "DATA"): a school added by hand
 * joins the list, its details offer the picture that proves it, and an existing roll is sent
 * again from the edit form.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSchoolScreensTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * setup() takes the screen through create, start and resume with the given intent, so it reads
     * its extras as on a real launch.
     */
    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static AuthSchoolListActivity openList() {
        return build(AuthSchoolListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthSchoolListActivity.class));
    }

    /** The roll of a row of the list, as its row hands it on. */
    private static AuthInfoVO rollOf(AuthSchoolListActivity list, int position) {
        // Tapping the row's lly area makes the list start its next screen; the roll is read from
        // that intent's DATA extra, and the started screen itself is not built here.
        tap(row((RecyclerView) list.findViewById(R.id.recycler_view), position).findViewById(R.id.lly));
        return (AuthInfoVO) shadowOf(list).getNextStartedActivity().getSerializableExtra("DATA");
    }

    @Test
    public void aSchoolAddedByHandJoinsTheListAndWaitsForItsPicture() throws Exception {
        StandIn.signIn("13800000043");
        AuthSchoolListActivity list = openList();
        RecyclerView rolls = list.findViewById(R.id.recycler_view);
        // The empty view showing confirms that the list starts with no rolls, so the single row
        // found later is the one added.
        assertTrue(StandIn.await(() -> list.findViewById(R.id.lly_empty).getVisibility() == View.VISIBLE));
        tap(list, R.id.iv_right);
        AuthSchoolAddActivity add = StandIn.next(list, AuthSchoolAddActivity.class);

        tap(add, R.id.tv_right);
        // Submitting before any field is filled brings up the prompt for the real name.
        assertEquals(add.getString(R.string.please_enter_the_real_name), StandIn.toast());

        tap(add, R.id.rly_name);
        // Each picker follows the same steps: take the intent that add started, build that screen
        // from it, enter or choose a value, confirm, and return its result to add.
        Intent nameIntent = started(add);
        InfoEditActivity name = build(InfoEditActivity.class, nameIntent);
        ((EditText) name.findViewById(R.id.et_info)).setText("钱程");
        tap(name, R.id.tv_right);
        returnResult(add, nameIntent, name);

        tap(add, R.id.rly_school);
        Intent provinceIntent = started(add);
        ProvinceActivity province = build(ProvinceActivity.class, provinceIntent);
        AuthTesting.chooseRow(province, "北京市");
        Intent cityIntent = started(province);
        CityActivity city = build(CityActivity.class, cityIntent);
        AuthTesting.chooseRow(city, "北京市");
        Intent schoolIntent = started(city);
        SchoolActivity school = build(SchoolActivity.class, schoolIntent);
        AuthTesting.chooseRow(school, "示例理工大学");
        // Results unwind in reverse order of the starts: school to city, city to province,
        // province to add, so the chosen school reaches add through each screen's result.
        returnResult(city, schoolIntent, school);
        returnResult(province, cityIntent, city);
        returnResult(add, provinceIntent, province);
        assertEquals("示例理工大学", text(add, R.id.tv_school));

        tap(add, R.id.rly_department);
        Intent facultyIntent = started(add);
        DepartmentActivity faculty = build(DepartmentActivity.class, facultyIntent);
        AuthTesting.chooseRow(faculty, "计算机学院");
        returnResult(add, facultyIntent, faculty);
        tap(add, R.id.rly_major);
        Intent majorIntent = started(add);
        MarjorActivity major = build(MarjorActivity.class, majorIntent);
        AuthTesting.chooseRow(major, "软件工程");
        returnResult(add, majorIntent, major);
        StandIn.pickDate(add, R.id.rly_start_time, 1);

        tap(add, R.id.tv_right);
        assertTrue(StandIn.await(add::isFinishing));
        // The list shows the new roll only after add has finished, so the count is waited on
        // rather than checked at once.
        assertTrue(StandIn.await(() -> rolls.getAdapter().getItemCount() == 1));
        assertEquals("示例理工大学", ((TextView) row(rolls, 0).findViewById(R.id.tv_uni)).getText().toString());

        // Its details: not yet proven, so a picture can be chosen by the kind of proof
        AuthInfoVO roll = rollOf(list, 0);
        // The detail screen gets the roll read from the row under DATA, the same key the list
        // used.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), AuthSchoolDetailActivity.class).putExtra("DATA", roll);
        AuthSchoolDetailActivity detail = build(AuthSchoolDetailActivity.class, detailIntent);
        assertEquals("示例理工大学", text(detail, R.id.tv_uni));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());
        tap(detail, R.id.rly_add_pic);
        Intent typeIntent = started(detail);
        AuthSchoolPicTypeActivity type = build(AuthSchoolPicTypeActivity.class, typeIntent);
        // For this roll only the lly_in group of proof kinds shows, and lly_out stays gone.
        assertEquals(View.VISIBLE, type.findViewById(R.id.lly_in).getVisibility());
        assertEquals(View.GONE, type.findViewById(R.id.lly_out).getVisibility());
        tap(type, R.id.rly_student_card);
        Intent pickIntent = started(type);
        assertEquals(SelectImgActivity.class.getName(), pickIntent.getComponent().getClassName());
        // A three-byte temp file gives the returned path a real file to point at.
        File card = File.createTempFile("card", ".png");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        // This acts as the picture picker answering with IMG_DATA; the kind screen finishes when
        // it receives it, and its result then goes to the detail screen.
        shadowOf(type).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("IMG_DATA", card.getPath()));
        assertTrue(type.isFinishing());
        returnResult(detail, typeIntent, type);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pic).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_close).getVisibility());
    }

    @Test
    public void aRollIsSentAgainFromTheEditFormWithItsNumber() {
        // This user's list holds one roll, and the edit form is filled from it.
        StandIn.signIn("13800000001");
        AuthSchoolListActivity list = openList();
        RecyclerView rolls = list.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rolls.getAdapter().getItemCount() == 1));
        AuthInfoVO roll = rollOf(list, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthSchoolEditActivity.class).putExtra("DATA", roll);
        AuthSchoolEditActivity edit = build(AuthSchoolEditActivity.class, intent);
        assertEquals("林晓", text(edit, R.id.tv_name));
        assertEquals("软件2101班", text(edit, R.id.tv_class));

        tap(edit, R.id.rly_num);
        Intent numberIntent = started(edit);
        InfoEditActivity number = build(InfoEditActivity.class, numberIntent);
        ((EditText) number.findViewById(R.id.et_info)).setText("");
        tap(number, R.id.tv_right);
        // Either outcome for an empty number is accepted. If the editor closes, the empty value
        // goes back, the edit form must refuse to submit and stay open, and the editor is opened
        // again. If it stays open, the same editor takes the real number.
        if (number.isFinishing()) {
            returnResult(edit, numberIntent, number);
            tap(edit, R.id.btn_auth);
            assertEquals(edit.getString(R.string.please_fill_in_the_school_number), StandIn.toast());
            assertFalse(edit.isFinishing());
            tap(edit, R.id.rly_num);
            numberIntent = started(edit);
            number = build(InfoEditActivity.class, numberIntent);
        }
        ((EditText) number.findViewById(R.id.et_info)).setText("2021010101");
        tap(number, R.id.tv_right);
        returnResult(edit, numberIntent, number);
        tap(edit, R.id.btn_auth);
        // With the number filled, the submission goes through and the edit form finishes.
        assertTrue(StandIn.await(edit::isFinishing));
    }

    @Test
    public void aFailedRollsPictureClearedByTheCloseIconIsNotSentAgain() {
        // Built straight from JSON with no sign-in: a roll in state 1 that already has a picture
        // url, which the close icon then clears.
        AuthInfoVO failed = new Gson().fromJson("{\"authId\":\"1\",\"authState\":1,\"authImgUrl\":\"old.png\"}", AuthInfoVO.class);
        AuthSchoolDetailActivity detail = build(AuthSchoolDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthSchoolDetailActivity.class).putExtra("DATA", failed));
        tap(detail, R.id.iv_close);
        tap(detail, R.id.tv_right);
        // Lets pending work finish, so the toast read next is the one the submit raised.
        StandIn.settle();
        // The cleared picture is not sent again: the submit stops at the upload prompt and the
        // screen stays open.
        assertEquals(detail.getString(R.string.please_upload_the_authentication_picture), StandIn.toast());
        assertFalse(detail.isFinishing());
    }
}
