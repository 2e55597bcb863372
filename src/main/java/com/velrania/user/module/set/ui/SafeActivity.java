/*
 * Shows the account-security screen. Each time it resumes, it fetches the user's binding info for
 * the session uid, marks the phone and email as bound or unbound, and derives a low, middle or
 * high security grade from how many of the two are bound. The fetched phone and email are cached
 * in fields and passed as the "DATA" extra when the user opens the phone- or email-binding screen.
 * The password row opens ModifyPwdActivity, and the back layout finishes the screen.
 */
package com.velrania.user.module.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.set.entity.UserBindingInfoVO;
import com.velrania.user.set.api.UserBindingInfoApi;

public class SafeActivity extends XybActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_safe_grade)
    TextView tvSafeGrade;       //安全等级
    @BindView(R.id.rly_modify_pwd)
    RelativeLayout rlyModifyPwd;
    @BindView(R.id.tv_phone_bind_state)
    TextView tvPhoneBindState;
    @BindView(R.id.rly_bind_phone)
    RelativeLayout rlyBindPhone;
    @BindView(R.id.tv_email_bind_state)
    TextView tvEmailBindState;
    @BindView(R.id.rly_bind_email)
    RelativeLayout rlyBindEmail;

    /**
     * Both stay null until the first successful fetch, so a row tapped earlier sends a null extra,
     * which BangDingPhoneActivity treats as unbound.
     */
    private String boundPhone;    // 手机号
    private String boundEmail;    // 绑定的邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.account_and_security);
    }

    private void goBack() {
        finish();
    }

    private void openBindEmail() {
        Intent it2 = new Intent(this, BangDingEmailActivity.class);
        // Sends the value from the latest successful fetch, not a fresh lookup.
        it2.putExtra("DATA", boundEmail);
        startActivity(it2);
    }

    private void openBindPhone() {
        Intent it = new Intent(this, BangDingPhoneActivity.class);
        it.putExtra("DATA", boundPhone);
        startActivity(it);
    }

    private void openModifyPwd() {
        startActivity(new Intent(this, ModifyPwdActivity.class));
    }

    /**
     * Registered only through the annotation, since the class does not implement
     * View.OnClickListener; the switch ignores any id other than the four bound ones.
     */
    @OnClick({R.id.lly_back, R.id.rly_modify_pwd, R.id.rly_bind_phone, R.id.rly_bind_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_modify_pwd:
                openModifyPwd();
                break;
            case R.id.rly_bind_phone:
                openBindPhone();
                break;
            case R.id.rly_bind_email:
                openBindEmail();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate means that returning from a binding screen
        // refreshes the states and the grade from the server's current data.
        UserBindingInfoApi.fetchUserBindingInfo(this, this, true, UserSession.getUid(this),
                new HttpCallback<XybJavaResponseBean<UserBindingInfoVO>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<UserBindingInfoVO> result) {
                        // Only code 200 updates anything; other codes leave the previous labels
                        // and cached values in place.
                        if (result.getCode() == 200) {
                            // Counts the bound items, from 0 to 2.
                            int i = 0;
                            String securityLevel;
                            boundPhone = result.getData().getBindingMobile();
                            boundEmail = result.getData().getBindingEmail();
                            if (StringUtils.isNullOrEmpty(boundPhone)) // 手机
                                tvPhoneBindState.setText(R.string.unbound);
                            else {
                                tvPhoneBindState.setText(R.string.bound);
                                i++;
                            }
                            if (StringUtils.isNullOrEmpty(boundEmail))  // 邮件
                                tvEmailBindState.setText(R.string.unbound);
                            else {
                                tvEmailBindState.setText(R.string.bound);
                                i++;
                            }
                            // Low is the default when i is 0. For example, a bound phone with an
                            // empty email gives i of 1 and middle, while both bound gives 2 and
                            // high.
                            securityLevel = getString(R.string.low);
                            switch (i) {
                                case 1:
                                    securityLevel = getString(R.string.middle);
                                    break;
                                case 2:
                                    securityLevel = getString(R.string.high);
                                    break;
                            }
                            tvSafeGrade.setText(securityLevel);
                        }
                    }
                });
    }
}
