/*
 * Contract a presenter for one invite-screen tab implements. The view calls refresh for a fresh
 * list, loadMore when it needs the following page, and invite for a single person.
 */
package com.velrania.user.module.topic.presenter;

import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

/**
 * A tab of the invite screen: its pages of people, and inviting one of them.
 */
public interface FollowPresenter {
    /**
     * Loads the next page.
     */
    void loadData(boolean showLoading);

    /**
     * Clears the list and loads the first page again.
     */
    void refresh(boolean showLoading);

    /**
     * Loads the following page without a loading indicator.
     */
    void loadMore();

    /**
     * Invites one person to answer the question.
     */
    void invite(String questionId, TopicInviterVO inviter);
}
