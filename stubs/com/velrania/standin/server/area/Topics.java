/*
 * Serves the forum calls from the shared store's tables. Answers and questions are built with
 * reply, comment and praise counts taken at each call. Lists come newest first by reversing the
 * order in which rows were stored. Deleting a question also removes its answers, their comments
 * and its invitations.
 */
package com.velrania.standin.server.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.Store;
import com.velrania.standin.server.Table;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend (registered by SocialArea): the topic forum. Students
 * ask questions ("questions" {uid, title, content, timestamp}), answer them ("questionReplies"
 * {questionId, uid, content}), comment on answers and reply to comments ("replyComments"
 * {replyId, uid, comment, replyTo}), and invite people to answer ("invites" {questionId, uid,
 * inviteUid}). The people one may invite are those one follows ("follows"), or any student found
 * by name; the teachers are the users of role 4 or 5. A question's detail names its shared page
 * (topic/questionShare.html, its title and text).
 *
 * Codes: 200 done; 403 the question was deleted; 404 no such thing; 405 something needed is
 * missing; 406 not signed in.
 */
public class Topics implements Area {

    @Override
    public void register(Router router) {
        router.on("topic!add.action", this::ask);
        router.on("topic!detail.action", this::detail);
        router.on("topic!delete.action", this::deleteQuestion);
        router.on("topic!reply.action", this::answer);
        router.on("topic!replyList.action", this::answers);
        router.on("topic!deleteReply.action", this::deleteAnswer);
        router.on("topic!userReplyList.action", this::answersOfUser);
        router.on("topic!userQuestionList.action", this::questionsOfUser);
        router.on("topic!commentList.action", this::comments);
        router.on("topic!comment.action", this::comment);
        router.on("topic!inviteDiscussion.action", this::inviteDiscussion);
        router.on("topic!inviteTeacher.action", this::teachers);
        router.on("topic!inviteReplyV2.action", this::invite);
        router.on("topic/questionShare.html", this::sharePage);
    }

    private static JsonObject signedIn(Call call) {
        return Users.byUid(call.store(), call.uid());
    }

