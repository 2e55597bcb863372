/*
 * Builds one ImageView for each entry of guideImages and shows them in a ViewPager through
 * GuidePagerAdapter. Only the page at the last index gets a click listener. Tapping an earlier
 * page does nothing, so the user swipes forward or uses the close button.
 */
package com.velrania.user.module.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.start.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能指南页：the version guide opens it to page through the guide images. Tapping the last
 * image, or the close button, leaves it.
 */
public class NewBieGuideImgsActivity extends XybActivity {

    /**
     * The page order follows this array. Adding or removing an entry moves the tap-to-close
     * behaviour to whichever page is then last.
     */
    Integer[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    ViewPager guideViewPager;
    ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbie_guide_imgs);
        setImmersiveStatusBar(true, true, 0);
        guideViewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView page = new ImageView(activity);
            page.setImageResource(guideImages[i]);
            // FIT_XY stretches each image to the full page size and ignores its aspect ratio.
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            // With four images, i == 3 is the only page that closes the screen on tap.
            if (i == guideImages.length - 1) {
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            pages.add(page);
        }
        guideViewPager.setAdapter(new GuidePagerAdapter(pages));
    }
}
