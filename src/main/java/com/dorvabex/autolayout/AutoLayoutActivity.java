/*
 * Activity base whose only addition is preparing the layout configuration on creation.
 */
package com.dorvabex.autolayout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvabex.autolayout.config.AutoLayoutConfig;

/**
 * Base of the app's activities: an AppCompatActivity that first reads the design size and the
 * screen size (AutoLayoutConfig), so that the px sizes of the design are scaled to this screen
 * (AutoLayoutUtils, the auto layout widgets).
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so any size scaling done during that call already finds the
        // config set.
        AutoLayoutConfig.getInstance().init(this);
        super.onCreate(savedInstanceState);
    }
}
