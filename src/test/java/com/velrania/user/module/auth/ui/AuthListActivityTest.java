/*
 * Walks the school-roll list as a signed-in student. Each test signs in a different phone number,
 * whose account decides what the list holds, opens AuthListActivity with no extras, and follows
 * the screens it starts through StandIn.next. The second test drives AuthActivity fully: the name,
 * the school from SchoolListActivity's three-level picker, the four department levels from a
 * LinkageDataDialog, then a refused and an accepted student number. It ends by checking that the
 * list gained one row. The third test checks that an empty name is refused by toast.
 */
package com.velrania.user.module.auth.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.common.ui.SchoolListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The student's school rolls as the home page's "学籍认证" opens the list (no extras): each roll
 * opens its details, and the list's "添加学籍" opens the school check, whose roll joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    private static AuthListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthListActivity.class);
        return Robolectric.buildActivity(AuthListActivity.class, intent).setup().get();
    }

    @Test
    public void aRollOfTheListOpensItsDetails() {
        StandIn.signIn("13800000001");
        AuthListActivity list = openList();
        RecyclerView rolls = list.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, so the count is polled until this account's single roll is
        // present.
        assertTrue(StandIn.await(() -> rolls.getAdapter().getItemCount() == 1));
        View roll = row(rolls, 0);
        assertEquals("示例理工大学", ((TextView) roll.findViewById(R.id.tv_uni)).getText().toString());
        // The tap goes to the row's lly container, and the roll's details are then read from the
        // AuthSuccessActivity it opens.
        StandIn.tap(roll.findViewById(R.id.lly));
        AuthSuccessActivity details = next(list, AuthSuccessActivity.class);
        assertEquals("林晓", text(details, R.id.tv_name));
        assertEquals("软件工程", text(details, R.id.tv_major));
        assertEquals("软件2101班", text(details, R.id.tv_class));
        assertEquals("2021010101", text(details, R.id.tv_num));
    }

    @Test
    public void theSchoolCheckJoinsTheStudentOfThatNumberToTheList() {
        StandIn.signIn("13800000042");
        AuthListActivity list = openList();
        RecyclerView rolls = list.findViewById(R.id.recycler_view);
        // Counted before anything is added, so the final check compares against whatever this
        // account already had.
        int before = rolls.getAdapter().getItemCount();
        StandIn.tap(list, R.id.tv_right);
        AuthActivity check = next(list, AuthActivity.class);
        ((EditText) check.findViewById(R.id.et_name)).setText("郑宇");

        // The school, from the school list (province, city, school)
        StandIn.tap(check, R.id.lly_school);
        SchoolListActivity schools = next(check, SchoolListActivity.class);
        View picker = schools.getWindow().getDecorView();
        // Province and city share this name, so it is picked twice in a row. Each pick taps the
        // entry in whichever list is shown at that moment.
        AuthTesting.pick(picker, "北京市");
        AuthTesting.pick(picker, "北京市");
        AuthTesting.pick(picker, "示例理工大学");
        // Choosing the school finishes the picker and writes the school's name back into the check
        // screen.
        assertTrue(schools.isFinishing());
        assertEquals("示例理工大学", text(check, R.id.tv_school));

        // Faculty, specialty, year and class, one after the other in the school's levels
        StandIn.tap(check, R.id.lly_department);
        Dialog levels = null;
        // The levels dialog is found by type among all dialogs shown; if several match, the last
        // one wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof com.dorvabex.weight.linkage_data_selecte.LinkageDataDialog) {
                levels = shown;
            }
        }
        AuthTesting.pick(levels.getWindow().getDecorView(), "计算机学院");
        AuthTesting.pick(levels.getWindow().getDecorView(), "软件工程");
        AuthTesting.pick(levels.getWindow().getDecorView(), "2021级");
        AuthTesting.pick(levels.getWindow().getDecorView(), "软件2102班");
        // The class appears asynchronously once the last level is chosen, so it is polled.
        assertTrue(StandIn.await(() -> "软件2102班".equals(text(check, R.id.tv_class))));

        // A number the school does not list is refused
        EditText number = check.findViewById(R.id.et_num);
        // A number the chosen class does not list is refused inline through tv_prompt, and the
        // check screen stays open.
        number.setText("2021019999");
        StandIn.tap(check, R.id.btn_auth);
        assertTrue(StandIn.await(() -> check.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE));
        assertEquals("不存在该学号，请检查后重新输入", text(check, R.id.tv_prompt));
        assertFalse(check.isFinishing());

        // A listed number finishes the check, and the list, refreshed, grows by exactly one.
        number.setText("2021010103");
        StandIn.tap(check, R.id.btn_auth);
        assertTrue(StandIn.await(check::isFinishing));
        assertTrue(StandIn.await(() -> rolls.getAdapter().getItemCount() == before + 1));
    }

    @Test
    public void anEmptyNameIsAskedForFirst() {
        StandIn.signIn("13800000043");
        AuthListActivity list = openList();
        StandIn.tap(list, R.id.tv_right);
        AuthActivity check = next(list, AuthActivity.class);
        ((EditText) check.findViewById(R.id.et_name)).setText("");
        StandIn.tap(check, R.id.btn_auth);
        assertEquals(check.getString(R.string.please_enter_the_real_name), StandIn.toast());
    }
}
