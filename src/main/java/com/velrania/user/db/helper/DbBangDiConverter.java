/*
 * Converts server feed lists into DbBangDiInfo rows for the feed adapters. The bangdi overload
 * wraps each entry unchanged as a blog row. The personal overload copies the entry's type and
 * author and translates its question, reply and blog parts into the app's own shapes through
 * field-by-field mappers. Both return a new list, empty for null input, so callers can loop over
 * or add to the result without a null check.
 */
package com.velrania.user.db.helper;

import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;
import com.velrania.user.module.home.entity.PersonDynamicListInfoVO;
import com.velrania.user.module.home.entity.PersonDynamicTopicVO;
import com.velrania.user.module.topic.entity.TopicReplyVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the feed entries the server sends into the rows the feed adapters show (DbBangDiInfo).
 */
public class DbBangDiConverter {

    /**
     * Row type of a blog or dynamic entry.
     */
    public static final String TYPE_BLOG = "3";

    /**
     * Bangdi list entries: each one is a blog or dynamic row.
     */
    public static List<DbBangDiInfo> convert(List<BangDiListInfoForTypeVO> list) {
        List<DbBangDiInfo> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        // A null element still yields a row, typed "3" with a null blog.
        for (BangDiListInfoForTypeVO vo : list) {
            DbBangDiInfo info = new DbBangDiInfo();
            info.setType(TYPE_BLOG);
            // The entry itself is stored, not a copy, so edits made through the row reach the
            // server object.
            info.setBlog(vo);
            rows.add(info);
        }
        return rows;
    }

    /**
     * A person's dynamics: the entry's own type ("1" question, "2" reply, else blog) with its author.
     * The flag only tells this list kind apart from the bangdi entries (both lists erase alike).
     */
    public static List<DbBangDiInfo> convert(List<PersonDynamicListInfoVO> list, boolean personal) {
        List<DbBangDiInfo> rows = new ArrayList<>();
        if (list == null) {
            return rows;
        }
        for (PersonDynamicListInfoVO vo : list) {
            DbBangDiInfo info = new DbBangDiInfo();
            // Copied unchanged, so any code the server sends, including ones outside 1 to 3,
            // reaches the adapter.
            info.setType(vo.getType());
            // Set on every personal row, whatever the type.
            info.setUser(vo.getUser());
            // Each part is converted only when present. An entry carrying several parts gives a
            // row with several filled fields, and the type decides which one shows.
            if (vo.getQuestion() != null) {
                info.setQuestion(toQuestion(vo.getQuestion()));
            }
            if (vo.getQuestionReply() != null) {
                info.setQuestion_reply(toReply(vo.getQuestionReply()));
            }
            if (vo.getBlog() != null) {
                info.setBlog(toBlog(vo.getBlog()));
            }
            rows.add(info);
        }
        return rows;
    }

    /**
     * Copies nine fields; auth, timestamp, HTML body and share address stay at their defaults.
     */
    private static DbQuestion toQuestion(PersonDynamicTopicVO vo) {
        DbQuestion question = new DbQuestion();
        question.setQuestion_id(vo.getQuestionId());
        question.setQuestion_uid(vo.getQuestionUid());
        question.setQuestion_title(vo.getQuestionTitle());
        question.setQuestion_content(vo.getQuestionContent());
        question.setQuestion_time(vo.getQuestionTime());
        question.setQuestion_username(vo.getQuestionUsername());
        question.setQuestion_user_img_url(vo.getQuestionUserImgUrl());
        question.setQuestion_uni_name(vo.getQuestionUniName());
        question.setQuestion_reply_count(vo.getQuestionReplyCount());
        return question;
    }

    /**
     * Package-visible so other helpers in this package can reuse the field-by-field reply mapping;
     * every value is copied as the source returns it.
     */
    static DbReply toReply(TopicReplyVO vo) {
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
        return reply;
    }

    private static BangDiListInfoForTypeVO toBlog(BlogDetailVO vo) {
        BangDiListInfoForTypeVO blog = new BangDiListInfoForTypeVO();
        // The id moves only when it is all digits: "1024" becomes 1024L, while null, "", "-5" or
        // "12a" leave blogId unset. A digit string past Long.MAX_VALUE, e.g. twenty nines, passes
        // the pattern, and Long.valueOf then throws NumberFormatException.
        if (vo.getBlogId() != null && vo.getBlogId().matches("\\d+")) {
            blog.setBlogId(Long.valueOf(vo.getBlogId()));
        }
        blog.setAuth(vo.getAuth());
        blog.setBlogBody(vo.getBlogBody());
        blog.setBlogBrowseCount(vo.getBlogBrowseCount());
        blog.setBlogCommentCount(vo.getBlogCommentCount());
        blog.setBlogLikeCount(vo.getBlogLikeCount());
        blog.setBlogTime(vo.getBlogTime());
        blog.setBlogTitle(vo.getBlogTitle());
        blog.setBlogType(vo.getBlogType());
        blog.setBlogUid(vo.getBlogUid());
        blog.setBlogUniName(vo.getBlogUniName());
        blog.setBlogUserImgUrl(vo.getBlogUserImgUrl());
        blog.setBlogUsername(vo.getBlogUsername());
        // Turns the numeric praise into a boolean: 1 gives true, while 0, 2 or null give false;
        // the null check comes first so the unboxing can't fail.
        blog.setBlogUserPraise(vo.getBlogUserPraise() != null && vo.getBlogUserPraise() == 1);
        blog.setBlogVisit(vo.getBlogVisit());
        blog.setBlogShareUrl(vo.getBlogShareUrl());
        // Images are copied into a new list; null leaves blogImgs as the new object starts.
        if (vo.getBlogImgs() != null) {
            blog.setBlogImgs(new ArrayList<>(vo.getBlogImgs()));
        }
        blog.setLabels(vo.getLabels());
        return blog;
    }
}
