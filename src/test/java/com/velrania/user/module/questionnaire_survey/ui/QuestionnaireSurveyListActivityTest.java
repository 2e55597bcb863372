/*
 * Robolectric test of the questionnaire list as the home page opens it. The test signs in through
 * the login screen and waits for three questionnaires. It checks the texts of the first row and
 * which state views show. It then taps each row and compares the address handed to WebActivity.
 * open takes that address from the started intent. pageTitle rebuilds the page's query and fetches
 * the page from the server to compare its title.
 */
package com.velrania.user.module.questionnaire_survey.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questionnaires, opened as the home page's bridge opens them (questionnaire list: no extras). */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSurveyListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /** Taps the row and returns the address of the H5 page it opens. */
    private static String open(QuestionnaireSurveyListActivity surveys, View row) {
        tap(row.findViewById(R.id.lly));
        // Idling runs the work the click posted, so the started intent is recorded before it is
        // read.
        shadowOf(getMainLooper()).idle();
        Intent page = shadowOf(surveys).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The address travels as a WebInfo under the DATA extra.
        return ((WebInfo) page.getSerializableExtra("DATA")).getUrl();
    }

    /**
     * The title of the page at the address, as a browser shows it: the page's script sends the
     * parameters of its route (after "#/questionnaire?") again as the query.
     */
    private static String pageTitle(String address) {
        // Everything after the last '?' is moved in front of the fragment:
        // base#/questionnaire?answerid=5001&questionid=71 becomes
        // base?answerid=5001&questionid=71. An address without '#' makes indexOf return -1, and
        // substring throws.
        String page = address.substring(0, address.indexOf('#')) + "?" + address.substring(address.lastIndexOf('?') + 1);
        String html = StandIn.call("GET", page);
        // The result is the text between the first <title> and </title>; a page without them
        // throws or gives the wrong text.
        return html.substring(html.indexOf("<title>") + "<title>".length(), html.indexOf("</title>"));
    }

    @Test
    public void theStudentsQuestionnairesAreListedAndEachOpensItsPage() {
        Intent signIn = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TYPE", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ((DorvabexEditText) login.findViewById(R.id.et_user)).getEditText().setText("13800000001");
        ((DorvabexEditText) login.findViewById(R.id.et_pwd)).getEditText().setText("intern2024");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(StandIn.await(login::isFinishing));

        // Built with no intent, matching the list opened without extras.
        QuestionnaireSurveyListActivity surveys = Robolectric.buildActivity(QuestionnaireSurveyListActivity.class).setup().get();
        RecyclerView list = surveys.findViewById(R.id.recycler_view);
        // Rows are read only after all three questionnaires have loaded.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 3));
        View toFill = row(list, 0);
        assertEquals("2024届实习满意度调查", ((TextView) toFill.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Complete by 2099-12-31", ((TextView) toFill.findViewById(R.id.tv_last_time)).getText().toString());
        assertEquals("Created by 计算机学院", ((TextView) toFill.findViewById(R.id.tv_creator)).getText().toString());
        // Row 0 shows tv_go and row 1 shows iv_state; row 2 is checked only through its address.
        assertEquals(View.VISIBLE, toFill.findViewById(R.id.tv_go).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_state).getVisibility());

        String toFillPage = open(surveys, row(list, 0));
        assertEquals(ServerUrls.questionnaireH5Url + "answerid=5001&questionid=71", toFillPage);
        assertEquals("2024届实习满意度调查", pageTitle(toFillPage));
        // Row 1 opens answerH5Url, and row 2 opens questionnaireH5Url with showreport=true added.
        assertEquals(ServerUrls.answerH5Url + "answerid=5002&questionid=72", open(surveys, row(list, 1)));
        assertEquals(ServerUrls.questionnaireH5Url + "answerid=5003&questionid=73&showreport=true", open(surveys, row(list, 2)));
        // The H5 address begins with the server address, so pageTitle's request reaches the same
        // server as the app.
        assertTrue(ServerUrls.questionnaireH5Url.startsWith(StandIn.ensureStarted()));
    }
}
