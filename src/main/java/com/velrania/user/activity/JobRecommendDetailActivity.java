/*
 * Shows one recommended job's details and lets the user apply for it. onCreate reads the "ID"
 * extra and requests the detail with the session token. On state 0 with a non-null detail, it
 * stores the response in jobRecommendDetail and fills the views through showDetail. The click
 * handler reads that stored response to apply, to open the company page and to open the website,
 * so each of those actions does nothing until the load has succeeded. A successful application
 * marks the stored detail as sent and restyles the button the same way showDetail does for an
 * already-sent job.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BannerList;
import com.velrania.user.bean.JobRecommendDetail;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.JobRecommendApi;
import com.velrania.user.net.DeliveryApi;

/**
 * [职位推荐]-职位详情
 */
public class JobRecommendDetailActivity extends BaseActivity {
    /**
     * Holds the whole response body, not just the inner detail, because applying also needs
     * getUser_talent_id from this outer object. It stays null until a load succeeds with a
     * non-null detail.
     */
    private JobRecommendDetail jobRecommendDetail;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_ent_name)
    TextView tv_ent_name;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tv_practice_time)
    TextView tv_practice_time;
    @BindView(R.id.tv_lower_education)
    TextView tv_lower_education;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_welfares)
    TextView tv_welfares;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_ent_name_des)
    TextView tv_ent_name_des;
    @BindView(R.id.tv_nature_name)
    TextView tv_nature_name; // 企业性质
    @BindView(R.id.tv_scale_name)
    TextView tv_scale_name; // 公司规模
    @BindView(R.id.tv_website)
    TextView tv_website;
    @BindView(R.id.rly_item)
    RelativeLayout rly_company_home;
    @BindView(R.id.btn_toudi)
    Button btn_toudi;
    @BindView(R.id.iv_info_more)
    ImageView iv_info_more;
    @BindView(R.id.tv_info_more)
    TextView tv_info_more;
    @BindView(R.id.lly_info_more)
    LinearLayout lly_info_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_recommend_detail);
        // Binding must run before initToolbar and the request callback, since both use the
        // annotated view fields, which stay null until this call.
        ButterKnife.bind(this);
        initToolbar();
        String id = getIntent().getStringExtra("ID");
        // With a missing or empty "ID" no request is made, the screen keeps its layout defaults,
        // and every action that needs the detail does nothing.
        if (StringUtils.isNotEmpty(id)) {
            JobRecommendApi.getDetail(context, UserSession.getToken(context), id, new ResponseCallback<BaseResponse<JobRecommendDetail>>(context, true) {
                @Override
                public void onResponse(BaseResponse<JobRecommendDetail> response) {
                    super.onResponse(response);
                    // Only state 0 is handled. Any other state, or a success with no data or no
                    // detail, leaves the field null and the views untouched.
                    switch (response.getStates()) {
                        case 0: // 成功
                            if (response.getData() != null && response.getData().getDetail() != null) {
                                jobRecommendDetail = response.getData();
                                showDetail(response.getData().getDetail());
                            }
                            break;
                    }
                }
            });
        }
    }

    private void initToolbar() {
        // The toolbar's own title is blanked before it becomes the action bar, so the heading
        // shows only through tv_title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("职位详情");
    }

    /**
     * Fills the views from the detail. Optional short fields hide their own TextView when empty,
     * while optional long sections hide their whole included container instead.
     */
    private void showDetail(JobRecommendDetail.Info info) {
        tv_post_name.setText(info.getPost_name());
        tv_ent_name.setText(info.getEnt_name());
        // Both bounds are joined as text without checks, e.g. 3000 and 5000 become "3000 ~
        // 5000元/月".
        tv_salary.setText(info.getFloor_salary() + " ~ " + info.getUpper_salary() + "元/月");
        if (StringUtils.isEmpty(info.getLocation_name())) {
            tv_location_name.setVisibility(View.GONE);
        } else {
            tv_location_name.setVisibility(View.VISIBLE);
            tv_location_name.setText(info.getLocation_name());// 城市
        }
        if (StringUtils.isEmpty(info.getPractice_time_name())) {
            tv_practice_time.setVisibility(View.GONE);
        } else {
            tv_practice_time.setVisibility(View.VISIBLE);
            tv_practice_time.setText(info.getPractice_time_name());// 实习时长
        }
        if (StringUtils.isEmpty(info.getLower_education())) {
            tv_lower_education.setVisibility(View.GONE);
        } else {
            tv_lower_education.setVisibility(View.VISIBLE);
            tv_lower_education.setText(info.getLower_education());// 学历要求
        }
        tv_time.setText(info.getDisplay_time());

        // Builds a comma list by appending a comma after each name and then dropping the last
        // character, e.g. ["A", "B"] gives "A,B," and then "A,B". The size check keeps
        // deleteCharAt from running on an empty builder.
        StringBuilder professionStr = new StringBuilder();
        if (info.getProfession_list() != null && info.getProfession_list().size() > 0) {
            // 适合专业范围
            for (String profession_name : info.getProfession_list()) {
                professionStr.append(profession_name + ",");
            }
            professionStr.deleteCharAt(professionStr.length() - 1);
        }
        // Testing the built length rather than the list also hides the line when the list holds a
        // single empty name, since "," shrinks to "".
        if (professionStr.length() > 0) {
            tv_profession.setVisibility(View.VISIBLE);
            tv_profession.setText("适合专业范围：" + professionStr.toString());
        } else {
            tv_profession.setVisibility(View.GONE);
        }
        // The else branch sets only the text, so the container keeps whatever visibility the
        // layout gives it.
        if (StringUtils.isEmpty(info.getWelfares())) {
            findViewById(R.id.include_job_recommend_welfares).setVisibility(View.GONE);
        } else {
            tv_welfares.setText(info.getWelfares());// 福利待遇
        }
        if (StringUtils.isEmpty(info.getPost_des())) {
            findViewById(R.id.include_job_recommend_des).setVisibility(View.GONE);
        } else {
            tv_des.setText(info.getPost_des());// 岗位描述
        }
        if (StringUtils.isEmpty(info.getAddress())) {
            findViewById(R.id.include_job_recommend_addr).setVisibility(View.GONE);
        } else {
            tv_addr.setText(info.getAddress());// 工作地址
        }
        // The default company image shows while loading, and also when the URL is missing or fails
        // to load.
        Glide.with(context).load(info.getLogo_url()).placeholder(R.drawable.company_head_portrait_default).error(R.drawable.company_head_portrait_default).into(iv_logo);// 企业logo
        tv_ent_name_des.setText(info.getEnt_name());// 企业名字
        if (StringUtils.isEmpty(info.getNature_name())) {
            tv_nature_name.setVisibility(View.GONE);
        } else {
            tv_nature_name.setVisibility(View.VISIBLE);
            // The separator is part of this view's text, so hiding the view for an empty nature
            // name removes the separator too.
            tv_nature_name.setText(info.getNature_name() + "  |  ");// 企业性质
        }
        tv_scale_name.setText(info.getScale_name());// 企业规模
        // The prefix is always shown, even when the website is empty. The website row click checks
        // for emptiness separately.
        tv_website.setText("公司网址：" + info.getWebsite());// 公司网址
        // Only the value 1 counts as already applied. Any other value leaves the button clickable
        // in its active style.
        if (info.getAlready_send() == 1) {
            btn_toudi.setClickable(false);
            btn_toudi.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            btn_toudi.setTextColor(Color.parseColor("#e7a4a3"));
            btn_toudi.setText("已投递");
        } else {
            btn_toudi.setClickable(true);
            btn_toudi.setBackgroundResource(R.drawable.selector_bg_red);
            btn_toudi.setTextColor(Color.parseColor("#ffffff"));
            btn_toudi.setText("申请投递");
        }
    }

    /**
     * One handler serves all five bound click targets and dispatches on the clicked view's id.
     */
    @OnClick({R.id.lly_back, R.id.rly_item, R.id.rly_website, R.id.btn_toudi, R.id.lly_info_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_toudi:
                // 投递职位
                if (jobRecommendDetail != null && jobRecommendDetail.getDetail() != null && UserSession.getUser(context) != null) {
                    // The local gate needs a resume score strictly above 60. A score of exactly 60
                    // shows the complete-your-resume toast and sends nothing, while 61 sends the
                    // request.
                    if (UserSession.getUser(context).getResume_score() > 60) {
                        // The company and post ids come from the inner detail, and the talent id
                        // comes from the outer response.
                        DeliveryApi.deliver(context, UserSession.getToken(context), jobRecommendDetail.getDetail().getEnt_id(), jobRecommendDetail.getDetail().getPost_id(), jobRecommendDetail.getUser_talent_id(), new ResponseCallback<BaseResponse<String>>(context, true) {
                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                super.onResponse(response);
                                switch (response.getStates()) {
                                    case 0: // 成功
                                        // Updating the stored detail as well as the button keeps
                                        // the model in step with the disabled look, which matches
                                        // the already-sent branch of showDetail.
                                        jobRecommendDetail.getDetail().setAlready_send(1);
                                        btn_toudi.setClickable(false);
                                        btn_toudi.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
                                        btn_toudi.setTextColor(Color.parseColor("#e7a4a3"));
                                        btn_toudi.setText("已投递");
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "投递成功");
                                        break;
                                    // These states only show a toast and leave the button as it
                                    // was.
                                    case 3: // 已经投递
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "已经投递");
                                        break;
                                    case 4: // 附件不存在
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "附件不存在");
                                        break;
                                    case 5: // 在线简历完成度小于60%
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "在线简历完成度小于60%");
                                        break;
                                    case 6: // 岗位不存在
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "岗位不存在");
                                        break;
                                    default: // 投递失败
                                        ToastUtils.show(JobRecommendDetailActivity.this.context, "投递失败");
                                        break;
                                }
                            }
                        });
                    } else {
                        ToastUtils.show(context, "请先完善简历再投递！");
                    }
                }
                break;
            case R.id.lly_info_more:
                // The label text doubles as the toggle state. The trimmed text "展开" means
                // collapsed, so a tap expands; any other label makes the tap collapse.
                if ("展开".equals(tv_info_more.getText().toString().trim())) {
                    iv_info_more.setImageResource(R.drawable.info_more_text_up);
                    tv_info_more.setText("收起");
                    // Integer.MAX_VALUE lifts the line limit. Collapsing restores a five-line
                    // limit.
                    tv_des.setMaxLines(Integer.MAX_VALUE);
                    tv_des.invalidate();
                } else {
                    iv_info_more.setImageResource(R.drawable.info_more_text_down);
                    tv_info_more.setText("展开");
                    tv_des.setMaxLines(5);
                    tv_des.invalidate();
                }
                break;
            case R.id.rly_item:
                if (jobRecommendDetail != null && jobRecommendDetail.getDetail() != null) {
                    Intent intent = new Intent(context, CompanyHomeActivity.class);
                    intent.putExtra("ID", jobRecommendDetail.getDetail().getEnt_id());
                    startActivity(intent);
                }
                break;
            case R.id.rly_website:
                if (jobRecommendDetail != null && jobRecommendDetail.getDetail() != null) {
                    if (StringUtils.isNotEmpty(jobRecommendDetail.getDetail().getWebsite())) {
                        // BannerInfo is a non-static inner class, so a new BannerList serves as
                        // its enclosing instance. The website goes in as its link with type 1 and
                        // is passed to the ad detail screen under "DATA".
                        BannerList.BannerInfo bannerInfo = new BannerList().new BannerInfo();
                        bannerInfo.setBanner_type(1);
                        bannerInfo.setBanner_link(jobRecommendDetail.getDetail().getWebsite());
                        Intent intent = new Intent(context, AdDetailActivity.class);
                        intent.putExtra("DATA", bannerInfo);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
