/*
 * Shows a summary of the user's resume: the completion score, whether an attachment exists, and
 * which talent set is the default. From it the user can open the online resume, read a notice
 * about attachments, or change the default. onCreate requests the summary once and caches it in
 * postInfo. The score label is later refreshed from resume bus events, and the default label from
 * the set-default request. Both the popup and the score update depend on postInfo, so neither does
 * anything until the first request succeeds. onDestroy unregisters the bus subscription made in
 * onCreate.
 */
package com.velrania.user.module.resume.ui;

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

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.common.view.TalentSetPopup;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.api.ResumeDefaultApi;
import com.velrania.user.module.resume.api.ResumeInfoApi;
import com.velrania.user.module.resume.entity.PostInfoVO;

import rx.Observable;
import rx.functions.Action1;

public class MyResumeActivity extends BaseActivity implements BaseView {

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

    /**
     * Null until the info request returns code 200 with data, and every later use checks it first.
     */
    private PostInfoVO postInfo;
    private Observable<RxResume> resumeEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resume);
        ButterKnife.bind(this);
        initViews();
        // Sent once per onCreate and never retried here, so on failure the user sees only a toast
        // and the labels keep their layout text.
        ResumeInfoApi.request(context, NetworkHelper.getAccessToken(context), this,
                true, new HttpCallback<JavaBaseResponse<PostInfoVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<PostInfoVO> res) {
                        switch (res.getCode()) {
                            case 200:
                                if (res.getData() != null) {
                                    postInfo = res.getData();
                                    // An empty score shows the 0% fallback instead of a bare
                                    // prefix.
                                    tv_resume_name.setText(StringUtils.isNotEmpty(postInfo.getResumenScore()) ? "完成度：" + postInfo.getResumenScore() : "完成度：0%");
                                    tv_resume_enclosure_name.setText(StringUtils.isNotEmpty(postInfo.getDocUrl()) ? "有" : "暂无");
                                    // Each entry with selected equal to 1 writes the label, so if
                                    // several are flagged the last one wins. If none is flagged,
                                    // the label keeps whatever text it already had rather than the
                                    // placeholder.
                                    if (postInfo.getTalentSet() != null && postInfo.getTalentSet().size() > 0) {
                                        for (PostInfoVO.PostSet entity : postInfo.getTalentSet()) {
                                            if (entity.getSelected() == 1) tv_resume_default_name.setText(entity.getName());
                                        }
                                    } else {
                                        tv_resume_default_name.setText("暂无");
                                    }
                                }
                                break;
                            default:
                                // The server's message is preferred, with a generic failure toast
                                // when it is empty.
                                String message = res.getMsg();
                                if (StringUtils.isNotEmpty(message)) {
                                    ToastUtils.show(context, message);
                                } else {
                                    ToastUtils.show(context, "数据获取失败");
                                }
                                break;
                        }
                    }
                });
        resumeEvents = RxBus.getInstance().register("RESUME_EVENT");
        resumeEvents.subscribe(new Action1<Object>() {

            @Override
            public void call(Object o) {
                // Any object posted under this tag that is not an RxResume throws
                // ClassCastException at this cast.
                RxResume resume = (RxResume) o;
                switch (((RxResume) o).getEventType()) {
                    // resume score updated
                    case 24:
                        // The event is ignored until postInfo has loaded. The event's score
                        // carries no percent sign, so one is appended here; for example "80" is
                        // stored as "80%" and shown after the completion prefix.
                        if (postInfo != null && resume != null && StringUtils.isNotEmpty(resume.getResumeScore())) {
                            postInfo.setResumenScore(resume.getResumeScore() + "%");
                            tv_resume_name.setText(StringUtils.isNotEmpty(postInfo.getResumenScore()) ? "完成度：" + postInfo.getResumenScore() : "完成度：0%");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("RESUME_EVENT", resumeEvents);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("我的简历");
    }

    @OnClick({R.id.lly_back, R.id.rly_resume, R.id.rly_resume_enclosure, R.id.rly_resume_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.rly_resume:
                openOnlineResume();
                break;
            case R.id.rly_resume_enclosure:
                showEnclosureDialog();
                break;
            case R.id.rly_resume_default:
                setDefaultResume();
                break;
        }
    }

    private void openOnlineResume() {
        Intent intent = new Intent(context, ResumeOnlineActivity.class);
        startActivity(intent);
    }

    private void setDefaultResume() {
        // The popup needs the loaded talent sets, so with none loaded the user is told to go back
        // and re-enter.
        if (postInfo != null && postInfo.getTalentSet() != null && postInfo.getTalentSet().size() > 0) {
            TalentSetPopup talentSetPopup = new TalentSetPopup(activity, postInfo.getTalentSet(), rly_resume_default);
            talentSetPopup.setOnTalentSelectListener(new TalentSetPopup.OnTalentSelectListener() {
                @Override
                public void onTalentSelected(PostInfoVO.PostSet postSet) {
                    // Sends the resume's talent id together with the chosen set's id. postSet is
                    // captured from the popup callback, so on code 200 the label shows that set's
                    // name. Only the label changes here; the selected flags inside postInfo keep
                    // their loaded values.
                    ResumeDefaultApi.request(context, NetworkHelper.getAccessToken(context),
                            postInfo.getTalentId(), postSet.getId(), MyResumeActivity.this,
                            true, new HttpCallback<JavaBaseResponse<Object>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<Object> res) {
                                    switch (res.getCode()) {
                                        case 200:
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
            talentSetPopup.show();
        } else {
            ToastUtils.show(context, "数据获取失败，请返回重新进入！");
        }
    }

    private void showEnclosureDialog() {
        // A summary that never loaded counts the same as having no attachment. Both branches only
        // show a notice with a dismiss button, and no branch opens the attachment.
        if (postInfo == null || StringUtils.isEmpty((CharSequence) postInfo.getDocUrl())) {
            new AlertDialogBuilder(this)
                    .setMessage("您还未添加附件简历，请登录示例平台电脑端，点击求职管理-简历管理，添加附件简历！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create()
                    .show();
        } else {
            new AlertDialogBuilder(this)
                    .setMessage("暂不支持app端查看附件简历  请登录电脑端查看！")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create()
                    .show();
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

}
