/*
 * Shows whether an email is bound, starting from the "DATA" extra, and offers one button whose
 * text and click listener switch with that state. When nothing is bound, the button opens
 * BangDingEmail2Activity with request code 115, and onActivityResult reads the new address from
 * the result's "DATA" extra. When an address is bound, the button sends an unbind request with the
 * stored user id and that address. updateEmailState is the one place that redraws the prompt, the
 * address and the button.
 */
package com.velrania.user.activity;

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
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.RequestHelper;

public class BangDingEmailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null or empty means no address is bound; the unbind listener sends this value.
     */
    private String email;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_propmt)
    TextView tvPropmt;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.btn_bang_email)
    Button btnBangEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_email);
        ButterKnife.bind(this);
        // Read after ButterKnife.bind and before initViews, because initViews draws the screen
        // from it.
        email = getIntent().getStringExtra("DATA");
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.mailbox_binding);
        updateEmailState(email);
    }

    /**
     * The parameter shadows the field, so the screen reflects the argument only. A view holds one
     * click listener, so each call replaces the listener set by the previous call.
     */
    private void updateEmailState(String email) {
        if (StringUtils.isEmpty((CharSequence) email)) {
            tvPropmt.setText(R.string.you_have_not_bind_the_mailbox);
            tvEmail.setText("");
            btnBangEmail.setText(R.string.bind_mailbox_immediately);
            btnBangEmail.setOnClickListener(bindEmailListener);
        } else {
            tvPropmt.setText(R.string.bound_mailbox);
            tvEmail.setText(email);
            btnBangEmail.setText(R.string.unbound_mailbox);
            btnBangEmail.setOnClickListener(unbindEmailListener);
        }
    }

    private void goBack() {
        finish();
    }

    private View.OnClickListener bindEmailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(BangDingEmailActivity.this, BangDingEmail2Activity.class);
            // 115 must match the request code checked in onActivityResult.
            startActivityForResult(intent, 115);
        }
    };

    private View.OnClickListener unbindEmailListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RequestHelper.unbindEmail(BangDingEmailActivity.this, UserSession.getUserId(BangDingEmailActivity.this),
                    email, new ResponseCallback<BaseResponse<String>>(BangDingEmailActivity.this.context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            // State 0 redraws the unbound state, states 1 and 4 show toasts, and
                            // any other state changes nothing here.
                            switch (response.getStates()) {
                                case 0:
                                    updateEmailState(null);
                                    break;
                                case 1:
                                    ToastUtils.show(BangDingEmailActivity.this.context, "解绑失败");
                                    break;
                                case 4:
                                    ToastUtils.show(BangDingEmailActivity.this.context, "请先绑定手机号");
                                    break;
                            }
                        }
                    });

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one without data, leaves the screen unchanged.
        if (requestCode == 115 && resultCode == RESULT_OK && data != null) {
            email = data.getStringExtra("DATA");
            updateEmailState(email);
        }
    }

    @Override
    @OnClick(R.id.lly_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }
}
