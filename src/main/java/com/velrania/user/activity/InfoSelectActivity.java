/*
 * Shows the information-selection layout and nothing else; it reads no extras and returns no
 * result.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.velrania.user.R;

/**
 * 信息选择
 *
 */
public class InfoSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_select);
    }
}