    private static long timestamp(JsonObject o) {
        try {
            return Long.parseLong(Json.str(o, "timestamp", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> newestFirst(List<T> rows) {
        List<T> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    // ---- questions ----

    private Reply ask(Call call) {
        JsonObject user = signedIn(call);
        if (user == null) {
            return Reply.fail(406, "请先登录");
        }
        String title = call.param("title", "").trim();
        String content = call.param("content", "").trim();
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.fail(405, "标题和内容不能为空");
        }
        JsonObject q = call.store().table("questions").insert(Json.obj("uid", call.uid(), "title", title,
                "content", content, "createTime", CoreArea.now(), "timestamp", String.valueOf(System.currentTimeMillis())));
        return Reply.ok(Json.str(q, "id"));
    }

    static JsonObject questionVO(Store store, JsonObject q) {
        JsonObject asker = Users.byUid(store, Json.str(q, "uid"));
        int replies = store.table("questionReplies").where("questionId", Json.str(q, "id")).size();
        return Json.obj("questionId", Json.str(q, "id"), "questionUid", Json.str(q, "uid"),
                "questionUsername", Json.str(asker, "nickname", ""), "questionUserImgUrl", Json.str(asker, "userImgUrl", ""),
                "questionUniName", Users.schoolName(store, asker), "questionTitle", Json.str(q, "title", ""),
                "questionBody", Json.str(q, "content", ""), "questionContent", Json.str(q, "content", ""),
                "questionFullContent", Json.str(q, "content", ""), "questionTime", Json.str(q, "createTime", ""),
                "questionTimestamp", timestamp(q), "questionReplyCount", replies, "auth", Json.num(asker, "auth", 1));
    }

    private Reply detail(Call call) {
        JsonObject q = call.store().table("questions").get(call.param("questionId", ""));
        if (q == null) {
            return Reply.fail(403, "问答已被删除");
        }
        JsonObject o = questionVO(call.store(), q);
        o.addProperty("questionShareUrl", call.baseUrl() + "topic/questionShare.html?id=" + Json.str(q, "id"));
        return Reply.ok(o);
    }

    private Reply sharePage(Call call) {
        JsonObject q = call.store().table("questions").get(call.param("id", ""));
        if (q == null) {
            return Reply.notFound(call.path());
        }
        String title = Json.str(q, "title", "");
        return CoreArea.page(title, "<h3>" + CoreArea.escape(title) + "</h3><p>" + CoreArea.escape(Json.str(q, "content", "")) + "</p>");
    }

    private Reply deleteQuestion(Call call) {
        Store store = call.store();
        JsonObject q = store.table("questions").get(call.param("questionId", ""));
        if (q == null || !Json.is(q, "uid", call.uid())) {
            return Reply.fail(404, "问答不存在");
        }
        String id = Json.str(q, "id");
        for (JsonObject r : store.table("questionReplies").where("questionId", id)) {
            store.table("replyComments").removeIf(c -> Json.is(c, "replyId", Json.str(r, "id")));
        }
        store.table("questionReplies").removeIf(r -> Json.is(r, "questionId", id));
        store.table("invites").removeIf(i -> Json.is(i, "questionId", id));
        store.table("questions").remove(id);
        return Reply.ok();
    }

    private Reply questionsOfUser(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject q : newestFirst(store.table("questions").where("uid", call.uid()))) {
            out.add(questionVO(store, q));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    // ---- answers ----

    static JsonObject answerVO(Store store, JsonObject r, String viewer) {
        JsonObject author = Users.byUid(store, Json.str(r, "uid"));
        JsonObject q = store.table("questions").get(Json.str(r, "questionId"));
        String id = Json.str(r, "id");
        int likes = store.table("praises").list(p -> Json.is(p, "type", "question_reply") && Json.is(p, "refId", id)).size();
        boolean praised = store.table("praises").first(p -> Json.is(p, "type", "question_reply") && Json.is(p, "refId", id)
                && Json.is(p, "uid", viewer)) != null;
        return Json.obj("replyId", id, "questionId", Json.str(r, "questionId"), "questionTitle", Json.str(q, "title", ""),
                "replyUid", Json.str(r, "uid"), "replyUsername", Json.str(author, "nickname", ""),
                "replyUserImgUrl", Json.str(author, "userImgUrl", ""), "replyUniName", Users.schoolName(store, author),
                "replyTime", Json.str(r, "createTime", ""), "replyTimestamp", timestamp(r),
                "replyBody", Json.str(r, "content", ""), "replyFullBody", Json.str(r, "content", ""),
                "replyCommentCount", store.table("replyComments").where("replyId", id).size(),
                "replyLikeCount", likes, "replyUserPraise", praised ? 1 : 0, "auth", Json.num(author, "auth", 1));
    }

    private Reply answer(Call call) {
        Store store = call.store();
        if (signedIn(call) == null) {
            return Reply.fail(406, "请先登录");
        }
        JsonObject q = store.table("questions").get(call.param("questionId", ""));
        if (q == null) {
            return Reply.fail(403, "问答已被删除");
        }
        String content = call.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(405, "内容不能为空");
        }
        JsonObject r = store.table("questionReplies").insert(Json.obj("questionId", Json.str(q, "id"), "uid", call.uid(),
                "content", content, "createTime", CoreArea.now(), "timestamp", String.valueOf(System.currentTimeMillis())));
        return Reply.ok(Json.obj("replyId", Json.str(r, "id"), "content", content, "editTime", Json.str(r, "createTime"),
                "commentCount", 0, "likes", 0));
    }

    private Reply answers(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : newestFirst(store.table("questionReplies").where("questionId", call.param("questionId", "")))) {
            out.add(answerVO(store, r, call.uid()));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply answersOfUser(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : newestFirst(store.table("questionReplies").where("uid", call.uid()))) {
            out.add(answerVO(store, r, call.uid()));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply deleteAnswer(Call call) {
        Store store = call.store();
        JsonObject r = store.table("questionReplies").get(call.param("replyId", ""));
        if (r == null || !Json.is(r, "uid", call.uid())) {
            return Reply.fail(404, "回答不存在");
        }
        store.table("replyComments").removeIf(c -> Json.is(c, "replyId", Json.str(r, "id")));
        store.table("questionReplies").remove(Json.str(r, "id"));
        return Reply.ok();
    }

    // ---- comments on answers ----

    private static JsonObject commentVO(Store store, JsonObject c) {
        JsonObject author = Users.byUid(store, Json.str(c, "uid"));
        JsonObject o = Json.obj("commentId", Json.str(c, "id"), "commentBody", Json.str(c, "comment", ""),
                "commentTime", Json.str(c, "createTime", ""), "commentUid", Json.str(c, "uid"),
                "commentUsername", Json.str(author, "nickname", ""), "commentUserImgUrl", Json.str(author, "userImgUrl", ""),
                "anonym", "0", "isReply", Json.str(c, "replyTo") == null ? 0 : 1);
        String replyTo = Json.str(c, "replyTo");
        if (replyTo != null) {
            JsonObject answered = store.table("replyComments").get(replyTo);
            JsonObject to = answered == null ? null : Users.byUid(store, Json.str(answered, "uid"));
            o.addProperty("replayId", replyTo);
            o.addProperty("replayToUid", Json.str(to, "uid", ""));
            o.addProperty("replayToUsername", Json.str(to, "nickname", ""));
        }
        return o;
    }

    private Reply comments(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : newestFirst(store.table("replyComments").where("replyId", call.param("replyId", "")))) {
            out.add(commentVO(store, c));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** A comment on an answer (replyId), or a reply to one of its comments (commentId). */
    private Reply comment(Call call) {
        Store store = call.store();
        if (signedIn(call) == null) {
            return Reply.fail(406, "请先登录");
        }
        String text = call.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(405, "评论内容不能为空");
        }
        String replyId = call.param("replyId", "");
        String replyTo = null;
        String commentId = call.param("commentId", "");
        if (!commentId.isEmpty()) {
            JsonObject answered = store.table("replyComments").get(commentId);
            if (answered == null) {
                return Reply.fail(404, "评论不存在");
            }
            replyId = Json.str(answered, "replyId");
            replyTo = commentId;
        } else if (store.table("questionReplies").get(replyId) == null) {
            return Reply.fail(404, "回答不存在");
        }
        JsonObject c = store.table("replyComments").insert(Json.obj("replyId", replyId, "uid", call.uid(), "comment", text,
                "replyTo", replyTo, "createTime", CoreArea.now()));
        return Reply.ok(Json.obj("commentId", Json.str(c, "id"), "comment", text, "editTime", Json.str(c, "createTime")));
    }

    // ---- invitations ----

    private static JsonObject inviterVO(Store store, JsonObject user, String questionId, String viewer) {
        String uid = Json.str(user, "uid");
        boolean invited = !questionId.isEmpty() && store.table("invites").first(i -> Json.is(i, "questionId", questionId)
                && Json.is(i, "uid", viewer) && Json.is(i, "inviteUid", uid)) != null;
        return Json.obj("uid", uid, "userName", Json.str(user, "nickname", ""), "avatar", Json.str(user, "userImgUrl", ""),
                "schoolName", Users.schoolName(store, user), "roleType", Json.num(user, "roleType", 0), "invited", invited);
    }

    /**
     * With "invited" 1: the invitations the user received. Otherwise the people the user may
     * invite: those they follow, or, given a keyword, the students whose nickname holds it.
     */
    private Reply inviteDiscussion(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        if ("1".equals(call.param("invited"))) {
            for (JsonObject i : newestFirst(store.table("invites").where("inviteUid", call.uid()))) {
                JsonObject inviter = Users.byUid(store, Json.str(i, "uid"));
                JsonObject q = store.table("questions").get(Json.str(i, "questionId"));
                if (q == null) {
                    continue;
                }
                out.add(Json.obj("uid", Json.str(i, "uid"), "userName", Json.str(inviter, "nickname", ""),
                        "avatar", Json.str(inviter, "userImgUrl", ""), "title", "邀请你回答",
                        "paperTime", Json.str(i, "createTime", ""), "queId", Json.str(q, "id"), "queTitle", Json.str(q, "title", "")));
            }
            return Reply.ok(Reply.page(out, call.page(), 10));
        }
        String questionId = call.param("questionId", "");
        String keyword = call.param("keyword", "").trim();
        if (keyword.isEmpty()) {
            for (JsonObject f : store.table("follows").where("uid", call.uid())) {
                JsonObject user = Users.byUid(store, Json.str(f, "followUid"));
                if (user != null) {
                    out.add(inviterVO(store, user, questionId, call.uid()));
                }
            }
        } else {
            for (JsonObject user : Users.table(store).list(u -> Json.str(u, "nickname", "").contains(keyword)
                    && !Json.is(u, "uid", call.uid()))) {
                out.add(inviterVO(store, user, questionId, call.uid()));
            }
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply teachers(Call call) {
        Store store = call.store();
        String questionId = call.param("questionId", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject user : Users.table(store).list(u -> Json.num(u, "roleType", 0) == 4 || Json.num(u, "roleType", 0) == 5)) {
            out.add(inviterVO(store, user, questionId, call.uid()));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** Invites the people (inviteUids, by commas) to answer the question. */
    private Reply invite(Call call) {
        Store store = call.store();
        if (signedIn(call) == null) {
            return Reply.fail(406, "请先登录");
        }
        JsonObject q = store.table("questions").get(call.param("questionId", ""));
        if (q == null) {
            return Reply.fail(404, "问答不存在");
        }
        Set<String> uids = new HashSet<>();
        for (String u : call.param("inviteUids", "").split(",")) {
            if (!u.trim().isEmpty() && Users.byUid(store, u.trim()) != null) {
                uids.add(u.trim());
            }
        }
        if (uids.isEmpty()) {
            return Reply.fail(405, "请选择要邀请的人");
        }
        Table invites = store.table("invites");
        for (String u : uids) {
            invites.removeIf(i -> Json.is(i, "questionId", Json.str(q, "id")) && Json.is(i, "uid", call.uid())
                    && Json.is(i, "inviteUid", u));
            invites.insert(Json.obj("questionId", Json.str(q, "id"), "uid", call.uid(), "inviteUid", u,
                    "createTime", CoreArea.now()));
        }
        return Reply.ok();
    }
}
