/*
 * Hosts two PostJobHistoryFragment tabs in a ViewPager under a toolbar titled 简历动态. Each fragment
 * gets a "TYPE" argument: "0" for the 已投递 tab and "1" for 被查看. The fragment sends that value as
 * the status of its list request. Tapping the back area finishes the activity.
 */
package com.velrania.user.module.job_recommend.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;

public class PostJobHistoryActivity extends BaseActivity {


    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_job_history);
        ButterKnife.bind(this);
        // The toolbar's own title is blanked so that only tv_title shows text once the toolbar
        // becomes the support action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("简历动态");
        getIntent().getStringExtra("ID");

        //fragment初始化
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        // Both tabs use the same fragment class, and only the TYPE argument in their Bundles
        // differs. The arguments must be set before the fragment creates its view, because
        // requestList reads them there.
        PostJobHistoryFragment fragment0 = new PostJobHistoryFragment();
        PostJobHistoryFragment fragment1 = new PostJobHistoryFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("TYPE", "0");
        fragment0.setArguments(bundle0);
        Bundle bundle1 = new Bundle();
        bundle1.putString("TYPE", "1");
        fragment1.setArguments(bundle1);
        fragmentsList.add(fragment0);
        fragmentsList.add(fragment1);
        // titles[i] labels fragmentsList[i], so the two must stay in the same order.
        String[] titles = new String[2];
        titles[0] = "已投递";
        titles[1] = "被查看";
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titles);
        viewpager.setAdapter(adapter);
        // Tabs are created from the adapter's page titles and kept in step with the pager's
        // selected page.
        tabs.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.lly_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }
}
