/*
 * Lets a logged-in user change their password. Three text fields feed a watcher that makes the
 * submit button clickable only when all of them are non-empty. The submit handler checks the new
 * password's format and that both copies match, then calls PasswordChangeApi with the session uid.
 * A response code of 200 opens a dialog that back and outside touches cannot dismiss; its OK
 * button logs the user out through UserSession.requestLogout. The back layout finishes the screen,
 * and the forget-password row opens ForgetPwdToPhoneActivity.
 */
package com.velrania.user.module.set.ui;

import android.app.Dialog;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.FormatUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.ForgetPwdToPhoneActivity;
import com.velrania.user.set.api.PasswordChangeApi;

//修改密码
public class ModifyPwdActivity extends XybActivity implements View.OnClickListener, BaseView {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd_1)
    EditText etNewPwd1;
    @BindView(R.id.et_new_pwd_2)
    EditText etNewPwd2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lly_forget_password)
    LinearLayout llyForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.modify_password);
        // Each field gets its own watcher, and every watcher re-checks all three fields, so
        // editing any one of them refreshes the button.
        etOldPwd.addTextChangedListener(new ModifyPwdTextWatcher());
        etNewPwd1.addTextChangedListener(new ModifyPwdTextWatcher());
        etNewPwd2.addTextChangedListener(new ModifyPwdTextWatcher());
        // This runs after ButterKnife.bind, whose setOnClickListener makes a view clickable.
        // Keeping this order is what leaves the button inert until all three fields have text.
        btnSubmit.setClickable(false);
    }

    private void submitPassword() {
        // All three values are trimmed before use; the old password is not checked locally and is
        // sent to the server as typed, minus surrounding spaces.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd1.getText().toString().trim();
        String newPwd_2 = etNewPwd2.getText().toString().trim();
        if (!FormatUtils.isValidPassword(newPwd)) {
            ToastUtils2.show(context, R.string.password_format_error);
            return;
        }
        // The comparison uses the trimmed strings, so "abc1 " and "abc1" count as equal.
        if (!newPwd.equals(newPwd_2)) {
            ToastUtils2.show(context, R.string.the_two_password_is_inconsistent_please_reenter);
            return;
        }
        PasswordChangeApi.changePassword(this, this, true, UserSession.getUid(this), oldPwd, newPwd,
                new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> response) {
                        // Any code other than 200 is treated as failure and the server's message
                        // is shown; the fields stay filled so the user can retry.
                        if (response.getCode() != 200) {
                            ToastUtils2.show(context, response.getMsg());
                        } else {
                            Dialog dialog = new CustomDialogNew.Builder(ModifyPwdActivity.this)
                                    .setTitle(R.string.net_users_change_psw_state_0_3)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            UserSession.requestLogout(context, ModifyPwdActivity.this, true, 1);
                                        }
                                    }).create();
                            // Both flags keep the dialog open until OK is pressed, so the logout
                            // in its handler cannot be skipped.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }
                });
    }

    private void goBack() {
        finish();
    }


    /**
     * Checks raw, untrimmed lengths. Old "x", new "ab" and confirm "" gives the dim style and no
     * clicks, while a confirm of a single space already enables the button even though submit
     * trims it away.
     */
    private void updateSubmitButton() {
        if (etOldPwd.getText().length() > 0 && etNewPwd1.getText().length() > 0 && etNewPwd2.getText().length() > 0) {
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundResource(R.drawable.shape_ff6a5c_ff463c);
            btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundResource(R.drawable.shape_99ff6a5c_99ff463c);
            btnSubmit.setTextColor(Color.parseColor("#99ffffff"));
        }
    }

    @Override
    @OnClick({R.id.lly_back, R.id.btn_submit, R.id.lly_forget_password})
    public void onClick(View view) {
        // Ids come from the three views bound to this handler; any other id does nothing.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_submit:
                submitPassword();
                break;
            case R.id.lly_forget_password:
                openForgetPassword();
                break;
        }
    }

    private void openForgetPassword() {
        startActivity(new Intent(this, ForgetPwdToPhoneActivity.class));
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are left empty.
     */
    private class ModifyPwdTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    }
}
