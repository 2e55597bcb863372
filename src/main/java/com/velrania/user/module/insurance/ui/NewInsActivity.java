/*
 * Shows an insurance product screen with a banner, introduction and detail images, a safety list,
 * the order date and price, and a form for the insured person. The pay button is enabled only when
 * that form is complete. The activity is the view for an InsOrderPresenterImpl2 built in onCreate:
 * clicks are forwarded to the presenter, and it calls back through setters such as setSex,
 * updataOrderDate and updateEDate. Order date objects reach presenter.bindOrderDate both from
 * updataDetail and from an RxBus "INS_EVENT" subscription. Edits to the name, certificate number
 * and mobile fields re-run checkCanPayfor through one shared TextWatcher.
 */
package com.velrania.user.module.insurance.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.DrawableUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.ad.ConvenientBanner;
import com.dorvabex.weight.ad.holder.CBViewHolderCreator;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.view.BannerImageHolder;
import com.velrania.user.insurance.contract.InsFormActionHandler;
import com.velrania.user.insurance.contract.InsOrderFormView;
import com.velrania.user.insurance.presenter.InsOrderPresenterImpl2;
import com.velrania.user.module.insurance.adapter.InsDetatilSafetyListAdapter;
import com.velrania.user.module.insurance.entity.InsDetailVO;
import com.velrania.user.module.insurance.entity.InsOrderDateVO;
import com.velrania.user.module.insurance.entity.InsPersonVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class NewInsActivity extends XybActivity implements InsOrderFormView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.recycler_view)
    RecyclerView rvInsInfo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_effective_date)
    TextView tvEffectiveDate;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.et_cert_num)
    EditText etCertNum;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_payfor)
    Button btnPayfor;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_promise)
    TextView tvPromise;

    /**
     * These rows and their separator lines are hidden by updataDetail when a saved person is
     * prefilled and shown again by updatePersonLly; llyCertNum and tvLineCertNum are bound, but
     * neither method changes them.
     */
    @BindView(R.id.lly_sex)
    LinearLayout llySex;
    @BindView(R.id.tv_line_sex)
    TextView tvLineSex;
    @BindView(R.id.lly_birthday)
    LinearLayout llyBirthday;
    @BindView(R.id.tv_line_birthday)
    TextView tvLineBirthday;
    @BindView(R.id.lly_cert_type)
    LinearLayout llyCertType;
    @BindView(R.id.tv_line_cert_type)
    TextView tvLineCertType;
    @BindView(R.id.lly_cert_num)
    LinearLayout llyCertNum;
    @BindView(R.id.tv_line_cert_num)
    TextView tvLineCertNum;
    @BindView(R.id.lly_mobile)
    LinearLayout llyMobile;
    @BindView(R.id.iv_introduction)
    ImageView ivIntroduction;

    /**
     * Created in onCreate after ButterKnife.bind; checkCanPayfor and onViewClicked dereference it,
     * so they must not run before that assignment.
     */
    private InsFormActionHandler presenter;
    /**
     * Shared by all three edit fields; only onTextChanged acts, re-evaluating the pay button on
     * every keystroke.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCanPayfor();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void checkCanPayfor() {
        // The button is enabled only if all eight fields are non-empty and presenter.isValid() is
        // true. Edit fields are trimmed first but text views are not: a name of three spaces
        // counts as empty, while a text view holding one space counts as filled.
        if (tvDate.getText().length() <= 0
                || tvEffectiveDate.getText().length() <= 0
                || etName.getText().toString().trim().length() <= 0
                || tvSex.getText().length() <= 0
                || tvBirthday.getText().length() <= 0
                || tvCertType.getText().length() <= 0
                || etCertNum.getText().toString().trim().length() <= 0
                || etMobile.getText().toString().trim().length() <= 0 || !presenter.isValid()) {
            // Only clickability is switched, not the enabled state; the background and text colour
            // supply the inactive look. Any later setOnClickListener on btnPayfor would make it
            // clickable again.
            btnPayfor.setClickable(false);
            btnPayfor.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
            btnPayfor.setTextColor(Color.parseColor("#E8A8A7"));
        } else {
            btnPayfor.setClickable(true);
            btnPayfor.setBackgroundResource(R.drawable.selector_bg_red);
            btnPayfor.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void choosePromise(boolean isSelect) {
        if (isSelect) {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            ivChoose.setImageResource(R.drawable.circle_choose_icon_default);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText("保险详情");
        // Builds the promise text with two links, one to ServerUrls.insuranceNoticeUrl and one to
        // an HTML page in the app assets, shown in colour #1d8ad0; the literal newlines and spaces
        // are part of the string passed on.
        ResponseErrorHandler.setClickableText(context,
                "本人承诺投保信息的真实性，已阅读并同意\n" +
                        "        <a href=\"" + ServerUrls.insuranceNoticeUrl + "\">《投保须知》</a>\n" +
                        "        <a href=\"file:///android_asset/保险条款.html\">《保险条款》</a>\n" +
                        "        的全部内容\n", tvPromise, "#1d8ad0");
        // The pay button starts unclickable until checkCanPayfor first passes.
        btnPayfor.setClickable(false);

        // Only these three fields carry the watcher; the other required fields are filled through
        // the setters and updataDetail, which do not call checkCanPayfor themselves.
        etName.addTextChangedListener(textWatcher);
        etCertNum.addTextChangedListener(textWatcher);
        etMobile.addTextChangedListener(textWatcher);
    }

    /**
     * Holds the exact observable registered on the bus, so onDestroy can unregister that same
     * instance.
     */
    private Observable<RxIns> insEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ins);
        ButterKnife.bind(this);
        // The activity is passed as both constructor arguments, and reload runs right after
        // construction, once ButterKnife has filled the view fields.
        presenter = new InsOrderPresenterImpl2(this, this);
        presenter.reload();

        insEventObservable = RxBus.getInstance().register("INS_EVENT");
        insEventObservable.subscribe(new Action1<RxIns>() {
            @Override
            public void call(RxIns msg) {
                // Only events of type 4 are handled; every other event type is ignored.
                if (msg.getEventType() == 4) {
                    presenter.bindOrderDate(msg.getInsOrderDate());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate, using the same key and observable.
        RxBus.getInstance().unregister("INS_EVENT", insEventObservable);
    }

    @OnClick({R.id.lly_back, R.id.lly_date, R.id.lly_effective_date, R.id.btn_payfor, R.id.iv_choose, R.id.lly_sex
            , R.id.lly_birthday, R.id.lly_cert_type, R.id.iv_info_edit})
    public void onViewClicked(View view) {
        // Ids not listed in @OnClick never reach this method, and an id added to @OnClick without
        // a case here is silently ignored.
        switch (view.getId()) {
            case R.id.iv_choose:
                presenter.reset();
                break;
            case R.id.lly_back://关闭
                presenter.dismiss();
                break;
            case R.id.lly_date://选择日期
                presenter.submit();
                break;
            case R.id.lly_effective_date://选择日期
                presenter.onTouch(view);
                break;
            case R.id.btn_payfor:
                // The three inputs are trimmed the same way checkCanPayfor trims them, so the
                // values passed match what passed the emptiness check.
                presenter.showDate(etName.getText().toString().trim(), etCertNum.getText().toString().trim(), etMobile.getText().toString().trim());
                break;
            case R.id.lly_cert_type://保险证件类型
                presenter.onCertTypeClick(view);
                break;
            case R.id.lly_sex://选性别
                presenter.onSexClick(view);
                break;
            case R.id.lly_birthday://选生日
                presenter.onCertClick(view);
                break;
            case R.id.iv_info_edit:
                presenter.finishPage();
                break;
        }
    }

    @Override
    public void setBirth(String mYear) {
        tvBirthday.setText(mYear);
    }

    @Override
    public void setCert(String mYear) {
        tvCertType.setText(mYear);
    }

    @Override
    public void setSex(String mYear) {
        tvSex.setText(mYear);
    }

    @Override
    public void updataDetail(InsDetailVO insDetailVO) {

        // A null detail leaves the screen unchanged.
        if (insDetailVO == null)
            return;
        int[] windowDpi = ScreenUtils.getScreenSize(context, true);
        convenientBanner.getLayoutParams().width = windowDpi[0];
        // The height is two fifths of the width, with the division done first: a width of 1080
        // gives 1080 / 5 = 216, times 2 = 432, while 1084 also gives 432 because the remainder is
        // dropped.
        convenientBanner.getLayoutParams().height = windowDpi[0] / 5 * 2;
        List<InsDetailVO.Img> imgList = insDetailVO.getGoodsImgList();
        // Without an image list the banner keeps its earlier pages, but the size set above still
        // applies.
        if (imgList != null) {
            List<String> imgUrList = new ArrayList<>();
            for (InsDetailVO.Img img : imgList) {
                imgUrList.add(img.getImgUrl());
            }
            convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, imgUrList);
            // A single image turns off looping and refreshes with no indicator. Any other count,
            // including an empty list, gets the two-drawable indicator and auto-turns every 5000
            // ms.
            if (imgUrList.size() == 1) {
                convenientBanner.setCanLoop(false);
                convenientBanner.notifyDataSetChanged();
            } else {
                convenientBanner.setPageIndicator(new int[]{R.drawable.lg_carousel_withe, R.drawable.lg_carousel_blue});
                convenientBanner.startTurning(5000L);
            }
        }
        // Images load asynchronously through Glide; setScaledSize is then called with the fixed
        // figures 750 and 185, and 750 and 3158 for the detail image.
        Glide.with(context).load(insDetailVO.getIntroductionPic()).into(ivIntroduction);
        DrawableUtils.setScaledSize(activity, ivIntroduction, 750.0F, 185.0F);
        Glide.with(context).load(insDetailVO.getIntroduceUrl()).into(ivDetail);
        DrawableUtils.setScaledSize(activity, ivDetail, 750.0F, 3158.0F);

        rvInsInfo.setLayoutManager(new FoucsLinearLayoutManager(context));
        // A new adapter is built from getGoodsSafetyList on every call, replacing any earlier one.
        InsDetatilSafetyListAdapter detatilListAdapter = new InsDetatilSafetyListAdapter(this, insDetailVO.getGoodsSafetyList());
        rvInsInfo.setAdapter(detatilListAdapter);
        //订单日期
        InsOrderDateVO orderDate = insDetailVO.getAmountVO();
        if (orderDate != null) {
            tvDate.setText(orderDate.getContent());
            tvMoney.setText(String.valueOf(orderDate.getAmount()));
            // Here the amount is shown with String.valueOf, whereas updataOrderDate formats it
            // with StringUtils.formatFloat; the date object is also handed to the presenter.
            presenter.bindOrderDate(orderDate);
        }
        //预填写个人信息
        List<InsPersonVO> insPersonVO = insDetailVO.getInsurerVOList();
        if (insPersonVO != null && insPersonVO.size() > 0) {
            // Only the first saved person is used; the rest of the list is ignored.
            InsPersonVO insPersonVO1 = insPersonVO.get(0);
            // Each setText on an edit field fires textWatcher, so checkCanPayfor runs three times
            // here, before bindPerson, and sees the presenter state from before this person is
            // bound.
            etName.setText(insPersonVO1.getTrueName());
            tvSex.setText(insPersonVO1.getSexType().getName());
            tvBirthday.setText(insPersonVO1.getBirthday());
            tvCertType.setText(insPersonVO1.getIdCardType().getName());
            etCertNum.setText(insPersonVO1.getIdNumber());
            etMobile.setText(insPersonVO1.getMobile());
            presenter.bindPerson(insPersonVO1);
            // Hides the sex, birthday, certificate type and mobile rows with their separator
            // lines; the mobile row has no separator here, and the certificate number row stays
            // visible. updatePersonLly reverses this.
            llySex.setVisibility(View.GONE);
            tvLineSex.setVisibility(View.GONE);
            llyBirthday.setVisibility(View.GONE);
            tvLineBirthday.setVisibility(View.GONE);
            llyCertType.setVisibility(View.GONE);
            tvLineCertType.setVisibility(View.GONE);
            llyMobile.setVisibility(View.GONE);
        }
    }

    @Override
    public void updataOrderDate(InsOrderDateVO VO) {
        // VO is dereferenced directly, so callers must pass a non-null value; unlike updataDetail,
        // this method has no null check.
        tvDate.setText(VO.getContent());
        tvMoney.setText(StringUtils.formatFloat(VO.getAmount()));
    }

    @Override
    public void updateEDate(String eDate) {
        // Only sets the text; tvEffectiveDate has no watcher, so checkCanPayfor is not re-run.
        tvEffectiveDate.setText(eDate);
    }

    @Override
    public void updatePersonLly() {
        // llySex's visibility stands for the whole group, so this works only while these rows are
        // hidden and shown together, as updataDetail does.
        if (llySex.getVisibility() == View.GONE) {
            llySex.setVisibility(View.VISIBLE);
            tvLineSex.setVisibility(View.VISIBLE);
            llyBirthday.setVisibility(View.VISIBLE);
            tvLineBirthday.setVisibility(View.VISIBLE);
            llyCertType.setVisibility(View.VISIBLE);
            tvLineCertType.setVisibility(View.VISIBLE);
            llyMobile.setVisibility(View.VISIBLE);
        }
    }
}
