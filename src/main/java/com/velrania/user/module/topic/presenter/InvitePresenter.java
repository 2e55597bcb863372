/*
 * Contract for the invite screen's presenter.
 */
package com.velrania.user.module.topic.presenter;

import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

/**
 * The invite screen: searching for people, and inviting those chosen.
 */
public interface InvitePresenter {
    void search(String questionId);

    /**
     * Sends every chosen person in one request.
     */
    void invite(String questionId, List<TopicInviterVO> inviters);
}
