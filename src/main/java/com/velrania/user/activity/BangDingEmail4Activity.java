/*
 * Collects an email address, enables the submit button only while the field holds text, and on
 * submit validates the trimmed address before passing it under the "DATA" extra to
 * BandDingEmail3Activity and finishing itself. A TextWatcher sends each edit to
 * updateSubmitButton, which toggles clickability and colours, while onClick routes back and submit
 * taps by view id.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class BangDingEmail4Activity extends BaseActivity implements View.OnClickListener {

    EditText etEmail;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_email4);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The toolbar's own title is blanked, and the visible title is set on tv_title below.
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("绑定邮箱");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);

        etEmail = (EditText) findViewById(R.id.et_email);
        etEmail.addTextChangedListener(new EmailInputWatcher());

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so this call must come after it for the
        // button to start disabled while the field is empty.
        btnSubmit.setClickable(false);
    }
    class EmailInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so the button state follows the current
        // length.
        updateSubmitButton();
        }
    }

    private void updateSubmitButton() {
        // Tests the raw length, so input of only spaces enables the button; submitEmail trims and
        // then rejects it.
        if (etEmail.getText().length() > 0) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.selector_bg_red);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(Color.parseColor("#d06664"));
            btnSubmit.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    private void submitEmail() {
        String email = etEmail.getText().toString().trim();
        // Input that is empty after trimming, or that fails RegexUtil.isEmail, shows an error
        // toast and stays on this screen.
        if(StringUtils.isEmpty((CharSequence) email) || !RegexUtil.isEmail(email)){
            ToastUtils.show(context, "邮箱格式错误，请重新输入");
            return;
        }
        Intent intent = new Intent(BangDingEmail4Activity.this, BandDingEmail3Activity.class);
        intent.putExtra("DATA", email);
        startActivity(intent);
        // Finishing removes this screen, so going back from the next screen does not return here.
        finish();
    }



    private void goBack() {
        finish();
    }
}
