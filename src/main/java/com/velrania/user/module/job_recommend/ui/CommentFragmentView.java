/*
 * View side of the evaluation tab. Its presenter passes the first score entry to showCompanyScore
 * and each answered list of comments to updataList, and calls clearList before restarting the
 * list.
 */
package com.velrania.user.module.job_recommend.ui;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.entity.JobCommentVO;

import java.util.List;

/**
 * 评价 tab of a company: its scores and the students' evaluations.
 */
public interface CommentFragmentView extends BaseView {

    void showCompanyScore(GoodCompanyVO companyVO);

    void updataList(List<JobCommentVO> commentVOList);

    void clearList();
}
