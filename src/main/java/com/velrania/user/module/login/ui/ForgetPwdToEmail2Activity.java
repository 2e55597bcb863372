/*
 * Confirmation step of the email reset. It shows the address passed in the REG_EMAIL extra. OK
 * opens the login screen and closes both email-reset screens, while back closes only this one.
 */
package com.velrania.user.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.manager.ActivityStack;
import com.dorvabex.weight.ButtonForEdit;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

public class ForgetPwdToEmail2Activity extends XybActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.btn_ok)
    ButtonForEdit btnOk;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private String email;

    /**
     * Use this to open the screen, because onCreate reads the address back under the same
     * REG_EMAIL key.
     */
    public static void startActivity(Context context, String email) {
        Intent intent = new Intent(context, ForgetPwdToEmail2Activity.class);
        intent.putExtra("REG_EMAIL", email);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_to_email_2);
        ButterKnife.bind(this);
        // Null when the intent carried no such extra, in which case the TextView shows empty text.
        email = getIntent().getStringExtra("REG_EMAIL");
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.forgot_your_password);
        tvEmail.setText(email);
    }

    @OnClick({R.id.btn_ok, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                LoginActivity.startActivity(context, 1);
                // Both classes are listed because ForgetPwdToEmailActivity stays open when it
                // starts this screen, so closing only this activity would leave it in the stack.
                ActivityStack.getInstance().finishActivities(ForgetPwdToEmailActivity.class, ForgetPwdToEmail2Activity.class);
                break;
            case R.id.lly_back:
                // Back only finishes this screen, so the previous email-entry screen becomes
                // visible again.
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
