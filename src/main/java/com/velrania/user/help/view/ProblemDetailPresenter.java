package com.velrania.user.help.view;

import android.view.View;

import com.velrania.user.module.help_center.entity.ProblemDetailVO;

/**
 * Detail results arrive through ProblemDetailView.setDetail rather than as return values.
 */
public interface ProblemDetailPresenter {
    /**
     * 加载详情
     *
     * @param problemId
     */
    void loadDetail(String problemId);

    /**
     * 显示分享
     *
     * @param anchor
     * @param problem
     */
    void showSharePopup(View anchor, ProblemDetailVO problem);

    /**
     * 联系客服
     */
    void contactService();
}
