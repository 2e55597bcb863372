/*
 * Drives a paged list of blog marking entries. It keeps the current filters (blog type, review
 * status, plan, module and project date) and reloads from the start whenever one changes. The
 * state and plan popups are created on first use and then reused. Their dismiss listeners report
 * the choice to the view; when the chosen id differs from the current filter, they store it and
 * call reload. reload clears the view and resets the NewListHelper. loadMarkingList then requests
 * the helper's current page and lets the helper turn the response into list data for the view.
 */
package com.velrania.user.blog.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.dorvabex.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.blog.api2.MarkingListApi;
import com.velrania.user.blog.popup.BlogPlanPopup;
import com.velrania.user.blog.popup.BlogStatePopup;
import com.velrania.user.blog.view.BlogListPresenter;
import com.velrania.user.blog.view.BlogListView;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.adapter.BlogMarkingListAdapter;
import com.velrania.user.module.blog.entity.MarkingInfoVO;
import com.velrania.user.module.blog_write.ui.DraftListActivity;

import java.util.List;

import okhttp3.Call;

public class BlogListPresenterImpl extends ActivityPresenter<BlogListView> implements BlogListPresenter {
    private String blogType;
    /**
     * The filters start as empty strings, so the equals checks in the dismiss listeners never see
     * null. MarkingListApi omits them from the request while they are blank.
     */
    private String reviewStatus = "";
    private String projectDateId = "";
    private String planId = "";
    private String moduleId = "";
    /**
     * The helper owns paging: it supplies the page number, handles each response, and ends the
     * refresh and load-more states.
     */
    private NewListHelper<MarkingInfoVO> listHelper;
    private BlogStatePopup statePopup;
    private BlogPlanPopup planPopup;

    public BlogListPresenterImpl(Activity activity, BlogListView baseView, View emptyContainer,
                                 SmartRefreshLayout refreshLayout, String blogType, String planId) {
        super(activity, baseView);
        listHelper = new NewListHelper<>(activity, emptyContainer, refreshLayout);
        this.blogType = blogType;
        // A planId with text becomes the initial plan filter; otherwise the filter stays "".
        if (StringUtils.hasText(planId)) {
            this.planId = planId;
        }
        // A blank blog type falls back to "0", the same value selectBlogType uses for position 0.
        if (StringUtils.isNullOrEmpty(this.blogType)) {
            this.blogType = "0";
        }
    }

    @Override
    public void openDraftList() {
        DraftListActivity.startActivity(activity, blogType);
    }

    @Override
    public void showStatePopup(View view) {
        // The popup is built only once, using the reviewStatus and anchor current at that moment.
        // Later opens reuse it, so its initial highlight comes from the first call.
        if (statePopup == null) {
            statePopup = new BlogStatePopup(activity, view, reviewStatus);
            statePopup.setOnDismissListener3(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The view is told on every dismissal, with isSelected false if nothing was
                    // ever tapped. A reload happens only when the tapped id differs. For example,
                    // tapping the entry with id "0" while reviewStatus is "" stores "0" and
                    // reloads with loading shown.
                    baseView.setState(statePopup.isSelected(), statePopup.getSelectedState());
                    if (statePopup.getSelectedState() != null && !reviewStatus.equals(statePopup.getSelectedState().getId())) {
                        reviewStatus = statePopup.getSelectedState().getId();
                        reload(true);
                    }
                }
            });
        }
        baseView.showState();
        statePopup.show(view, 0, 0);
    }

    @Override
    public void showPlanPopup(View view) {
        if (planPopup == null) {
            // Because the popup loads plans in its constructor, the plan request is made on this
            // first open, with baseView as the HTTP owner.
            planPopup = new BlogPlanPopup(activity, view, baseView);
            planPopup.setOnDismissListener2(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    baseView.setPlan(planPopup.isSelected(), planPopup.getSelectedPlan());
                    // Tapping the "all" entry, whose id is empty, resets planId to "" and reloads
                    // without a plan filter.
                    if (planPopup.getSelectedPlan() != null && !planId.equals(planPopup.getSelectedPlan().getId())) {
                        planId = planPopup.getSelectedPlan().getId();
                        reload(true);
                    }
                }
            });
        }
        baseView.showPlan();
        planPopup.show(view, 0, 0);
    }

    @Override
    public void reload(boolean showLoading) {
        // The order matters: the view is cleared and the helper is reset before loading, so
        // loadMarkingList reads the page number after the reset.
        baseView.clearList();
        listHelper.reset();
        loadMarkingList(showLoading);
    }

    @Override
    public void selectBlogType(int typePosition) {
        // A position outside 0 to 2 keeps the current type but still triggers a reload.
        switch (typePosition) {
            case 0:
                blogType = "0";
                break;
            case 1:
                blogType = "1";
                break;
            case 2:
                blogType = "2";
                break;
        }
        reload(true);
    }

    @Override
    public void removeBlog(List<MarkingInfoVO> list, BlogMarkingListAdapter adapter, RxBlog rxBlog) {
        String blogId = rxBlog.getBlogId();
        // Nothing happens when the id is blank. When the id has text, the adapter is notified even
        // if no entry matched.
        if (StringUtils.hasText(blogId)) {
            for (MarkingInfoVO item : list) {
                if (blogId.equals(item.getBlogId())) {
                    // Only the first entry with a matching blog id is removed. The immediate break
                    // stops the for-each loop from continuing over the list it just changed.
                    list.remove(item);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setBlogType(String blogType) {
        // This changes the type without reloading; the next load sends the new value.
        this.blogType = blogType;
    }

    @Override
    public void loadData() {
        // This asks for listHelper.getPage() without the loading indicator, so the page fetched
        // depends on the helper's current state.
        loadMarkingList(false);
    }

    @Override
    public void loadMarkingList(boolean showLoading) {
        MarkingListApi.loadMarkingList(activity, baseView, showLoading, UserSession.getUid(activity),
                reviewStatus, projectDateId, planId, moduleId, blogType, listHelper.getPage(),
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<MarkingInfoVO>> bean) {
                        // listHelper.onResponse decides what reaches the view, and onData hands
                        // the items it produces to updataList.
                        listHelper.onResponse(bean, new NewListHelper.ListCallback<MarkingInfoVO>() {
                            @Override
                            public void onData(List<MarkingInfoVO> list) {
                                baseView.updataList(list);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // The base error handling runs first, then the load-more state is ended so
                        // the list can try again.
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart ends the refresh indicator.
                        listHelper.finishRefresh();
                    }
                });
    }
}
