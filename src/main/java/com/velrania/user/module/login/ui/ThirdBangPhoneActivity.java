/*
 * Shows the third-party account's avatar and name with a prompt naming the platform, and offers to
 * continue into phone binding. All values come from intent extras read in onCreate. The bind and
 * register buttons both forward only TYPE, OPEN_ID and UNION_ID to ThirdBangPhone2Activity, while
 * name and icon are used only on this screen.
 */
package com.velrania.user.module.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ThirdBangPhoneActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_propmt)
    TextView tvPropmt;

    private String type;// 1=微信登录，其他=QQ登录
    private String openId; // 第三方平台分配的用户唯一标志(微信OpenID/QQ-OpenID)
    private String unionId; // 平台用户标志
    private String name;
    private String iconUrl;

    private void initView() {
        tvTitle.setText(R.string.bang_phone);
        // Type "1" fills the current_account format with the first platform label. Any other
        // value, including a missing extra, uses the second.
        if ("1".equals(type)) {
            tvPropmt.setText(String.format(getString(R.string.current_account), "微信"));
        } else {
            tvPropmt.setText(String.format(getString(R.string.current_account), "QQ"));
        }
        // The avatar is cropped to a circle by the Glide transformation as it loads from iconUrl.
        Glide.with(context).load(iconUrl).bitmapTransform(new CropCircleTransformation(context)).into(ivHead);
        tvName.setText(name);
    }

    /**
     * 跳转绑定手机号
     */
    private void goToBindPhone() {
        Intent intent = new Intent(context, ThirdBangPhone2Activity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("OPEN_ID", openId);
        intent.putExtra("UNION_ID", unionId);
        // This screen is not finished, so backing out of the next step returns here.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bang_phone);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("TYPE");
        openId = getIntent().getStringExtra("OPEN_ID");
        unionId = getIntent().getStringExtra("UNION_ID");
        name = getIntent().getStringExtra("NAME");
        iconUrl = getIntent().getStringExtra("ICON_URL");
        initView();
    }

    @OnClick({R.id.lly_back, R.id.btn_go_bang, R.id.btn_go_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_go_bang:
                goToBindPhone();
                break;
            // The register button takes the same path as the bind button.
            case R.id.btn_go_reg:
                goToBindPhone();
                break;
        }
    }

}
