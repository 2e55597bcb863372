package com.velrania.user.help.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;

/**
 * isRefresh goes straight to the history request. markUseful treats 1 as useful and any other
 * value as not useful.
 */
public interface SpitHistoryPresenter {
    /**
     * 加载吐槽历史记录
     *
     * @param isRefresh
     * @param refreshLayout
     */
    void loadHistory(boolean isRefresh, RefreshLayout refreshLayout);

    /**
     * 联系客服
     */
    void contactService();

    /**
     * 问题是否解决的反馈
     *
     * @param spitVO
     * @param isUseful
     */
    void markUseful(SpitHistoryVO spitVO, int isUseful);

    /**
     * 加载得到反馈回复事件
     */
    void postFeedbackEvent();
}
