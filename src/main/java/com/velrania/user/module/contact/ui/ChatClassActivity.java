/*
 * Lists the students of one class, paged through ClassRequests with pull-to-refresh and load-more.
 * The class id and title come from the intent extras "ID" and "TITLE". onCreate reads them, sets
 * up the title, list and refresh handlers, subscribes to the "USER_EVENT" bus and loads page 1.
 * Tapping a student stores it in selectedStudent and opens its profile, and bus events 1 and 2
 * then set that student's follow state to 1 or 0 and redraw the list. Each successful page sets
 * the title to the class title followed by the server's total.
 */
package com.velrania.user.module.contact.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.entity.StudentInfoVO;
import com.velrania.user.module.contact.api.ClassRequests;
import com.velrania.user.module.contact.adapter.ChatStudentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

/**
 * 班级
 */
public class ChatClassActivity extends BaseActivity implements BaseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ChatStudentAdapter  adapter;
    private Observable<RxUser>  userEventObservable;          //用户事件
    /**
     * Read from the "ID" extra and passed unchanged with every page request.
     */
    private String classId;
    private String classTitle;
    /**
     * The next page to request; it grows only after a non-empty page and is reset to 1 by
     * refreshData.
     */
    private int page = 1;                                           //页数
    private ArrayList<StudentInfoVO> studentList = new ArrayList<>();   //数据集合
    /**
     * Not cleared after an event, so later events keep updating the same student until another one
     * is tapped.
     */
    private StudentInfoVO selectedStudent;   //选中的学生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_class);
        ButterKnife.bind(this);
        // The extras are read before initTitle, because initTitle puts classTitle into the title
        // view.
        classId = getIntent().getStringExtra("ID");
        classTitle = getIntent().getStringExtra("TITLE");
        initTitle();
        subscribeUserEvent();
        loadPage(true);
    }

    private void subscribeUserEvent() {
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        // Each event is cast to RxUser in call, so another object type posted under this key
        // throws a ClassCastException.
        userEventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onUserEvent((RxUser) o);
            }

            public void onUserEvent(RxUser rxUser) {
                switch (rxUser.getEventType()){
                    // After a student is tapped, event 1 marks it as followed (1) and event 2
                    // marks it as not followed (0). Other types are ignored.
                    case 1:
                        if(selectedStudent!=null) {
                            selectedStudent.setFollowState(1);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        if(selectedStudent!=null){
                            selectedStudent.setFollowState(0);
                            adapter.notifyDataSetChanged();
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription is removed under the same key it was registered with.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
    }

    private void initTitle() {
        tvTitle.setText(classTitle);
        // initTitle also builds the list, so both the title and the list are ready before the
        // first load.
        initRecycler();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatStudentAdapter(this, studentList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<StudentInfoVO>() {
            @Override
            public void onItemClick(int position, StudentInfoVO data) {
                selectedStudent = data;
                PraiseHelper.showUserInfo(context, data.getUid());
            }
        });


        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnimation(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPage(false);
            }
        });
    }

    /**
     * Unlike the first load, nothing hides the empty view here; it is hidden only when a non-empty
     * page arrives.
     */
    private void refreshData() {
        page = 1;
        studentList.clear(); // 集合置空，刷新的时候需要
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadPage(false);
    }

    private void loadPage(boolean loading) {
        // Besides the uid and classId, each request carries the access token from NetworkHelper
        // and the current page.
        ClassRequests.getClassStudentList(context, UserSession.getUid(context),
                NetworkHelper.getAccessToken(context), classId, page, this,
                loading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<StudentInfoVO>> responseJavaBean) {
                if (responseJavaBean != null) {
                    switch (responseJavaBean.getCode()) {
                        case 200:
                            JavaBaseListBean<StudentInfoVO> studentListVO = responseJavaBean.getData();
                            if (studentListVO != null) {
                                // For a title of "Class A" and a total of 30, the title reads
                                // "Class A(30)".
                                tvTitle.setText(classTitle + "(" + studentListVO.getTotal() + ")");

                                List<StudentInfoVO> dataList = studentListVO.getList();
                                if (dataList != null && dataList.size() > 0) {
                                    // 将集合嵌入总集合
                                    studentList.addAll(dataList);
                                    // Hides the empty view that an earlier empty page 1 may have
                                    // shown.
                                    llyEmpty.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    page++;

                                    int maxPage = studentListVO.getMaxPage();
                                    // With maxPage 2, loading page 2 makes page 3, so the footer
                                    // reports no more data.
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            showEmptyState();
                            break;
                    }
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On error only the footer is closed; the header is closed in onFinish.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyState() {
        // The empty view appears only if no page has loaded yet. Load-more stops in every case.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

}
