/*
 * Shows the start advertisement passed as the DATA extra, with a skip label that counts down the
 * seconds left. When the countdown ends or skip is tapped, it opens the home page for TYPE_START
 * or TYPE_G and finishes. If the ad's jump switch is 1, tapping the image stops the countdown and
 * passes the same ad and TYPE on to StartAdDetailActivity. Without DATA it takes the home path at
 * once.
 */
package com.velrania.user.module.start.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.start.entity.StartAd;
import com.velrania.user.module.web.ui.WebActivity;

public class StartAdActivity extends XybActivity implements View.OnClickListener{
    /*统计时间间隔*/
    private static final long COUNT_TIME = 1000;
    /**
     * The timer is created once and then reused. onDestroy cancels it so that onFinish cannot run
     * after the activity is gone.
     */
    private SkipCountDownTimer countDownTimer;

    /*数据*/
    private StartAd.StartAdInfo adInfo;

    /*单击跳过*/
    private TextView skipButton;

    /**
     * The TYPE value is passed on unchanged. Only TYPE_START and TYPE_G open the home page when
     * the activity leaves.
     */
    private int launchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);
        adInfo = (StartAd.StartAdInfo) getIntent().getSerializableExtra("DATA");
        launchType = getIntent().getIntExtra("TYPE", GuideActivity.TYPE_START);
        if(adInfo != null) {
            ImageView ivAd = findViewById(R.id.iv_ad);
            ivAd.setOnClickListener(this);
            skipButton = (TextView) findViewById(R.id.tv_jump);
            skipButton.setOnClickListener(this);
            Glide.with(context).load(adInfo.getAdvert_img_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAd);
            // The views, listeners and timer are set up only in this branch, and the click and
            // timer handlers rely on them being there.
            startCountDown(adInfo.getAdvert_show_seconds());
        } else {
            openHomeAndFinish();
        }
    }

    /*开始倒计时*/
    private void startCountDown(int showSeconds) {
        skipButton.setText("跳过(" + showSeconds + "秒)");
        if(countDownTimer == null) {
            // Total time is the seconds times 1000, with a 1000 ms tick. For example, 5 seconds
            // gives a 5000 ms timer that ticks about once a second.
            countDownTimer = new SkipCountDownTimer(showSeconds * 1000, COUNT_TIME);
        }
        countDownTimer.start();
    }

    /*类型为1或2时打开首页，并关闭当前页*/
    private void openHomeAndFinish() {
        // Any other TYPE value just finishes, without opening a page.
        if(launchType == GuideActivity.TYPE_START || launchType == GuideActivity.TYPE_G) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                if (adInfo.getAdvert_jump_switch() == 1) { // 广告链接开关
                    // The timer is stopped first so that its onFinish cannot also run the home
                    // path after the detail screen has started.
                    countDownTimer.cancel();
                    Intent intent = new Intent(context, StartAdDetailActivity.class);
                    intent.putExtra("DATA", adInfo);
                    intent.putExtra("TYPE", launchType);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_jump:
                // Cancelled so onFinish does not call openHomeAndFinish a second time.
                countDownTimer.cancel();
                openHomeAndFinish();
                break;
        }
    }

    class SkipCountDownTimer extends CountDownTimer {

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows the whole seconds left using integer division; for example, 4999 ms left shows
            // 4.
            skipButton.setText("跳过(" + l / COUNT_TIME + "秒)");
        }

        @Override
        public void onFinish() {
            // The end of the countdown leads to the same exit as tapping skip.
            skipButton.setText("跳过(0秒)");
            openHomeAndFinish();
        }
    }
}
