/*
 * Shows a company's profile screen: a header with logo, name, industry, score, review count and
 * one impression picture, above four tabbed pages in a ViewPager. On first creation it builds the
 * four fragments, each given the same company id argument, then requests the company info; a 200
 * response fills the overview fragment and then the header through showDetail. Switching tabs
 * triggers each non-overview page's own load call. An RxBus subscription on the evaluation topic
 * marks the review and internship-life tabs as stale and refreshes whichever of them is showing.
 * onDestroy unregisters that subscription.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.Intent;
import com.velrania.user.api.NetworkHelper;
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
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;
import com.velrania.user.module.job_recommend.request.CompanyRequest;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class CompanyHomeActivity extends BaseActivity implements BaseView {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_ent_name_des)
    TextView tv_ent_name_des;
    @BindView(R.id.tv_nature_name)
    TextView tv_nature_name;
    @BindView(R.id.tv_scale_name)
    TextView tvScaleName;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.iv_pics)
    ImageView ivPics;
    /**
     * Index of the selected page, written by onPageSelected and read by the evaluation-event
     * handler to choose which tab to refresh at once.
     */
    private int currentPosition;
    /**
     * Shared with the pager adapter, so showDetail can rewrite a title in place and then notify
     * the adapter.
     */
    private String[] tabTitles;

    private CompanyHomeFragment homeFragment;
    private CommentFragment commentFragment;
    private DongtaiFragment dongtaiFragment;
    private CompanyJobsFragment jobsFragment;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private String companyId;
    /**
     * Kept from the last successful response so openPhotoViewer can list every impression picture,
     * not only the first one shown.
     */
    private CompanyInfoVO.Detail detail;
    private Observable<RxCommentJob> commentEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_home);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("公司主页");
        // Fragments, the adapter and the page listener are set up only on a fresh start; on a
        // restored state this block is skipped.
        if(savedInstanceState==null) {
            companyId = getIntent().getStringExtra("ID");
            // Start page from the launching intent; 0 (the overview) when the extra is absent.
            int pageIndex = getIntent().getIntExtra("DATA", 0);
            // One Bundle instance serves as the arguments of all four fragments.
            Bundle bundle = new Bundle();
            bundle.putString("ID", companyId);
            ArrayList<Fragment> fragments = new ArrayList<>();
            homeFragment = new CompanyHomeFragment();
            homeFragment.setArguments(bundle);
            commentFragment = new CommentFragment();
            commentFragment.setArguments(bundle);
            dongtaiFragment = new DongtaiFragment();
            dongtaiFragment.setArguments(bundle);
            jobsFragment = new CompanyJobsFragment();
            jobsFragment.setArguments(bundle);
            // Adding order fixes page positions 0 to 3, which must match tabTitles and the case
            // numbers in onPageSelected.
            fragments.add(homeFragment);
            fragments.add(commentFragment);
            fragments.add(dongtaiFragment);
            fragments.add(jobsFragment);
            tabTitles = new String[]{"概况", "评价", "实习生活", "热招岗位"};
            pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            // A limit of 3 on each side keeps all four pages alive, so the fragment fields keep
            // pointing at attached fragments.
            viewpager.setOffscreenPageLimit(3);
            viewpager.setAdapter(pagerAdapter);
            tabs.setupWithViewPager(viewpager);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    switch (currentPosition) {
                        case 1:
                            //评价
                            commentFragment.loadData();
                            break;
                        case 2:
                            //实习
                            dongtaiFragment.loadIfEvaluated();
                            break;
                        case 3:
                            //热招岗位
                            jobsFragment.lazyLoad();
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // ViewPager reports onPageSelected only when the item changes, so a pageIndex of 0
            // triggers no load, while 3, for example, runs jobsFragment.lazyLoad.
            viewpager.setCurrentItem(pageIndex, true);
            //网络请求
        }
        // Runs on every creation; the activity passes itself as the view for the request.
        CompanyRequest.getCompanyInfo(context, NetworkHelper.getAccessToken(context), companyId, this,
                true, new HttpCallback<JavaBaseResponse<CompanyInfoVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<CompanyInfoVO> data) {
                        // Only code 200 with both data and detail present updates the screen; any
                        // other code is silently ignored.
                        switch (data.getCode()) {
                            case 200:
                                if (data.getData() != null && data.getData().getDetail() != null) {
                                    // The overview fragment is filled before the header, and both
                                    // get the same Detail object.
                                    homeFragment.bindDetail(data.getData().getDetail());
                                    showDetail(data.getData().getDetail());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

        // Events posted under this topic key reach the subscriber below; the same key and
        // observable are needed to unregister.
        commentEventObservable = RxBus.getInstance().register("COMPANY_EVALUATE_EVENT");
        commentEventObservable.subscribe(new Action1<RxCommentJob>() {
            @Override
            public void call(RxCommentJob data) {
                // Only event type 1 is handled; other types do nothing.
                switch (data.getEventType()) {
                    case 1:
                        // Both tabs are flagged as not loaded so they reload later; only the one
                        // currently shown is refreshed immediately, e.g. on position 2
                        // dongtaiFragment.refresh runs and the review tab waits until it is
                        // selected.
                        dongtaiFragment.setDataLoaded(false);
                        commentFragment.setDataLoaded(false);
                        switch (currentPosition) {
                            case 1:
                                commentFragment.reset();
                                break;
                            case 2:
                                dongtaiFragment.refresh();
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same key and observable stops the bus from delivering events to
        // this finished activity.
        RxBus.getInstance().unregister("COMPANY_EVALUATE_EVENT", commentEventObservable);
    }

    /**
     * Fills the header from the response, keeps detail for the photo viewer and may retitle the
     * jobs tab.
     */
    private void showDetail(CompanyInfoVO.Detail detail) {
        this.detail = detail;
        // The default company picture is shown both while loading and if the logo fails to load.
        Glide.with(context).load(detail.getLogoUrl()).placeholder(R.drawable.company_head_portrait_default)
                .error(R.drawable.company_head_portrait_default).into(iv_logo);
        tv_ent_name_des.setText(detail.getEntName());
        // An empty industry hides the view; otherwise the name is followed by a separator for the
        // text beside it.
        if (StringUtils.isEmpty(detail.getIndustryName())) {
            tv_nature_name.setVisibility(View.GONE);
        } else {
            tv_nature_name.setVisibility(View.VISIBLE);
            tv_nature_name.setText(detail.getIndustryName() + "  |  ");
        }
        tvTotalScore.setText(String.valueOf(detail.getEvaluateScore()));
        tvScaleName.setText("共" + detail.getEvaluateCount() + "人贡献了评价");
        // Only the first impression URL is shown; the view is hidden when the list is null or
        // empty, so it can only be tapped once detail is set.
        if (detail.getImpress() != null && detail.getImpress().size() > 0) {
            ivPics.setVisibility(View.VISIBLE);
            Glide.with(context).load(detail.getImpress().get(0)).placeholder(R.drawable.img_stub).error(R.drawable.img_stub).into(ivPics);
        } else {
            ivPics.setVisibility(View.GONE);
        }
        // A post count of 12 turns the fourth title into "热招岗位(12)"; notifying the adapter makes
        // the tabs linked by setupWithViewPager redraw their titles, and a count of 0 leaves the
        // title unchanged.
        if (detail.getPostCount() > 0) {
            tabTitles[3] = "热招岗位(" + detail.getPostCount() + ")";
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.lly_back, R.id.iv_pics})
    public void onClick(View view) {
        // Both ids are wired to this one handler, which tells them apart by view id.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_pics:
                openPhotoViewer();
                break;
        }
    }

    /**
     * Builds the viewer's photo list from every impression URL in order and starts
     * PhotoViewActivity with it under the "IMG_DATA" extra.
     */
    private void openPhotoViewer() {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        PhotoInfo photo;

        PhotoList imgs = new PhotoList();
        ArrayList<PhotoInfo> photoList = new ArrayList<>();
        // Relies on detail holding a non-empty impression list, which holds whenever the picture
        // view is visible to be tapped.
        for (String url : detail.getImpress()) {
            photo = new PhotoInfo();
            photo.setUrl(url);
            photoList.add(photo);
        }
        imgs.setPhotoInfos(photoList);
        intent.putExtra("IMG_DATA", imgs);
        context.startActivity(intent);
    }


}
