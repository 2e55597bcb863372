package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;
import com.velrania.user.module.msg.entity.RecruitVO;

/**
 * 招聘 - 页面P接口
 */
public interface RecruitPresenter extends BasePresenter {

    /**
     * 添加或取消简历库回调接口
     * @param type
     * @param recruitVO
     * @param isMain
     */
    void updateRecruitStatus(int type, RecruitVO recruitVO, boolean isMain);

    /** Loads the page after those listed (the first one at first). */
    void loadList(boolean showProgress);

    /** Clears the list and loads it again from the first page. */
    void refreshList(boolean showProgress);

    void loadFirstPage();
}
