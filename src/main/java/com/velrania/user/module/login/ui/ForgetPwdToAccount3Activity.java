/*
 * Third step of the account appeal. The user enters a phone number, a verification code and the
 * new password twice, then everything is sent to AccountResetPresenter with the values forwarded
 * from step two. The code button works only while the phone field has text. Tapping it asks the
 * presenter to send a code for that phone, and setCodeSuccess, the AccountCodeView callback,
 * starts a countdown on the code field. The four input fields are the next button's inputs.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.callback.Checkable;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.DorvabexEditText;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.presenter.login.AccountResetPresenter;
import com.velrania.user.view.login.AccountCodeView;
import com.velrania.user.view.login.AccountResetView;

public class ForgetPwdToAccount3Activity extends XybActivity implements AccountCodeView{

    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.et_phone)
    DorvabexEditText    etPhone;
    @BindView(R.id.et_code)
    DorvabexEditText    etCode;
    @BindView(R.id.et_new_pwd_1)
    DorvabexEditText    etNewPwd1;
    @BindView(R.id.et_new_pwd_2)
    DorvabexEditText    etNewPwd2;
    @BindView(R.id.btn_next)
    ButtonForEdit    btnNext;

    /**
     * These fields only carry intent values to the presenter. extraData4 is used both when sending
     * the code and on submit, while extraData5 is used only on submit.
     */
    private Id8NameVO              school;
    private String                 extraData2;
    private String                 extraData3;
    private String                 extraData4;
    private String                 extraData5;
    private AccountResetView       presenter;

    private void initView() {
        tvTitle.setText("账号申诉");
        etPhone.setMaxEms(11);
        etPhone.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // the code button is only usable once a phone number was entered
        etPhone.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked: one or more characters enables the code button, and
                // clearing the field disables it again.
                if (s.length() > 0) {
                    etCode.setClicable(true);
                } else {
                    etCode.setClicable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setGetCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the code field itself along with the current phone text and extraData4.
                presenter.sendAccountCode(etCode, etPhone.getEditTextContent(), extraData4);
            }
        });
        // The watcher reacts only to later text changes, so the code button's starting state is
        // set here.
        etCode.setClicable(false);
        // The four fields are the Checkable inputs the button evaluates for its enabled state.
        btnNext.addInputs(new Checkable[]{etPhone, etCode, etNewPwd1, etNewPwd2});
        btnNext.applyStyle(
                Color.parseColor("#ffffff"),
                R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"),
                R.drawable.shape_99ff6a5c_99ff463c,
                false
        );
    }

    public static void startActivity(Context context, Id8NameVO school, String extraData2, String extraData3, String extraData4, String extraData5) {
        Intent intent = new Intent(context, ForgetPwdToAccount3Activity.class);
        intent.putExtra("DATA", school);
        intent.putExtra("DATA_2", extraData2);
        intent.putExtra("DATA_3", extraData3);
        intent.putExtra("DATA_4", extraData4);
        intent.putExtra("DATA_5", extraData5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_account3);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        school = (Id8NameVO) intent.getSerializableExtra("DATA");
        extraData2 = intent.getStringExtra("DATA_2");
        extraData3 = intent.getStringExtra("DATA_3");
        extraData4 = intent.getStringExtra("DATA_4");
        extraData5 = intent.getStringExtra("DATA_5");
        presenter = new AccountResetPresenter(this, this);
        initView();
    }

    @OnClick({ R.id.lly_back, R.id.btn_next })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_next:
                // The two passwords are not compared here. Both are sent as typed, along with the
                // phone, the code and the forwarded values.
                presenter.submitAccountReset(school, extraData2, extraData3, etPhone.getEditTextContent(), etCode.getEditTextContent(),
                                             etNewPwd1.getEditTextContent(), etNewPwd2.getEditTextContent(), extraData4, extraData5);
                break;
        }
    }

    @Override
    public void setCodeSuccess() {
        // A total of 60000 ms with a 1000 ms tick gives a 60-second countdown in 60 steps.
        etCode.startCountDown(60000L, 1000L);
    }
}
