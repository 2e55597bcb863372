package com.velrania.user.module.topic.entity;

/**
 * A reply to a question as the reply lists send it (a question's replies, a user's answers): the
 * same fields as TopicReplyVO.
 */
public class TopicReplyListInfoVO extends TopicReplyVO {
}
