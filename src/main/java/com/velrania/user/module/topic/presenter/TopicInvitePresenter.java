/*
 * Contract for the presenter of the invite screen's name search.
 */
package com.velrania.user.module.topic.presenter;

import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

/**
 * The invite screen's search: people found by name, page by page.
 */
public interface TopicInvitePresenter {
    /**
     * Searches from the first page for people whose name holds the keyword.
     */
    void search(boolean showLoading, String keyword);

    /**
     * Reloads from the first page with the current keyword.
     */
    void refresh(boolean showLoading);

    /**
     * Loads the following page of the current search.
     */
    void loadMore();

    /**
     * Empties the results (the keyword is being changed).
     */
    void clearResults();

    void invite(TopicInviterVO inviter);
}
