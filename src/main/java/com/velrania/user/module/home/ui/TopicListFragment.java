/*
 * Shows a paged, pull-to-refresh list of questions for one category, fetched through TopicApi and
 * rendered by QuestionListAdapter over a list this fragment owns. newInstance stores the category
 * in the arguments; onCreateView binds views, reads the category back, sets up the list and
 * refresh controls, subscribes to the user and topic bus keys, and loads the first page with the
 * loading indicator. The page counter is the shared cursor: each successful non-empty response
 * appends items and advances it, while reload, used by pull-to-refresh and updateCategory, resets
 * it to 1 and clears the list. Bus events remove matching questions from the shown list.
 */
package com.velrania.user.module.home.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.helper.ListConverter;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.home.entity.TopicListForTypeVO;
import com.velrania.user.home.api.TopicApi;
import com.velrania.user.module.topic.adpater.QuestionListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TopicListFragment extends BaseFragment implements BaseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    /**
     * Category whose id is sent with every request; replaced by updateCategory.
     */
    private Id8NameVO category;
    /**
     * Same list instance the adapter renders; every change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<DbQuestion> questions = new ArrayList<>();
    private QuestionListAdapter adapter;
    /**
     * Next page to request, starting at 1; advanced only after a page returns items, and reset to
     * 1 by reload.
     */
    private int page = 1;

    /**
     * Both observables are kept so onDestroyView can unregister them under their keys.
     */
    private Observable<RxUser> userEventObservable;
    private Observable<RxTopic> topicEventObservable;

    public static TopicListFragment newInstance(Id8NameVO category) {
        TopicListFragment topicListFragment = new TopicListFragment();
        Bundle args = new Bundle();
        // Stored under "DATA", the key onCreateView reads back; putSerializable requires the
        // category to be Serializable.
        args.putSerializable("DATA", category);
        topicListFragment.setArguments(args);
        return topicListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, null);
        unbinder = ButterKnife.bind(this, view);
        // Must be read before loadTopics, which sends category.getId(); the arguments exist when
        // the fragment was created through newInstance.
        category = (Id8NameVO) getArguments().getSerializable("DATA");
        setupViews();
        subscribeEvents();
        // First page, with the loading indicator shown.
        loadTopics(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both bus registrations are released before the views are unbound.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
        RxBus.getInstance().unregister("TOPIC_EVENT", topicEventObservable);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupViews() {
        // One span, vertical, so the staggered manager lays items out as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new QuestionListAdapter(getActivity(), questions);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        // BallPulseFooter animates in colorPrimary while a further page loads.
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When hosted in HomeFragment, a pull also restarts the parent's polling, passing
                // the current date formatted by DateUtils.
                Fragment parentFragment = TopicListFragment.this.getParentFragment();
                if (parentFragment != null && parentFragment instanceof HomeFragment) {
                    ((HomeFragment) parentFragment).startPolling(DateUtils.formatDate(new Date()));
                }
                // Starts again from page 1 without the loading dialog, since the header already
                // shows progress.
                reload(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the page held in page, which the last successful load advanced.
                loadTopics(false);
            }
        });
    }

    private void subscribeEvents() {
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        userEventObservable.subscribe(new Action1<RxUser>() {

            @Override
            public void call(RxUser rxUser) {
                // Only event type 3 is handled; other types are ignored.
                switch (rxUser.getEventType()) {
                    // Matches are collected first and removed with removeAll, because removing
                    // inside the for-each would throw ConcurrentModificationException; e.g. three
                    // questions whose question_uid equals otherUid all vanish in one event.
                    case 3:
                        String otherUid = rxUser.getOtherUid();
                        if (StringUtils.isNotEmpty(otherUid)) {
                            List<DbQuestion> list = new ArrayList<>();
                            for (DbQuestion question : questions) {
                                if (otherUid.equals(question.getQuestion_uid())) {
                                    list.add(question);
                                }
                            }
                            questions.removeAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        topicEventObservable = RxBus.getInstance().register("TOPIC_EVENT");
        topicEventObservable.subscribe(new Action1<RxTopic>() {
            @Override
            public void call(RxTopic rxTopic) {
                switch (rxTopic.getEventType()) {
                    // Event type 2 removes the first question whose question_id matches; the break
                    // right after remove stops the for-each before it touches the modified list.
                    case 2:
                        String id = rxTopic.getId();
                        if (StringUtils.isNotEmpty(id)) {
                            for (DbQuestion question : questions) {
                                if (id.equals(question.getQuestion_id())) {
                                    questions.remove(question);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    private void loadTopics(boolean showLoading) {
        // this is passed as the BaseView, and showLoading and the current session uid travel with
        // the page and category id.
        TopicApi.getTopicListForType(getContext(), this, showLoading, UserSession.getUid(getContext()), page, category.getId(),
                          new HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>>>() {

                              @Override
                              public void onSuccess(XybJavaResponseBean<XybJavaListBean<TopicListForTypeVO>> response) {
                                  if (response != null) {
                                      switch (response.getCode()) {
                                          // Code 200 with a non-empty list appends and advances;
                                          // any other code, missing data or an empty list goes to
                                          // showEmptyState.
                                          case 200:
                                              XybJavaListBean<TopicListForTypeVO> topicListForTypeVOJavaBaseListBean = response
                                                      .getData();
                                              if (topicListForTypeVOJavaBaseListBean != null) {
                                                  List<TopicListForTypeVO> questionListForUserBeanList = topicListForTypeVOJavaBaseListBean.getList();
                                                  if (questionListForUserBeanList != null && questionListForUserBeanList.size() > 0) {
                                                      // ListConverter turns each TopicListForTypeVO into a
                                                      // DbQuestion before appending.
                                                      questions.addAll(ListConverter.topicsToQuestions(questionListForUserBeanList));
                                                      adapter.notifyDataSetChanged();
                                                      page++;
                                                      // page is already the next page here. With maxPage
                                                      // 3: after page 1 loads, page is 2 and 2 > 3 fails,
                                                      // so load-more stays enabled; after page 3, page is
                                                      // 4 and 4 > 3, so the footer reports no more data.
                                                      int maxPage = topicListForTypeVOJavaBaseListBean.getMaxPage();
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
                              public void onError(okhttp3.Call call, Exception e) {
                                  super.onError(call, e);
                                  // Ends the load-more animation without marking no more data;
                                  // page was not advanced, so pulling up again retries the same
                                  // page.
                                  refreshLayout.finishLoadMore();
                              }

                              @Override
                              public void onFinish() {
                                  super.onFinish();
                                  // Closes the pull-to-refresh header; neither onSuccess nor
                                  // onError does so.
                                  refreshLayout.finishRefresh();
                              }
                          });
    }

    private void showEmptyState() {
        // page stays 1 until a page returns items, so the empty view shows only when nothing has
        // loaded; on later pages the loaded items remain and only the footer changes.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void updateCategory(Id8NameVO category, boolean showLoading) {
        // A null category is ignored and the current list is kept.
        if (category != null) {
            this.category = category;
            reload(showLoading);
        }
    }

    public void reload(boolean showLoading) {
        // Clearing and notifying before the request means stale items never mix with the new first
        // page.
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        questions.clear();
        adapter.notifyDataSetChanged();
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData or showEmptyState
        // turned it off.
        refreshLayout.setNoMoreData(false);
        loadTopics(showLoading);
    }
}
