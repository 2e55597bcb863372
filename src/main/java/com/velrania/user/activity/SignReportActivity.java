/*
 * Lets the user type a reason and submit a sign-in report for a clock record, using the location,
 * address, date and status passed in the launching Intent. onCreate copies those extras into
 * fields once, then sets up the toolbar and the report button, and submit later sends them
 * unchanged along with the typed text. The clockRefresh flag chooses between updating an existing
 * sign-in and creating a new one. A success state returns RESULT_OK to the caller before
 * finishing. Leaving with typed text, by the back row or the back key, first asks for confirmation
 * through confirmExit.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SignInApi;
import com.velrania.user.net.UpdateSignApi;
import com.velrania.user.view.ConfirmDialog;

/**
 * Description 签到
 */

public class SignReportActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound in initViews, and both confirmExit and submit read it, so initViews must run before
     * any click or key event can reach them.
     */
    EditText etContent;
    String recordId;
    /**
     * Missing LAT or LON extras default to 0, and that 0 is sent to the server as is.
     */
    double latitude ;
    double longitude ;
    String address ;
    String clockDate ;
    int clockStatus ;
    /**
     * Set from CLOCK_REFRESH; true sends submit to UpdateSignApi, while false or an absent extra
     * sends it to SignInApi.
     */
    boolean clockRefresh;// 是否是签到刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_report);
        recordId = getIntent().getStringExtra("ID");
        latitude = getIntent().getDoubleExtra("LAT", 0);
        longitude = getIntent().getDoubleExtra("LON", 0);
        address = getIntent().getStringExtra("ADDR_STR");
        clockDate = getIntent().getStringExtra("CLOCK_DATE");
        clockStatus = getIntent().getIntExtra("CLOCK_STATUS", 0);
        clockRefresh = getIntent().getBooleanExtra("CLOCK_REFRESH", false);
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        etContent = (EditText) findViewById(R.id.et_content);
        Button btnReport = (Button)findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("报告原因");
        LinearLayout llyBack = (LinearLayout)findViewById(R.id.lly_back);
        // The back row goes through exit(), so it gets the same unsaved-text check as the hardware
        // back key.
        llyBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                exit();
                break;
            case R.id.btn_report:
                submit();
                break;
        }
    }

    private void submit() {
        // The text is sent untrimmed and without a length check, so an empty reason is submitted
        // too.
        String content = etContent.getText().toString();
        if (clockRefresh) {
            UpdateSignApi.updateSign(context, UserSession.getUserId(context), recordId, latitude, longitude, address, content, false, clockDate, clockStatus,
                    new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            // State 0 reports success to the caller and closes the screen. State 1
                            // shows a retry toast and keeps the screen open so the text can be
                            // sent again. Any other state does nothing here.
                            switch (response.getStates()) {
                                case 0:
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.showMessage(context, "签到失败，请重试。");
                                    break;
                            }
                        }
                    });
        } else {
            SignInApi.signIn(context, UserSession.getUserId(context), recordId, latitude, longitude, address, content, false, clockDate, clockStatus,
                    new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            // Handles the same states as the update path, plus state 3, which
                            // means the record is already signed in. A toast then asks for a
                            // refresh, and RESULT_OK is still returned so the caller can reload.
                            switch (response.getStates()) {
                                case 0:
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                                case 1:
                                    ToastUtils.showMessage(context, "签到失败，请重试。");
                                    break;
                                case 3:
                                    ToastUtils.showMessage(context, "已签到，请刷新。");
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                            }
                        }
                    });
        }

    }

    private void exit() {
        // confirmExit returns true only when it has opened the dialog, and then the dialog's
        // confirm button does the finish. With no text, the screen closes at once.
        if (!confirmExit()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while the dialog is open. Otherwise super
            // handles the key and the activity closes normally.
            if (confirmExit()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean confirmExit() {
        // 是否编辑了
        String content = etContent.getText().toString().trim();
        // The text is trimmed, so spaces alone count as unedited. For example, "  " trims to an
        // empty string, hadEdit stays false, and the caller finishes directly.
        boolean hadEdit = false;
        if (StringUtils.isNotEmpty(content)) {
            hadEdit = true;
            new ConfirmDialog.Builder(SignReportActivity.this)
                    .setMessage("确定退出编辑吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming finishes without submitting, so the typed reason is
                            // dropped.
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
        return hadEdit;
    }
}
