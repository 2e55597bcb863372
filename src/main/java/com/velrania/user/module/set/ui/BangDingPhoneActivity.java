/*
 * Shows whether a phone number is bound, using the number passed in the "DATA" extra, and turns
 * the single button into either a bind action or a change action. Both actions start another
 * screen with request code REQUEST_CODE_114. When that screen returns RESULT_OK with a "DATA"
 * extra, onActivityResult re-runs updateBindState with the new number, so the prompt, the shown
 * number and the button listener are swapped in place without restarting.
 */
package com.velrania.user.module.set.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.api.RequestCodes;

//绑定手机页面
public class BangDingPhoneActivity extends XybActivity implements View.OnClickListener {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_propmt)
    TextView tvPropmt;
    @BindView(R.id.btn_bang_phone)
    Button btnBangPhone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Number received at launch; null or empty means no phone is bound.
     */
    private String bindPhone;
    /**
     * Opens BangDingPhone2Activity in bind mode (TYPE 0) for an account with no phone yet.
     */
    private View.OnClickListener bindPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it = new Intent(context, BangDingPhone2Activity.class);
            it.putExtra("TITLE", getString(R.string.phone_binding));
            it.putExtra("TYPE", 0);
            startActivityForResult(it, RequestCodes.REQUEST_CODE_114);
        }
    };
    /**
     * Opens BangDingPhone3Activity with TYPE 1 to change an already bound number; its result
     * arrives under the same request code as binding.
     */
    private View.OnClickListener changePhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it = new Intent(context, BangDingPhone3Activity.class);
            it.putExtra("TYPE", 1);
            it.putExtra("TITLE", getString(R.string.modify_phone_title));
            startActivityForResult(it, RequestCodes.REQUEST_CODE_114);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone);
        ButterKnife.bind(this);
        bindPhone = getIntent().getStringExtra("DATA");
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.phone_binding);
        updateBindState(bindPhone);
    }

    /**
     * Picks the state from the phone string: null or "" selects the unbound texts and
     * bindPhoneListener, while a value such as "13800000000" is displayed and selects
     * changePhoneListener.
     */
    private void updateBindState(String phone) {
        if (StringUtils.isNullOrEmpty(phone)) {      //未绑定
            tvPropmt.setText(R.string.unbang_phone_propmt);
            btnBangPhone.setText(R.string.bang_phone_btn);
            btnBangPhone.setOnClickListener(bindPhoneListener);
        } else {        //已绑定
            tvPropmt.setText(getString(R.string.bang_phone_propmt));
            tv_phone.setText(phone);
            btnBangPhone.setText(R.string.bang_phone_btn_change);
            btnBangPhone.setOnClickListener(changePhoneListener);
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A different request code, a cancelled result or a missing data intent leaves the screen
        // unchanged.
        if (requestCode == RequestCodes.REQUEST_CODE_114 && resultCode == Activity.RESULT_OK && intent != null) {
            String phone = intent.getStringExtra("DATA");
            updateBindState(phone);
        }
    }

    @Override
    @OnClick(R.id.lly_back)
    public void onClick(View v) {
        // The back layout is the only view wired to this handler, so any other id does nothing.
        int i = v.getId();
        if (i == R.id.lly_back) {
            goBack();
        }
    }
}
