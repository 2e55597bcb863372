/*
 * Robolectric tests of the basic-info editor reached from the online resume's edit icon. A valid
 * save finishes the editor, updates the still-open resume screen at once, and survives a fresh
 * load of the resume from the server. Invalid input is refused with a toast while the editor stays
 * open.
 */
package com.velrania.user.module.resume.ui;

import static com.velrania.user.StandIn.next;
import static com.velrania.user.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The basic information editor as the online resume's edit icon opens it (the whole resume under
 * "DATA"): what is saved shows on the online resume at once and comes back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBaseInfoActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * Taps the edit icon and takes the activity it started, built by StandIn.next.
     */
    private static EditBaseInfoActivity open(ResumeOnlineActivity online) {
        StandIn.tap(online, R.id.iv_edit_base_info);
        return next(online, EditBaseInfoActivity.class);
    }

    @Test
    public void aNewEmailIsSavedAndShownOnTheResume() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        EditBaseInfoActivity edit = open(online);
        assertEquals("林晓", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        String email = "lx" + System.nanoTime() % 100000 + "@example.com";
        ((EditText) edit.findViewById(R.id.et_email)).setText(email);
        StandIn.tap(edit, R.id.tv_right);
        assertTrue(StandIn.await(edit::isFinishing));
        // The resume screen under the editor shows the new address without being reopened.
        assertEquals("联系邮箱：" + email, text(online, R.id.base_info_tv_email));

        // A newly opened resume loads from the server, so this check covers what was stored rather
        // than what was cached on screen.
        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        assertEquals("联系邮箱：" + email, text(reopened, R.id.base_info_tv_email));
    }

    @Test
    public void aWrongEmailOrAnEmptyNameIsRefusedBeforeAnythingIsSent() {
        StandIn.signIn("13800000001");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        EditBaseInfoActivity edit = open(online);
        ((EditText) edit.findViewById(R.id.et_email)).setText("not-an-email");
        StandIn.tap(edit, R.id.tv_right);
        // The malformed address is refused on the first save.
        assertEquals("请填写正确的邮箱", StandIn.toast());

        ((EditText) edit.findViewById(R.id.et_name)).setText("");
        StandIn.tap(edit, R.id.tv_right);
        // The email is still malformed when the name is emptied, yet the toast is about the name,
        // so the name is checked before the email.
        assertEquals("请输入真实姓名", StandIn.toast());
        assertFalse(edit.isFinishing());
    }
}
