/*
 * Shows a paged question list for the signed-in user, whose id comes from UserSession, inside a
 * fragment. onCreateView inflates and binds the layout, sets up the list and refresh controls,
 * subscribes to the "TOPIC_EVENT" bus and requests the first page. Each TopicApi3 reply appends
 * rows to the questions list, which the adapter shares, and advances page, and showEmptyState
 * handles empty or failed replies. A bus event of type 2 removes a question. onDestroyView
 * unregisters the subscription and then clears the bindings.
 */
package com.velrania.user.module.topic.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.helper.ListConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic.adpater.QuestionListAdapter;
import com.velrania.user.module.topic.api.TopicApi3;
import com.velrania.user.module.topic.entity.TopicListInfoVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类描述：问题列表
 */
public class UserQuestionListFragment extends BaseFragment implements BaseView {
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the next page to request. It is incremented only after a non-empty page
     * and reset by refreshList; showEmptyState checks it to tell whether anything has been loaded
     * yet.
     */
    private int page = 1;
    /**
     * The adapter reads this list directly, so any change needs notifyDataSetChanged to appear.
     */
    private ArrayList<DbQuestion> questions = new ArrayList<>();
    private QuestionListAdapter adapter;
    /**
     * Stored so onDestroyView unregisters the same observable that register returned.
     */
    private Observable<RxTopic> topicEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params from the XML are not
        // applied against a container.
        View view = inflater.inflate(R.layout.fragment_user_anser_list, null);
        // Bound before initViews because initViews uses llyEmpty, recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        // Subscribed after initViews so adapter is non-null if an event arrives; the first page is
        // then requested with the loading widget.
        subscribeTopicEvent();
        loadQuestions(true);
        return view;
    }

    /**
     * topic事件
     */
    private void subscribeTopicEvent() {
        topicEvent = RxBus.getInstance().register("TOPIC_EVENT");
        Action1<RxTopic> action = new Action1<RxTopic>() {
            @Override
            public void call(RxTopic topic) {
                onTopicEvent(topic);
            }
            public void onTopicEvent(RxTopic topic) {
                // Only type 2 is acted on: the first question with a matching question_id is
                // removed. Other types pass through unchanged.
                switch (topic.getEventType()) {
                    case 2:
                        String questionId = topic.getId();
                        if (StringUtils.isNotEmpty(questionId)) {
                            for (DbQuestion question : questions) {
                                if (questionId.equals(question.getQuestion_id())) {
                                    // Breaking straight after the removal keeps the for-each from
                                    // advancing its iterator over the modified list.
                                    questions.remove(question);
                                    break;
                                }
                            }
                            // Called for any non-empty id, whether or not a question was removed.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        topicEvent.subscribe(action);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbind, so no further event reaches the list after the views are
        // cleared.
        RxBus.getInstance().unregister("TOPIC_EVENT", topicEvent);
        unbinder.unbind();
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        // A one-span vertical staggered grid gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new QuestionListAdapter(context, questions);
        recyclerView.setAdapter(adapter);
        // 刷新头部与加载更多底部
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadQuestions(false);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshList() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        // Clearing the rows and setting page to 1 makes the reload behave like a first load,
        // including the empty-view case.
        questions.clear();
        adapter.notifyDataSetChanged();
        // Turns load-more back on if a previous reply had ended it.
        refreshLayout.setNoMoreData(false);
        loadQuestions(false);
    }

    /**
     * 获取问题列表
     *
     * @param isNeedLoading 是否显示加载控件
     */
    private void loadQuestions(boolean isNeedLoading) {
        // The uid of the current session is sent as the id argument. Example: with page 1 and a
        // reply whose maxPage is 1, page becomes 2, 2 > 1, and the footer shows no more data right
        // away.
        TopicApi3.getQuestionList(getContext(), UserSession.getUid(context), page, this, isNeedLoading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<TopicListInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<TopicListInfoVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            JavaBaseListBean<TopicListInfoVO> data = response.getData();
                            if (data != null) {
                                List<TopicListInfoVO> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    questions.addAll(ListConverter.toDbQuestionList(list));
                                    adapter.notifyDataSetChanged();
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();// 底部提示“暂无更多数据”
                                    } else {
                                        refreshLayout.finishLoadMore();// 状态为完成
                                    }
                                } else {
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            // A reply code other than 200 is handled the same as an empty page.
                            showEmptyState();
                            break;
                    }
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                // Stops the load-more spinner; page is not advanced, so the same page is requested
                // on the next load-more.
                refreshLayout.finishLoadMore();// 状态为完成
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh header. The footer state is decided in onSuccess or onError.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyState() {
        // The empty view is shown only when no page has loaded yet. Otherwise the existing rows
        // stay and only the footer reports the end of data.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();// 底部提示“暂无更多数据”
    }
}
