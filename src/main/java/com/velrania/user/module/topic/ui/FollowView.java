/*
 * View contract for one tab of people who can be invited: a BaseListView of TopicInviterVO rows,
 * plus calls to mark chosen rows and to redraw.
 */
package com.velrania.user.module.topic.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

/**
 * A page of people to invite to answer a question (the invite screen's tabs).
 */
public interface FollowView extends BaseListView<TopicInviterVO> {
    /**
     * Marks the rows whose uid is among the selected ones.
     */
    void markSelected(List<TopicInviterVO> selectedInviters);

    void notifyListChanged();
}
