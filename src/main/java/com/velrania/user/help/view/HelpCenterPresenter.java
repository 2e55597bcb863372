/*
 * Help center presenter actions; HelpCenterPresenterImpl answers each load by calling the matching
 * HelpCenterView setter, and opens screens, dialogs or chat for the rest.
 */
package com.velrania.user.help.view;

import com.dorvabex.bean.Id8NameVO;

public interface HelpCenterPresenter {

    /**
     * 加载常见问题
     */
    void loadCommonProblems();

    /**
     * 吐槽
     */
    void openSpit();

    /**
     * 加载问题分类
     */
    void loadProblemTypes();

    /**
     * 拨打热线
     */
    void callServiceCenter();

    /**
     * 打开意见反馈
     */
    void openFeedback();

    /**
     * 加载意见反馈未读消息
     */
    void loadFeedbackUnread();

    /**
     * 加载问题列表
     */
    void loadProblemList(int position, Id8NameVO problemType);
}
