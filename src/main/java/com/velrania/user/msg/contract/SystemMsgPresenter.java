package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * The system message list's paging: SystemMsgListPresenter implements it.
 */
public interface SystemMsgPresenter extends BasePresenter {

    /** Loads the page after those listed (the first one at first). */
    void loadList(boolean showProgress);

    /** Clears the list and loads it again from the first page. */
    void refreshList(boolean showProgress);

    void loadFirstPage();
}
