/*
 * Form for adding or editing an insured person, where the presenter owns the data and the pickers
 * and this activity only renders. onCreate binds the views, then creates the presenter and asks it
 * to bind with type 1 and no person. Taps on the sex, birthday, certificate-type and relation rows
 * hide the keyboard and hand the row to the presenter, which sends choices back through the set
 * methods. The save text passes the trimmed name, certificate number and mobile to the presenter.
 * Back, from either the key or the row, goes to presenter.dismiss instead of finishing directly.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.insurance.contract.InsPersonPickerHandler;
import com.velrania.user.insurance.contract.InsPersonView;
import com.velrania.user.insurance.presenter.InsPersonEditPresenterImpl;
import com.velrania.user.module.insurance.entity.InsPersonVO;

/**
 * 编辑/新增被保人界面
 */
public class InsPersonAEActivity extends XybActivity implements InsPersonView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.lly_sex)
    LinearLayout llySex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.lly_birthday)
    LinearLayout llyBirthday;
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.lly_cert_type)
    LinearLayout llyCertType;
    @BindView(R.id.et_cert_num)
    EditText etCertNum;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.lly_relation)
    LinearLayout llyRelation;
    @BindView(R.id.tv_line_phone)
    TextView tvLinePhone;
    /**
     * Created in onCreate right after ButterKnife.bind, so the click handlers and onKeyDown assume
     * it is already set.
     */
    private InsPersonPickerHandler presenter;

    /**
     * Type codes read by initView. Each one picks the title and whether the relation row is shown.
     */
    public static final int TYPE_MY = 1;

    public static final int TYPE_OTHER = 2;
    public static final int TYPE_EDIT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_person_ae);
        ButterKnife.bind(this);
        presenter = new InsPersonEditPresenterImpl(this, this);
        presenter.bindItem(1, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the presenter, so the presenter decides whether
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView(int type, InsPersonVO bean) {
        // An unknown type leaves the title as it is, but the code below still shows the save text
        // and fills the fields from bean.
        switch (type) {
            case TYPE_MY:// 完善个人信息
                tvTitle.setText("完善个人信息");
                llyRelation.setVisibility(View.GONE);
                // Only the TYPE_MY case hides the landline note; the other two cases do not make
                // it visible again.
                tvLinePhone.setVisibility(View.GONE);
                break;
            case TYPE_EDIT:// 修改被保人
                tvTitle.setText("修改被保人");
                llyRelation.setVisibility(View.VISIBLE);
                break;
            case TYPE_OTHER:// 新增被保人
                tvTitle.setText("新增被保人");
                llyRelation.setVisibility(View.VISIBLE);
                break;
        }
        tvRight.setVisibility(View.VISIBLE);
        // A null bean leaves every input empty, as for a new person. A non-null bean must have a
        // non-null correlation, sex type and ID card type, or this block throws.
        if (bean != null) {
            // A correlation id of "0" hides the relation row and the landline note even for
            // TYPE_EDIT, overriding what the switch above set.
            if ("0".equals(bean.getCorrelation().getId())) {
                llyRelation.setVisibility(View.GONE);
                tvLinePhone.setVisibility(View.GONE);
            }
            etName.setText(bean.getTrueName());
            tvSex.setText(bean.getSexType().getName());
            tvBirthday.setText(bean.getBirthday());
            tvCertType.setText(bean.getIdCardType().getName());
            etCertNum.setText(bean.getIdNumber());
            etMobile.setText(bean.getMobile());
            tvRelation.setText(bean.getCorrelation().getName());
        }
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_sex, R.id.lly_birthday, R.id.lly_cert_type, R.id.lly_relation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                presenter.dismiss();
                break;
            case R.id.tv_right:
                // Input is trimmed, so " 138 " reaches the presenter as "138"; checking and saving
                // happen in the presenter.
                presenter.setDate(etName.getText().toString().trim(), etCertNum.getText().toString().trim(), etMobile.getText().toString().trim());
                break;
            case R.id.lly_birthday:
                // Hiding the keyboard first stops it from covering the picker that the presenter
                // opens.
                hideSoftInput();
                presenter.onCertClick(view);
                break;
            case R.id.lly_cert_type:
                hideSoftInput();
                presenter.onCertTypeClick(view);
                break;
            case R.id.lly_relation:
                hideSoftInput();
                presenter.onRelationClick(view);
                break;
            case R.id.lly_sex:
                hideSoftInput();
                presenter.onSexClick(view);
                break;
        }
    }

    @Override
    public void setSex(String sex) {
        tvSex.setText(sex);
    }

    @Override
    public void setBirth(String birth) {
        tvBirthday.setText(birth);
    }

    @Override
    public void setCert(String cert) {
        tvCertType.setText(cert);
    }

    @Override
    public void setRelation(String relation) {
        tvRelation.setText(relation);
    }

}
