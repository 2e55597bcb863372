package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * The announcement list's paging: AnnouncementListPresenterImpl implements it.
 */
public interface AnnouncementListPresenter extends BasePresenter {

    /** Loads the next page (the first one at first). */
    void loadData(boolean isRefresh);

    /** Clears the list and loads it again from the first page. */
    void refresh(boolean isRefresh);

    void loadFirstPage();
}
