/*
 * Paging contract: loadData asks for the page in hand, refreshData starts over from the first
 * page, and loadMore fetches the next one.
 */
package com.velrania.user.module.topic_invite.presenter;

/**
 * The invitations the user received to answer questions, page by page.
 */
public interface MsgTopicInvitePresenter {
    /**
     * Loads the next page.
     */
    void loadData(boolean showLoading);

    /**
     * Clears the list and loads the first page again.
     */
    void refreshData(boolean showLoading);

    void loadMore();
}
