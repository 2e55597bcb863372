/*
 * Same two calls as BangdiMsgPresenter: one sets the filter used by the message list, the other
 * opens a comment input for one message.
 */
package com.velrania.user.msg.contract;

import android.view.View;

import com.dorvabex.base.mvp.BasePresenter;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

public interface BangdiMsgClickPresenter extends BasePresenter {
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
}
