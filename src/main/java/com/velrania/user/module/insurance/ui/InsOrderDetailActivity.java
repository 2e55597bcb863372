/*
 * Shows one insurance policy's details and hands every action except going back to a presenter.
 * onCreate binds the views, then creates the presenter and calls loadOrder. initView, part of the
 * view contract the presenter receives, fills the texts from an order and picks the status icon
 * and button state. A click on the back view finishes the screen, and each of the other four bound
 * clicks calls one presenter method.
 */
package com.velrania.user.module.insurance.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsOrderPresenter;
import com.velrania.user.insurance.contract.InsOrderView;
import com.velrania.user.insurance.presenter.InsOrderPresenterImpl;
import com.velrania.user.module.insurance.entity.InsOrderVO;

/***
 * 保单详情
 */
public class InsOrderDetailActivity extends XybActivity implements InsOrderView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_from_person)
    TextView tvFromPerson;
    @BindView(R.id.tv_to_person)
    TextView tvToPerson;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.lly_phone)
    LinearLayout llyPhone;
    @BindView(R.id.tv_ins_clauses)
    TextView tvInsClauses;
    @BindView(R.id.tv_ins_agreement)
    TextView tvInsAgreement;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.lly_btn)
    LinearLayout llyBtn;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    private InsOrderPresenter presenter;

    /**
     * 初始化view
     */
    @Override
    public void initView(InsOrderVO insOrderVO) {
        tvTitle.setText("保单详情");
        // A null order leaves only the title set; the nested status and person objects below are
        // read without null checks, so the order must carry them.
        if (insOrderVO != null) {
            // If the logo fails to load, the same bundled image used as the placeholder is shown.
            Glide.with(this.context).load(insOrderVO.getPingAnLogo()).placeholder(R.drawable.insurance_details_pingan_logo_img).error(R.drawable.insurance_details_pingan_logo_img).into(ivLogo);
            tvName.setText(insOrderVO.getGoodsTitle());
            // With no policy number the label shows alone instead of ending in the text null.
            if (StringUtils.isNullOrEmpty(insOrderVO.getPolicyNumber())) {
                tvOrderNum.setText("保单号：");
            } else {
                tvOrderNum.setText("保单号：" + insOrderVO.getPolicyNumber());
            }
            // Order status 0 shows the unpaid icon and reveals the button bar, 1 picks the icon
            // from the policy status, and 2 shows the closed icon with a disabled button; any
            // other value leaves the icon and the bar as the layout set them.
            if ("0".equals(insOrderVO.getOrderStatus().getId())) {
                // 未支付
                ivOrderState.setImageResource(R.drawable.insurance_details_list_icon_weizhifu);
                llyBtn.setVisibility(View.VISIBLE);
            } else if ("1".equals(insOrderVO.getOrderStatus().getId())) {
                // Policy status values other than 0, 1 or 2 keep whatever icon the layout set.
                if ("0".equals(insOrderVO.getPolicyStatus().getId())) {
                    ivOrderState.setImageResource(R.drawable.insurance_details_list_icon_pink);
                } else if ("1".equals(insOrderVO.getPolicyStatus().getId())) {
                    ivOrderState.setImageResource(R.drawable.insurance_details_list_icon_red);
                } else if ("2".equals(insOrderVO.getPolicyStatus().getId())) {
                    ivOrderState.setImageResource(R.drawable.insurance_details_list_icon_black);
                }
            } else if ("2".equals(insOrderVO.getOrderStatus().getId())) {
                // 订单关闭
                ivOrderState.setImageResource(R.drawable.insurance_details_list_icon_close);
                btnOk.setText("订单超过30分钟未支付已自动关闭");
                // Binding attached the click listener before this runs, so this call stays in
                // effect and taps on the closed order's button are ignored; the background and
                // text color mark the button as inactive.
                btnOk.setClickable(false);
                btnOk.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
                btnOk.setTextColor(Color.parseColor("#e7a4a3"));
                llyBtn.setVisibility(View.VISIBLE);
            }
            // The amount is formatted by StringUtils and given the yuan suffix 元.
            tvMoney.setText(StringUtils.formatFloat(insOrderVO.getPaymentAmount()) + "元");
            tvStartTime.setText(insOrderVO.getEffectiveDate());
            tvEndTime.setText(insOrderVO.getDeadline());
            tvFromPerson.setText(insOrderVO.getInsurerInfo().getName());
            tvToPerson.setText(insOrderVO.getInsuredInfo().getName());
            tvPhone.setText(insOrderVO.getServicePhone());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order_detail);
        ButterKnife.bind(this);
        // The presenter is built after binding because it receives this view and may call
        // initView, which touches the bound views.
        presenter = new InsOrderPresenterImpl(this, InsOrderDetailActivity.this);
        presenter.loadOrder();
    }

    @OnClick({R.id.lly_back, R.id.tv_ins_clauses, R.id.tv_ins_agreement, R.id.btn_ok, R.id.lly_phone})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; btn_ok calls pay, which is reachable only while the
        // button is clickable.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_ins_clauses:
                // 保险条款
                presenter.openCaseList();
                break;
            case R.id.tv_ins_agreement:
                // 投保声明
                presenter.showNotice();
                break;
            case R.id.btn_ok:
                presenter.pay();
                break;
            case R.id.lly_phone:
                presenter.callService();
                break;
        }
    }
}
