/*
 * Holds DbReply rows in one static map keyed by reply id, shared by every caller for as long as
 * the process lives. toReplies converts server list items through DbBangDiConverter and saves each
 * one, so later getReply calls return that same saved object instead of a fresh copy. save and
 * getReply lock on the class; toReplies takes no lock itself, and each save inside it locks on its
 * own.
 */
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

    /**
     * Nothing here clears or trims the map, so it grows with every distinct reply id that is
     * saved.
     */
    private static final Map<String, DbReply> replies = new HashMap<>();

    /**
     * Keeps the reply, in place of one kept under the same id.
     */
    public static synchronized void save(DbReply reply) {
        // Rows with no id are dropped without notice and are never kept.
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
        // Example: if a screen saved reply "r1" after changing it, passing a freshly parsed "r1"
        // here returns the saved object, not the new one.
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
            DbReply reply = DbBangDiConverter.toReply(vo);
            // Each converted row replaces any row kept under the same id, so reloading a list
            // overwrites earlier changes to those replies.
            save(reply);
            rows.add(reply);
        }
        return rows;
    }
}
