/*
 * Shows the internship evaluation screen: a title, three tabs (not yet evaluated, evaluated and
 * all) and a back row that closes the screen. Each tab is backed by its own fragment in a
 * ViewPager. onCreate sets the layout, binds the views and then calls init, which wires the
 * adapter and tabs. Each time a page is selected, its fragment is asked to reload.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.flycotablayout.SlidingTabLayout;
import com.umeng.socialize.UMShareAPI;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PracticeEvaluationActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    private SimpleFragmentPagerAdapter pagerAdapter;
    private String[] titles;
    private List<Fragment> fragments;
    private NoEvaluationFragment noEvaluationFragment;
    private EvaluationFragment evaluationFragment;
    private AllEvaluationFragment allEvaluationFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI as well, so the share SDK sees results for
        // requests it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        tvTitle.setText(R.string.internship_evaluation);
        // Titles and fragments are kept in the same order, so tab index i labels fragment i.
        titles = new String[]{
                getString(R.string.no_evaluation),
                getString(R.string.have_evaluation),
                getString(R.string.all)
        };
        noEvaluationFragment = new NoEvaluationFragment();
        evaluationFragment = new EvaluationFragment();
        allEvaluationFragment = new AllEvaluationFragment();
        fragments = new ArrayList<>();
        fragments.add(noEvaluationFragment);
        fragments.add(evaluationFragment);
        fragments.add(allEvaluationFragment);

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // With three pages, a limit of 2 keeps every fragment alive next to whichever page is
        // selected, so the reload calls below reach fragments that have not been torn down.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment order above; the evaluated tab uses requestData
                // rather than loadData. The listener fires only on page changes, so the page shown
                // first gets no call from here.
                switch (position) {
                    case 0:
                        noEvaluationFragment.loadData(true);
                        break;
                    case 1:
                        evaluationFragment.requestData(true);
                        break;
                    case 2:
                        allEvaluationFragment.loadData(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_evaluation);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
