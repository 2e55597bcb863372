/*
 * Shows a profile for one person passed in through the "DATA" intent extra. onCreate binds views,
 * reads the extra and calls showInfo. showInfo sets up the toolbar and back row, then fills the
 * photo, name, office and description. The photo loads through Glide, cropped to a circle, with
 * the same drawable as both placeholder and error image.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.CompanyInfo;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CompanyManagerActivity extends BaseActivity {

  @BindView(R.id.lly_back) LinearLayout lly_back;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.iv_logo) ImageView iv_logo;
  @BindView(R.id.tv_team_name) TextView tv_team_name;
  @BindView(R.id.tv_team_office) TextView tv_team_office;
  @BindView(R.id.tv_des) TextView tv_des;

  private CompanyInfo.Mananger manager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_company_manager);
    ButterKnife.bind(this);
    // The cast throws ClassCastException if "DATA" holds a Serializable of another type; a missing
    // extra gives null, which showInfo handles.
    manager = (CompanyInfo.Mananger) getIntent().getSerializableExtra("DATA");
    showInfo();
  }

  private void showInfo() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    tv_title.setText("人物介绍");
    // The back row gets its listener here because this screen's binding class attaches no click
    // listener.
    lly_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Without a manager only the toolbar is set up and the profile views keep their layout
    // defaults.
    if (manager != null) {
      Glide.with(context).load(manager.getPic_url()).placeholder(R.drawable.icon_head_img).error(R.drawable.icon_head_img)
          .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)}).into(iv_logo);
      tv_team_name.setText(manager.getTeam_name());
      tv_team_office.setText(manager.getTeam_office());
      tv_des.setText(manager.getTeam_description());
    }
  }
}
