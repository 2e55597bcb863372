package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter; AnnouncementListPresenterImpl implements it for the announcement
 * list.
 */
public interface AnnouncementListPresenter extends BasePresenter {
}
