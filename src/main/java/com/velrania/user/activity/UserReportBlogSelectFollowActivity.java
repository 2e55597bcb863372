/*
 * Lists the current user's followed contacts page by page so the reporter can pick whose weekly
 * blog was copied. Each loaded contact is also stored as a DbUser through UserSession.saveUser.
 * The report type, report id and reported uid come in through the intent. On an item click they
 * are passed on unchanged to UserReportBlogCopyWhatActivity, with the picked contact's
 * follow_user_id as REPORT_BLOG_LIST_UID. Paging works through pageIndex and the loading flag:
 * loading is set before each request and cleared only after a full page of 20. Pull-to-refresh
 * resets the page and the list.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.adapter.UserReportBlogSelectFollowAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatContactList;
import com.velrania.user.bean.ChatFollowContact;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ChatContactApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 该类内容：抄谁的周日志-选择关注的人
 */
public class UserReportBlogSelectFollowActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    private UserReportBlogSelectFollowAdapter followAdapter;
    /**
     * Next page to request. It goes up only after a non-empty successful page and returns to 1 on
     * refresh.
     */
    private int pageIndex = 1;
    private String reportUid;
    /**
     * Blocks scroll loads while a request is out, after the last page, and after a failed
     * response.
     */
    private boolean loading = false;
    /**
     * Backing list for followAdapter; every change to it is followed by refresh().
     */
    private ArrayList<ChatFollowContact> contacts = new ArrayList<>();
    private int reportType;
    private String reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_blog_select_follow);
        ButterKnife.bind(this);
        // Falls back to 4 when no TYPE extra was passed; the value is only forwarded.
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        initViews();
        // Only this first load shows the loading indicator.
        loadFollowList(true);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.copy_the_people_i_care_about);

        // One column, so the contacts show as a vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        followAdapter = new UserReportBlogSelectFollowAdapter(this, contacts);
        recyclerView.setAdapter(followAdapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Skips the request while one is running or after the end of the list.
                if (!loading) {
                    loadFollowList(false);
                }
            }
        });
        followAdapter.setOnItemClickListener(new OnItemClickListener<ChatFollowContact>() {
            @Override
            public void onItemClick(int position, ChatFollowContact target) {
                Intent intent = new Intent(context, UserReportBlogCopyWhatActivity.class);
                intent.putExtra("TYPE", reportType);
                intent.putExtra("REPORT_ID", reportId);
                intent.putExtra("REPORT_UID", reportUid);

                // The picked contact's follow_user_id names the user whose blogs the next screen
                // lists. If it is empty, that screen shows only its empty view.
                intent.putExtra("REPORT_BLOG_LIST_UID", target.getFollow_user_id());
                startActivity(intent);
            }
        });

        // Looks ptrFrame up again by the same id the binding already filled.
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when recyclerView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                llyEmpty.setVisibility(View.GONE);
                // The page and list are reset before loading, so fresh results replace the old
                // ones.
                pageIndex = 1;
                contacts.clear();
                followAdapter.refresh();
                loadFollowList(false);
            }
        });
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        // Back just closes this screen.
        finish();
    }

    // 从服务器获取数据，初始化关注人列表
    private void loadFollowList(final boolean showLoading) {
        // Set before the request so a scroll cannot start a second load for the same page.
        loading = true;

        ChatContactApi.getContacts(context, UserSession.getToken(context), "follow", pageIndex,
                new ResponseCallback<BaseResponse<ChatContactList>>(context, showLoading) {
                    @Override
                    public void onResponse(BaseResponse<ChatContactList> r) {
                        super.onResponse(r);
                        switch (r.getStates()) {
                            case 0: // 请求成功
                                // Success with no data or an empty follow list counts as the end
                                // of the list.
                                if (r.getData() != null && r.getData().getFollow_list() != null && r.getData().getFollow_list().size() > 0) {
                                    contacts.addAll(r.getData().getFollow_list());
                                    followAdapter.refresh();
                                    pageIndex++;
                                    // With 20 contacts, the footer shows and loading turns false,
                                    // so the next scroll asks for the next page. With 7, the
                                    // footer hides and loading stays true.
                                    if (r.getData().getFollow_list().size() < 20) { // 不足一页说明已是最后一页
                                        followAdapter.hideFooter();
                                        loading = true;
                                    } else {
                                        followAdapter.showFooter();
                                        loading = false;
                                    }
                                    // 保存到数据库
                                    DbUser dbUser;
                                    // Stores uid, chat id, nickname, avatar url and school for
                                    // every contact in this page, on every load, refreshes
                                    // included.
                                    for (ChatFollowContact follow : r.getData().getFollow_list()) {
                                        dbUser = new DbUser();
                                        dbUser.setUid(follow.getFollow_user_id());
                                        dbUser.setUser_hxuid(follow.getFollow_user_hxuid());
                                        dbUser.setNickname(follow.getFollow_username());
                                        dbUser.setUser_img_url(follow.getFollow_user_img_url());
                                        dbUser.setSchool_name(follow.getFollow_user_school_name());
                                        UserSession.saveUser(dbUser, "care them");
                                    }
                                } else {
                                    followAdapter.hideFooter();
                                    loading = true;
                                }
                                break;
                            case 0x01:
                            default:
                                // State 1 or any other non-zero state shows the empty view only on
                                // the first page. loading stays true, so only a pull-to-refresh
                                // tries again.
                                if (pageIndex == 1) {
                                    llyEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation when the callback finishes.
                        ptrFrame.refreshComplete();
                    }
                });
    }
}
