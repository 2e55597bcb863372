/*
 * Two-tab screen that shows the user's answered and asked question lists in a ViewPager, with tabs
 * driven by a TabLayout; the back button only finishes the screen.
 */
package com.velrania.user.module.topic.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAQActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_aq);
        ButterKnife.bind(this);
        initViews();
    }
    private void initViews() {
        tvTitle.setText("我的问答");

        List<Fragment> fragments = new ArrayList<>();
        // Fragments and titles are matched by index, so the first tab, 答过, shows
        // UserAnserListFragment and the second shows UserQuestionListFragment. Reordering one list
        // without the other puts the wrong labels on the tabs.
        fragments.add(new UserAnserListFragment());
        fragments.add(new UserQuestionListFragment());
        List<String> titles = new ArrayList<>();
        titles.add("答过");
        titles.add("问过");
        viewpager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // This is called after setAdapter so the tabs are built from the adapter's titles.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
