/*
 * Lets the user choose one of four kinds of verification document. Each kind opens the same image
 * selector with "TYPE" 1 for request 128, and the chosen kind is not passed on. A non-empty path
 * returned as "DATA" is passed back unchanged as this screen's RESULT_OK result, so the caller
 * receives the path directly. A missing intent or an empty path shows a failure toast and keeps
 * this screen open.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class AuthWorkPicTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_work_pic_type);
        initViews();
    }


    private void initViews() {
        initToolbar();
        bindClickListeners();
    }

    private void bindClickListeners() {
        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.rly_usercard);
        RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.rly_zaizhi);
        RelativeLayout layout3 = (RelativeLayout) findViewById(R.id.rly_gongpai);
        RelativeLayout layout4 = (RelativeLayout) findViewById(R.id.rly_email);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("职业认证");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_usercard:
            // All four options go to the same selector, so they differ only in the row the user
            // tapped.
            case R.id.rly_zaizhi:
            case R.id.rly_gongpai:
            case R.id.rly_email:
                openSelectImg(v);
                break;
        }
    }

    private void openSelectImg(View v) {
        Intent intent = new Intent(context, SelectImgActivity.class);
        intent.putExtra("TYPE", 1);
        startActivityForResult(intent, 128);
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK for request 128, such as a cancelled selector, are ignored
        // and this screen stays open.
        if(resultCode == RESULT_OK && requestCode == 128){
            if(data!=null){
                String  strPath = data.getStringExtra("DATA");
                if(StringUtils.isNotEmpty(strPath)) {
                    Intent intent = new Intent();
                    intent.putExtra("DATA",strPath);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    ToastUtils.showToast(context, R.string.picture_acquisition_failed);
                }
            } else {
                ToastUtils.showToast(context, R.string.picture_acquisition_failed);
            }
        }
    }
}
