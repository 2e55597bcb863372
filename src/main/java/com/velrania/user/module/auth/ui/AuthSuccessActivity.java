/*
 * Shows the details of a completed school verification, read once in onCreate from the
 * serializable "DATA" extra, and closes when the back row is tapped.
 */
package com.velrania.user.module.auth.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.auth.entity.AuthInfoBean;

public class AuthSuccessActivity extends XybActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private AuthInfoBean info;

    /**
     * With a null extra, only the title is set. Name and sid are always written. School, faculty,
     * specialty, year and class are written only when StringUtils.hasText accepts them, so blank
     * values keep the layout's own text.
     */
    private void initView() {
        tvTitle.setText(R.string.auth_school);
        if (info != null) {
            tvName.setText(info.getName());
            String school = info.getSchool();
            if (StringUtils.hasText(school)) tvSchool.setText(school);
            String faculty = info.getFaculty();
            if (StringUtils.hasText(faculty)) tvDepartment.setText(faculty);
            String specialty = info.getSpecialty();
            if (StringUtils.hasText(specialty)) tvMajor.setText(specialty);
            String schoolYear = info.getSchoolYear();
            if (StringUtils.hasText(schoolYear)) tvYear.setText(schoolYear);
            String klass = info.getKlass();
            if (StringUtils.hasText(klass)) tvClass.setText(klass);
            tvNum.setText(info.getSid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_success);
        ButterKnife.bind(this);
        // Must be read before initView, which depends on it; a missing extra gives null, and
        // initView then fills nothing but the title.
        info = (AuthInfoBean) getIntent().getSerializableExtra("DATA");
        initView();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
