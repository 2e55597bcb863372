/*
 * Runs a two-page search screen where one text field drives whichever list is showing: company
 * results on page 0 and job results on page 1. The Enter key, a page switch and the clear icon
 * each use currentTab to pick the fragment, then call its search or reset. Only onPageSelected
 * updates currentTab, and the key listener and clearSearch read it. Both fragments are built once
 * in initViews and kept as fields so these callbacks can reach them directly.
 */
package com.velrania.user.module.job_recommend.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;

import java.util.ArrayList;

public class JobGSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the shown page, where 0 is companyFragment and 1 is jobFragment, the order they are
     * added to the adapter list. It starts at 0 because the pager opens on its first page without
     * calling onPageSelected for it.
     */
    private int currentTab = 0 ;

    private JobGSearchCFragment companyFragment;
    private JobGSearchJFragment jobFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_gsearch);
        // Binding must follow setContentView so the views exist, and it must precede initViews,
        // which uses them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("");
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the up event counts, so one Enter press, which sends a down and an up
                // event, runs one search.
                if(KeyEvent.KEYCODE_ENTER==keyCode && event.getAction()==KeyEvent.ACTION_UP){
                    hideSoftInput();
                    switch (currentTab){
                        // The trimmed text is passed even when empty; the fragment then shows a
                        // prompt instead of sending a request.
                        case 0: companyFragment.search(etContent.getText().toString().trim());
                            break;
                        case 1: jobFragment.search(etContent.getText().toString().trim());
                            break;
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText keeps its
                // default key handling.
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's layout space while it is hidden.
                if(s.length()>0){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        companyFragment = new JobGSearchCFragment();
        jobFragment = new JobGSearchJFragment();
        fragments.add(companyFragment);
        fragments.add(jobFragment);
        // Titles line up by index with the fragments list, so tab i shows titles[i] over
        // fragments.get(i).
        String[] titles = {"企业", "岗位"};
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The newly shown fragment is brought in line with the current text. For example,
                // a user types "java" on page 0 and presses Enter, then swipes to page 1: the
                // keyword is non-empty, so jobs are searched for "java" without another Enter. If
                // the text is empty, the page's list is cleared instead.
                currentTab = position;
                String keyword = etContent.getText().toString().trim();
                if(StringUtils.isNotEmpty(keyword)){
                    switch (currentTab){
                        case 0: companyFragment.search(keyword);
                            break;
                        case 1: jobFragment.search(keyword);
                            break;
                    }
                }else{
                    switch (currentTab){
                        case 0: companyFragment.reset();
                            break;
                        case 1: jobFragment.reset();
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @OnClick({R.id.lly_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            // Only the visible fragment is reset here; the other page is brought up to date by
            // onPageSelected when it is shown.
            case R.id.iv_clear: clearSearch();
                break;
        }
    }

    private void clearSearch(){
        // setText("") also fires onTextChanged with length 0, which hides the clear icon.
        etContent.setText("");
        switch (currentTab){
            case 0: companyFragment.reset();
                break;
            case 1: jobFragment.reset();
                break;
        }
    }
}
