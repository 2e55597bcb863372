/*
 * Renders one career talk's detail bean into a header, a tag row, an HTML description, a job list
 * and a bottom action bar, and handles the user's actions on it. The bean and talk id come from
 * the arguments set by newInstance and are read in onCreateView; updateDetail and setData swap in
 * a new bean and re-run initView. Each action (collect, register, share, single or batch delivery)
 * checks login first and then calls one of the career talk API classes; on a response code of 200
 * it patches the bean and the views in place. The Handler's delayed height check is cancelled in
 * onDestroyView before the views are unbound.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dorvabex.base.XybFragment;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.ListInScrollForLinear;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.buried_data.tracking.EventReporter;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.adapter.MeetingJobAdapter;
import com.velrania.user.module.preach_meeting.adapter.MeetingTagAdapter;
import com.velrania.user.module.preach_meeting.entity.PostListBean;
import com.velrania.user.module.preach_meeting.entity.PreachMeetingDetailBean;
import com.velrania.user.module.preach_meeting.view.FastDeliveryPopup;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.preach.api.CareerTalkCheckApi;
import com.velrania.user.preach.api.CareerTalkJoinApi;
import com.velrania.user.preach.api.CareerTalkLeaveApi;
import com.velrania.user.preach.api.CareerTalkSubmitPostApi;

import java.util.ArrayList;
import java.util.List;

//宣讲会详情：文案
public class BriefingNotesFragment extends XybFragment implements BaseView {
    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Runs the delayed WebView height check posted by initView; its queue is cleared when the view
     * is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Both are measured 500 ms after the HTML loads; webHeight is reused later as the collapsed
     * height of the description.
     */
    private int  contentHeight, webHeight;
    /**
     * Talk id from the "ID" argument, passed to every API call and event report.
     */
    private String fragmentId;
    /**
     * Created on the first share tap and reused on later taps.
     */
    private SharePopup sharePopup;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.lisfl_tags)
    ListInScrollForLinear lisflTags;
    @BindView(R.id.iv_meeting_reged)
    ImageView ivMeetingReged;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.lly_reg)
    LinearLayout llyReg;
    @BindView(R.id.webview)
    BridgeWebView webview; // 详情
    @BindView(R.id.lly_desc_more)
    LinearLayout llyDescMore;
    @BindView(R.id.tv_desc_more)
    TextView tvDescMore;
    @BindView(R.id.iv_desc_more)
    ImageView ivDescMore;
    @BindView(R.id.lisfl_jobs)
    ListInScrollForLinear lisflJobs;
    @BindView(R.id.tv_job_more)
    TextView tvJobMore;
    @BindView(R.id.iv_job_more)
    ImageView ivJobMore;
    @BindView(R.id.lly_job_more)
    LinearLayout llyJobMore;
    @BindView(R.id.lly_bottom_bar)
    LinearLayout llyBottomBar;
    @BindView(R.id.lly_collect)
    LinearLayout llyCollect;
    @BindView(R.id.lly_share)
    LinearLayout llyShare;
    @BindView(R.id.lly_delivery)
    LinearLayout llyDelivery;
    @BindView(R.id.lly_company_desc)
    LinearLayout llyCompanyDesc;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    /**
     * Every view reads this bean, and the collect and delivery callbacks update its flags in
     * place.
     */
    private PreachMeetingDetailBean detail;
    /**
     * Replaced on each updateJobList call; delivery callbacks refresh whichever adapter is
     * current.
     */
    private MeetingJobAdapter adapter;

    /**
     * A refreshed meeting detail (PreachMeetingActivity's silent update): shown at once while the
     * views are bound, else when they are made.
     */
    public void updateDetail(PreachMeetingDetailBean detail) {
        // Writing the bean back into the arguments makes a later onCreateView read this bean
        // rather than the one given to newInstance.
        this.detail = detail;
        if (getArguments() != null) {
            getArguments().putSerializable("DATA", detail);
        }
        // tvTitle is set by ButterKnife when the view is bound, so a non-null value means the
        // views exist.
        if (tvTitle != null) {
            initView();
        }
    }

    /**
     * Fills every view from detail; detail and the bound views must both be present.
     */
    private void initView() {
        Glide.with(context).load(detail.getLogoUrl()).placeholder(R.drawable.company_head_portrait_default).error(R.drawable.company_head_portrait_default).into(ivCompanyLogo);
        tvTitle.setText(detail.getName());
        // Tags are added in a fixed order: the default label first, then one tag for each true
        // match flag; for example, a label plus school and city matches gives three tags.
        List<String> tags = new ArrayList<>();
        String defaultLabel = detail.getDefaultLabel();
        if(StringUtils.hasText(defaultLabel)) {
            tags.add(defaultLabel);
        }
        if(CommonUtils.unboxBoolean(detail.getSchoolMatch())){
            tags.add("本校推荐");
        }
        if(CommonUtils.unboxBoolean(detail.getProfessionMatch())) {
            tags.add("专业必看");
        }
        if(CommonUtils.unboxBoolean(detail.getCityMatch())) {
            tags.add("家乡名企");
        }
        MeetingTagAdapter tagAdapter = new MeetingTagAdapter(context, tags);
        lisflTags.setAdapter(tagAdapter);
        // An empty tag list hides the row instead of leaving a blank strip.
        if(tags.size() == 0) {
            lisflTags.setVisibility(View.GONE);
        } else {
            lisflTags.setVisibility(View.VISIBLE);
        }
        tvTime.setText(detail.getStartTime());
        // Status picks the counter text and whether the sign-up button shows: 0 shows the number
        // watching now, 1 shows the sign-up count and shows the button only if not yet signed up,
        // 2 shows the number who watched, and any other value clears the counter.
        int status = CommonUtils.unboxInt(detail.getStatus());
        boolean reged = CommonUtils.unboxBoolean(detail.getHasSignup());
        if(status == 0) {
            tvLookNum.setText(CommonUtils.unboxInt(detail.getBrowseIngNum())+"名同学正在观看");
            llyReg.setVisibility(View.GONE);
        } else if(status == 1) {
            tvLookNum.setText(CommonUtils.unboxLong(detail.getSignupCount())+"名同学已报名");
            if(reged) {
                llyReg.setVisibility(View.GONE);
            } else {
                llyReg.setVisibility(View.VISIBLE);
            }
        } else if(status == 2) {
            tvLookNum.setText(CommonUtils.unboxInt(detail.getBrowseCount())+"名同学已观看");
            llyReg.setVisibility(View.GONE);
        } else {
            tvLookNum.setText("");
            llyReg.setVisibility(View.GONE);
        }
        // The signed-up badge follows hasSignup whatever the status.
        if(reged) {
            ivMeetingReged.setVisibility(View.VISIBLE);
        } else {
            ivMeetingReged.setVisibility(View.GONE);
        }
        webview.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
        // The delay lets the WebView lay out the HTML before its content height is compared with
        // its own height; for example, content 900 and view 600 shows the "view all" row.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentHeight = webview.getContentHeight();
                webHeight = webview.getHeight();
                Logger.debug("test","realHtmlHeight="+contentHeight+",webHeight="+webHeight);
                if(contentHeight > webHeight) {
                    llyDescMore.setVisibility(View.VISIBLE);
                } else {
                    llyDescMore.setVisibility(View.GONE);
                }
            }
        }, 500);
        // The job list always starts collapsed to at most four items on each init.
        updateJobList(false);
        // The collect icon mirrors hasCollect; toggleCollect flips both after a successful
        // request.
        if(CommonUtils.unboxBoolean(detail.getHasCollect())) {
            ivCollect.setImageResource(R.drawable.icon_job_post_collected);
        } else {
            ivCollect.setImageResource(R.drawable.icon_job_post_uncollect);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding results lets the share library finish a share and call shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_briefing_notes, null);
        unbinder = ButterKnife.bind(this, view);
        // "ID" was stored with putSerializable, but it holds a String, so getString returns it.
        Bundle args = getArguments();
        if(args != null) {
            fragmentId = args.getString("ID");
            detail = (PreachMeetingDetailBean)args.getSerializable("DATA");
        }
        // initView reads detail without a null check, so the arguments must carry "DATA".
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending measurements are dropped before unbinding so the runnable never touches views
        // that are gone.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @OnClick({R.id.lly_collect, R.id.lly_desc_more, R.id.lly_job_more, R.id.lly_reg, R.id.lly_share, R.id.lly_delivery})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.lly_collect:
                toggleCollect();
                break;
            case R.id.lly_desc_more:
                // The label text holds the toggle state: "查看全部" means collapsed, so a tap expands
                // the WebView to WRAP_CONTENT; the other tap restores webHeight. The row only
                // appears after measurement, so webHeight is already set when it can be tapped.
                if("查看全部".equals(tvDescMore.getText().toString())) {
                    ViewGroup.LayoutParams lp = webview.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webview.setLayoutParams(lp);
                    tvDescMore.setText("收起");
                    ivDescMore.setImageResource(R.drawable.arrow_blue_up);
                } else {
                    ViewGroup.LayoutParams lp = webview.getLayoutParams();
                    lp.height = webHeight;
                    webview.setLayoutParams(lp);
                    tvDescMore.setText("查看全部");
                    ivDescMore.setImageResource(R.drawable.arrow_blue_down);
                }
                break;
            case R.id.lly_delivery:
                showFastDelivery(view);
                break;
            case R.id.lly_job_more:
                // Same label-as-state toggle; the list is rebuilt with all posts or with the first
                // four.
                if("查看全部".equals(tvJobMore.getText().toString())) {
                    updateJobList(true);
                    tvJobMore.setText("收起");
                    ivJobMore.setImageResource(R.drawable.arrow_blue_up);
                } else {
                    updateJobList(false);
                    tvJobMore.setText("查看全部");
                    ivJobMore.setImageResource(R.drawable.arrow_blue_down);
                }
                break;
            case R.id.lly_reg:
                register();
                break;
            case R.id.lly_share:
                showShare(view);
                break;
        }
    }

    /**
     * When hasCollect is true it calls the join API and on success shows the uncollected icon and
     * clears the flag; otherwise it calls the leave API and sets the flag. A guest is sent to the
     * login screen with TYPE 1.
     */
    private void toggleCollect() {
        if(UserSession.isLoggedIn(getContext())) {
            if(CommonUtils.unboxBoolean(detail.getHasCollect())) {
                CareerTalkJoinApi.join(getContext(), this, true, fragmentId, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
                        // The icon and the flag change only after a 200 response, so a failure
                        // leaves both as they were.
                        if(stringXybJavaResponseBean.getCode() != 200) {
                            ResponseErrorHandler.handleResponseError(getContext(), stringXybJavaResponseBean);
                        } else {
                            ivCollect.setImageResource(R.drawable.icon_job_post_uncollect);
                            detail.setHasCollect(false);
                        }
                    }
                });
            } else {
                CareerTalkLeaveApi.leave(getContext(), this, true, fragmentId, new HttpCallback<XybJavaResponseBean<Object>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
                        if(stringXybJavaResponseBean.getCode() != 200) {
                            ResponseErrorHandler.handleResponseError(getContext(), stringXybJavaResponseBean);
                        } else {
                            ivCollect.setImageResource(R.drawable.icon_job_post_collected);
                            detail.setHasCollect(true);
                        }
                    }
                });
            }
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("TYPE", 1);
            startActivity(intent);
        }
    }

    /**
     * Submits the selected posts one at a time by recursion: after each success the head is marked
     * applied and removed, then the rest is sent. For example, with A, B and C, A succeeds, B
     * fails, and C is never sent. The empty-list branch ends a successful batch, and either ending
     * refreshes the list and hides the loading shown by showFastDelivery.
     */
    private void deliverPosts(List<PostListBean> postListBeans) {
        if (postListBeans != null && postListBeans.size() > 0) {
            PostListBean postListBean = postListBeans.get(0);
            // The event code depends on the status; statuses other than 0, 1 or 2 report nothing,
            // but the post is still submitted.
            int status = CommonUtils.unboxInt(detail.getStatus());
            if(status == 0) {
                EventReporter.reportEnterpriseSpeech(context, 12, detail.getEnterpriseId(), fragmentId, postListBean.getId(), 0);
            } else if(status == 1) {
                EventReporter.reportEnterpriseSpeech(context, 2, detail.getEnterpriseId(), fragmentId, postListBean.getId(), 0);
            } else if(status == 2) {
                EventReporter.reportEnterpriseSpeech(context, 16, detail.getEnterpriseId(), fragmentId, postListBean.getId(), 0);
            }
            // Loading is not shown per request because the caller already showed it once for the
            // whole batch.
            CareerTalkSubmitPostApi.submitPost(getContext(), this, false, fragmentId, postListBean.getId(), new HttpCallback<XybJavaResponseBean<Object>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
                    if (stringXybJavaResponseBean.getCode() != 200) {
                        showDeliveryError(stringXybJavaResponseBean);
                        adapter.refresh();
                        dissLoading();
                    } else {
                        postListBean.setHasApply(true);
                        // Removing the head changes the list passed in by the popup callback.
                        postListBeans.remove(0);
                        deliverPosts(postListBeans);
                    }
                }
            });
        } else {
            adapter.refresh();
            dissLoading();
        }
    }

    /**
     * Signs the user up through the check API; a guest goes to the login screen instead.
     */
    public void register() {
        if(UserSession.isLoggedIn(context)) {
            CareerTalkCheckApi.check(getContext(), BriefingNotesFragment.this, true, fragmentId, new HttpCallback<XybJavaResponseBean<Object>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
                    if (stringXybJavaResponseBean.getCode() != 200) {
                        ResponseErrorHandler.handleResponseError(getContext(), stringXybJavaResponseBean);
                    } else {
                        ivMeetingReged.setVisibility(View.VISIBLE);
                        // The counter adds one to the stored count, for example 41 becomes 42; the
                        // bean's signupCount itself stays unchanged.
                        tvLookNum.setText((CommonUtils.unboxLong(detail.getSignupCount())+1)+"名同学已报名");
                        llyReg.setVisibility(View.GONE);
                        toast("报名成功");
                        EventReporter.reportEnterpriseSpeech(context, 3, detail.getEnterpriseId(), fragmentId, null, 0);
                    }
                }
            });
        } else {
            LoginActivity.startActivity(getContext(), 1);
        }
    }

    /**
     * A null post list counts as empty. With more than four posts the "more" row shows, and the
     * collapsed list is subList(0, 4), a view over the same objects; for example, 6 posts show 4
     * collapsed and 6 expanded, while 3 posts show all 3 with the row hidden.
     */
    private void updateJobList(boolean all) {
        List<PostListBean> posts = detail.getPosts();
        if(posts == null) {
            posts = new ArrayList<>();
        }
        if(posts.size() > 4) {
            // 最多显示4个
            if(!all) {
                posts = posts.subList(0, 4);
            }
            llyJobMore.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            llyJobMore.setVisibility(View.GONE);
        }
        // A new adapter needs its listener set again, because the listener is attached per
        // adapter.
        adapter = new MeetingJobAdapter(context, posts);
        lisflJobs.setAdapter(adapter);
        adapter.setListener(new MeetingJobAdapter.JobActionListener() {
            @Override
            public void onItemClick(PostListBean postListBean) {
                // Opens the position detail page under studentUrl with the post id as the postid
                // query value.
                WebActivity.startActivity(context, UrlConfig.studentUrl + "positionDetails?postid=" + postListBean.getId(), false);
            }

            @Override
            public void onDeliveryClick(PostListBean postListBean) {
                if(UserSession.isLoggedIn(getContext())) {
                    // An already applied post only shows a toast, and no request is sent.
                    if(!CommonUtils.unboxBoolean(postListBean.getHasApply())) {
                        deliver(true, postListBean);
                    } else {
                        toastNew(R.string.have_delivery, R.string.look_at_other_positions, 1);
                    }
                } else {
                    LoginActivity.startActivity(getContext(), 1);
                }
            }
        });
    }

    /**
     * Stores the talk id and bean as arguments, so they are read again whenever onCreateView runs.
     */
    public static BriefingNotesFragment newInstance(String talkId, PreachMeetingDetailBean bean) {
        BriefingNotesFragment fragment = new BriefingNotesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", talkId);
        bundle.putSerializable("DATA", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Submits one post with the same status-to-event mapping as deliverPosts; on success it marks
     * the post applied and refreshes the adapter so its item shows the new state.
     */
    private void deliver(boolean showLoading, PostListBean post) {
        int status = CommonUtils.unboxInt(detail.getStatus());
        if(status == 0) {
            EventReporter.reportEnterpriseSpeech(context, 12, detail.getEnterpriseId(), fragmentId, post.getId(), 0);
        } else if(status == 1) {
            EventReporter.reportEnterpriseSpeech(context, 2, detail.getEnterpriseId(), fragmentId, post.getId(), 0);
        } else if(status == 2) {
            EventReporter.reportEnterpriseSpeech(context, 16, detail.getEnterpriseId(), fragmentId, post.getId(), 0);
        }
        CareerTalkSubmitPostApi.submitPost(getContext(), this, showLoading, fragmentId, post.getId(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
                if(stringXybJavaResponseBean.getCode() != 200) {
                    showDeliveryError(stringXybJavaResponseBean);
                } else {
                    post.setHasApply(true);
                    adapter.refresh();
                }
            }
        });
    }

    // 分享到好友
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA variableMedia) {
            // A toast is shown on success, on error and on cancel; onStart does nothing.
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

    /**
     * The popup is built on the first tap and keeps the view from that tap.
     */
    private void showShare(View view) {
        if(sharePopup == null) {
            sharePopup = new SharePopup(getActivity(), this , view, shareListener);
        }
        sharePopup.shareMiniProgramByCode(2, fragmentId, null, detail.getPicUrl());
        // This event is reported on every share tap, before and whatever the share result.
        EventReporter.reportEnterpriseSpeech(context, 9, detail.getEnterpriseId(), fragmentId, null, 0);
    }

    /**
     * Picks the error display by matching substrings in the server message: a message about
     * creating a resume first or a resume not being complete opens a dialog that can open the
     * "myresume" page; any other message shows a generic delivery failure with the server message.
     */
    private void showDeliveryError(XybJavaResponseBean<Object> stringXybJavaResponseBean) {
        String msg = stringXybJavaResponseBean.getMsg();
        if(StringUtils.hasText(msg) && (msg.contains("先创建简历") || msg.contains("不够完善"))) {
            new CustomDialogNew.Builder(context)
                    .setTitle("温馨提示").setMessage("你的简历尚未完善，请先完善简历")
                    .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            WebActivity.startActivity(getContext(), UrlConfig.studentUrl + "myresume", false);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            ResponseErrorHandler.showErrorWithMessage(getContext(), "投递失败！", stringXybJavaResponseBean);
        }
    }

    /**
     * Offers only the posts whose hasApply is not true. If none are left it shows a toast, and if
     * the post list is null or empty it does nothing; a guest goes to the login screen.
     */
    private void showFastDelivery(View view) {
        if(UserSession.isLoggedIn(getContext())) {
            final List<PostListBean> posts = detail.getPosts();
            if(posts != null && posts.size() > 0) {
                List<PostListBean> selectable = new ArrayList<>();
                for(PostListBean post : posts) {
                    if(!CommonUtils.unboxBoolean(post.getHasApply())) {
                        selectable.add(post);
                    }
                }
                if(selectable.size() > 0) {
                    FastDeliveryPopup popup = new FastDeliveryPopup(getActivity(), view, selectable);
                    popup.setListener(new FastDeliveryPopup.SubmitListener() {
                        @Override
                        public void onPostsSelected(final List<PostListBean> postListBeans) {
                            // An empty selection sends nothing and never shows the loading
                            // indicator.
                            if(postListBeans != null && postListBeans.size() > 0) {
                                showLoading();
                                // The batch runs through BackgroundExecutor rather than the
                                // calling thread.
                                BackgroundExecutor.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        deliverPosts(postListBeans);
                                    }
                                });
                            }
                        }
                    });
                    popup.show();
                } else {
                    toast("别贪心，你已投递了所有岗位");
                }
            }
        } else {
            LoginActivity.startActivity(getContext(), 1);
        }
    }


    /**
     * Unlike updateDetail, this calls initView without checking that the views are bound, so it
     * must run only between onCreateView and onDestroyView.
     */
    public void setData(PreachMeetingDetailBean bean) {
        detail = bean;
        initView();
    }
}
