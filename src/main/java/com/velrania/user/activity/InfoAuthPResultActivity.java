/*
 * Shows the outcome of a manual information-authentication request, chosen by the integer "TYPE"
 * extra: 1 success, 2 failure, 3 in progress. Each case has its own icon and string. Only the
 * failure case shows the resubmit button, which opens a fresh InfoAuthEditActivity and closes this
 * screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

/**
 * 信息认证界面
 *
 */
public class InfoAuthPResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth_presult);
        initToolbar();
        showResult();
    }

    private void showResult() {
        // TYPE defaults to 0, which matches no case, so the icon, text and button keep whatever
        // the layout defines.
        int type = getIntent().getIntExtra("TYPE", 0);
        ImageView iconView = (ImageView) findViewById(R.id.iv_auth_icon);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        Button authBtn = (Button) findViewById(R.id.btn_re_submit);
        switch (type) {
            case 1: {
                // 人工认证成功
                iconView.setImageResource(R.drawable.authentication_3);
                contentView.setText(getString(R.string.auth_success));
                authBtn.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // 人工认证失败
                iconView.setImageResource(R.drawable.authentication_2);
                contentView.setText(getString(R.string.auth_person_faild));
                authBtn.setVisibility(View.VISIBLE);
                // The click listener is attached only in this case, so the button reacts only
                // after a failure.
                authBtn.setOnClickListener(InfoAuthPResultActivity.this);
                break;
            }
            case 3: {
                // 人工认证中
                iconView.setImageResource(R.drawable.authentication_1);
                contentView.setText(getString(R.string.auth_person_ing));
                authBtn.setVisibility(View.GONE);
                break;
            }
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("信息认证");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_re_submit:
                reSubmit();
                break;
        }
    }

    private void reSubmit() {
        // No "DATA" extra is passed, so the edit screen starts with empty rows and an empty
        // InfoAuth record.
        Intent intent = new Intent(InfoAuthPResultActivity.this, InfoAuthEditActivity.class);
        startActivity(intent);
        finish();
    }

    private void goBack() {
        finish();
    }

}
