package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * A paged list's presenter (RecruitRecommendPresenter).
 */
public interface MsgBasePresenter extends BasePresenter {

    /** Loads the page after those listed (the first one at first). */
    void loadList(boolean showProgress);

    /** Clears the list and loads it again from the first page. */
    void refreshList(boolean showProgress);

    void loadFirstPage();
}
