/*
 * Shows a summary of the user's resume and lets them pick a default one. onCreate binds the views,
 * requests PostInfo from ResumeInfoApi and, on state 0 with data, stores it in resumeInfo and
 * fills the score, attachment and default-resume labels. It then subscribes to
 * "RESUME_SCORE_MRA_EVENT" so later score changes reach the score label. The four clickable areas
 * all go to onClick, which opens the online resume, explains the attachment in a dialog, or opens
 * a TalentPickerPopup whose choice is saved through SetDefaultResumeApi. resumeInfo stays null
 * until the first load succeeds, so the dialog and popup paths check it first.
 */
package com.velrania.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.PostInfo;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ResumeInfoApi;
import com.velrania.user.net.SetDefaultResumeApi;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ConfirmDialog;
import com.velrania.user.view.TalentPickerPopup;

import rx.Observable;
import rx.functions.Action1;

/**
 * 我的简历
 */

public class MyResumeActivity extends BaseActivity {

    /**
     * Set only by a state-0 response with data; the score subscription may later update its score.
     */
    private PostInfo resumeInfo;
    /**
     * Kept so onDestroy can unregister the same observable under the same key.
     */
    private Observable<ResumeScoreMRAEvent> resumeScoreEvents;
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_resume_name)
    TextView tv_resume_name;
    @BindView(R.id.rly_resume)
    RelativeLayout rly_resume;
    @BindView(R.id.tv_resume_enclosure_name)
    TextView tv_resume_enclosure_name;
    @BindView(R.id.rly_resume_enclosure)
    RelativeLayout rly_resume_enclosure;
    @BindView(R.id.tv_resume_default_name)
    TextView tv_resume_default_name;
    @BindView(R.id.rly_resume_default)
    RelativeLayout rly_resume_default;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        // Binding must follow setContentView so the views exist, and precede initToolbar, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        ResumeInfoApi.request(context, UserSession.getUserId(context), new ResponseCallback<BaseResponse<PostInfo>>(context, true) {
            @Override
            public void onResponse(BaseResponse<PostInfo> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // State 0 without data changes nothing on screen and leaves resumeInfo
                        // null.
                        if (response.getData() != null) {
                            resumeInfo = response.getData();
                            // The score is shown unchanged after the prefix; when isNotEmpty is
                            // false the label reads 0%.
                            tv_resume_name.setText(StringUtils.isNotEmpty(resumeInfo.getResumen_score()) ? "完成度：" + resumeInfo.getResumen_score() : "完成度：0%");
                            // Only whether doc_url is non-empty is shown, not the file itself.
                            tv_resume_enclosure_name.setText(StringUtils.isNotEmpty(resumeInfo.getDoc_url()) ? "有" : "暂无");
                            if (resumeInfo.getTalent_set() != null && resumeInfo.getTalent_set().size() > 0) {
                                for (PostInfo.PostSet postSet : resumeInfo.getTalent_set()) {
                                    // Every set with selected equal to 1 overwrites the label, so
                                    // the last such set wins; if none is selected the label keeps
                                    // its layout text.
                                    if (postSet.getSelected() == 1) {
                                        tv_resume_default_name.setText(postSet.getName());
                                    }
                                }
                            } else {
                                // A null or empty talent set shows the placeholder.
                                tv_resume_default_name.setText("暂无");
                            }
                        }
                        break;
                    default:
                        // On failure resumeInfo stays null, so the picker later shows a toast and
                        // the attachment area shows the no-attachment dialog.
                        ToastUtils.show(context, "数据获取失败，请重试！");
                        break;
                }
            }
        });
        resumeScoreEvents = RxBus.get().register("RESUME_SCORE_MRA_EVENT");
        resumeScoreEvents.subscribe(new Action1<ResumeScoreMRAEvent>() {
            @Override
            public void call(ResumeScoreMRAEvent resumeScoreMRAEvent) {
                onScoreEvent(resumeScoreMRAEvent);
            }

            public void onScoreEvent(ResumeScoreMRAEvent event) {
                // Only a non-empty score is applied; other events are ignored.
                if (event != null && StringUtils.isNotEmpty(event.getResume_score())) {
                    // The event can arrive before the resume has loaded, and then only the label
                    // changes. Updating resumeInfo too keeps its score in step with the label.
                    if (resumeInfo != null) {
                        resumeInfo.setResumen_score(event.getResume_score());
                    }
                    tv_resume_name.setText("完成度：" + event.getResume_score());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RESUME_SCORE_MRA_EVENT", resumeScoreEvents);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        // Blank toolbar title because tv_title carries the text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("我的简历");
    }

    /**
     * One handler serves all four ids; MyResumeActivity_ViewBinding installs the listeners that
     * call it.
     */
    @OnClick({R.id.lly_back, R.id.rly_resume, R.id.rly_resume_enclosure, R.id.rly_resume_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_resume:
                openResumeOnline();
                break;
            case R.id.rly_resume_enclosure:
                showEnclosureTip();
                break;
            case R.id.rly_resume_default:
                showTalentPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 打开在线简历
     */
    private void openResumeOnline() {
        startActivity(new Intent(context, ResumeOnlineActivity.class));
    }

    /**
     * 设置默认简历
     */
    private void showTalentPicker() {
        // Needs a loaded resume with at least one talent set; otherwise the user is told to go
        // back and re-enter the screen.
        if (resumeInfo != null && resumeInfo.getTalent_set() != null && resumeInfo.getTalent_set().size() > 0) {
            // The popup is anchored to the default-resume row.
            TalentPickerPopup talentPickerPopup = new TalentPickerPopup(activity, resumeInfo.getTalent_set(), rly_resume_default);
            talentPickerPopup.setOnTalentSelectedListener(new TalentPickerPopup.OnTalentSelectedListener() {
                @Override
                public void onSelected(PostInfo.PostSet postSet) {
                    // Sends the resume's talent_id and the chosen set's id. The label changes only
                    // on state 0, and the selected flags in resumeInfo are left as they were
                    // loaded.
                    SetDefaultResumeApi.request(context, UserSession.getUserId(context), resumeInfo.getTalent_id(), postSet.getId(), new ResponseCallback<BaseResponse<String>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            switch (response.getStates()) {
                                case 0:
                                    ToastUtils.show(context, "设置成功！");
                                    tv_resume_default_name.setText(postSet.getName());
                                    break;
                                default:
                                    ToastUtils.show(context, "设置失败！");
                                    break;
                            }
                        }
                    });
                }
            });
            talentPickerPopup.show();
        } else {
            ToastUtils.show(context, "数据获取失败，请返回重新进入！");
        }
    }

    /**
     * 显示附件简历提示信息
     */
    private void showEnclosureTip() {
        // The cast picks the CharSequence form of isEmpty. With an attachment the dialog says it
        // cannot be viewed in the app; without one it explains how to add it on a computer. Both
        // dialogs only dismiss themselves.
        if (resumeInfo != null && !StringUtils.isEmpty((CharSequence) resumeInfo.getDoc_url())) {
            new ConfirmDialog.Builder(this)
                    .setMessage("暂不支持app端查看附件简历  请登录电脑端查看！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            new ConfirmDialog.Builder(this)
                    .setMessage("您还未添加附件简历，请登录云桥电脑端，点击求职管理-简历管理，添加附件简历！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }
}
