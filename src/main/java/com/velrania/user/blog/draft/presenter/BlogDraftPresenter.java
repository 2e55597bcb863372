/*
 * Drives a draft-box screen: it loads the current user's blog drafts for one state, deletes single
 * drafts and switches between states. The state string is held in draftState and is sent with
 * every list request. Each change to it is followed by setLoading, which clears the view's list,
 * resets the paging helper and then requests again. List responses go through NewListHelper, whose
 * callback hands the data to the view's updataList. Deletions report back through setDeleteSuccess
 * or the shared error handler.
 */
package com.velrania.user.blog.draft.presenter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.dorvabex.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.blog.api.BlogDeleteApi;
import com.velrania.user.blog.api.BlogDraftListApi;
import com.velrania.user.blogwrite.view.DraftDeleteView;
import com.velrania.user.blogwrite.view.DraftItemView;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BlogDraftPresenter extends ActivityPresenter<DraftDeleteView> implements DraftItemView {
    /**
     * Holds the refresh and load-more state for the list; setLoading resets it before each fresh
     * request.
     */
    private NewListHelper<DbBlogDraftInfoV2VO> listHelper;
    private String draftState;

    public BlogDraftPresenter(Activity activity, DraftDeleteView draftDeleteView, View view, SmartRefreshLayout smartRefreshLayout, String blogType) {
        super(activity, draftDeleteView);
        listHelper = new NewListHelper<>(activity, view, smartRefreshLayout);
        draftState = blogType;
        // When StringUtils judges blogType null or empty, the state falls back to "0", so list
        // requests still carry a state.
        if (StringUtils.isEmpty((CharSequence) draftState)) {
            draftState = "0";
        }
    }

    /**
     * 返回当前草稿状态
     */
    @Override
    public String getDraftTitle() {
        return draftState;
    }

    /**
     * 请求草稿箱列表
     */
    @Override
    public void setEmpty(final boolean initLoading) {
        // initLoading goes straight to the draft list API along with the session uid and the
        // current draftState. The callbacks below drive the helper's refresh and load-more
        // indicators.
        BlogDraftListApi.requestDraftList(activity, baseView, initLoading, UserSession.getUid(activity), draftState, new HttpCallback<XybJavaResponseBean<List<DbBlogDraftInfoV2VO>>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<List<DbBlogDraftInfoV2VO>> response) {
                listHelper.onListResponse(response, new NewListHelper.ListCallback<DbBlogDraftInfoV2VO>() {

                    @Override
                    public void onData(List<DbBlogDraftInfoV2VO> data) {
                        baseView.updataList(data);
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }

            @Override
            public void onStart() {
                super.onStart();
                listHelper.finishRefresh();
            }
        });
    }

    /**
     * 删除草稿箱中的草稿
     */
    @Override
    public void bindDraft(DbBlogDraftInfoV2VO draft) {
        // The delete API takes a JSON array of ids: a blog id "57" becomes ["57"], while a draft
        // whose id has no text yields "[]".
        List<String> ids = new ArrayList<>();
        String blogId = draft.getBlogId();
        if (StringUtils.hasText(blogId)) {
            ids.add(blogId);
        }
        Gson gson = new Gson();
        String idsStr = gson.toJson(ids);
        // A delete always asks for the progress bar, whatever the list loading flag was.
        BlogDeleteApi.requestDeleteBlog(activity, baseView, true, UserSession.getUid(activity), idsStr, new HttpCallback<XybJavaResponseBean<Object>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                // Only code 200 counts as success, and the view is handed the same draft object
                // that was deleted. Any other code goes to ResponseErrorHandler.
                if (response.getCode() == 200) {
                    baseView.setDeleteSuccess(draft);
                } else {
                    ResponseErrorHandler.handle(activity, response);
                }
            }

        });
    }

    /**
     * 请求网络之前需要进行一些操作
     */
    @Override
    public void setLoading(boolean isOnlyLoading) {
        // The view and helper are reset before the request starts, so the reply for the new state
        // lands in an empty list.
        baseView.clearList();
        listHelper.reset();

        setEmpty(isOnlyLoading);
    }

    /**
     * 根据位置切换草稿状态并重新加载
     */
    @Override
    public void onItemCount(int position) {
        // Positions 0, 1 and 2 map to states "0", "1" and "2"; any other position keeps the
        // current state but still reloads it. For example, position 2 sets "2", then
        // setLoading(true) clears and refetches.
        switch (position) {
            case 0:
                draftState = "0";
                break;
            case 1:
                draftState = "1";
                break;
            case 2:
                draftState = "2";
                break;
        }
        setLoading(true);
    }
}
