/*
 * Shows a splash ad image passed in the launching intent, counts its display seconds down on a
 * skip label, then forwards to one of two home screens picked by the integer "TYPE" extra. Tapping
 * the image opens StartAdDetailActivity when the ad's jump switch is 1, and tapping the label
 * skips straight on. Without ad data the screen forwards at once. The inner AdCountDown timer
 * drives both the label updates and the automatic forward, and it is cancelled before each manual
 * exit and in onDestroy.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.StartAd;

public class StartAdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Home-screen selector: 1 starts MainActivity and 2 starts Home2Activity. It defaults to 1
     * when the extra is absent and is passed on to the detail screen.
     */
    private int type;
    private TextView jumpText;
    private AdCountDown countDown;
    private StartAd.StartAdInfo adInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad);

        adInfo = (StartAd.StartAdInfo) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE", 1);

        // jumpText and countDown are assigned only in this branch, so the else path never touches
        // them.
        if (adInfo != null) {
            ImageView imageView = (ImageView) findViewById(R.id.iv_ad);
            imageView.setOnClickListener(this);

            jumpText = (TextView) findViewById(R.id.tv_jump);
            jumpText.setOnClickListener(this);

            Glide.with(context).load(adInfo.getAdvert_img_url())
                    .asBitmap()
                    .into(imageView);
            // For example, advert_show_seconds = 3 builds a 3000 ms timer that ticks once a
            // second.
            startCountDown(adInfo.getAdvert_show_seconds());
        } else {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        // Any type other than 1 or 2 starts no activity, but the screen still finishes.
        switch (type) {
            case 1:
                startActivity(new Intent(context, MainActivity.class));
                break;
            case 2:
                startActivity(new Intent(context, Home2Activity.class));
                break;

        }
        finish();
    }

    private void startCountDown(int seconds) {
        // Shows the full count right away, before the timer's first tick arrives.
        jumpText.setText("跳过(" + seconds + "秒)");

        if (countDown == null) {
            countDown = new AdCountDown(seconds * 1000, 1000);
        }
        countDown.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Image taps are ignored unless the switch is 1, and the countdown keeps running.
                if (adInfo.getAdvert_jump_switch() == 1) {
                    // Cancelling first stops onFinish from also calling jumpToMain and stacking a
                    // home screen over the detail page.
                    countDown.cancel();
                    Intent intent = new Intent(context, StartAdDetailActivity.class);
                    // The detail screen needs the ad for its jump URL and the type to forward to
                    // the same home screen afterwards.
                    intent.putExtra("DATA", adInfo);
                    intent.putExtra("TYPE", type);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_jump:
                countDown.cancel();
                jumpToMain();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // countDown stays null when no ad data arrived.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    class AdCountDown extends CountDownTimer {

        public AdCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // onTick is not called at zero, so the final label is set here before forwarding.
            jumpText.setText("跳过(0秒)");
            jumpToMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2400 ms remaining shows 2.
            jumpText.setText("跳过(" + millisUntilFinished / 1000 + "秒)");
        }
    }

}
