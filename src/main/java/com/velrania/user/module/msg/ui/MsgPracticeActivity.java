/*
 * A tabbed screen that hosts three message fragments in a ViewPager, whose pages are linked to a
 * TabLayout. The fragment list and the title list are built in the same order and handed together
 * to SimpleFragmentPagerAdapter, so the first title labels the first fragment, and so on.
 */
package com.velrania.user.module.msg.ui;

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
import com.velrania.user.base.BaseView;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：实习实践消息</p>
 */
public class MsgPracticeActivity extends BaseActivity implements BaseView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Parallel to titles: index i of each list describes the same page, so both must keep the same
     * length and order.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_practice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("实习实践");
        fragments = new ArrayList<>();
        fragments.add(new MsgPracticeZdFragment());
        fragments.add(new MsgPracticePyFragment());
        fragments.add(new MsgPracticeGgFragment());
        titles = new ArrayList<>();
        titles.add("站内信");
        titles.add("批阅提示");
        titles.add("公告");
        // With three pages, a limit of 3 keeps every fragment alive. Each fragment loads its data
        // when its view is created and is not rebuilt by swiping between tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tabs are created from the adapter's page titles, so their order follows the titles
        // list.
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Closes the screen from the title bar's back area.
     */
    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
