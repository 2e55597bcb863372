package com.velrania.user.module.topic_invite.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.topic_invite.entity.TopicInviteInfoVO;

/**
 * The invitations the user received, page by page.
 */
public interface MsgTopicInviteListView extends BaseListView<TopicInviteInfoVO> {
}
