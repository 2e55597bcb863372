/*
 * Checks the single-field edit screen for free text. It shows the title and hint it is given and
 * returns the trimmed text as its result on save. Blank or overlong input is refused with a toast,
 * and the screen stays open.
 */
package com.velrania.user.module.common.ui;

import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoEditActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** Opened as the school-auth form opens it to edit the real name (request code 105). */
    private InfoEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoEditActivity.class);
        intent.putExtra("TITLE", "编辑姓名");
        intent.putExtra("DATA", "请输入真实姓名");
        // The length limit that the second test relies on goes with request code 105.
        intent.putExtra("REQUESTCODE", 105);
        return Robolectric.buildActivity(InfoEditActivity.class, intent).setup().get();
    }

    private static void save(InfoEditActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_info)).setText(text);
        // Saving is a tap on the title bar's right-hand view after the text has been set.
        tap(activity.findViewById(R.id.tv_right));
    }

    @Test
    public void savingReturnsTheTrimmedText() {
        InfoEditActivity activity = open();
        assertEquals("编辑姓名", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请输入真实姓名", ((EditText) activity.findViewById(R.id.et_info)).getHint().toString());
        // Leading and trailing spaces are dropped: two before and one after leave just the name.
        save(activity, "  林晓 ");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("林晓", shadowOf(activity).getResultIntent().getStringExtra("DATA"));
    }

    @Test
    public void emptyOrOverlongTextIsRefused() {
        InfoEditActivity activity = open();
        // Whitespace alone counts as empty once it is trimmed.
        save(activity, "   ");
        assertEquals("输入内容不能为空", StandIn.toast());
        // Each Han character counts two: 13 of them are 26, over the 24 allowed with request code 105
        save(activity, "一二三四五六七八九十一二三");
        assertEquals("输入内容过长", StandIn.toast());
        // Neither refusal closes the screen.
        assertFalse(activity.isFinishing());
    }
}
