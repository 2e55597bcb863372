/*
 * Shows one product passed in through the "DATA" intent extra. onCreate binds views, reads the
 * extra and calls showInfo, which sets the toolbar and fills the logo, name and description. The
 * back row closes the screen through onClick.
 */
package com.velrania.user.activity;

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
import com.velrania.user.bean.CompanyInfo;

public class CompanyProductActivity extends BaseActivity {

  @BindView(R.id.lly_back) LinearLayout lly_back;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_logo) ImageView iv_logo;
  @BindView(R.id.tv_product_name) TextView tv_product_name;
  @BindView(R.id.tv_des) TextView tv_des;

  private CompanyInfo.Product product;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_company_product);
    ButterKnife.bind(this);
    // A missing extra leaves product null, and showInfo then sets only the toolbar and title; an
    // extra of another Serializable type makes this cast throw ClassCastException.
    product = (CompanyInfo.Product) getIntent().getSerializableExtra("DATA");
    showInfo();
  }

  private void showInfo() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    tv_title.setText("产品介绍");
    if (product != null) {
      // The same drawable stands in while the logo loads and when loading fails.
      Glide.with(context).load(product.getProduct_logo()).placeholder(R.drawable.icon_head_img)
          .error(R.drawable.icon_head_img).into(iv_logo);
      tv_product_name.setText(product.getProduct_name());
      tv_des.setText(product.getProduct_description());
    }
  }

  @OnClick({R.id.lly_back})
  public void onClick() {
    finish();
  }
}
