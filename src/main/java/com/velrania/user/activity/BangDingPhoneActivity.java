/*
 * Shows whether a phone is bound and opens the matching flow. With no number,
 * BangDingPhone2Activity opens for binding with TYPE 0. With a number, BangDingPhone3Activity
 * opens with TYPE 1 and checks the password before a change. The number comes from the DATA extra
 * at creation and, after either flow returns RESULT_OK, from the result's DATA. showPhoneState
 * then redraws the prompt, number and button. Both launches use request code 114, the only code
 * onActivityResult handles.
 */
package com.velrania.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class BangDingPhoneActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.lly_back)
    LinearLayout llyBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_propmt)
    TextView tvPropmt;

    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @BindView(R.id.btn_bang_phone)
    Button btnBangPhone;

    /**
     * Number shown at creation; later updates go straight to showPhoneState and leave this field
     * unchanged.
     */
    private String data;

    /**
     * Used while no phone is bound; sends TYPE 0 and the binding title.
     */
    private View.OnClickListener bindPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BangDingPhone2Activity.class);
            intent.putExtra("TITLE", getString(R.string.phone_binding));
            intent.putExtra("TYPE", 0);
            startActivityForResult(intent, 114);
        }
    };

    /**
     * Used while a phone is bound; TYPE 1 makes the password screen go on to a phone change.
     */
    private View.OnClickListener changePhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BangDingPhone3Activity.class);
            intent.putExtra("TYPE", 1);
            intent.putExtra("TITLE", getString(R.string.modify_phone_title));
            startActivityForResult(intent, 114);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_phone);
        ButterKnife.bind(this);

        data = getIntent().getStringExtra("DATA");

        initView();
    }

    private void initView(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.phone_binding);

        showPhoneState(data);
    }

    /**
     * Replaces the main button's listener rather than adding one, so one button serves both flows.
     * A value StringUtils.isEmpty accepts counts as unbound.
     */
    private void showPhoneState(String data){
        if(StringUtils.isEmpty((CharSequence) data)){
            // 没有绑定=> 绑定按钮
            tvPropmt.setText(R.string.unbang_phone_propmt);
            btnBangPhone.setText(R.string.bang_phone_btn);
            btnBangPhone.setOnClickListener(bindPhoneListener);
        } else{
            // 已绑定 => 显示手机号码
            tvPropmt.setText(getString(R.string.bang_phone_propmt));
            tv_phone.setText(data);
            btnBangPhone.setText(R.string.bang_phone_btn_change);
            btnBangPhone.setOnClickListener(changePhoneListener);
        }
    }

    private void goBack(){
        finish();
    }

    /**
     * Only the back row is bound here; the main button gets its listener in showPhoneState.
     */
    @OnClick(R.id.lly_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs RESULT_OK and a non-null intent; a cancelled flow keeps the current display.
        if(requestCode == 114 && resultCode == Activity.RESULT_OK
                && data != null){
            showPhoneState(data.getStringExtra("DATA"));
        }
    }
}
