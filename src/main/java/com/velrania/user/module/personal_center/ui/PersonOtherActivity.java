/*
 * Shows another user's profile as one RecyclerView: a header item built from the shared DbUser,
 * followed by pages of that user's dynamics. It also offers follow, chat and a more-options
 * screen. The user id arrives as the "ID" extra. When the id is present, initView wires the
 * adapter and refresh layout and calls loadPersonInfo. That method adds the header item, fills the
 * user from the profile response, saves it, and then chains loadDynamicList for page one.
 * Pull-to-refresh clears the list and resets pageIndex before repeating that chain, while
 * load-more asks for the current pageIndex.
 */
package com.velrania.user.module.personal_center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.helper.DbBangDiConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.api.RequestCodes;
import com.velrania.user.module.dynamic.api.DynamicApi;
import com.velrania.user.module.home.api.UserCenterApi;
import com.velrania.user.module.home.adapter.PersonAdapter;
import com.velrania.user.module.home.entity.PersonDynamicListInfoVO;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.msg.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

/**
 * Acts as its own BaseView, which it passes to the API calls and to the adapter.
 */
public class PersonOtherActivity extends BaseActivity implements BaseView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.lly_talk)
    LinearLayout llyTalk;
    @BindView(R.id.lly_follow)
    LinearLayout llyFollow;
    @BindView(R.id.lly_bottom_bar)
    LinearLayout llyBottomBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Id of the profile owner, read from the "ID" extra. If it is empty, initView shows the
     * failure placeholder instead of loading anything.
     */
    private String userId;
    private PersonAdapter adapter;
    /**
     * Backing list shared with the adapter. Index 0 is the profile header added by addBangDiInfo,
     * and later items are converted dynamics appended one page at a time.
     */
    private ArrayList<DbBangDiInfo> bangDiInfoList = new ArrayList<>();
    /**
     * Next page to request from the dynamics endpoint. It starts at 1, goes up after each
     * non-empty page and is reset to 1 on refresh.
     */
    private int pageIndex = 1;
    /**
     * A single instance reused across loads. The header item holds this same reference, so filling
     * these fields and calling notifyDataSetChanged updates the header.
     */
    private DbUser user = new DbUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_other);
        ButterKnife.bind(this);
        // Must be read before initView, which decides from it whether to load anything.
        userId = getIntent().getStringExtra("ID");
        initView();
    }

    /**
     * Adds the header item first so it sits at index 0, then requests the profile. The progress
     * flag controls whether the loading dialog shows when the request starts. On success the
     * dynamics load is chained, so the list fills in order: header, then pages.
     */
    private void loadPersonInfo(final boolean progress) {
        // The list must already be empty here, or a second header is appended; the refresh
        // listener clears it before calling.
        addBangDiInfo();
        UserCenterApi.getUserCenterMain(this, userId, UserSession.getUid(this), this, false, new HttpCallback<JavaBaseResponse<UserCenterMainVO>>() {
            @Override
            public void onResponse(Request request) {
                super.onResponse(request);
                if (progress) showLoading();
            }

            @Override
            public void onSuccess(JavaBaseResponse<UserCenterMainVO> response) {
                // Only code 200 fills the user. Any other code is reported through PraiseHelper
                // and stops the dialog and spinner, and no dynamics are loaded.
                switch (response.getCode()) {
                    case 200:
                        UserCenterMainVO data = response.getData();
                        user.setAuth(data.getAuth());
                        String nickname = data.getNickname();
                        // Falls back to the detail block's nickname when the top-level one is
                        // empty.
                        nickname = StringUtils.isEmpty(nickname) ? data.getDetailInfo().getNickname() : nickname;
                        user.setNickname(nickname);
                        user.setTrueName(data.getDetailInfo().getTrueName());
                        user.setUid(userId);
                        user.setUser_img_url(data.getUserImgUrl());
                        user.setSex(data.getSex());
                        user.setFollow_state(data.getFollowState());
                        user.setDefriend_state(data.getDefriendState());
                        user.setBlog_count(data.getBlogCount());
                        user.setQuestion_count(data.getQuestionCount());
                        user.setAnswer_count(data.getAnswerCount());
                        user.setAuth_id(data.getDetailInfo().getAuthId());
                        user.setBirthday(data.getDetailInfo().getBirthday());
                        user.setSchool_id(data.getDetailInfo().getSchoolId());
                        user.setFaculty_id(data.getDetailInfo().getFacultyId());
                        user.setSpecialty_id(data.getDetailInfo().getSpecialtyId());
                        user.setGrade_id(data.getDetailInfo().getGradeId());
                        user.setClass_id(data.getDetailInfo().getClassId());
                        user.setStudent_number(data.getDetailInfo().getStudentNumber());
                        user.setState(data.getDetailInfo().getState());
                        user.setProvince_id(data.getDetailInfo().getProvinceId());
                        user.setProvince_name(data.getDetailInfo().getProvinceName());
                        user.setCity_id(data.getDetailInfo().getCityId());
                        user.setCity_name(data.getDetailInfo().getCityName());
                        user.setFaculty_name(data.getDetailInfo().getFacultyName());
                        user.setSpecialty_name(data.getDetailInfo().getSpecialtyName());
                        user.setGrade_name(data.getDetailInfo().getGradeName());
                        user.setClass_name(data.getDetailInfo().getClassName());
                        user.setSchool_name(data.getDetailInfo().getSchoolName());
                        user.setUser_hxuid(data.getDetailInfo().getUserHxuid());

                        user.setFans_users_count(data.getFansUsersCount());
                        user.setFollow_users_count(data.getFollowUsersCount());
                        user.setRole_type(data.getRoleType());

                        UserSession.saveUser(user, "other person");

                        // Redraws the header with the filled user before any dynamics arrive.
                        adapter.notifyDataSetChanged();
                        // The dialog and refresh spinner stay up until this request's onFinish
                        // dismisses them.
                        loadDynamicList(false);

                        // Follow state 1 hides the follow button. Only onActivityResult shows it
                        // again.
                        if( 1 == data.getFollowState() ) {
                            llyFollow.setVisibility(View.GONE);
                        }
                        // Defriend state 1 hides the whole bottom bar, so neither chat nor follow
                        // is offered.
                        switch ( user.getDefriend_state() ) {
                            case 1:
                                // 添加过黑名单
                                llyBottomBar.setVisibility(View.GONE);
                                break;
                        }

                        break;
                    default:
                        PraiseHelper.handleError(context, response);
                        dissLoading();
                        refreshLayout.finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dissLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Without a user id, nothing is requested and the empty placeholder shows a failure message.
     * Otherwise the layout manager, adapter, tab listener and refresh layout are set up before the
     * first load.
     */
    private void initView() {
        tvTitle.setText("");
        if (StringUtils.isNotEmpty(userId)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setBackgroundResource(R.drawable.top_more_dot_icon);

            // A one-column staggered grid, which lays the items out as a plain vertical list.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            adapter = new PersonAdapter(this, userId, bangDiInfoList, this);
            recyclerView.setAdapter(adapter);
            // Tab 1 allows load-more unless the list holds only the header item; for example, size
            // 1 means no dynamics yet, so paging is off. Tab 2 always disables it.
            adapter.setOnTabSwitchListener(new PersonAdapter.OnTabSwitchListener() {
                @Override
                public void onTabSelected(int position) {
                    switch (position) {
                        case 1:
                            if (bangDiInfoList.size() != 1) {
                                refreshLayout.setEnableLoadMore(true);     //允许加载更多
                            } else {
                                refreshLayout.setEnableLoadMore(false);    //禁止加载更多
                            }
                            break;
                        case 2:
                            refreshLayout.setEnableLoadMore(false);    //禁止加载更多
                            break;
                    }
                }
            });

            refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setDrawableAndAnim(R.drawable.refresh_01, R.anim.refresh));
            refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh only reloads on the dynamic tab. On any other tab the spinner is
                    // closed at once.
                    if (adapter.isDynamicTab()) {
                        adapter.hideFooter();
                        // Resets paging and drops the old header and dynamics so loadPersonInfo
                        // can add a fresh header.
                        pageIndex = 1;
                        bangDiInfoList.clear();
                        loadPersonInfo(false);
                        // By now the list holds just the new header, because loadPersonInfo adds
                        // it before its request goes out.
                        adapter.notifyDataSetChanged();
                    } else {
                        refreshlayout.finishRefresh();
                    }
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Requests pageIndex as it stands, which the previous successful page already
                    // advanced.
                    loadDynamicList(false);
                }
            });

            loadPersonInfo(true);
        } else {
            tvEmpty.setText("获取数据失败");
            llyEmpty.setVisibility(View.VISIBLE);
            llyBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * 添加展示用户信息的首项
     */
    private void addBangDiInfo() {
        // The header carries the shared user reference rather than a copy, so later profile
        // updates show through it.
        DbBangDiInfo giftInfo = new DbBangDiInfo();
        giftInfo.setType("66");
        giftInfo.setUser(user);
        bangDiInfoList.add(giftInfo);
    }

    /**
     * Fetches page pageIndex of this user's dynamics, appends the items and advances the page.
     * Every onSuccess outcome ends the load-more state.
     */
    private void loadDynamicList(final boolean progress) {
        DynamicApi.getDynamicList(this, userId, pageIndex, "2", this, false, new HttpCallback<JavaBaseResponse<JavaBaseListBean<PersonDynamicListInfoVO>>>() {
            @Override
            public void onResponse(Request request) {
                super.onResponse(request);
                if (progress) showLoading();
            }

            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<PersonDynamicListInfoVO>> response) {
                // A null response is treated as the end of the data.
                if (null == response) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                switch (response.getCode()) {
                    case 200:
                        JavaBaseListBean<PersonDynamicListInfoVO> listVO = response.getData();
                        if (null != listVO) {
                            List<PersonDynamicListInfoVO> list = listVO.getList();
                            if (list != null && list.size() > 0) {
                                bangDiInfoList.addAll(DbBangDiConverter.convert(list, true));
                                adapter.notifyDataSetChanged();
                                // Example: with maxPage 3, loading page 3 makes pageIndex 4, which
                                // is above 3, so load-more closes with no more data. After page 2
                                // it becomes 3 and more stays allowed.
                                pageIndex++;
                                int maxPage = listVO.getMaxPage();
                                if (pageIndex > maxPage) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                // An empty or missing page also marks no more data, as does any
                                // non-200 code below.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    default:
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Passes the id, defriend state, follow state and chat id to the more screen and waits for its
     * result under REQUEST_CODE_116.
     */
    private void openMoreActivity(){

        Intent intent = new Intent(this, PersonOtherMoreActivity.class);
        intent.putExtra("ID", userId);
        intent.putExtra("TYPE", user.getDefriend_state());
        intent.putExtra("DATA", user.getFollow_state());
        intent.putExtra("HX_UID", user.getUser_hxuid());
        startActivityForResult(intent, RequestCodes.REQUEST_CODE_116);

    }

    /**
     * Logged-out users are sent to login instead. On code 200 the follow is recorded locally, the
     * button is hidden and an RxUser(1) event is posted on "USER_EVENT". Codes 1 and 2 show a
     * toast, and any other code does nothing.
     */
    private void followUser(){
        if( UserSession.isLoggedIn(this) ) {
            ContactApi.follow(this, UserSession.getUid(this), userId, "1", this, true, new HttpCallback<JavaBaseResponse<Object>>() {
                @Override
                public void onSuccess(JavaBaseResponse<Object> response) {
                    switch (response.getCode()) {
                    case 200:
                        MobclickAgent.onEvent(context, "Stu_Fans_NumberFollowing");
                        user.setFollow_state(1);
                        llyFollow.setVisibility(View.GONE);
                        RxBus.getInstance().post("USER_EVENT", new RxUser(1));
                        break;
                        case 1:
                            ToastUtils.show(context, "关注失败");
                            break;
                        case 2:
                            ToastUtils.show(context, "不能关注自己");
                            break;
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void openChat(){
        // The chat is keyed by the profile's user_hxuid, not by userId.
        startActivity(new Intent(context, ChatActivity.class).putExtra("userId", user.getUser_hxuid()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the more screen is taken as an unfollow: the follow state drops to 0
        // and the follow button returns.
        if (requestCode == RequestCodes.REQUEST_CODE_116 && resultCode == Activity.RESULT_OK) {
            user.setFollow_state(0);
            llyFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the four clickable views, dispatching on view id.
     */
    @OnClick({R.id.lly_back, R.id.lly_talk, R.id.lly_follow, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.lly_talk:
                openChat();
                break;
            case R.id.lly_follow:
                followUser();
                break;
            case R.id.tv_right:
                openMoreActivity();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
