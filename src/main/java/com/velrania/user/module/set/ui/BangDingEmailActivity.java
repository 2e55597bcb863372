/*
 * Shows whether an email is bound and turns one button into either a bind or an unbind action. The
 * starting address comes from the "DATA" extra. Binding opens BangDingEmail2Activity for a result
 * under REQUEST_CODE_115 and shows the "DATA" that comes back. Unbinding sends the held address
 * through EmailBindRequest.bindEmail and, on code 200, switches the display to the unbound state.
 * showBindState is the only place that sets btnBangEmail's listener, so the button's action
 * follows whatever state was last shown.
 */
package com.velrania.user.module.set.ui;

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

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.velrania.user.R;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.set.api.EmailBindRequest;
import com.velrania.user.api.RequestCodes;

public class BangDingEmailActivity extends XybActivity implements View.OnClickListener, BaseView {
    /*
     属性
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

    @OnClick(R.id.lly_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ding_email);
        // Binding must follow setContentView so the annotated fields exist before initView uses
        // them.
        ButterKnife.bind(this);
        // The value is null when the extra is absent; showBindState treats null and empty alike as
        // not bound.
        email = getIntent().getStringExtra("DATA");
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.mailbox_binding);

        showBindState(email);

    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes, a non-OK result, or a null intent leave both the display and the
        // field unchanged.
        if (requestCode == RequestCodes.REQUEST_CODE_115) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    // Kept in the field too, so that an unbind sends the address now shown.
                    email = intent.getStringExtra("DATA");
                    showBindState(email);
                }
            }

        }
    }


    /**
     * The new address does not come back through this listener; it arrives in onActivityResult.
     */
    private View.OnClickListener bindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(BangDingEmailActivity.this, BangDingEmail2Activity.class);
            startActivityForResult(intent, RequestCodes.REQUEST_CODE_115);
        }
    };

    private View.OnClickListener unbindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The address sent is the field's value, set from the launch extra or from the last
            // bind result.
            EmailBindRequest.bindEmail(BangDingEmailActivity.this, BangDingEmailActivity.this, true, UserSession.getUid(BangDingEmailActivity.this),
                    email, new HttpCallback<XybJavaResponseBean<Object>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                            // Any code other than 200 shows the server message and keeps the bound
                            // state on screen.
                            if (objectXybJavaResponseBean.getCode() != 200) {
                                ToastUtils2.toastView(context, objectXybJavaResponseBean.getMsg());
                            } else {
                                showBindState(null);
                            }
                        }
                    });
        }
    };

    /**
     * The parameter shadows the field, so this method changes only the views and the button
     * listener, never the stored address.
     */
    private void showBindState(String email) {
        if (StringUtils.isNullOrEmpty(email)) {
            tvPropmt.setText(R.string.you_have_not_bind_the_mailbox);
            tvEmail.setText("");
            btnBangEmail.setText(R.string.bind_mailbox_immediately);
            btnBangEmail.setOnClickListener(bindClickListener);
        } else {
            tvPropmt.setText(R.string.bound_mailbox);
            tvEmail.setText(email);
            btnBangEmail.setText(R.string.unbound_mailbox);
            btnBangEmail.setOnClickListener(unbindClickListener);
        }
    }
}
