/*
 * Shows one company product, passed in as a serializable "DATA" extra. The screen has the product
 * logo, name and description under a fixed title, and the back view closes it.
 */
package com.velrania.user.module.job_recommend.ui;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

/**
 * Company详情产品介绍
 */
public class CompanyProductActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_des)
    TextView tv_des;
    private CompanyInfoVO.Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_product);
        ButterKnife.bind(this);
        // The extra is cast to CompanyInfoVO.Product, and it is null when the extra is absent, in
        // which case the fields stay empty.
        product = (CompanyInfoVO.Product) getIntent().getSerializableExtra("DATA");
        initViews();
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("产品介绍");

        if (product != null) {
            // Unlike the manager screen, the logo is shown uncropped, with the head icon as
            // placeholder and error image.
            Glide.with(context).load(product.getProductLogo())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .into(iv_logo);
            tv_product_name.setText(product.getProductName());
            tv_des.setText(product.getProductDescription());
        }
    }

    /**
     * Bound to lly_back, so tapping back just finishes this activity.
     */
    @OnClick(R.id.lly_back)
    public void onClick() {
        finish();
    }
}
