/*
 * Shows one registration plan as tabs, one page for each internship kind the plan offers. onCreate
 * only binds the views and creates the presenter. The pages are built later, when init is called
 * with the plan through the RegProView2 interface. Every page fragment receives the same plan
 * under the DATA argument key.
 */
package com.velrania.user.module.reg.ui;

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
import com.velrania.user.module.reg.presenter.RegProPresenter3;
import com.velrania.user.module.reg.presenter.RegProPresenterImpl3;
import com.velrania.user.module.reg.entity.RegPlanVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名详情
 */

public class RegProListActivity extends BaseActivity implements RegProView2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private RegProPresenter3 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_pro_list);
        ButterKnife.bind(this);
        // Nothing else is set up here; the title and pages stay blank until init runs.
        presenter = new RegProPresenterImpl3(context, this);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void init(RegPlanVO item) {
        tvTitle.setText("报名详情");
        // With a null item the title is set but no pager adapter is installed, so no tabs appear.
        if (item != null) {
            List<Fragment> fragList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            // Pages are added in a fixed order: independent, centralized, then two-way choice. A
            // title is added with each page so the same index matches in both lists; a plan with
            // only centralized and two-way choice gets two tabs, the first labelled 集中实习.
            if (item.isHasIndependent()) {
                IndependentFragment fg = new IndependentFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", item);
                fg.setArguments(bundle);
                fragList.add(fg);
                titleList.add("自主实习");
            }
            if (item.isHasCentralized()) {
                CentralizedFragment fg = new CentralizedFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", item);
                fg.setArguments(bundle);
                fragList.add(fg);
                titleList.add("集中实习");
            }
            if (item.isHasDoubleChoice()) {
                DoubleChoiceFragment fg = new DoubleChoiceFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", item);
                fg.setArguments(bundle);
                fragList.add(fg);
                titleList.add("双向选择");
            }
            // Keeping two pages alive on each side means that, with at most three tabs, every page
            // stays created while the user switches.
            viewpager.setOffscreenPageLimit(2);
            SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragList, titleList);
            viewpager.setAdapter(pagerAdapter);
            // TabLayout takes its tab labels from the pager adapter's page titles.
            tabs.setupWithViewPager(viewpager);
        }
    }
}
