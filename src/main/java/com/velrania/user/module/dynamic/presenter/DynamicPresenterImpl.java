/*
 * Drives the detail screen through DynamicView. start initialises the view and fetches the
 * dynamic, and only a 200 reply goes on to the first page of comments. loadMore fetches pages in
 * order; the loading and lastPage flags let only one request run at a time and none after the end.
 * sendComment posts a top-level comment and hands the stored one to the view.
 */
package com.velrania.user.module.dynamic.presenter;

import android.app.Activity;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.dynamic.api.DynamicApi;
import com.velrania.user.module.dynamic.entity.DynamicDetailVO;
import com.velrania.user.module.dynamic.ui.DynamicView;

/**
 * Loads the dynamic named by the "ID" extra, then its comments page by page; sends a comment.
 */
public class DynamicPresenterImpl implements DynamicPresenter {
    private Activity activity;
    private DynamicView view;
    private String movementId;
    /**
     * page is the next page to fetch; it starts at 1 and rises after each page that arrives.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    public DynamicPresenterImpl(Activity activity, DynamicView view) {
        this.activity = activity;
        this.view = view;
        // Read once at construction; every request afterwards uses this same id.
        this.movementId = activity.getIntent().getStringExtra("ID");
    }

    @Override
    public void start() {
        view.init();
        DynamicApi.getDetail(activity, movementId, view, true, new HttpCallback<JavaBaseResponse<DynamicDetailVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<DynamicDetailVO> response) {
                if (response.getCode() == 200) {
                    view.updataDetail(response.getData());
                    loadMore();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        // Returns without a request while one is in flight or after the end was reached.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        DynamicApi.getComments(activity, movementId, page, view, false, new HttpCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<CommentDetailVO>> response) {
                if (response.getCode() == 200 && response.getData() != null) {
                    view.updataCommentList(response.getData().getList());
                    page++;
                    // Going past maxPage means the end. With maxPage 2, page 1 arrives and page
                    // becomes 2; page 2 arrives and page becomes 3, which is over 2, so loading
                    // stops.
                    if (page > response.getData().getMaxPage()) {
                        lastPage = true;
                        view.hideFooter();
                    }
                } else {
                    // An error reply also ends paging, and lastPage is never cleared, so no later
                    // loadMore retries.
                    lastPage = true;
                    view.hideFooter();
                }
            }

            @Override
            public void onFinish() {
                // Clearing the flag here rather than in onSuccess lets the next loadMore through
                // after either branch.
                loading = false;
            }
        });
    }

    @Override
    public void sendComment(String text) {
        if (StringUtils.isEmpty(text)) {
            view.toast("说点什么吧");
            return;
        }
        DynamicApi.comment(activity, movementId, null, text, view, true, new HttpCallback<JavaBaseResponse<CommentDetailVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<CommentDetailVO> response) {
                // Only the code is checked, so the view gets whatever data came back.
                if (response.getCode() == 200) {
                    view.sendCommentSuccess(response.getData());
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public String getMovementId() {
        return movementId;
    }
}
