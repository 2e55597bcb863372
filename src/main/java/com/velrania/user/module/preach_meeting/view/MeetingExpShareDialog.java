/*
 * One dialog with two layouts that reports the outcome of helping an inviter. showFailure fills
 * the error layout and showSuccess fills the success layout, and each hides the other. Both read
 * Boolean flags from a DetailForCodeBean through CommonUtils.unboxBoolean and pick one case. That
 * case sets the title, texts, go-button label and go-button action. The go button's listener is
 * replaced on each call, so the most recently chosen case decides what a tap does. Neither method
 * calls show, so showing the dialog is left to the caller.
 */
package com.velrania.user.module.preach_meeting.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.auth.ui.AuthListActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.entity.DetailForCodeBean;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;

public class MeetingExpShareDialog extends Dialog {

    /**
     * Used to start activities from the go-button actions.
     */
    private Context context;
    private RelativeLayout successLayout;
    private RelativeLayout errorLayout;
    private TextView title;
    private ImageView titleIcon;
    private TextView successName;
    private TextView successError;
    private TextView errorText;
    private TextView errorDes;
    private TextView goButton;
    /**
     * Consulted only by the last branch of showSuccess.
     */
    private ClaimListener claimListener;

    public MeetingExpShareDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_meeting_exp_share, null);
        // The view is inflated with no parent and then added at wrap-content size, so the dialog's
        // size follows its content.
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = (TextView) view.findViewById(R.id.tv_title);
        titleIcon = (ImageView) view.findViewById(R.id.iv_title);
        successLayout = (RelativeLayout) view.findViewById(R.id.rly_success);
        successName = (TextView) view.findViewById(R.id.tv_success_name);
        successError = (TextView) view.findViewById(R.id.tv_success_error);
        errorLayout = (RelativeLayout) view.findViewById(R.id.rly_error);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        errorDes = (TextView) view.findViewById(R.id.tv_error_des);
        goButton = (TextView) view.findViewById(R.id.tv_go);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 助力失败
     */
    public void showFailure(DetailForCodeBean bean) {
        title.setText("助力失败");
        titleIcon.setImageResource(R.drawable.ic_dialog_title_error);
        errorLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        // The flags are tested in this order: not logged in, stream ended, own code, over the
        // limit, complete. The first true flag decides the text and the button, and later flags
        // are ignored.
        Boolean noLogin = CommonUtils.unboxBoolean(bean.getNoLogin());
        Boolean streamEnd = CommonUtils.unboxBoolean(bean.getStreamEnd());
        Boolean copySelf = CommonUtils.unboxBoolean(bean.getCopySelf());
        Boolean overLimit = CommonUtils.unboxBoolean(bean.getOverLimit());
        Boolean complete = CommonUtils.unboxBoolean(bean.getComplete());
        String inviter = bean.getInviter();
        // Long inviter names are shortened to four characters plus "...". For example, a
        // six-character name shows as its first four characters followed by three dots. Names of
        // four characters or fewer are kept whole.
        if (inviter != null && inviter.length() > 4) {
            inviter = inviter.substring(0, 4) + "...";
        }
        if (noLogin) {
            // The inviter is wrapped in b and tt tags, and the string is passed through
            // StringUtils.toHtmlText so the name is styled inside the sentence.
            errorText.setText(StringUtils.toHtmlText("登录后可帮助　<b><tt>" +
                    inviter + "</tt></b>　完成任务"));
            errorDes.setVisibility(View.GONE);
            goButton.setText("立即登录");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is opened before the dialog is dismissed, using the context given to
                    // the constructor.
                    LoginActivity.startActivity(context, 1);
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        } else if (streamEnd) {
            errorText.setText(StringUtils.toHtmlText("活动已结束，无法助力　<b><tt>" +
                    inviter + "</tt></b>"));
            errorDes.setVisibility(View.GONE);
            goButton.setText("确定");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        } else if (copySelf) {
            // This is the user's own code: complete chooses between an unlocked message and a
            // message with the count of friends still needed. Both go buttons open the talk page
            // for the bean's careerTalkId.
            if (complete) {
                errorText.setText("求职经验包已成功解锁");
                errorDes.setVisibility(View.GONE);
                goButton.setText("查看详情");
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreachMeetingActivity.startActivity(context, bean.getCareerTalkId());
                        MeetingExpShareDialog.this.dismiss();
                    }
                });
            } else {
                // remainNum is joined into the sentence as-is, so a value of 2 reads as
                // "还需邀请2位好友".
                errorText.setText("无法为自己助力，还需邀请" +
                        bean.getRemainNum() + "位好友帮忙，才可解锁");
                errorDes.setVisibility(View.GONE);
                goButton.setText("查看详情");
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreachMeetingActivity.startActivity(context, bean.getCareerTalkId());
                        MeetingExpShareDialog.this.dismiss();
                    }
                });
            }
        } else if (overLimit) {
            errorText.setText(StringUtils.toHtmlText("超过每日上线，无法助力　<b><tt>" +
                    inviter + "</tt></b>"));
            errorDes.setText("今天已帮助三人助力，明天再来吧~");
            errorDes.setVisibility(View.VISIBLE);
            goButton.setText("确定");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        } else if (complete) {
            errorText.setText("求职经验包已成功解锁");
            errorDes.setVisibility(View.GONE);
            goButton.setText("查看详情");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreachMeetingActivity.startActivity(context, bean.getCareerTalkId());
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * 助力成功
     */
    public void showSuccess(DetailForCodeBean bean) {
        title.setText("助力成功");
        titleIcon.setImageResource(R.drawable.ic_dialog_title_ok);
        errorLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // noActive is checked before schoolNotMatch. Only when both are false is the claim button
        // offered.
        Boolean noActive = CommonUtils.unboxBoolean(bean.getNoActive());
        Boolean schoolNotMatch = CommonUtils.unboxBoolean(bean.getSchoolNotMatch());
        String inviter = bean.getInviter();
        if (inviter != null && inviter.length() > 4) {
            inviter = inviter.substring(0, 4) + "...";
        }
        // Shows the same four-character-shortened inviter as showFailure.
        successName.setText(inviter);
        if (noActive) {
            successError.setText("如需领取求职经验包，请先进行学籍认证");
            successError.setVisibility(View.VISIBLE);
            goButton.setText("学籍认证");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the student-status verification list and then closes the dialog.
                    Intent intent = new Intent(context, AuthListActivity.class);
                    context.startActivity(intent);
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        } else if (schoolNotMatch) {
            successError.setText("学籍认证信息不在宣讲会覆盖院校，无法参与活动");
            successError.setVisibility(View.VISIBLE);
            goButton.setText("确认");
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MeetingExpShareDialog.this.dismiss();
                }
            });
        } else {
            successError.setVisibility(View.GONE);
            goButton.setText("领求职经验包");
            // Unlike the other actions, the claim tap does not dismiss the dialog. Closing is left
            // to the ClaimListener or the close icon.
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (claimListener != null) {
                        claimListener.onClaim();
                    }
                }
            });
        }
    }

    public void setClaimListener(ClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    /**
     * Fired only from the claim button set up in the final branch of showSuccess.
     */
    public interface ClaimListener {
        void onClaim();
    }
}
