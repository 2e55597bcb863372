/*
 * Collects an email address, checks it, and hands it to BandDingEmail3Activity under the extra
 * "DATA". The submit button is made clickable only while the field holds text; every edit
 * re-evaluates it through EmailTextWatcher. On submit the trimmed address is checked with
 * FormatUtils.isEmail, and this screen finishes after starting the next one, so going back from
 * there skips it.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class BangDingEmail4Activity extends XybActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The back area and the submit button both use this activity as their listener in
        // initView, so their ids pick the action here.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;

            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    EditText etEmail;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_email4);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定邮箱");



        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        // The watcher reads btnSubmit, which is assigned a few lines below; no text change happens
        // in between during setup.
        etEmail = (EditText) findViewById(R.id.et_email);
        etEmail.addTextChangedListener(new EmailTextWatcher());

        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        // Only the clickable flag is set here; the disabled colours are first applied when the
        // text changes.
        btnSubmit.setClickable(false);
    }

    private void goBack() {
        finish();
    }

    private void updateSubmitButton() {
        // The length is of untrimmed text, so spaces alone make the button clickable; submitEmail
        // trims and then rejects such input.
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

    private void submitEmail() {
        String email = etEmail.getText().toString().trim();
        // An address that trims to empty and one that fails the format check get the same toast,
        // and the screen stays open.
        if (StringUtils.isNullOrEmpty(email) || !FormatUtils.isEmail(email)) {
            ToastUtils2.toastView(context, "邮箱格式错误，请重新输入");
            return;
        }
        Intent intent = new Intent(BangDingEmail4Activity.this, BandDingEmail3Activity.class);
        intent.putExtra("DATA", email);
        startActivity(intent);
        finish();
    }

    class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every edit, deletions included, so clearing the field disables the
            // button again.
            updateSubmitButton();
        }
    }
}
