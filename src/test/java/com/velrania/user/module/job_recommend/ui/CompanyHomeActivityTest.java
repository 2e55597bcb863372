/*
 * Opens the company home screen for company ID 501 under Robolectric and checks what it shows once
 * the server answers. One test waits for the header and reads the job count in the fourth tab's
 * title. It then taps the first product row and the first manager item, building each started
 * activity from its intent to check its fields and the manager page's back row. The other test
 * selects the fourth tab and finds the jobs list among the ViewPager's attached page views to
 * check two post names.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import static com.velrania.user.StandIn.signIn;
import static com.velrania.user.StandIn.tap;
import static com.velrania.user.StandIn.text;
import static com.velrania.user.module.home.HomeJobsTesting.awaitRows;
import static com.velrania.user.module.home.HomeJobsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 公司主页, as a company row opens it (ID): the header, the products and team of the overview (each
 * opening its own page), and the company's open jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyHomeActivityTest {

    @Rule
    public final TestRule fresh = StandIn.freshApp();

    /**
     * The company goes in as a String extra under ID. Every test here passes 501.
     */
    private static Intent company(String id) {
        return new Intent(app(), CompanyHomeActivity.class).putExtra("ID", id);
    }

    @Test
    public void theOverviewOpensTheProductAndTheManager() {
        signIn("13800000001");
        CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, company("501")).setup().get();
        // The header name is awaited because it fills in only after the company request answers.
        // The tab titles and lists are read after it.
        assertTrue("header", StandIn.await(() -> "示例软件有限公司".equals(text(home, R.id.tv_ent_name_des))));
        // getTabAt(3) is the fourth tab. Its title carries the job count in parentheses, here 2,
        // which matches the two posts the second test expects.
        assertEquals("热招岗位(2)", ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabs))
                .getTabAt(3).getText().toString());

        RecyclerView products = home.findViewById(R.id.rv_product_gallery);
        // awaitRows waits for the product gallery to hold one row before row 0 is read and tapped.
        awaitRows(products, 1);
        assertEquals("示例办公套件", text(products, 0, R.id.tv_name));
        // Called before the tap, so that nextStarted afterwards hands back the product page's
        // intent.
        clearStarted();
        tap(row(products, 0).findViewById(R.id.rly_company_product));
        Intent product = nextStarted();
        assertEquals(CompanyProductActivity.class.getName(), product.getComponent().getClassName());
        CompanyProductActivity productPage = Robolectric.buildActivity(CompanyProductActivity.class, product).setup().get();
        assertEquals("示例办公套件", text(productPage, R.id.tv_product_name));

        ListView managers = home.findViewById(R.id.lvis_manager);
        // performItemClick needs a view, so getView(0, null, managers) builds row 0 from the
        // adapter. It is then clicked at position 0 with id 0.
        managers.performItemClick(managers.getAdapter().getView(0, null, managers), 0, 0);
        Intent manager = nextStarted();
        CompanyManagerActivity managerPage = Robolectric.buildActivity(CompanyManagerActivity.class, manager).setup().get();
        assertEquals("李明", text(managerPage, R.id.tv_team_name));
        assertEquals("技术总监", text(managerPage, R.id.tv_team_office));
        tap(managerPage, R.id.lly_back);
        // isFinishing is true once finish() has been called, which is how the back row closing the
        // manager page shows in Robolectric.
        assertTrue("the back row closes the manager's page", managerPage.isFinishing());
    }

    @Test
    public void theHotJobsTabListsTheCompanysPosts() {
        signIn("13800000001");
        CompanyHomeActivity home = Robolectric.buildActivity(CompanyHomeActivity.class, company("501")).setup().get();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tabs)).getTabAt(3).select();
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Selecting tab 3 moves the ViewPager to item 3, so tabs and pager share positions.
        assertEquals(3, pager.getCurrentItem());
        // findJobs returns null until the jobs page is attached, so it is checked for null first.
        // The await then also needs at least two rows.
        assertTrue(StandIn.await(() -> findJobs(pager) != null && findJobs(pager).getAdapter().getItemCount() >= 2));
        RecyclerView list = findJobs(pager);
        // The two names are joined and checked with contains, so the order in which the server
        // lists the posts does not matter.
        String names = text(list, 0, R.id.tv_post_name) + "," + text(list, 1, R.id.tv_post_name);
        assertTrue(names, names.contains("Java开发实习生") && names.contains("测试工程师实习生"));
    }

    /** The jobs list of the hot jobs page (fragment_compay_jobs). */
    private static RecyclerView findJobs(ViewPager pager) {
        // Scans the pager's attached child views rather than its adapter, so only pages the
        // ViewPager has already created can be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            // Other pages may hold a recycler_view too. A page is skipped when it also has jtsv or
            // lly_lock, leaving the jobs page.
            if (page.findViewById(R.id.recycler_view) != null && page.findViewById(R.id.jtsv) == null
                    && page.findViewById(R.id.lly_lock) == null) {
                return page.findViewById(R.id.recycler_view);
            }
        }
        // Null tells the caller's await that the jobs page is not attached yet, so it keeps
        // polling.
        return null;
    }
}
