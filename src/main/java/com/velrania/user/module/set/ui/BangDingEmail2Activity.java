/*
 * Takes an email address and keeps the submit button active only while the field holds text. On
 * submit it checks the trimmed address with FormatUtils.isEmail and passes it under "DATA" to
 * BandDingEmail3Activity before finishing. ButterKnife fills the view fields and wires back and
 * submit clicks to onClick, and a TextWatcher calls updateSubmitButton after each edit.
 */
package com.velrania.user.module.set.ui;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class BangDingEmail2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_email2);
        // Must follow setContentView, because binding looks the views up in the window.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.mailbox_binding);
        etEmail.addTextChangedListener(new EmailTextWatcher());
        // A view holds one click listener, so this replaces the debounced listener ButterKnife set
        // on the button. Clicks still reach onClick, now without debouncing.
        btnSubmit.setOnClickListener(this);
        // Comes after setOnClickListener, which would otherwise leave the button clickable while
        // the field is empty.
        btnSubmit.setClickable(false);
    }

    private void updateSubmitButton() {
        // The length is not trimmed, so spaces alone enable the button; submitEmail rejects them
        // after trimming.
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

    private void goBack() {
        finish();
    }

    @Override
    @OnClick({R.id.lly_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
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
        if (StringUtils.isEmpty((CharSequence) email) || !FormatUtils.isEmail(email)) {
            ToastUtils.show(context, R.string.mailbox_format_error_please_reenter);
            return;
        }
        Intent intent = new Intent(BangDingEmail2Activity.this, BandDingEmail3Activity.class);
        intent.putExtra("DATA", email);
        startActivity(intent);
        // Finishing removes this screen, so going back from the next screen does not return here.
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
            // Fires on every edit, so clearing the field disables the button again.
            updateSubmitButton();
        }
    }
}
