/*
 * Serializable wrapper for a list of TopicInviteInfoVO entries, read and replaced as a whole; the
 * list stays null until it is set.
 */
package com.velrania.user.module.topic_invite.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 话题邀请列表VO
 * @package com.velrania.user.module.topic_invite.entity
 */

public class TopicInviteListVO implements Serializable {
    private List<TopicInviteInfoVO> list;

    public List<TopicInviteInfoVO> getList() {
        return list;
    }

    public void setList(List<TopicInviteInfoVO> list) {
        this.list = list;
    }
}
