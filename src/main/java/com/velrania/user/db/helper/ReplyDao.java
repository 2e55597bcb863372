package com.velrania.user.db.helper;

import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.topic.entity.TopicReplyListInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the replies to questions the app has shown or posted, by reply id, for as long as the app
 * runs (DbReply is no table), and turns the reply lists the server sends into DbReply rows.
 */
public class ReplyDao {

    private static final Map<String, DbReply> replies = new HashMap<>();

    /**
     * Keeps the reply, in place of one kept under the same id.
     */
    public static synchronized void save(DbReply reply) {
        if (reply != null && reply.getReply_id() != null) {
            replies.put(reply.getReply_id(), reply);
        }
    }

    /**
     * The kept copy of this reply (the one its screens last changed), or the reply itself when
     * none is kept.
     */
    public static synchronized DbReply getReply(DbReply reply) {
        if (reply == null || reply.getReply_id() == null) {
            return reply;
        }
        DbReply kept = replies.get(reply.getReply_id());
        return kept != null ? kept : reply;
    }

    /**
     * The replies of a list page as DbReply rows; each is kept.
     */
    public static List<DbReply> toReplies(List<TopicReplyListInfoVO> list) {
        List<DbReply> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        for (TopicReplyListInfoVO vo : list) {
            DbReply reply = new DbReply();
            reply.setAuth(vo.getAuth());
            reply.setQuestion_id(vo.getQuestionId());
            reply.setQuestion_title(vo.getQuestionTitle());
            reply.setQuestion_user_img_url(vo.getQuestionUserImgUrl());
            reply.setReply_id(vo.getReplyId());
            reply.setReply_uid(vo.getReplyUid());
            reply.setReply_username(vo.getReplyUsername());
            reply.setReply_user_img_url(vo.getReplyUserImgUrl());
            reply.setReply_uni_name(vo.getReplyUniName());
            reply.setReply_time(vo.getReplyTime());
            reply.setReply_timestamp(vo.getReplyTimestamp());
            reply.setReply_body(vo.getReplyBody());
            reply.setReply_full_body(vo.getReplyFullBody());
            reply.setReply_comment_count(vo.getReplyCommentCount());
            reply.setReply_like_count(vo.getReplyLikeCount());
            reply.setReply_user_praise(vo.getReplyUserPraise());
            save(reply);
            rows.add(reply);
        }
        return rows;
    }
}
