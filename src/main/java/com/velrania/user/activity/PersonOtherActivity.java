/*
 * Shows another user's profile: the user id arrives as the "ID" extra, the profile header and that
 * user's posts share one list in a paged RecyclerView, and the bottom bar offers follow and chat.
 * onCreate binds views and calls initView, which wires scrolling, tabs and pull-to-refresh and
 * then calls loadUserInfo. Only after the profile request succeeds does loadBangDiList fetch the
 * first page, so the header item sits at index 0 ahead of the posts. The fields page and loading
 * are shared by the scroll listener, the tab listener, refresh and the list callback to decide
 * whether another page may be requested, and a successful unfollow in PersonOtherMoreActivity
 * comes back through onActivityResult.
 */
package com.velrania.user.activity;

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

import com.dorvabex.app.AppManager;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.adapter.PersonAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiList;
import com.velrania.user.bean.UserCenterMain;
import com.velrania.user.db.dao.BangDiInfoConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.FollowApi;
import com.velrania.user.net.BangDiListApi;
import com.velrania.user.net.UserCenterApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 他人的个人信息
 */

public class PersonOtherActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.lly_talk)
    LinearLayout llyTalk;
    @BindView(R.id.lly_follow)
    LinearLayout llyFollow;
    @BindView(R.id.lly_bottom_bar)
    LinearLayout llyBottomBar;
    /**
     * Target user's id from the "ID" extra; when it is empty, initView shows the error state and
     * no request is made.
     */
    private String userId;
    private PersonAdapter adapter;
    /**
     * Backing list shared with the adapter: element 0 is the header item added by addHeaderItem,
     * followed by posts appended page by page.
     */
    private ArrayList<DbBangDiInfo> bangDiList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 on pull-to-refresh and incremented only after a non-empty
     * page arrives.
     */
    private int page = 1;
    /**
     * When true, the bottom-of-list listener will not load more: it is set while a request is in
     * flight and left true once the last page is reached or the second tab is shown.
     */
    private boolean loading = false;
    /**
     * Profile object handed to the header item in addHeaderItem; loadUserInfo fills its fields
     * before notifying the adapter.
     */
    private DbUser user = new DbUser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_other);
        ButterKnife.bind(this);

        // Read before initView, which branches on whether this id is empty.
        userId = getIntent().getStringExtra("ID");
        initView();
    }

    /**
     * 加载用户信息,并为adapter的头部添加数据
     */
    private void loadUserInfo(boolean showDialog) {
        // The header is appended before the request is sent so it precedes any posts; this runs
        // only on an empty list (first load, or after refresh clears it), which keeps exactly one
        // header at index 0.
        addHeaderItem();
        // Requests the profile of userId as seen by the logged-in uid; showDialog is passed
        // straight to the callback.
        UserCenterApi.getUserCenter(this, userId, UserSession.getUid(this),
                new ResponseCallback<BaseResponse<UserCenterMain>>(this.context, showDialog) {

                    @Override
                    public void onResponse(BaseResponse<UserCenterMain> response) {
                        super.onResponse(response);
                        // Only state 0 is handled; any other state leaves the page with just the
                        // header and no posts requested.
                        if (response.getStates() == 0) {
                            UserCenterMain data = response.getData();
                            user.setAuth(data.getAuth());
                            String nickname = data.getNickname();
                            // Falls back to the nickname inside the detail info when the top-level
                            // one is empty.
                            if (StringUtils.isEmpty(nickname)) {
                                nickname = data.getDetail_info().getNickname();
                            }
                            user.setNickname(nickname);
                            user.setUid(userId);
                            user.setUser_img_url(data.getUser_img_url());
                            user.setSex(data.getSex());
                            user.setFollow_state(data.getFollow_state());
                            user.setDefriend_state(data.getDefriend_state());
                            user.setBlog_count(data.getBlog_count());
                            user.setQuestion_count(data.getQuestion_count());
                            user.setAnswer_count(data.getAnswer_count());
                            user.setAuth_id(data.getDetail_info().getAuth_id());
                            user.setBirthday(data.getDetail_info().getBirthday());
                            user.setSchool_id(data.getDetail_info().getSchool_id());
                            user.setFaculty_id(data.getDetail_info().getFaculty_id());
                            user.setSpecialty_id(data.getDetail_info().getSpecialty_id());
                            user.setGrade_id(data.getDetail_info().getGrade_id());
                            user.setClass_id(data.getDetail_info().getClass_id());
                            user.setStudent_number(data.getDetail_info().getStudent_number());
                            user.setState(data.getDetail_info().getState());
                            user.setProvince_id(data.getDetail_info().getProvince_id());
                            user.setProvince_name(data.getDetail_info().getProvince_name());
                            user.setCity_id(data.getDetail_info().getCity_id());
                            user.setCity_name(data.getDetail_info().getCity_name());
                            user.setFaculty_name(data.getDetail_info().getFaculty_name());
                            user.setSpecialty_name(data.getDetail_info().getSpecialty_name());
                            user.setGrade_name(data.getDetail_info().getGrade_name());
                            user.setClass_name(data.getDetail_info().getClass_name());
                            user.setSchool_name(data.getDetail_info().getSchool_name());
                            user.setUser_hxuid(data.getDetail_info().getUser_hxuid());
                            user.setFans_users_count(data.getFans_users_count());
                            user.setFollow_users_count(data.getFollow_users_count());

                            user.setRole_type(data.getRole_type());
                            // Stores the filled profile through UserSession before the adapter
                            // redraws.
                            UserSession.saveUser(user, "other person");

                            adapter.notifyDataSetChanged();

                            // 数据获取成功刷新帮帮数据
                            loadBangDiList(false);

                            // 已关注,隐藏关注按钮
                            if (data.getFollow_state() == 1) {
                                llyFollow.setVisibility(View.GONE);
                            }

                            // 是否屏蔽选项操作
                            switch (user.getDefriend_state()) {
                                case 1:
                                    // Defriend state 1 hides the whole bottom bar, so neither
                                    // follow nor chat is offered; other values leave it as laid
                                    // out.
                                    llyBottomBar.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation whether the request succeeded or
                        // failed; the first load started from initView also ends here.
                        ptrFrame.refreshComplete();
                    }
                });
    }

    /**
     * Sets up the toolbar and, only when userId is present, the list, its listeners and the first
     * load; otherwise it shows the error view and hides the bottom bar.
     */
    private void initView() {
        // 初始化标题栏
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText("");
        if (StringUtils.isNotEmpty(userId)) {
            // The right-hand toolbar item shows only an icon and opens PersonOtherMoreActivity
            // when tapped.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("");
            tvRight.setBackgroundResource(R.drawable.top_more_dot_icon);


            // 初始化帮帮列表
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            // The adapter receives userId and the shared bangDiList, so every later add or clear
            // on this list is followed by a notify call.
            adapter = new PersonAdapter(this, userId, bangDiList);
            recyclerView.setAdapter(adapter);


            // 滚动到底加载更多处理
            recyclerView.addOnScrollListener(new OnRcvScrollListener(this.context) {
                @Override
                public void onBottom() {
                    super.onBottom();
                    // Skips the request while one is running or after the last page;
                    // loadBangDiList sets loading itself.
                    if (!loading) {
                        loadBangDiList(false);
                    }
                }
            });
            adapter.setOnTabChangeListener(new PersonAdapter.OnTabChangeListener() {
                @Override
                public void onTabChanged(int type) {
                    switch (type) {
                        case 1:
                            // With the header counted, size 1 means no posts, and a post count
                            // that is not a multiple of 20 means the last page was short. Example:
                            // 41 items give 40 posts, 40 % 20 == 0, so the footer shows and more
                            // may load; 35 items give 34 posts and loading stops.
                            if (bangDiList.size() == 1 || (bangDiList.size() - 1) % 20 != 0) {
                                adapter.hideLoadingFooter();
                                loading = true;
                            } else {
                                adapter.showLoadingFooter();
                                loading = false;
                            }
                            break;
                        case 2:
                            // Type 2 does not page here, so the footer is hidden and loading is
                            // blocked.
                            adapter.hideLoadingFooter();
                            loading = true;
                            break;
                    }
                }
            });

            //封装ptr刷新头
            ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
            final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
            ptrFrame.setHeaderView(header);
            ptrFrame.addPtrUIHandler(header);
            ptrFrame.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Refresh is allowed only when the RecyclerView is scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // When the adapter refuses, the pull is closed at once without touching the
                    // list.
                    if (adapter.canRefresh()) {
                        adapter.hideLoadingFooter();
                        // The page counter and list are cleared before loadUserInfo adds a fresh
                        // header and, on success, requests page 1 again.
                        page = 1;
                        bangDiList.clear();
                        adapter.notifyDataSetChanged();
                        loadUserInfo(false);
                    } else {
                        ptrFrame.refreshComplete();
                    }
                }
            });
            loadUserInfo(true);
        } else {
            tvEmpty.setText("获取数据失败");
            llyEmpty.setVisibility(View.VISIBLE);
            llyBottomBar.setVisibility(View.GONE);

            // 友盟自定义错误跟踪
            ArrayList<Activity> list = AppManager.getInstance().getActivityStack();
            // Needs at least two activities on the stack before reporting; the message names the
            // class of the last one in the list.
            if (list != null && list.size() > 1) {
                MobclickAgent.reportError(context, "自定义错误跟踪：" + list.get(list.size() - 1).getClass().getSimpleName() + "传递的follow_uid为空");
            }
        }
    }

    /**
     * 添加头部项
     */
    private void addHeaderItem() {
        // Creates the header entry carrying the user object; it must be the first element, since
        // the tab logic subtracts one item from the size to count posts.
        DbBangDiInfo item = new DbBangDiInfo();
        item.setType("66");
        item.setUser(user);
        bangDiList.add(item);
    }


    /**
     * 加载帮帮列表
     */
    private void loadBangDiList(boolean showDialog) {
        // Set before the request so scroll events arriving meanwhile cannot start a duplicate page
        // load; the callback clears it only when a full page came back.
        loading = true;
        BangDiListApi.getBangDiList(this, userId, page, "2", new ResponseCallback<BaseResponse<BangDiList>>(this.context, showDialog) {

            @Override
            public void onResponse(BaseResponse<BangDiList> response) {
                super.onResponse(response);
                if (response.getStates() == 0) {
                    if (response.getData().getContents() != null && response.getData().getContents().size() > 0) {
                        // Converted posts are appended after the header and any earlier pages,
                        // then page advances for the next request.
                        bangDiList.addAll(BangDiInfoConverter.convert(response.getData().getContents(), true));
                        adapter.notifyDataSetChanged();
                        page++;

                        // A page shorter than 20 is taken as the last: for example 13 items hide
                        // the footer and keep loading true, while exactly 20 shows the footer and
                        // allows another request, which may come back empty.
                        if (response.getData().getContents().size() < 20) {
                            adapter.hideLoadingFooter();
                            loading = true;
                        } else {
                            adapter.showLoadingFooter();
                            loading = false;
                        }
                    } else {
                        // An empty page also ends paging. A non-zero state changes nothing here,
                        // so loading stays true and scrolling will not retry until a refresh.
                        adapter.hideLoadingFooter();
                        loading = true;
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also stops a refresh animation, since refresh leads into this call through
                // loadUserInfo.
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * 打开其他人选项信息
     */
    private void openMoreActivity() {
        // Passes the current blacklist and follow states so the options screen can set its switch
        // and unfollow entry; the request code 0x74 is matched in onActivityResult.
        Intent intent = new Intent(this, PersonOtherMoreActivity.class);
        intent.putExtra("ID", userId);
        intent.putExtra("TYPE", user.getDefriend_state());
        intent.putExtra("DATA", user.getFollow_state());
        intent.putExtra("HX_UID", user.getUser_hxuid());
        startActivityForResult(intent, 0x74);
    }


    /**
     * 关注该用户
     */
    private void followUser() {
        // Logged-out users are sent to LoginActivity instead of calling the follow API.
        if (UserSession.isLogin(this)) {
            FollowApi.follow(this, UserSession.getUid(this), userId, "1",
                    new ResponseCallback<BaseResponse<String>>(this.context, true) {

                        @Override
                        public void onResponse(BaseResponse<String> response) {
                            super.onResponse(response);
                            // State 0 marks the user followed, hides the button and posts a
                            // contact event on the RxBus; states 1 and 2 show a toast, and other
                            // states do nothing.
                            switch (response.getStates()) {
                                case 0:
                                    user.setFollow_state(1);
                                    llyFollow.setVisibility(View.GONE);
                                    RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(1));
                                    break;
                                case 1:
                                    ToastUtils.show(PersonOtherActivity.this.context, "关注失败");
                                    break;
                                case 2:
                                    ToastUtils.show(PersonOtherActivity.this.context, "不能关注自己");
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


    /**
     * 打开聊天
     */
    private void openChat() {
        Intent intent = new Intent(context, ChatActivity.class);
        // Chat is keyed by the profile's hxuid, which is only set once loadUserInfo has succeeded.
        intent.putExtra("userId", user.getUser_hxuid());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PersonOtherMoreActivity returns RESULT_OK only after a successful unfollow, so the
        // follow button is shown again; backing out returns no OK result and changes nothing.
        if (requestCode == 0x74 && resultCode == RESULT_OK) {
            user.setFollow_state(0);
            llyFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }


    @OnClick({R.id.lly_back, R.id.lly_talk, R.id.lly_follow, R.id.tv_right})
    public void onViewClicked(View view) {
        // These ids are routed here by the click listeners in PersonOtherActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                openMoreActivity();
                break;
            case R.id.lly_follow:
                followUser();
                break;
            case R.id.lly_talk:
                openChat();
                break;
        }
    }
}
