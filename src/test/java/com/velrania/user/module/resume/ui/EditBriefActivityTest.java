/*
 * Robolectric test of the self-introduction editor opened from the online resume. A text shorter
 * than 50 characters is refused and the editor stays open; a longer text is saved, shown on the
 * resume at once, and found again on a newly opened resume.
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
 * The self introduction as the online resume's edit icon opens it (the text under "DATA"): fewer
 * than 50 characters are refused; a longer one is saved and shown on the online resume.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBriefActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aShortIntroductionIsRefusedAndALongerOneSaved() {
        StandIn.signIn("13800000041");
        ResumeOnlineActivity online = ResumeOnlineActivityTest.openFromMyResume();
        StandIn.tap(online, R.id.iv_edit_brief);
        EditBriefActivity brief = next(online, EditBriefActivity.class);

        EditText content = brief.findViewById(R.id.et_content);
        // Four characters, well under the 50-character minimum.
        content.setText("认真负责");
        StandIn.tap(brief, R.id.tv_right);
        assertEquals("请输入50-500字的内容介绍", StandIn.toast());
        assertFalse(brief.isFinishing());

        // The opening phrase has 13 characters and each appended phrase 21, so the length goes 13,
        // 34, 55, 76 and the loop stops at 76, inside the 50–500 range.
        StringBuilder text = new StringBuilder("在校期间担任班级学习委员，");
        while (text.length() < 60) {
            text.append("熟悉 Java 与 Android 开发，");
        }
        String introduction = text.toString();
        content.setText(introduction);
        // The counter tv_num follows the text as it is set and shows its full length.
        assertEquals(String.valueOf(introduction.length()), text(brief, R.id.tv_num));
        StandIn.tap(brief, R.id.tv_right);
        assertTrue(StandIn.await(brief::isFinishing));
        assertEquals(introduction, text(online, R.id.self_introduce_tv));

        ResumeOnlineActivity reopened = ResumeOnlineActivityTest.openFromMyResume();
        // A newly opened resume reads the introduction back from the server.
        assertEquals(introduction, text(reopened, R.id.self_introduce_tv));
    }
}
