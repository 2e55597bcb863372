/*
 * Drives the company list and its search screen, one Robolectric activity at a time. The list is
 * built directly. The intent its search bar starts is replayed into a CompanySearchActivity. A
 * found row's tap is then checked to start CompanyHomeActivity with the company's ID extra. A
 * second test checks that a blank query is refused with a toast instead of being searched.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrania.user.R;
import com.velrania.user.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.velrania.user.StandIn.app;
import static com.velrania.user.StandIn.clearStarted;
import static com.velrania.user.StandIn.nextStarted;
import static com.velrania.user.StandIn.row;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.StandIn.toasted;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 优选企业 (the work page's 更多) and its search: the companies, one found by name, its page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    @Test
    public void aCompanyFoundByNameOpensItsPage() {
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class,
                new Intent(app(), CompanyListActivity.class)).setup().get();
        RecyclerView companies = list.findViewById(R.id.recycler_view);
        // Rows arrive after setup, so the test waits for three of them before reading the first
        // row's name; reading index 0 earlier could meet an empty adapter.
        awaitRows(companies, 3);
        assertEquals("示例软件有限公司", text(companies, 0, R.id.tv_ent_name_des));

        // Cleared just before the tap, so the intent nextStarted returns is the one the search bar
        // starts and not one recorded while the list was being set up.
        clearStarted();
        tap(list.findViewById(R.id.lly_search));
        Intent intent = nextStarted();
        // The search screen is built from the very intent the tap started, so whatever extras the
        // list passes reach it as the app sent them.
        CompanySearchActivity search = Robolectric.buildActivity(CompanySearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("幼儿园");
        tap(search.findViewById(R.id.rly_search));
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // The query matches a single company. That row's rly view carries the click, and the
        // intent it starts must name CompanyHomeActivity and carry the company's ID as a string
        // extra.
        awaitRows(found, 1);
        tap(row(found, 0).findViewById(R.id.rly));
        Intent company = nextStarted();
        assertEquals(CompanyHomeActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("503", company.getStringExtra("ID"));
    }

    @Test
    public void anEmptySearchAsksForAName() {
        CompanySearchActivity search = Robolectric.buildActivity(CompanySearchActivity.class,
                new Intent(app(), CompanySearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("  ");
        // Two spaces count as empty. The toast is checked straight after the tap without awaiting,
        // so the refusal happens on the tap itself, before any search could be made.
        tap(search.findViewById(R.id.rly_search));
        assertTrue(toasted("请输入搜索内容"));
    }
}
