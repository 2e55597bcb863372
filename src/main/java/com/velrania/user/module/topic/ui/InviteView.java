/*
 * Contract the invite screen's presenter drives: the screen is set up once, then each pick or
 * release is reported so the chosen-people row can follow.
 */
package com.velrania.user.module.topic.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

/**
 * The invite screen: its tabs and the row of people chosen.
 */
public interface InviteView extends BaseView {
    void initView();

    /**
     * A person was chosen or let go in one of the tabs.
     */
    void updateHList(TopicInviterVO inviter);
}
