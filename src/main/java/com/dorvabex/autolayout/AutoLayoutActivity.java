package com.dorvabex.autolayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: an AppCompatActivity whose layouts may use the auto layout
 * widgets (com.dorvabex.autolayout.widget), which scale px sizes of the design to the screen.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
