/*
 * List view contract for invite candidates in which every call except upDataRv has an empty
 * default body, so an implementing screen overrides only the calls it uses.
 */
package com.velrania.user.module.topic.ui;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

/**
 * A list of people to invite to a question: the row shown after a question is asked, and the
 * search of the invite screen. Each screen writes the calls it shows.
 */
public interface InviteQSView extends BaseListView<TopicInviterVO> {
    /**
     * An inviter's state changed (invited): redraw the rows.
     */
    void upDataRv();

    default void initView() {
    }

    default void updataInviter(List<TopicInviterVO> inviters) {
    }

    /**
     * Even the inherited list calls do nothing unless a screen overrides them.
     */
    @Override
    default void updataList(List<TopicInviterVO> list) {
    }

    @Override
    default void clearList() {
    }
}
