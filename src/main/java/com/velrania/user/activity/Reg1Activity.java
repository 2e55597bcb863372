/*
 * First registration step: the user types a phone number, the next button unlocks once the field
 * is non-empty, and a click validates the number with RegexUtil.isMobileNumber before sending it
 * to PhoneCheckApi. The server state picks the route. State 0 moves on to Reg2Activity with the
 * phone and the incoming DATA extra. State 1 either shows a confirm dialog or, when DATA is
 * present, opens BangDingPhone3Activity. DATA is read once in onCreate and is the shared state
 * that controls both the third-login text's visibility and the state-1 route.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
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

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.PhoneCheckApi;
import com.velrania.user.view.ConfirmDialog;

/**
 * 注册第一步
 */

public class Reg1Activity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields; they are null before that call and after
     * the binding's unbind.
     */
    @BindView(R.id.lly_back)        LinearLayout    llyBack;
    @BindView(R.id.tv_title)        TextView        tvTitle;
    @BindView(R.id.toolbar)         Toolbar         toolbar;
    @BindView(R.id.et_phone)        EditText        etPhone;
    @BindView(R.id.btn_next)        Button          btnNext;
    @BindView(R.id.tv_reg_protocol) TextView        tvRegProtocol;
    @BindView(R.id.tv_third_login_pro) TextView        tvThirdLoginPro;
    /**
     * Holds the "DATA" extra, which is passed on unchanged to the next screens; when it is empty,
     * it marks the plain registration path.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_1);
        // Binding must come before initView, because binding attaches click listeners and
        // Android's setOnClickListener makes a view clickable again; the later setClickable(false)
        // on btnNext only holds because it runs afterwards.
        ButterKnife.bind(this);   //绑定ButterKnife
        data = getIntent().getStringExtra("DATA");
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.reg_1_title);
        // The next button starts disabled; PhoneTextWatcher enables it as soon as the field holds
        // any character.
        btnNext.setClickable(false);
        etPhone.addTextChangedListener(new PhoneTextWatcher());
        // The third-login text is shown only when no DATA extra arrived.
        if (StringUtils.isEmpty(data)) {
            tvThirdLoginPro.setVisibility(View.VISIBLE);
        } else {
            tvThirdLoginPro.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到协议界面
     */
    private void openProtocol() {
        Intent intent = new Intent(Reg1Activity.this, ProtocolActivity.class);
        startActivity(intent);
    }

    /**
     * 校验手机号并跳转到下一步
     */
    private void requestVerifyCode() {
        // Surrounding spaces are trimmed before validation, so stray spaces at either end never
        // cause a rejection.
        final String phone = etPhone.getText().toString().trim();
        // Enabling the button only checks that the field is non-empty, so the format check happens
        // here; a failing number shows a toast and sends no request.
        if (!RegexUtil.isMobileNumber(phone)) {
            ToastUtils.show(context, getString(R.string.reg_1_dialog_meg_1));
            return;
        }
        PhoneCheckApi.checkPhone(context, phone, new ResponseCallback<BaseResponse<String>>(context, true) {
            @Override
            public void onResponse(BaseResponse<String> response) {
                super.onResponse(response);
                // Only states 0 and 1 are handled; any other state leaves the user on this screen
                // with no further action.
                switch (response.getStates()) {
                    case 0:
                        Intent intent = new Intent(Reg1Activity.this.context, Reg2Activity.class);
                        // Reg2Activity reads both extras under the same keys and sends the
                        // verification code itself when it is created.
                        intent.putExtra("REG_PHONE_NUM", phone);
                        intent.putExtra("DATA", data);
                        startActivity(intent);
                        break;
                    case 1:
                        // Without DATA, state 1 shows a dialog: the negative button only closes
                        // it, and the positive button finishes this activity.
                        if (StringUtils.isEmpty((CharSequence) data)) {
                            new ConfirmDialog.Builder(Reg1Activity.this.context)
                                    .setMessage(R.string.reg_1_dialog_meg_2)
                                    .setNegativeButton(R.string.reg_1_dialog_button_1, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton(R.string.reg_1_dialog_button_2, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                                    .create().show();
                        } else {
                            // With DATA, state 1 goes to the binding screen instead, adding TYPE 2
                            // and a title to the phone and DATA extras.
                            Intent intent_3 = new Intent(Reg1Activity.this.context, BangDingPhone3Activity.class);
                            intent_3.putExtra("REG_PHONE_NUM", phone);
                            intent_3.putExtra("DATA", data);
                            intent_3.putExtra("TYPE", 2);
                            intent_3.putExtra("TITLE", "绑定手机");
                            startActivity(intent_3);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * One handler serves all three clickable views and dispatches on view id; the binding class
     * wires each view to it.
     */
    @OnClick({R.id.lly_back, R.id.btn_next, R.id.tv_reg_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_reg_protocol:
                openProtocol();
                break;
            case R.id.btn_next:
                requestVerifyCode();
                break;
        }
    }

    /**
     * 更新下一步按钮状态
     */
    private void updateNextButton() {
        // Only emptiness is tested here, so a single digit already enables the button; the real
        // format check waits until requestVerifyCode.
        if ((etPhone.getText().length() > 0)) {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.selector_bg_red);
            btnNext.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundColor(Color.parseColor("#d06664"));
            btnNext.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    /**
     * 监听手机号码输入
     */
    class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        /**
         * Only afterTextChanged does any work, so the button state is refreshed once per edit,
         * after the new text is in place.
         */
        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    }

}
