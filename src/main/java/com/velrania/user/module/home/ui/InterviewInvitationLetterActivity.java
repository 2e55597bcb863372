/*
 * Shows an interview invitation passed in as a serialized DeliveryInterviewVO under the intent
 * extra "DATA". onCreate binds the views, reads the extra and, only when it is present, fills the
 * title, logo, company, time, address, contact, remark and phone number. A call link is shown when
 * a phone number has text. Tapping it opens a confirm dialog whose positive button dials that
 * number. The back view finishes the activity.
 */
package com.velrania.user.module.home.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.CallUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.home.entity.DeliveryInterviewVO;

public class InterviewInvitationLetterActivity extends XybActivity {
    @BindView(R.id.iv_logo)
    ImageView      ivLogo;
    @BindView(R.id.tv_name)
    TextView       tvName;
    @BindView(R.id.tv_interview_time)
    TextView       tvInterviewTime;
    @BindView(R.id.tv_interview_addr)
    TextView       tvInterviewAddr;
    @BindView(R.id.tv_interview_line)
    TextView       tvInterviewLine;
    @BindView(R.id.tv_interview_remark)
    TextView       tvInterviewRemark;
    @BindView(R.id.tv_interview_mobile)
    TextView       tvInterviewMobile;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.tv_call)
    TextView       tvCall;
    // 面试数据
    private DeliveryInterviewVO interviewData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_invitation_letter);
        ButterKnife.bind(this);
        // Yields null when the extra is missing; a stored Serializable of another class makes this
        // cast throw ClassCastException.
        interviewData = (DeliveryInterviewVO) getIntent().getSerializableExtra("DATA");
        // initView dereferences interviewData, so with no extra the views keep their layout
        // values.
        if(interviewData != null){
            initView();
        }
    }

    /**
     * 显示面试邀请信内容
     */
    private void initView() {
        // 标题
        tvTitle.setText(R.string.interview_invitation);
        // logo
        Glide.with(context)
                .load(interviewData.getLogoUrl())
                .placeholder(R.drawable.img_stub)
                .error(R.drawable.img_error)
                .into(ivLogo);
        // 公司名称、时间、地点、联系人和备注
        tvName.setText(interviewData.getEnterpriseName());
        // Date and time are joined by one space, e.g. "D" and "T" give "D T"; a null part appears
        // as the text "null" through string concatenation.
        tvInterviewTime.setText(interviewData.getInterviewDate()+" "+interviewData.getInterviewTime());
        tvInterviewAddr.setText(interviewData.getInterviewLocation());
        tvInterviewLine.setText(interviewData.getInterviewLinkman());
        // 联系电话
        String interviewMobile = interviewData.getInterviewMobile();
        // tvCall is only made visible here; without a number the phone view and call link keep
        // their layout state.
        if(StringUtils.hasText(interviewMobile)){
            tvInterviewMobile.setText(interviewMobile);
            tvCall.setVisibility(View.VISIBLE);
        }
        tvInterviewRemark.setText(interviewData.getInterviewRemark());
    }

    @OnClick({R.id.lly_back,R.id.tv_call})
    public void onViewClicked(View view) {
        // Both ids are wired in the generated binding; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_call:
                showCallDialog();
                break;
        }
    }
    private void showCallDialog() {
        // The number is read from interviewData again at each dialog creation and at the moment of
        // dialing.
        new CustomDialogNew.Builder(this)
                .setTitle(interviewData.getInterviewMobile())
                .setNegativeButton(
                        R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                )
                .setPositiveButton(
                        R.string.call,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before CallUtils.call starts the call.
                                dialog.dismiss();
                                CallUtils.call(context, interviewData.getInterviewMobile());
                            }
                        }
                )
                .create()
                .show();
    }

}
