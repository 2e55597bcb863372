/*
 * Shows the outcome of a system information-authentication check from the "TYPE" extra: 1 success,
 * 2 system failure with the error area shown, 3 manual check in progress. The "AUTH_COUNT" extra
 * decides which actions are live. The edit button always gets a listener; the upload button gets
 * one only when the count is not 1. Both actions forward the InfoAuth record from "DATA" to the
 * next screen and finish this one.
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
import com.velrania.user.bean.InfoAuth;

/**
 * 信息认证界面
 *
 */
public class InfoAuthSResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "DATA" extra in showResult and forwarded unchanged by editInfo and uploadPic.
     * It is null if the extra is absent.
     */
    InfoAuth authInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_auth_sresult);
        initToolbar();
        showResult();
    }

    private void showResult() {
        // TYPE defaults to 0, which matches no case and leaves the views as the layout defines
        // them.
        int type = getIntent().getIntExtra("TYPE", 0);
        // AUTH_COUNT defaults to 1, so without the extra the upload button is hidden and only
        // editing is offered.
        int authCount = getIntent().getIntExtra("AUTH_COUNT", 1);
        authInfo = (InfoAuth) getIntent().getSerializableExtra("DATA");
        ImageView iconView = (ImageView) findViewById(R.id.iv_auth_icon);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        LinearLayout errorView = (LinearLayout) findViewById(R.id.lly_error);
        Button editBtn = (Button) findViewById(R.id.btn_edit);
        Button uploadBtn = (Button) findViewById(R.id.btn_upload);
        switch (type) {
            case 1: {
                // 认证成功
                iconView.setImageResource(R.drawable.authentication_3);
                contentView.setText(getString(R.string.auth_success));
                errorView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // 系统认证失败
                iconView.setImageResource(R.drawable.authentication_2);
                contentView.setText(getString(R.string.auth_system_faild));
                errorView.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                // 人工认证中
                iconView.setImageResource(R.drawable.authentication_1);
                contentView.setText(getString(R.string.auth_person_ing));
                errorView.setVisibility(View.GONE);
                break;
            }
        }
        switch (authCount) {
            case 1: {
                // INVISIBLE hides the button but keeps its space in the layout, and no listener is
                // set on it.
                uploadBtn.setVisibility(View.INVISIBLE);
                editBtn.setOnClickListener(InfoAuthSResultActivity.this);
                break;
            }
            // Any count other than 1, such as 0 or 2, enables both buttons.
            default: {
                uploadBtn.setOnClickListener(InfoAuthSResultActivity.this);
                editBtn.setOnClickListener(InfoAuthSResultActivity.this);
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
            case R.id.btn_edit:
                editInfo();
                break;
            case R.id.btn_upload:
                uploadPic();
                break;
        }
    }

    private void uploadPic() {
        // The record goes to the upload screen, and this result screen is closed so back does not
        // return to it.
        Intent intent = new Intent(InfoAuthSResultActivity.this, InfoAuthUploadPicActivity.class);
        intent.putExtra("DATA", authInfo);
        startActivity(intent);
        finish();
    }

    private void editInfo() {
        Intent intent = new Intent(InfoAuthSResultActivity.this, InfoAuthEditActivity.class);
        // Passing the record lets the edit screen prefill its rows when the record has a school
        // name, and it also supplies the auth id sent on submit.
        intent.putExtra("DATA", authInfo);
        startActivity(intent);
        finish();
    }

    private void goBack() {
        finish();
    }

}
