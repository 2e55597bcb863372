/*
 * Shows a swipeable onboarding guide and then opens the main screen. onCreate builds one
 * full-screen ImageView per entry in GuideImages.images and hands the list to a GuidePagerAdapter
 * on the ViewPager. Each page change slides the indicator dot from the previous page's offset to
 * the new one, using currentPage as the start. Selecting the last page posts a delayed message to
 * the handler, which calls intoAppHome to open MainActivity and close the guide.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.velrania.user.R;
import com.velrania.user.constant.GuideImages;
import com.velrania.user.adapter.GuidePagerAdapter;
import com.velrania.user.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{
    private static final int MSG_GO_HOME = 0;
    ViewPager viewPager;
    ImageView curDot;
    private int slideWidth;
    private List<View> views = new ArrayList<View>();
    /**
     * Runs on the thread that created the activity; a MSG_GO_HOME message leads to intoAppHome,
     * and any other message code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_HOME:
                    intoAppHome();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Index of the page the dot currently rests on; startDotAnimation reads it as the animation's
     * start, so it must be updated only after the animation has been started.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        viewPager = (ViewPager) findViewById(R.id.contentPager);
        curDot = (ImageView) findViewById(R.id.cur_dot);

        ImageView iv = null;
        // GuideImages.images holds drawable resource ids, one page per id; FIT_XY stretches each
        // image to fill the page, ignoring its aspect ratio.
        for (int i = 0; i < GuideImages.images.length; i++) {
            iv = new ImageView(this);
            iv.setImageResource(GuideImages.images[i]);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(iv);
        }

        // slideWidth is re-read before every draw and stays 0 until the dot has been laid out, so
        // a page change before the first draw produces no visible slide.
        curDot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                slideWidth = curDot.getWidth();
                return true;
            }
        });

        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startDotAnimation(position);
                // Each selection of the last page posts its own message, which opens the home
                // screen after 500 ms.
                if (position == GuideImages.images.length - 1) {
                    //msg 是空消息 自带的一个消息发送器
                    handler.sendEmptyMessageDelayed(MSG_GO_HOME, 500);
                }
                //更新成为选中页的下标
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 滑动圆点指示器。
     *
     * @param position 选中页的下标
     */
    private void startDotAnimation(int position) {
        // Moves from the old page's offset to the new one; with slideWidth 20, going from page 1
        // to page 2 animates x from 20 to 40 pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                slideWidth * currentPage,
                slideWidth * position,
                0f,
                0f
        );
        translateAnimation.setDuration(300);
        // A TranslateAnimation leaves the dot's layout position unchanged, so fill-after is what
        // keeps the dot drawn at the new offset once the animation ends.
        translateAnimation.setFillAfter(true);
        curDot.startAnimation(translateAnimation);
    }

    public void intoAppHome() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }
}
