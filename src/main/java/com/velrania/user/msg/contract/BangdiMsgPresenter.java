package com.velrania.user.msg.contract;

import android.view.View;

import com.dorvabex.base.mvp.BasePresenter;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

/**
 * In BangdiMsgPresenterImpl, setFilter only stores the filter; the next load uses it.
 */
public interface BangdiMsgPresenter extends BasePresenter {
    /**
     * 设置筛选
     *
     * @param filter
     */
    void setFilter(Id8NameVO filter);

    /**
     * 显示评论输入框
     *
     * @param root
     * @param msg
     */
    void showCommentInput(View root, BangdiMsgBean msg);

    /** Clears the list and loads it again from the first page. */
    void refresh(boolean isRefresh);

    /** Loads the next page (the first one at first). */
    void loadData(boolean isRefresh);

    void loadFirstPage();
}
