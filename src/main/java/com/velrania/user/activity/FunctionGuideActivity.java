/*
 * Shows a two-step full-screen guide whose pictures depend on the int "TYPE" extra. It records in
 * shared preferences that the guide of that type has been shown. Tapping the step-one image swaps
 * in the second picture and reveals the step-two image, and tapping step two closes the screen.
 * Back presses are swallowed, so closing the guide from within takes the step-two tap.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvabex.utils.PrefUtils;
import com.velrania.user.R;
import com.velrania.user.constant.AppConstants;
import com.velrania.user.constant.GuideKeys;
import com.velrania.user.base.BaseActivity;

public class FunctionGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView picView;
    private ImageView step1View;
    private ImageView step2View;

    /**
     * Read in onCreate and reused on the step-one tap to pick the matching second picture.
     */
    private int guideType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_guide);
        initViews();

        // Defaults to 1 when the extra is missing. Any value other than 1 or 2 leaves the picture
        // unset and records nothing, though step one is still shown.
        guideType = getIntent().getIntExtra("TYPE", 1);
        // remember that this guide has been shown
        switch (guideType) {
            case 1:
                picView.setBackgroundResource(R.drawable.my_dairy_step01_bg);
                // Written when the guide opens, before either step is tapped.
                PrefUtils.put(context, AppConstants.PREFS_NAME, GuideKeys.MY_DAIRY_GUIDE_SHOWN, true);
                break;
            case 2:
                picView.setBackgroundResource(R.drawable.other_dairy_step01_bg);
                PrefUtils.put(context, AppConstants.PREFS_NAME, GuideKeys.OTHER_DAIRY_GUIDE_SHOWN, true);
                break;
        }

        step1View.setVisibility(View.VISIBLE);

    }

    /**
     * Left empty so the back key is ignored instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {

    }

    private void initViews() {
        // Looked up by hand rather than injected, so initViews must follow setContentView.
        picView = (ImageView) findViewById(R.id.iv_pic);

        step1View = (ImageView) findViewById(R.id.iv_step_1);
        step2View = (ImageView) findViewById(R.id.iv_step_2);

        step1View.setOnClickListener(this);
        step2View.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_step_1:
                // INVISIBLE hides the image but keeps its space in the layout.
                step1View.setVisibility(View.INVISIBLE);
                switch (guideType) {
                    case 1:
                        picView.setBackgroundResource(R.drawable.my_dairy_step02_bg);
                        break;
                    case 2:
                        picView.setBackgroundResource(R.drawable.other_dairy_step02_bg);
                        break;
                }
                step2View.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_step_2:
                finish();

                break;
        }

    }
}
