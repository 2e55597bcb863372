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
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the community. Who follows whom ("follows"
 * {uid, followUid}), the blacklist ("blacklist" {uid, blackUid}), finding a fellow student,
 * praise ("praises" {uid, type, refId}) and comments ("comments": on a post of the class feed,
 * "advertisement", or on a blog, "blog"; a reply names the comment it answers).
 *
 * The internship journals and the dynamics ("blogs") are in Journals, the topic forum in Topics,
 * both registered here. Reports of users' content are kept in "reports" {uid, reportType,
 * reportId, reportUid, reason | content, img | blogBy}; the reasons a report may give come from
 * the data file ("reportOptions" {type, name, value}, type "" for every kind), the labels a blog
 * or dynamic may carry too ("bangdiLabels" {id, name}).
 *
 * Codes: 200 done; 1 could not be done (the app's follow screens read it so); 404 no such thing;
 * 405 something needed is missing.
 */
public class SocialArea implements Area {

    @Override
    public void register(Router router) {
        router.on("message/UserNew!changeFollowState.action", this::follow);
        router.on("user/center/BlackNew!changeState.action", this::blacklist);
        router.on("message/UserNew!searchFriend.action", this::searchFriend);
        router.on("message/GetFollowState.action", this::followState);
        router.on("bangdi/UserPraiseNew!act.action", this::praise);
        router.on("advertisement/Advertisement!act.action", call -> comment(call, "advertisement", call.param("advertisementId", "")));
        router.on("advertisement/Advertisement!replay.action", this::reply);
        router.on("advertisement/Advertisement!replayList.action", this::comments);
        router.on("advertisement/Advertisement!deleteComment.action", this::deleteComment);
        router.on("bangdi/blogCommentNew!replay.action", call -> call.param("commentId", "").isEmpty()
                ? comment(call, "blog", call.param("blogId", "")) : reply(call));
        router.on("bangdi/blogCommentNew!list.action", this::blogComments);
        router.on("bangdi/blogNew!share.action", this::share);
        router.on("common/GetBangdiLabel.action", call -> Reply.ok(call.store().list("bangdiLabels")));
        router.on("setting/getReportOptionsNew.action", this::reportOptions);
        router.on("setting/ReportNew.action", this::report);
        new Journals().register(router);
        new Topics().register(router);
    }

    // ---- people ----

    private Reply follow(Call call) {
        Store store = call.store();
        String other = call.param("followUserId", "");
        if (Users.byUid(store, other) == null || other.equals(call.uid())) {
            return Reply.fail(1, "用户不存在");
        }
        Table follows = store.table("follows");
        follows.removeIf(f -> Json.is(f, "uid", call.uid()) && Json.is(f, "followUid", other));
        if ("1".equals(call.param("state"))) {
            follows.insert(Json.obj("uid", call.uid(), "followUid", other, "createTime", CoreArea.now()));
        }
        return Reply.ok();
    }

    /** type 1 puts the user on the blacklist (and ends following both ways), 2 takes them off. */
    private Reply blacklist(Call call) {
        Store store = call.store();
        String other = call.param("changeBlackUid", "");
        if (Users.byUid(store, other) == null) {
            return Reply.fail(1, "用户不存在");
        }
        Table black = store.table("blacklist");
        black.removeIf(b -> Json.is(b, "uid", call.uid()) && Json.is(b, "blackUid", other));
        if ("1".equals(call.param("type"))) {
            black.insert(Json.obj("uid", call.uid(), "blackUid", other, "createTime", CoreArea.now()));
            store.table("follows").removeIf(f -> (Json.is(f, "uid", call.uid()) && Json.is(f, "followUid", other))
                    || (Json.is(f, "uid", other) && Json.is(f, "followUid", call.uid())));
        }
        return Reply.ok();
    }

    /** A student by mobile, or by nickname, as the app's ContactInfoVO reads them. */
    private Reply searchFriend(Call call) {
        Store store = call.store();
        String content = call.param("content", "").trim();
        JsonObject user = Users.byMobile(store, content);
        if (user == null) {
            user = Users.table(store).first(u -> Json.is(u, "nickname", content));
        }
        if (user == null || content.isEmpty()) {
            return Reply.fail(404, "没有找到该用户");
        }
        JsonObject center = Users.centerMain(store, user, call.uid());
        return Reply.ok(Json.obj("uid", Json.str(user, "uid"), "username", Json.str(user, "nickname", ""),
                "userImgUrl", Json.str(user, "userImgUrl", ""), "schoolName", Users.schoolName(store, user),
                "auth", Json.num(user, "auth", 1), "followState", Json.num(center, "followState", 0)));
    }

    /** Whether the user and checkUid are friends: each follows the other. */
    private Reply followState(Call call) {
        Store store = call.store();
        JsonObject other = Users.byUid(store, call.param("checkUid", ""));
        if (other == null) {
            return Reply.fail(404, "用户不存在");
        }
        return Reply.ok(Json.num(Users.centerMain(store, other, call.uid()), "followState", 0) == 1);
    }

    // ---- praise ----

    private Reply praise(Call call) {
        Table praises = call.store().table("praises");
        String type = call.param("type", "");
        String id = call.param("id", "");
        praises.removeIf(p -> Json.is(p, "uid", call.uid()) && Json.is(p, "type", type) && Json.is(p, "refId", id));
        if ("1".equals(call.param("state"))) {
            praises.insert(Json.obj("uid", call.uid(), "type", type, "refId", id, "createTime", CoreArea.now()));
        }
        return Reply.ok();
    }

    // ---- comments ----

    /** A comment as the app's CommentDetailVO reads it. */
    static JsonObject commentVO(Store store, JsonObject c) {
        JsonObject author = Users.byUid(store, Json.str(c, "uid"));
        JsonObject o = Json.obj("commentId", Json.str(c, "id"), "blogsId", Json.str(c, "targetId"),
                "commentBody", Json.str(c, "text", ""), "commentTime", Json.str(c, "createTime", ""),
                "commentUid", Json.str(c, "uid"), "commentUsername", Json.str(author, "nickname", ""),
                "commentUserImgUrl", Json.str(author, "userImgUrl", ""), "anonym", "0",
                "isReply", Json.str(c, "replyTo") == null ? 0 : 1);
        String replyTo = Json.str(c, "replyTo");
        if (replyTo != null) {
            JsonObject answered = store.table("comments").get(replyTo);
            JsonObject to = answered == null ? null : Users.byUid(store, Json.str(answered, "uid"));
            o.addProperty("replayId", replyTo);
            o.addProperty("replayToUid", Json.str(to, "uid", ""));
            o.addProperty("replayToUsername", Json.str(to, "nickname", ""));
            o.addProperty("commentToUid", Json.str(to, "uid", ""));
            o.addProperty("commentToUsername", Json.str(to, "nickname", ""));
        }
        return o;
    }

    private Reply comment(Call call, String targetType, String targetId) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "请先登录");
        }
        String text = call.param("text", "").trim();
        if (text.isEmpty() || targetId.isEmpty()) {
            return Reply.fail(405, "评论内容不能为空");
        }
        JsonObject c = store.table("comments").insert(Json.obj("targetType", targetType, "targetId", targetId,
                "uid", call.uid(), "text", text, "createTime", CoreArea.now()));
        return Reply.ok(commentVO(store, c));
    }

    /** A reply to a comment (commentId), on the same post or blog. */
    private Reply reply(Call call) {
        Store store = call.store();
        JsonObject answered = store.table("comments").get(call.param("commentId", ""));
        if (answered == null) {
            return Reply.fail(404, "评论不存在");
        }
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "请先登录");
        }
        String text = call.param("text", "").trim();
        if (text.isEmpty()) {
            return Reply.fail(405, "回复内容不能为空");
        }
        JsonObject c = store.table("comments").insert(Json.obj("targetType", Json.str(answered, "targetType"),
                "targetId", Json.str(answered, "targetId"), "uid", call.uid(), "text", text,
                "replyTo", Json.str(answered, "id"), "createTime", CoreArea.now()));
        return Reply.ok(commentVO(store, c));
    }

    private Reply comments(Call call) {
        Store store = call.store();
        String id = call.param("id", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : store.table("comments").list(c -> Json.is(c, "targetType", "advertisement") && Json.is(c, "targetId", id))) {
            out.add(commentVO(store, c));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** The comments on a blog or dynamic (blogId), newest first. */
    private Reply blogComments(Call call) {
        Store store = call.store();
        String id = call.param("blogId", "");
        List<JsonObject> rows = store.table("comments").list(c -> Json.is(c, "targetType", "blog") && Json.is(c, "targetId", id));
        List<JsonElement> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(commentVO(store, rows.get(i)));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** Counts a share of a blog (type: the platform). */
    private Reply share(Call call) {
        if (call.store().table("blogs").get(call.param("blogId", "")) == null) {
            return Reply.fail(404, "日志不存在");
        }
        call.store().table("shares").insert(Json.obj("uid", call.uid(), "blogId", call.param("blogId"),
                "type", call.param("type", ""), "createTime", CoreArea.now()));
        return Reply.ok();
    }

    // ---- reports ----

    private Reply reportOptions(Call call) {
        String type = call.param("type", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : call.store().list("reportOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (Json.is(o, "type", type) || Json.str(o, "type", "").isEmpty()) {
                out.add(Json.pick(o, "name", "value"));
            }
        }
        return Reply.ok(out);
    }

    /** A report of a user's content; with isBlack the reported user goes on the blacklist too. */
    private Reply report(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "请先登录");
        }
        String reportUid = call.param("reportUid", "");
        if (call.param("reportId", "").isEmpty() && reportUid.isEmpty()) {
            return Reply.fail(404, "举报对象不存在");
        }
        if (call.param("reason", "").isEmpty() && call.param("content", "").trim().isEmpty()
                && call.param("blogBy", "").isEmpty()) {
            return Reply.fail(405, "请选择举报理由");
        }
        JsonObject r = call.fields("reportType", "reportId", "reportUid", "reason", "content", "img", "blogBy", "isBlack");
        r.addProperty("uid", call.uid());
        r.addProperty("createTime", CoreArea.now());
        store.table("reports").insert(r);
        if ("1".equals(call.param("isBlack")) && Users.byUid(store, reportUid) != null) {
            store.table("blacklist").removeIf(b -> Json.is(b, "uid", call.uid()) && Json.is(b, "blackUid", reportUid));
            store.table("blacklist").insert(Json.obj("uid", call.uid(), "blackUid", reportUid, "createTime", CoreArea.now()));
        }
        return Reply.ok();
    }

    /** Deletes one of the user's comments, and the replies to it. */
    private Reply deleteComment(Call call) {
        Table comments = call.store().table("comments");
        JsonObject c = comments.get(call.param("commentId", ""));
        if (c == null || !Json.is(c, "uid", call.uid())) {
            return Reply.fail(404, "评论不存在");
        }
        comments.removeIf(r -> Json.is(r, "replyTo", Json.str(c, "id")));
        comments.remove(Json.str(c, "id"));
        return Reply.ok();
    }
}
