/*
 * Order form for an insurance purchase. onCreate creates the presenter and subscribes to the
 * "INS_EVENT" bus topic, forwarding person and order-date events to the presenter; onDestroy
 * unregisters that same observable. The presenter drives the screen through initView,
 * updataPerson, updataOrderDate, updateEDate, choosePromise and checkCanPayfor, and each click
 * maps to a presenter call. The pay button starts out unclickable. checkCanPayfor enables it only
 * when both dates are shown and the presenter reports the form as valid.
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

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.insurance.contract.InsFormHandler;
import com.velrania.user.insurance.contract.InsPersonFormView;
import com.velrania.user.insurance.presenter.InsOrderPaymentPresenterImpl;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

import rx.Observable;
import rx.functions.Action1;

/**
 * 保险订单
 */
public class InsOrderActivity extends XybActivity implements InsPersonFormView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cert_num)
    TextView tvCertNum;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_promise)
    TextView tvPromise;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.btn_payfor)
    Button btnPayfor;
    @BindView(R.id.lly_date)
    LinearLayout llyDate;
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @BindView(R.id.lly_effective_date)
    LinearLayout llyEffectiveDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    private InsFormHandler presenter;

    /**
     * Kept so that onDestroy can unregister exactly the observable returned by register.
     */
    private Observable<RxIns> insEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_order);
        ButterKnife.bind(this);
        presenter = new InsOrderPaymentPresenterImpl(this, this);
        // The observable is keyed by this topic string, and onDestroy must use the same string to
        // unregister it.
        insEventObservable = RxBus.getInstance().register("INS_EVENT");
        insEventObservable.subscribe(new Action1<RxIns>() {
            @Override
            public void call(RxIns rxIns) {
                // 3: insured person changed, 4: order date changed
                switch (rxIns.getEventType()) {
                    // Event types other than these two are ignored.
                    case 3:
                        presenter.bindPerson(rxIns.getInsPerson());
                        break;
                    case 4:
                        presenter.bindOrderDate(rxIns.getInsOrderDate());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("INS_EVENT", insEventObservable);
    }

    @Override
    public void initView(InsPersonVO vo) {
        tvTitle.setText("订单信息");
        // A null person leaves the name and ID lines as laid out, but the title and promise text
        // are set anyway.
        if (vo != null) {
            tvName.setText("姓名：" + vo.getTrueName());
            // Shown as the ID type name, a full-width colon, then the number; getIdCardType must
            // not return null here.
            tvCertNum.setText(vo.getIdCardType().getName() + "：" + vo.getIdNumber());
        }
        String s = "本人承诺投保信息的真实性，已阅读并同意\n" +
                "        <a href=\"" + ServerUrls.insuranceNoticeUrl + "\">《投保须知》</a>\n" +
                "        <a href=\"file:///android_asset/保险条款.html\">《保险条款》</a>\n" +
                "        的全部内容，并同意示例平台将本人投保信息传递给保险公司\n";
        // Renders the HTML with links colored #1d8ad0. One link uses ServerUrls.insuranceNoticeUrl
        // and the other points to a bundled asset page.
        ResponseErrorHandler.setHtmlText(context, s, tvPromise, "#1d8ad0");
        // Payment stays disabled until checkCanPayfor enables it.
        btnPayfor.setClickable(false);
    }

    @OnClick({R.id.lly_back, R.id.lly_date, R.id.btn_payfor, R.id.iv_choose, R.id.tv_edit, R.id.lly_effective_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_date:
                // Each case only delegates to the presenter, which decides what the action does.
                presenter.submit();
                break;
            case R.id.btn_payfor:
                presenter.onDone();
                break;
            case R.id.iv_choose:
                presenter.reset();
                break;
            case R.id.tv_edit:
                presenter.showPicker();
                break;
            case R.id.lly_effective_date:
                // This is the only case that passes the clicked view on.
                presenter.onClickView(view);
                break;
        }
    }

    @Override
    public void updataOrderDate(InsOrderDateVO vo) {
        // Unlike initView, this method and updataPerson do not null-check vo.
        tvDate.setText(vo.getContent());
        // The amount is formatted with StringUtils.formatFloat before it is shown.
        tvMoney.setText(StringUtils.formatFloat(vo.getAmount()));
    }

    @Override
    public void updataPerson(InsPersonVO vo) {
        tvName.setText("姓名：" + vo.getTrueName());
        tvCertNum.setText(vo.getIdCardType().getName() + "：" + vo.getIdNumber());
    }

    @Override
    public void checkCanPayfor() {
        // All three conditions must hold. For example, an order date with no effective date keeps
        // the button disabled and in the faded style. Because of the short-circuit &&,
        // presenter.checkValid runs only when both texts are non-empty.
        if (tvDate.getText().length() > 0 && tvEffectiveDate.getText().length() > 0 && presenter.checkValid()) {
            btnPayfor.setClickable(true);
            btnPayfor.setBackgroundResource(R.drawable.selector_bg_red);
            btnPayfor.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnPayfor.setClickable(false);
            btnPayfor.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            btnPayfor.setTextColor(Color.parseColor("#e7a4a3"));
        }
    }

    @Override
    public void updateEDate(String date) {
        tvEffectiveDate.setText(date);
    }

    @Override
    public void choosePromise(boolean isChoosePromise) {
        // The activity keeps no flag of its own; the chosen state arrives as the argument on each
        // call, and only the icon changes.
        if (isChoosePromise) {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_default);
        }
    }
}
