/*
 * Hosts three evaluation lists as swipeable tabs with a back button. onCreate binds the views and
 * then builds parallel fragment and title lists. These feed a SimpleFragmentPagerAdapter that
 * TabLayout mirrors as tabs.
 */
package com.velrania.user.module.practice_evaluation;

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

public class PracticeEvaluationActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_evaluation);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        tvTitle.setText("实习评价");
        fragments = new ArrayList<>();
        // Fragment order must match title order: entry i of each list makes up tab i, so index 0
        // is "未评价" with NoEvaluationFragment.
        fragments.add(new NoEvaluationFragment());
        fragments.add(new EvaluationFragment());
        fragments.add(new AllEvaluationFragment());
        titles = new ArrayList<>();
        titles.add("未评价");
        titles.add("已评价");
        titles.add("全部");
        // With 3 pages, a limit of 3 exceeds the 2 neighbours any page can have, so all three
        // fragments stay created. Switching tabs then does not destroy a view and drop its RxBus
        // subscription.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Tab labels come from the adapter's titles, so this must run after setAdapter.
        tablayout.setupWithViewPager(viewpager);

    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

}
