/*
 * Shows a row of full-screen guide images in a ViewPager with a matching row of dots, then opens
 * the student home page in a WebActivity and finishes. The TYPE extra decides which image set is
 * used and what happens on the last page. For TYPE_START a button appears on the last page and the
 * user taps it to leave. For any other type, reaching the last page leaves on its own after 1.5
 * seconds. onPageSelected keeps currentPage, the button's visibility and the selected dot in step
 * with the pager.
 */
package com.velrania.user.module.start.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.CommonUtils;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.start.adapter.DotIndicatorAdapter;
import com.velrania.user.module.start.adapter.GuidePagerAdapter;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideActivity extends XybActivity {

    private GuidePagerAdapter pagerAdapter;
    /**
     * Holds the page selected most recently. The delayed callback checks it to find out whether
     * the user is still on the last page.
     */
    private int currentPage;
    private List<View> pageViews = new ArrayList<>();

    /**
     * These are the values of the TYPE extra. Any value other than TYPE_G uses guidePicResIds, and
     * only TYPE_START shows the manual button.
     */
    public static final int TYPE_START = 1;
    public static final int TYPE_G = 2;
    public static final Integer[] guidePicResIds = {R.drawable.guide_1, R.drawable.guide_2,
            R.drawable.guide_3, R.drawable.guide_4};

    public static final Integer[] gGuidePicResIds = {};

    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.lisfl_dot)
    ListInScrollForLinear lisflDot;
    private DotIndicatorAdapter dotAdapter;
    private Integer[] pageResIds;
    private int launchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setImmersiveStatusBar(false, false, Color.TRANSPARENT);
        ButterKnife.bind(this);
        launchType = getIntent().getIntExtra("TYPE", TYPE_START);
        if(launchType != TYPE_G) {
            pageResIds = guidePicResIds;
        } else {
            pageResIds = gGuidePicResIds;
        }
        // The dots use the same resource array as the pages, so there is exactly one dot per page.
        // Arrays.asList returns a fixed-size view over that array.
        List<Integer> dotList = Arrays.asList(pageResIds);
        dotAdapter = new DotIndicatorAdapter(context, dotList);
        lisflDot.bindAdapter(dotAdapter, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv;
        for(int i=0; i<pageResIds.length; i++) {
            iv = new ImageView(this);
            iv.setImageResource(pageResIds[i]);
            // FIT_XY stretches each image to fill the whole page and ignores its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(iv);
        }
        pagerAdapter = new GuidePagerAdapter(pageViews);
        guideViewPager.setAdapter(pagerAdapter);
        guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // This is the last page; with the four default images it is position 3.
                if(position == pageResIds.length - 1) {
                    if(launchType != TYPE_START) {
                        // When the delay ends the callback compares currentPage with this
                        // position. If the user swiped away from the last page within the 1500 ms,
                        // nothing happens.
                        CommonUtils.runAfterDelay(new CommonUtils.DelayCallback() {
                            @Override
                            public void onFinish() {
                                if(currentPage == position){
                                    WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                                    finish();
                                }
                            }
                        }, 1500L);
                    } else {
                        ivBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hides the button again when the user swipes back from the last page of a
                    // TYPE_START launch.
                    if(launchType == TYPE_START) {
                        ivBtn.setVisibility(View.GONE);
                    }
                }
                // Runs for every page change, so the highlighted dot always follows the pager,
                // including on the last page.
                dotAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The click is wired through the view binding. onPageSelected shows this button on the last
     * page of a TYPE_START launch.
     */
    @OnClick(R.id.iv_btn)
    public void onViewClicked() {
        WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
        finish();
    }
}
