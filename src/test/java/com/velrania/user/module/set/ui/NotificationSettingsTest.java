/*
 * Covers the push switches screen and the sign-in reminders. The first test flips the chat switch,
 * waits for the local preference, reopens the screen to see the setting kept, flips it back and
 * follows the sign row. The other tests build each screen from the intent the previous one
 * started: the reminder list, its add-or-edit editor with hour and minute wheels, and the day
 * picker. They check the saved row's time and days, its switch, its deletion, an edit that changes
 * only the minutes, and that a reminder without days is not saved.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.weight.SwitchButton;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push switches (opened from the settings' notification row, no extras) and the sign-in
 * reminders they lead to (its sign row), with the reminder editor and the day picker.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aPushSwitchIsPostedAndAReopenedScreenShowsItThenTheSignRowOpensTheReminders() {
        StandIn.signIn("13800000001");
        SetNotificationActivity push = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        SwitchButton chat = push.findViewById(R.id.sw_notification_chat);
        // The switches are set once the settings arrive, so the test waits for chat to be on
        // before flipping it.
        assertTrue(StandIn.await(chat::isChecked));

        tap(chat);
        // Because the default passed is true, the wait ends only once false has actually been
        // stored under the chat preference key.
        assertTrue(StandIn.await(() -> !SharedPrefsUtil.getBoolean2(push, Constants.APP_CONFIG_FILE, PrefKeys.HX_NOTIFICATION_SETTING, true)));
        SetNotificationActivity again = Robolectric.buildActivity(SetNotificationActivity.class).setup().get();
        SwitchButton practice = again.findViewById(R.id.sw_notification_practice);
        // Waiting for practice marks the reopened screen as loaded before the chat switch is read.
        assertTrue(StandIn.await(practice::isChecked));
        SwitchButton chatAgain = again.findViewById(R.id.sw_notification_chat);
        assertFalse(chatAgain.isChecked());
        tap(chatAgain);
        // Because the default passed is false, this passes only once true has been stored again.
        assertTrue(StandIn.await(() -> SharedPrefsUtil.getBoolean2(again, Constants.APP_CONFIG_FILE, PrefKeys.HX_NOTIFICATION_SETTING, false)));

        tap(again.findViewById(R.id.rly_notification_sign));
        assertEquals(SignNotificationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReminderIsAddedWithItsDaysThenSwitchedOffAndDeleted() {
        StandIn.signIn("13800000001");
        SignNotificationActivity reminders = Robolectric.buildActivity(SignNotificationActivity.class).setup().get();
        View add = reminders.findViewById(R.id.tv_empty_go);
        // The add button shows once the empty list has loaded.
        assertTrue(StandIn.await(() -> add.getVisibility() == View.VISIBLE));

        tap(add);
        // The editor is built from the intent the add button started.
        SignNotificationAdd8EditActivity editor = Robolectric.buildActivity(SignNotificationAdd8EditActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        tap(editor.findViewById(R.id.lly_day));
        Intent toDays = shadowOf(editor).getNextStartedActivity();
        SelectDaysActivity days = Robolectric.buildActivity(SelectDaysActivity.class, toDays).setup().get();
        RecyclerView list = days.findViewById(R.id.recycler_view);
        // Rows 0 and 2 are picked. The label below shows they are Monday and Wednesday, joined by
        // one space.
        tap(row(list, 0).findViewById(R.id.lly));
        tap(row(list, 2).findViewById(R.id.lly));
        // Back closes the day picker, and the editor's day label already shows the choice.
        tap(days.findViewById(R.id.lly_back));
        assertTrue(days.isFinishing());
        assertEquals("Monday Wednesday", ((TextView) editor.findViewById(R.id.tv_day)).getText().toString());

        tap(editor.findViewById(R.id.tv_right));
        assertTrue(StandIn.await(editor::isFinishing));
        RecyclerView rows = reminders.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1));
        View reminder = row(rows, 0);
        // The wheels were not touched, so 08:45 is the editor's starting time.
        assertEquals("08:45", ((TextView) reminder.findViewById(R.id.tv_time)).getText().toString());
        // The row prefixes the days with "Pushed: ".
        assertEquals("Pushed: Monday Wednesday", ((TextView) reminder.findViewById(R.id.tv_days)).getText().toString());

        tap(reminder.findViewById(R.id.sw_notification));
        // Lets the switch's post finish before the list is read again.
        StandIn.settle();
        SignNotificationActivity reopened = Robolectric.buildActivity(SignNotificationActivity.class).setup().get();
        RecyclerView reopenedRows = reopened.findViewById(R.id.recycler_view);
        // The reopened list has the one reminder, with its switch off.
        assertTrue(StandIn.await(() -> reopenedRows.getAdapter().getItemCount() == 1
                && !((SwitchButton) row(reopenedRows, 0).findViewById(R.id.sw_notification)).isChecked()));

        // Deleting the last reminder empties the list and brings back the add button.
        tap(row(reopenedRows, 0).findViewById(R.id.tv_delete));
        View addAgain = reopened.findViewById(R.id.tv_empty_go);
        assertTrue(StandIn.await(() -> addAgain.getVisibility() == View.VISIBLE));
        assertEquals(0, reopenedRows.getAdapter().getItemCount());
    }

    @Test
    public void aReminderAtNoonOpensForEditingAtNoonAndKeepsTheHourWhenOnlyTheMinutesChange() {
        // A separate account, whose reminder list must start empty, as the await below checks.
        StandIn.signIn("13800003701");
        SignNotificationActivity reminders = Robolectric.buildActivity(SignNotificationActivity.class).setup().get();
        View add = reminders.findViewById(R.id.tv_empty_go);
        assertTrue(StandIn.await(() -> add.getVisibility() == View.VISIBLE));
        tap(add);
        SignNotificationAdd8EditActivity editor = Robolectric.buildActivity(SignNotificationAdd8EditActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        ((WheelView) editor.findViewById(R.id.wv_hours)).setCurrentItem(12);
        ((WheelView) editor.findViewById(R.id.wv_minutes)).setCurrentItem(1);
        tap(editor.findViewById(R.id.lly_day));
        SelectDaysActivity days = Robolectric.buildActivity(SelectDaysActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // One day, the fifth row, is enough for the reminder to be saved.
        tap(row(days.findViewById(R.id.recycler_view), 4).findViewById(R.id.lly));
        tap(days.findViewById(R.id.lly_back));
        tap(editor.findViewById(R.id.tv_right));
        assertTrue(StandIn.await(editor::isFinishing));
        RecyclerView rows = reminders.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1));
        // Hour item 12 reads as 12 and minute item 1 as 15. Item 3 later reads as 45, so the
        // minute items go in quarter hours.
        assertEquals("12:15", ((TextView) row(rows, 0).findViewById(R.id.tv_time)).getText().toString());

        // Tapping the row opens the editor for this reminder, through the intent the list started.
        tap(row(rows, 0).findViewById(R.id.rly_notification));
        SignNotificationAdd8EditActivity edit = Robolectric.buildActivity(SignNotificationAdd8EditActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        WheelView hours = edit.findViewById(R.id.wv_hours);
        WheelView minutes = edit.findViewById(R.id.wv_minutes);
        // The editor restores the saved wheels: hour item 12, unshifted, and minute item 1.
        assertEquals(12, hours.getCurrentItem());
        assertEquals(1, minutes.getCurrentItem());
        minutes.setCurrentItem(3);
        tap(edit.findViewById(R.id.tv_right));
        assertTrue(StandIn.await(edit::isFinishing));
        // The count stays 1, so the save edited the reminder rather than adding one, and the hour
        // is still 12.
        assertTrue(StandIn.await(() -> rows.getAdapter().getItemCount() == 1
                && "12:45".equals(((TextView) row(rows, 0).findViewById(R.id.tv_time)).getText().toString())));
    }

    @Test
    public void aReminderWithoutDaysIsNotSaved() {
        StandIn.signIn("13800000001");
        // Built with no intent, the editor opens empty. Saving without days is refused with a
        // toast and the editor stays open.
        SignNotificationAdd8EditActivity editor = Robolectric.buildActivity(SignNotificationAdd8EditActivity.class).setup().get();

        tap(editor.findViewById(R.id.tv_right));
        assertEquals(editor.getString(R.string.please_select_the_cycle), StandIn.toast());
        assertFalse(editor.isFinishing());
    }
}
