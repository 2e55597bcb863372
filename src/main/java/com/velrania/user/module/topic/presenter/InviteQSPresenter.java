/*
 * Contract for the presenter of the screen shown after a question is asked.
 */
package com.velrania.user.module.topic.presenter;

import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

/**
 * The screen shown once a question is asked: a row of people to invite to answer it.
 */
public interface InviteQSPresenter {
    /**
     * Sets up the view and loads the first page of people.
     */
    void start();

    /**
     * Invites one person to the question.
     */
    void invite(TopicInviterVO inviter);

    /**
     * Opens the invite screen for the question.
     */
    void showMoreInviters();
}
