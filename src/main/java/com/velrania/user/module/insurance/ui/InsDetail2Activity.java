/*
 * Shows the details of one insurance record. onCreate reads the "ID" and "DATA" extras, sets the
 * title and asks the presenter to load the record only when an ID was given. The presenter answers
 * through setInsDetail, which fills the status images, dates, limit, name and description list,
 * then reveals the content layout. Without an ID no request is made, so setInsDetail is not
 * triggered from here.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsDetailPresenter;
import com.velrania.user.insurance.contract.InsDetailView;
import com.velrania.user.insurance.presenter.InsDetailPresenterImpl;
import com.velrania.user.module.insurance.adapter.InsDesAdapter;
import com.velrania.user.module.insurance.entity.InsDesVO;
import com.velrania.user.module.insurance.entity.InsDetail2VO;

import java.util.List;

/**
 * 保险详情
 */
public class InsDetail2Activity extends XybActivity implements InsDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_ins_date)
    TextView tvInsDate;
    @BindView(R.id.tv_ins_name)
    TextView tvInsName;
    @BindView(R.id.lisfl_ins_des)
    ListInScrollForLinear lisflInsDes;
    @BindView(R.id.iv_bg_state)
    ImageView ivBgState;
    @BindView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @BindView(R.id.rly)
    RelativeLayout rly;

    private InsDetailPresenter presenter;
    /**
     * Record identifier from the "ID" extra; when it is absent this is null and loading is
     * skipped.
     */
    private String id;
    /**
     * Text from the "DATA" extra, shown as is in tvMsgDate; it may be null.
     */
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_detail2);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("ID");
        date = getIntent().getStringExtra("DATA");
        presenter = new InsDetailPresenterImpl(this, this);
        initView();
        if (id != null) {
            presenter.loadDetail(true, id);
        }
    }

    private void initView() {
        tvTitle.setText(R.string.ins_detail);
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setInsDetail(InsDetail2VO data) {
        // A null result leaves the screen untouched, so rly is not made visible.
        if (data != null) {
            tvMsgDate.setText(date);
            String status = data.getStatus();
            String showTitle = data.getShowTitle();
            // Only this exact status text selects the failed drawables; any other status,
            // including null, shows the success ones.
            if ("保险公司已取消".equals(status)) {
                ivBgState.setImageResource(R.drawable.bg_ins_faild);
                ivState.setImageResource(R.drawable.ic_ins_faild);
            } else {
                ivBgState.setImageResource(R.drawable.bg_ins_success);
                ivState.setImageResource(R.drawable.ic_ins_success);
            }
            tvState.setText(showTitle);
            // Each of these lines fills a format string resource with one field, so the wording
            // and layout of the text come from resources.
            tvStartTime.setText(String.format(getString(R.string.insurance_start_time_), data.getStartDate()));
            tvEndTime.setText(String.format(getString(R.string.insurance_end_time_), data.getEndDate()));
            tvInsDate.setText(String.format(getString(R.string.insurance_date_), data.getLimit()));
            tvInsName.setText(String.format(getString(R.string.insurance_name_), data.getInsName()));
            List<InsDesVO> list = data.getInsDesc();
            // When the list is null or empty no adapter is set, so the list keeps whatever it
            // showed before.
            if (list != null && list.size() > 0) {
                InsDesAdapter adapter = new InsDesAdapter(activity, list);
                lisflInsDes.setAdapter(adapter);
            }
            rly.setVisibility(View.VISIBLE);
        }
    }
}
