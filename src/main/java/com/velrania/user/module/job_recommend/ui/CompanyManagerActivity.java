/*
 * Shows one company manager's profile: onCreate inflates the layout, binds the annotated views,
 * reads the manager passed as the serializable "DATA" intent extra, then initViews fills the
 * toolbar, back button, round picture and text fields.
 */
package com.velrania.user.module.job_recommend.ui;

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
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

/**
 * Company详情人物介绍
 */
public class CompanyManagerActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_team_name)
    TextView tv_team_name;
    @BindView(R.id.tv_team_office)
    TextView tv_team_office;
    @BindView(R.id.tv_des)
    TextView tv_des;
    private CompanyInfoVO.Mananger manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manager);
        // Must follow setContentView so the annotated fields find their views; initViews relies on
        // them being bound.
        ButterKnife.bind(this);
        // Null when the extra is absent, in which case initViews leaves the profile views at their
        // layout defaults.
        manager = (CompanyInfoVO.Mananger) getIntent().getSerializableExtra("DATA");
        initViews();
    }

    private void initViews() {
        // Blanks the toolbar's own title so the heading shows only through tv_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("人物介绍");
        lly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (manager != null) {
            // The head icon shows both while loading and on failure; the transformation crops the
            // picture to a circle.
            Glide.with(context).load(manager.getPicUrl())
                    .placeholder(R.drawable.icon_head_img)
                    .error(R.drawable.icon_head_img)
                    .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(context)})
                    .into(iv_logo);
            tv_team_name.setText(manager.getTeamName());
            tv_team_office.setText(manager.getTeamOffice());
            tv_des.setText(manager.getTeamDescription());
        }

    }


}
