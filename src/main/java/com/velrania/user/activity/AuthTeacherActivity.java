/*
 * Activates teacher permissions for the signed-in user with an account and password typed on
 * screen. After every edit, InputWatcher on both fields recomputes whether the activate button is
 * clickable and how it looks. activate checks the trimmed inputs, then calls TeacherApi with the
 * session token. State 0 shows a re-login message and logs out through UserSession, state 1 shows
 * a retry message, and any other state shows the server's info text when there is one.
 */
package com.velrania.user.activity;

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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiListBlog;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.TeacherApi;

public class AuthTeacherActivity extends BaseActivity implements View.OnClickListener {

    private EditText userEdit;
    private EditText pwdEdit;
    /**
     * Starts in whatever state the layout gives it; updateButtonState changes it only after the
     * first edit.
     */
    private Button activateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_teacher);
        init();
    }

    private void init() {
        initToolbar();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        userEdit = (EditText) findViewById(R.id.et_user);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);

        // Each field gets its own watcher instance, but both call updateButtonState, which checks
        // the two fields together.
        userEdit.addTextChangedListener(new InputWatcher());
        pwdEdit.addTextChangedListener(new InputWatcher());

        activateButton = (Button) findViewById(R.id.btn_activate);
        activateButton.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.auth_teacher_title);

        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activate:
                activate();
                break;
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    /**
     * 激活老师权限
     */
    private void activate() {
        // Trimmed values are checked here, so whitespace-only input, which does enable the button,
        // still gets the empty-field prompt.
        String user = userEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (StringUtils.isEmpty(user)) {
            ToastUtils.show(context, R.string.auth_teacher_et_user_empty_prompt);
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show(context, R.string.auth_teacher_et_pwd_empty_prompt);
        } else {
            // Sends the saved session token together with the entered credentials; true is passed
            // as ResponseCallback's second argument.
            TeacherApi.activateTeacher(context, UserSession.getToken(context), user, pwd, new ResponseCallback<BaseResponse<BangDiListBlog>>(context, true) {
                @Override
                public void onSuccess(BaseResponse<BangDiListBlog> response) {
                    super.onSuccess(response);
                    switch (response.getStates()) {
                        case 0:
                            ToastUtils.show(context, "激活成功，请重新登录。");
                            // On success the session is ended, so the user has to sign in again.
                            UserSession.logout(context);
                            break;
                        case 1:
                            ToastUtils.show(context, "激活失败，请重试。");
                            break;
                        default:
                            // For unknown states, the generic failure message is used when the
                            // server sends no info text.
                            if (StringUtils.isNotEmpty(response.getInfo())) {
                                ToastUtils.show(context, response.getInfo());
                            } else {
                                ToastUtils.show(context, "激活失败，请重试。");
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * 输入框监听器
     */
    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // Raw lengths are checked without trimming; for example, a single space in each field
        // enables the button.
        if (userEdit.getText().length() > 0 && pwdEdit.getText().length() > 0) {
            // Enabled means clickable, with the red selector background and white text; disabled
            // means not clickable, with the no-click shape and a pale text colour.
            activateButton.setClickable(true);
            activateButton.setBackgroundResource(R.drawable.selector_bg_red);
            activateButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activateButton.setClickable(false);
            activateButton.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            activateButton.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }
}
