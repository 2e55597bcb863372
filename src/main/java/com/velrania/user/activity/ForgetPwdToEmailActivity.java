/*
 * Collects an email address for password recovery and opens ForgetPwdToEmail2Activity with the
 * trimmed address in the "REG_EMAIL" extra, but only once the address is non-empty and matches the
 * email pattern. A text watcher keeps the submit button clickable and styled as active only while
 * the field holds some text. The format is checked only on submit, and a bad address produces a
 * toast. ButterKnife injects the views, so they must be bound before initViews uses them.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;

public class ForgetPwdToEmailActivity extends BaseActivity {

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
        setContentView(R.layout.activity_forget_pwd_to_email);

        // Must run before initViews. The fields are null until bound, and binding sets click
        // listeners that make the button clickable again, so the setClickable(false) below has to
        // come after it.
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.forgot_your_password);

        etEmail.addTextChangedListener(new EmailTextWatcher());
        // Only clickability is set here; the dimmed colors are first applied by
        // refreshSubmitButton on the first text change.
        btnSubmit.setClickable(false);

    }

    private void refreshSubmitButton() {
        // Any character counts, spaces included. A single " " enables the button, is trimmed to ""
        // in submitEmail, and then shows the format toast.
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
        String mail = etEmail.getText().toString().trim();
        if (!StringUtils.isEmpty((CharSequence) mail) && RegexUtil.isEmail(mail)) {
            Intent intent = new Intent(this, ForgetPwdToEmail2Activity.class);
            intent.putExtra("REG_EMAIL", mail);
            // This activity is not finished, so pressing back on the next screen returns here with
            // the address still filled in.
            startActivity(intent);
        } else {
            ToastUtils.show(context, R.string.mailbox_format_error_please_reenter);
        }
    }

    private void goBack() {
        finish();
    }

    @OnClick({R.id.lly_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Both ids arrive through the binding's click listeners; any other id is ignored.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_submit:
                submitEmail();
                break;
        }
    }

    /**
     * Only afterTextChanged does anything, so the button state follows the text after every edit,
     * deletions included.
     */
    class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshSubmitButton();
        }
    }

}
