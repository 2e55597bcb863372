/*
 * Shows a meeting's experience-package content: the first part is readable while a mask covers the
 * rest and scrolling is blocked. onCreateView reads the meeting id and bean, requests a share link
 * and runs initView. For a logged-in user, loadInviters fetches the inviter list and either shows
 * unlock progress or, when the bean reports completion, removes the mask, re-enables scrolling and
 * appends the second content. Taps on the share row or arrow go through onShareClicked, which
 * leads to login, an inviter dialog or a direct share. shareListener reports the share outcome
 * with toasts.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.buried_data.tracking.EventReporter;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.entity.InviterBean;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;
import com.velrania.user.module.preach_meeting.view.MeetingExpShareWxDialog;
import com.velrania.user.preach.api.CareerTalkStatusApi;
import com.velrania.user.preach.api.CareerTalkTypeApi;
import com.velrania.user.preach.api.InviterListApi;

import java.util.List;

/**
 * 宣讲会详情（就业体验包）
 */
public class JobExperiencePackageFragment extends XybFragment implements BaseView {
    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.nsv) NestedScrollView nsv;
    @BindView(R.id.rly_zhezhao) RelativeLayout rlyZhezhao;
    @BindView(R.id.tv_share) TextView tvShare;
    @BindView(R.id.lly_share) LinearLayout llyShare;
    private String preachMeetingId;
    private PreachMeetingDetailBean meetingDetail;
    /**
     * Returned by nsv's touch listener. While it is true every touch is consumed, so the scroll
     * view cannot scroll. Only the completion branch of loadInviters sets it to false.
     */
    private boolean touchLocked = true;
    /**
     * Null until loadInviters gets a code-200 response. While it is null, onShareClicked does
     * nothing for a logged-in user.
     */
    private List<InviterBean> inviters;
    /**
     * Created on the first share tap of an incomplete meeting and reused after that. Its listener
     * keeps the view passed on that first tap.
     */
    private MeetingExpShareWxDialog shareDialog;
    /**
     * Created once from whichever path shares first, and tied to the view given at that time.
     */
    private SharePopup shareHelper;
    /**
     * Stays null until loadShareLink returns code 200. A share before then passes null to
     * shareMiniProgramByCode.
     */
    private String shareLink;

    public JobExperiencePackageFragment() {
    }

    /**
     * Must run after binding, because it uses nsv and tvContent. With a null meetingDetail the
     * text stays as the layout has it.
     */
    private void initView() {
        nsv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touchLocked;
            }
        });
        if (meetingDetail != null) {
            tvContent.setText(StringUtils.toHtmlText(meetingDetail.getFirstExpBagContent()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that the share flow started from this fragment
        // receives its callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_experience_package, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            preachMeetingId = bundle.getString("ID");
            meetingDetail = (PreachMeetingDetailBean) bundle.getSerializable("DATA");
            // The share link is requested only when arguments exist, because it needs
            // preachMeetingId.
            loadShareLink();
        }
        // initView runs even without arguments, so the touch lock is always installed.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends the user id, the type 1 and the meeting id. Codes other than 200 are ignored, and
     * shareLink keeps its last value.
     */
    private void loadShareLink() {
        CareerTalkTypeApi.setCareerTalkType(getActivity(), this, false, UserSession.getUid(getContext()), 1, preachMeetingId, new HttpCallback<XybJavaResponseBean<String>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<String> bean) {
                if (bean.getCode() == 200) {
                    shareLink = bean.getData();
                }
            }
        });
    }

    /**
     * Public. It needs the id and views set in onCreateView, a logged-in user and an empty
     * secondExpBagContent. Once the second content has been loaded with text, later calls send no
     * request.
     */
    public void loadInviters() {
        if (UserSession.isLoggedIn(context)) {
            if (StringUtils.isNullOrEmpty((CharSequence) secondExpBagContent)) {
                InviterListApi.getInviterList(getActivity(), this, true, preachMeetingId, new HttpCallback<XybJavaResponseBean<List<InviterBean>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<List<InviterBean>> bean) {
                        if (bean.getCode() != 200) {
                            ResponseErrorHandler.handle(context, bean);
                        } else {
                            inviters = bean.getData();
                            if (meetingDetail != null && inviters != null && inviters.size() > 0) {
                                // Progress is shown as the count out of 3 and capped at 3. For
                                // example, 2 inviters show "（2/3）", while 3 or 5 show "（3/3）".
                                int inviterCount = inviters.size();
                                if (!meetingDetail.isComplete()) {
                                    if (inviterCount < 4) {
                                        tvShare.setText("当前解锁进度（" + inviterCount + "/3）");
                                    } else {
                                        tvShare.setText("当前解锁进度（3/3）");
                                    }
                                } else {
                                    // On completion the text changes, scrolling is unlocked and
                                    // the mask is removed before the second content is appended.
                                    tvShare.setText("继续分享");
                                    touchLocked = false;
                                    rlyZhezhao.setVisibility(View.GONE);
                                    // The bean's second content is used first. Only when it is
                                    // empty does a status request supply the text.
                                    secondExpBagContent = meetingDetail.getSecondExpBagContent();
                                    if (StringUtils.hasText(secondExpBagContent)) {
                                        tvContent.append(StringUtils.toHtmlText(secondExpBagContent));
                                    } else {
                                        CareerTalkStatusApi.getCareerTalkStatus(getActivity(), JobExperiencePackageFragment.this, false, preachMeetingId, new HttpCallback<XybJavaResponseBean<String>>() {
                                            @Override
                                            public void onSuccess(XybJavaResponseBean<String> bean) {
                                                if (bean.getCode() != 200) {
                                                    ResponseErrorHandler.handle(context, bean);
                                                } else {
                                                    secondExpBagContent = bean.getData();
                                                    tvContent.append(StringUtils.toHtmlText(secondExpBagContent));
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Reached when meetingDetail is null or the inviter list is null
                                // or empty.
                                tvShare.setText("邀请好友  解锁全部内容");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the same "ID" and "DATA" argument keys that onCreateView reads. The bean must be
     * Serializable.
     */
    public static JobExperiencePackageFragment newInstance(String id, PreachMeetingDetailBean meetingDetailBean) {
        JobExperiencePackageFragment fragment = new JobExperiencePackageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", id);
        bundle.putSerializable("DATA", meetingDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled from the bean or from a status response. While it is null or empty, loadInviters
     * sends a request.
     */
    private String secondExpBagContent;

    /**
     * A user who is not logged in is sent to LoginActivity, and the method returns. Otherwise
     * nothing happens until both inviters and meetingDetail are set. An incomplete meeting opens
     * the inviter dialog; a complete one shares directly. Event 6 is reported on both paths.
     */
    private void onShareClicked(final View view) {
        if (!UserSession.isLoggedIn(context)) {
            LoginActivity.startActivity(context, 1);
            return;
        }
        if (inviters != null && meetingDetail != null) {
            if (!meetingDetail.isComplete()) {
                if (shareDialog == null) {
                    shareDialog = new MeetingExpShareWxDialog(context);
                    shareDialog.setListener(new MeetingExpShareWxDialog.ShareWxListener() {
                        @Override
                        public void onUnlock() {
                            CareerTalkStatusApi.getCareerTalkStatus(getActivity(), JobExperiencePackageFragment.this, false, preachMeetingId, new HttpCallback<XybJavaResponseBean<String>>() {
                                @Override
                                public void onSuccess(XybJavaResponseBean<String> bean) {
                                    if (bean.getCode() != 200) {
                                        ResponseErrorHandler.handle(context, bean);
                                    } else {
                                        secondExpBagContent = bean.getData();
                                        tvContent.append(StringUtils.toHtmlText(secondExpBagContent));
                                        EventReporter.reportEnterpriseSpeech(context, 8, meetingDetail.getEnterpriseId(),
                                                preachMeetingId, null, 0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFriendClick() {
                            if (shareHelper == null) {
                                shareHelper = new SharePopup(getActivity(), JobExperiencePackageFragment.this, view, shareListener);
                            }
                            shareHelper.shareMiniProgramByCode(1, preachMeetingId, shareLink, meetingDetail.getPicUrl());
                        }
                    });
                }
                shareDialog.showInviters(inviters);
            } else {
                if (shareHelper == null) {
                    shareHelper = new SharePopup(getActivity(), JobExperiencePackageFragment.this, view, shareListener);
                }
                shareHelper.shareMiniProgramByCode(1, preachMeetingId, shareLink, meetingDetail.getPicUrl());
            }
            EventReporter.reportEnterpriseSpeech(context, 6, meetingDetail.getEnterpriseId(), preachMeetingId, null, 0);
        }
    }

    /**
     * Both the share row and the arrow lead to the same share handler.
     */
    @OnClick({R.id.lly_share, R.id.iv_arrow_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_share:
            case R.id.iv_arrow_down:
                onShareClicked(view);
                break;
        }
    }

    /**
     * The listener only shows toasts. onStart does nothing, and onError shows
     * R.string.privilege_grant_failed.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils2.show(context, R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils2.showError(context, R.string.privilege_grant_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils2.show(context, R.string.share_cancellation);
        }
    };
}
