/*
 * Shows two tabs backed by the same PostJobHistoryFragment class, told apart only by a "TYPE"
 * argument of "0" or "1" and titled "已投递" and "被查看". The fragments and titles go to a
 * SimpleFragmentPagerAdapter on the ViewPager, and the TabLayout is linked to that pager. The back
 * area finishes the activity.
 */
package com.velrania.user.activity;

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
import com.velrania.user.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.fragment.PostJobHistoryFragment;

import java.util.ArrayList;

/**
 * description:投递记录
 */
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
        // An empty toolbar title keeps the action bar from showing its own title; tv_title shows
        // the heading instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("简历动态");
        getIntent().getStringExtra("ID");
        ArrayList<Fragment> listFragment = new ArrayList<>();
        PostJobHistoryFragment stateFragment = new PostJobHistoryFragment();
        PostJobHistoryFragment stateFragment2 = new PostJobHistoryFragment();
        Bundle bundle1 = new Bundle();
        // The type is passed as a string, so the fragment has to read it with getString.
        bundle1.putString("TYPE", "0");
        stateFragment.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("TYPE", "1");
        stateFragment2.setArguments(bundle2);
        listFragment.add(stateFragment);
        listFragment.add(stateFragment2);
        // Titles pair with fragments by index: "已投递" goes with TYPE "0", and "被查看" with TYPE "1".
        String[] titles = {"已投递", "被查看"};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), listFragment, titles);
        viewpager.setAdapter(adapter);
        // The TabLayout builds its tabs from the pager's adapter and keeps the tab and page
        // selection in sync both ways.
        tabs.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.lly_back)
    public void onClick(View view) {
        // Only the back id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }

}
