/*
 * Drives the policy-terms list screen and the PDF viewer under Robolectric, against the server
 * whose base address StandIn.ensureStarted returns. The first test signs in and waits for two list
 * rows. For each row it taps the row, checks that the started intent targets PdfActivity with a
 * PdfVO of type 4, then opens that viewer and reads the single text page it renders. The second
 * test uploads each terms document by HTTP PUT to two addresses that share a file name, then opens
 * each one directly in the viewer.
 */
package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;
import com.velrania.user.module.common.ui.PdfActivity;
import com.velrania.user.module.insurance.entity.PdfVO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The policy terms, as the order form's "保险条款" link and the order detail open them (no
 * extras): the documents the server lists, each opening as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class InsCaseActivityTest {

    /**
     * As a JUnit rule, StandIn.freshApp wraps every test method of this class.
     */
    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void eachTermsDocumentOpensAsThePdfTheServerServesWithItsPageShown() throws Exception {
        // Signing in comes before the activity is built, so the requests the screen makes during
        // setup() carry the signed-in account.
        StandIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsCaseActivity.class);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the RecyclerView exists by the next line.
        InsCaseActivity cases = Robolectric.buildActivity(InsCaseActivity.class, intent).setup().get();
        RecyclerView list = cases.findViewById(R.id.recycler_view);
        // The rows arrive after the request answers, so await is checked rather than the count
        // read at once. The loop below indexes exactly two rows.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // names, firstLines and lastLines are parallel arrays indexed by row position, so index i
        // checks row i's title, first page line and last page line.
        String[] names = {"学生实习综合保险条款", "投保须知"};
        String[] firstLines = {"Student internship insurance - terms", "Before you buy"};
        String[] lastLines = {"The policy takes effect on the chosen date, after payment.", "An order not paid within 30 minutes is closed."};
        for (int i = 0; i < 2; i++) {
            View terms = StandIn.row(list, i);
            assertEquals(names[i], ((TextView) terms.findViewById(R.id.tv_name)).getText().toString());
            StandIn.tap(terms.findViewById(R.id.rly));

            // getNextStartedActivity removes the intent from the shadow's queue, so each loop pass
            // reads only the intent its own tap started.
            Intent open = shadowOf(cases).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
            // The PdfVO under the DATA key carries type 4, the same type the second test sets by
            // hand when it opens the viewer without the list.
            assertEquals(4, ((PdfVO) open.getSerializableExtra("DATA")).getType());
            PdfActivity viewer = StandIn.open(PdfActivity.class, open);
            assertEquals(names[i], ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
            // The pages are read from the first child of pdfView. The test expects one page and
            // reads it as a TextView.
            ViewGroup pages = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.pdfView)).getChildAt(0);
            assertTrue(StandIn.await(() -> pages.getChildCount() == 1));
            String page = ((TextView) pages.getChildAt(0)).getText().toString();
            // Passing page as the message prints the whole text on failure. The newline on each
            // side makes firstLines and lastLines match whole lines at the ends rather than
            // fragments of longer lines.
            assertTrue(page, page.startsWith(firstLines[i] + "\n") && page.endsWith("\n" + lastLines[i]));
        }
    }

    /** Terms kept at two addresses that end in the same file name each open as themselves. */
    @Test
    public void documentsWhoseAddressesEndAlikeEachOpenAsThemselves() throws Exception {
        // Paths are appended straight onto this base address, so it ends with a slash.
        String base = StandIn.ensureStarted();
        String[] firstLines = {"Student internship insurance - terms", "Before you buy"};
        for (int i = 0; i < 2; i++) {
            // The two addresses differ only in the folder built from 2025 + i, and both end in
            // terms.pdf. For example, i = 1 gives base + velrania-user/terms/2026/terms.pdf.
            String url = base + "velrania-user/terms/" + (2025 + i) + "/terms.pdf";
            HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            // The body comes from the provision file endpoint with id i + 1 and is written back as
            // US-ASCII bytes, so pass i stores document i + 1 at address i.
            put.getOutputStream().write(StandIn.call("GET", base + "Provision/insurance!file.action?id=" + (i + 1)).getBytes(StandardCharsets.US_ASCII));
            // getResponseCode sends the PUT and reads the status. A 200 confirms the upload before
            // the viewer asks for that address.
            assertEquals(200, put.getResponseCode());
            PdfVO terms = new PdfVO();
            terms.setType(4);
            terms.setUrl(url);
            // The intent is built here instead of coming from the list, so the URL in the PdfVO
            // alone decides which document the viewer loads.
            PdfActivity viewer = StandIn.open(PdfActivity.class, new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("DATA", terms));
            ViewGroup pages = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.pdfView)).getChildAt(0);
            assertTrue(StandIn.await(() -> pages.getChildCount() == 1));
            String page = ((TextView) pages.getChildAt(0)).getText().toString();
            // Only the first line is compared. That is enough to tell the two documents apart,
            // since their firstLines differ.
            assertTrue(page, page.startsWith(firstLines[i] + "\n"));
        }
    }
}
