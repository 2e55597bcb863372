/*
 * Topic payload with an action code passed to BaseRx. It carries a topic id, inviter data, or an
 * id with like state and count. Fields a constructor does not set stay null, false or 0.
 */
package com.velrania.user.common.rx;

import com.velrania.user.base.BaseRx;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

public class RxTopic extends BaseRx {
    private String id;
    private TopicInviterVO inviterData;
    private boolean isDz;
    private int likeCount;

    public RxTopic(int action) {
        super(action);
    }

    public RxTopic(int action, String id) {
        super(action);
        this.id = id;
    }

    /**
     * Inviter only; id stays null.
     */
    public RxTopic(int action, TopicInviterVO inviterData) {
        super(action);
        this.inviterData = inviterData;
    }

    /**
     * For a like change: the id with the new isDz flag and like count.
     */
    public RxTopic(int action, String id, boolean isDz, int likeCount) {
        super(action);
        this.id = id;
        this.isDz = isDz;
        this.likeCount = likeCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TopicInviterVO getInviterData() {
        return inviterData;
    }

    public void setInviterData(TopicInviterVO inviterData) {
        this.inviterData = inviterData;
    }

    public boolean isDz() {
        return isDz;
    }

    public void setDz(boolean dz) {
        isDz = dz;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
