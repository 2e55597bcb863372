/*
 * Edits a single text value and returns it to the caller. The intent supplies the title under
 * TITLE, the current value as a hint under DATA, and an optional REQUESTCODE. Saving trims the
 * input and rejects empty text. For REQUEST_CODE_105 it also rejects anything longer than 24, then
 * returns the text under DATA with RESULT_OK.
 */
package com.velrania.user.module.common.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.api.RequestCodes;

/**
 * 信息修改
 *
 */
public class InfoEditActivity extends BaseActivity implements View.OnClickListener {
    EditText infoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit);
        initViews();
    }

    private void initViews() {
        initToolbar();
        String content = getIntent().getStringExtra("DATA");
        infoEdit = (EditText)findViewById(R.id.et_info);
        // The current value is set as a hint, not as text, so the field starts empty and the user
        // must type the whole new value.
        infoEdit.setHint(content);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        LinearLayout lyBack = (LinearLayout) findViewById(R.id.lly_back);
        lyBack.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Validation order: trim, reject empty, then check length only for the one request code. Any
     * rejection keeps the screen open with a toast.
     */
    private void submit() {
        String content = infoEdit.getText().toString().trim();
        if (StringUtils.isEmpty((CharSequence) content)) {
            ToastUtils.show(context, "输入内容不能为空");
            return;
        }
        // When REQUESTCODE is missing the default -1 never matches, so no length limit applies.
        if (getIntent().getIntExtra("REQUESTCODE", -1) == RequestCodes.REQUEST_CODE_105) {
            // Length is measured by StringUtils.getLength. Exactly 24 passes and 25 is rejected.
            if (StringUtils.getLength(content) > 24) {
                ToastUtils.show(context, "输入内容过长");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("DATA", content);
        // The trimmed text is returned, not the raw input.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void goBack() {
        // Finishing without setResult gives the caller RESULT_CANCELED and no data.
        finish();
    }

}
