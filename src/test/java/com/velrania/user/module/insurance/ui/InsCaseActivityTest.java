package com.velrania.user.module.insurance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.utils.FileUtils2;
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

import java.io.File;
import java.nio.file.Files;

/**
 * The policy terms, as the order form's "保险条款" link and the order detail open them (no
 * extras): the documents the server lists, each opening as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class InsCaseActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aTermsDocumentOpensAsThePdfTheServerServes() throws Exception {
        StandIn.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsCaseActivity.class);
        InsCaseActivity cases = Robolectric.buildActivity(InsCaseActivity.class, intent).setup().get();
        RecyclerView list = cases.findViewById(R.id.recycler_view);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        View terms = StandIn.row(list, 0);
        assertEquals("学生实习综合保险条款", ((TextView) terms.findViewById(R.id.tv_name)).getText().toString());
        StandIn.tap(terms.findViewById(R.id.rly));

        Intent open = shadowOf(cases).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        PdfVO pdf = (PdfVO) open.getSerializableExtra("DATA");
        assertEquals(4, pdf.getType());

        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, open).setup().get();
        assertEquals("学生实习综合保险条款", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        String name = pdf.getUrl().substring(pdf.getUrl().lastIndexOf('/') + 1);
        File saved = new File(FileUtils2.getPdfCacheDir(viewer), name);
        assertTrue(StandIn.await(() -> saved.length() > 0));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals("%PDF-", new String(bytes, 0, 5, "US-ASCII"));
        assertTrue(new String(bytes, "US-ASCII").contains("Accidental death and disability"));
    }
}
