/*
 * Shows one company's profile page with a two-tab pager: a profile fragment and a jobs fragment.
 * The jobs fragment gets the company ID up front through its arguments. The profile fragment
 * starts without arguments and is filled later by the network callback. When an ID extra is
 * present, a state-0 response with a non-null detail fills the header through showDetail and
 * passes the same detail to the profile fragment. The back row closes the screen.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.CompanyInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.fragment.CompanyHomeFragment;
import com.velrania.user.fragment.CompanyJobsFragment;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.CompanyInfoApi;

import java.util.ArrayList;

public class CompanyHomeActivity extends BaseActivity {

  @BindView(R.id.lly_back) LinearLayout lly_back;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_logo) ImageView iv_logo;
  @BindView(R.id.tv_ent_name_des) TextView tv_ent_name_des;
  @BindView(R.id.tv_slogan) TextView tv_slogan;
  @BindView(R.id.tv_nature_name) TextView tv_nature_name;
  @BindView(R.id.tv_scale_name) TextView tvScaleName;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.viewpager) ViewPager viewpager;

  /**
   * Kept as a field so the asynchronous callback, which runs after onCreate returns, can hand the
   * loaded detail to the same fragment instance the adapter shows.
   */
  private CompanyHomeFragment homeFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_company_home);
    ButterKnife.bind(this);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    tv_title.setText("公司主页");
    // This is null when the launching intent has no "ID" extra; the jobs fragment still receives
    // that value, but no info request is sent.
    String entID = getIntent().getStringExtra("ID");

    ArrayList<Fragment> fragments = new ArrayList<>();
    homeFragment = new CompanyHomeFragment();
    CompanyJobsFragment jobsFragment = new CompanyJobsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ID", entID);
    jobsFragment.setArguments(bundle);
    fragments.add(homeFragment);
    fragments.add(jobsFragment);
    // Titles pair by position with the fragments list, so the first title labels the profile page
    // and the second labels the jobs page.
    String[] tabsTitle = {"公司主页", "招聘职位"};
    final SimpleFragmentPagerAdapter pagerAdapter =
        new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabsTitle);
    viewpager.setAdapter(pagerAdapter);
    // Called after setAdapter, so the tab layout builds one tab per adapter page using the titles
    // above.
    tabs.setupWithViewPager(viewpager);

    if (StringUtils.isNotEmpty(entID)) {
      CompanyInfoApi.getCompanyInfo(context, UserSession.getToken(context), entID,
          new ResponseCallback<BaseResponse<CompanyInfo>>(context, true) {
            @Override
            public void onResponse(BaseResponse<CompanyInfo> companyInfoBaseResponse) {
              super.onResponse(companyInfoBaseResponse);
              // Only state 0 is acted on; any other state leaves the header views and the profile
              // fragment unfilled.
              switch (companyInfoBaseResponse.getStates()) {
                case 0:
                  if (companyInfoBaseResponse.getData() != null
                      && companyInfoBaseResponse.getData().getDetail() != null) {
                    showDetail(companyInfoBaseResponse.getData().getDetail());
                    homeFragment.setData(companyInfoBaseResponse.getData().getDetail());
                  }
                  break;
              }
            }
          });
    }
  }

  private void showDetail(CompanyInfo.Detail detail) {
    Glide.with(context).load(detail.getLogo_url()).placeholder(R.drawable.company_head_portrait_default)
        .error(R.drawable.company_head_portrait_default).into(iv_logo);
    tv_ent_name_des.setText(detail.getEnt_name());
    tv_slogan.setText(detail.getSlogan());
    // An empty nature name hides the view, and the "  |  " separator goes with it, so the
    // separator shows only when a nature name stands before the scale name.
    if (StringUtils.isEmpty(detail.getNature_name())) {
      tv_nature_name.setVisibility(View.GONE);
    } else {
      tv_nature_name.setVisibility(View.VISIBLE);
      tv_nature_name.setText(detail.getNature_name() + "  |  ");
    }

    tvScaleName.setText(detail.getScale_name());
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
