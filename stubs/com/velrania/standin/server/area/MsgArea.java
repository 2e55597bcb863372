package com.velrania.standin.server.area;

import com.google.gson.JsonArray;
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
 * Part of the stand-in for the app's backend: messages, notices, announcements and chat groups.
 * The school's announcements and the chat groups come from the data file ("announcements"
 * {id, title, content, editTime, creator {id, name}, schoolId, files [{name, path}], confirm};
 * "groups" {id, hxId, name, members [uid]}); which announcements a student has read or confirmed
 * is kept in "announcementReads" {uid, announcementId, confirmed}. The job helper's messages are
 * made from the resumes the student sent (HomeJobsArea's "resumeSends") and the job posts.
 */
public class MsgArea implements Area {

    @Override
    public void register(Router router) {
        router.on("message/StudentMessage!annoucementList.action", this::announcements);
        router.on("message/StudentMessage!annoucementInfo.action", this::announcement);
        router.on("message/StudentNewsConfirm.action", this::confirm);
        router.on("message/getGroup.action", this::groups);
        router.on("message/getGroup!getNameByHxId.action", this::groupByHxId);
        router.on("message/getGroupMember.action", this::members);
        router.on("message/HuanxNew!get.action", this::imUser);
        router.on("message/ApplyPostHelperList!reminder.action", this::reminders);
        router.on("message/ApplyPostHelperList!chatV2.action", this::postsToApply);
    }

    // ---- announcements ----

    /** The announcements of the student's school (and those for every school), newest first. */
    private static List<JsonObject> announcementsFor(Store store, JsonObject user) {
        String school = Json.str(user, "schoolId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("schoolId") || Json.is(a, "schoolId", school)) {
                out.add(0, a);
            }
        }
        return out;
    }

    private static JsonObject readOf(Store store, String uid, String id) {
        return store.table("announcementReads").first(r -> Json.is(r, "uid", uid) && Json.is(r, "announcementId", id));
    }

    private Reply announcements(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : announcementsFor(store, user)) {
            JsonObject o = Json.pick(a, "id", "title", "content", "editTime", "creator");
            o.addProperty("headPic", Json.str(a, "headPic", ""));
            o.addProperty("readNews", readOf(store, call.uid(), Json.str(a, "id")) != null);
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** One announcement; reading it marks it read. */
    private Reply announcement(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        String id = call.param("id", "");
        JsonObject a = null;
        for (JsonObject candidate : user == null ? new ArrayList<JsonObject>() : announcementsFor(store, user)) {
            if (Json.is(candidate, "id", id)) {
                a = candidate;
            }
        }
        if (a == null) {
            return Reply.fail(404, "公告不存在");
        }
        JsonObject read = readOf(store, call.uid(), id);
        if (read == null) {
            read = store.table("announcementReads").insert(Json.obj("uid", call.uid(), "announcementId", id,
                    "confirmed", false, "readTime", CoreArea.now()));
        }
        JsonObject creator = a.has("creator") ? a.getAsJsonObject("creator") : new JsonObject();
        return Reply.ok(Json.obj("title", Json.str(a, "title", ""), "content", Json.str(a, "content", ""),
                "creatorName", Json.str(creator, "name", ""), "editTime", Json.str(a, "editTime", ""),
                "fileList", a.has("files") ? a.get("files") : new JsonArray(), "confirm", Json.bool(a, "confirm"),
                "confirmed", Json.bool(read, "confirmed")));
    }

    /** The student confirms an announcement that asks for it. */
    private Reply confirm(Call call) {
        Table reads = call.store().table("announcementReads");
        JsonObject read = readOf(call.store(), call.uid(), call.param("id", ""));
        if (read == null) {
            return Reply.fail(404, "请先阅读公告");
        }
        reads.update(Json.str(read, "id"), Json.obj("confirmed", true));
        return Reply.ok();
    }

    // ---- chat groups ----

    private static List<JsonObject> groupsOf(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement m : g.has("members") ? g.getAsJsonArray("members") : new JsonArray()) {
                if (uid.equals(m.getAsString())) {
                    out.add(g);
                    break;
                }
            }
        }
        return out;
    }

    private static JsonObject groupVO(JsonObject g) {
        return Json.obj("id", Json.str(g, "id"), "hxId", Json.str(g, "hxId", ""), "name", Json.str(g, "name", ""),
                "memberCount", g.has("members") ? g.getAsJsonArray("members").size() : 0, "unreadMsg", 0);
    }

    /** The student's groups (whose name holds name), one page. */
    private Reply groups(Call call) {
        String name = call.param("name", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject g : groupsOf(call.store(), call.uid())) {
            if (Json.str(g, "name", "").contains(name)) {
                out.add(groupVO(g));
            }
        }
        return Reply.ok(Reply.page(out, call.page(), 20));
    }

    private Reply groupByHxId(Call call) {
        for (JsonObject g : groupsOf(call.store(), call.uid())) {
            if (Json.is(g, "hxId", call.param("hxGroupId", ""))) {
                return Reply.ok(groupVO(g));
            }
        }
        return Reply.fail(404, "群组不存在");
    }

    private Reply members(Call call) {
        Store store = call.store();
        for (JsonObject g : groupsOf(store, call.uid())) {
            if (Json.is(g, "id", call.param("groupId", ""))) {
                JsonArray out = new JsonArray();
                for (JsonElement m : g.getAsJsonArray("members")) {
                    JsonObject u = Users.byUid(store, m.getAsString());
                    if (u != null) {
                        out.add(Json.obj("uid", Json.str(u, "uid"), "name", Json.str(u, "nickname", ""),
                                "headPic", Json.str(u, "userImgUrl", "")));
                    }
                }
                return Reply.ok(out);
            }
        }
        return Reply.fail(404, "群组不存在");
    }

    /** The account behind a chat id ("hx" and the uid, as UserVO.userHxuid gives it). */
    private Reply imUser(Call call) {
        String hx = call.param("hxUsername", "");
        JsonObject u = hx.startsWith("hx") ? Users.byUid(call.store(), hx.substring(2)) : null;
        if (u == null) {
            return Reply.fail(404, "用户不存在");
        }
        return Reply.ok(Json.obj("uid", Json.str(u, "uid"), "username", Json.str(u, "nickname", "")));
    }

    // ---- the job helper ----

    private static final String[][] STATUS_TEXT = {{"apply", "投递成功"}, {"seen", "企业已查看"}, {"read", "企业已查阅"},
            {"talk", "邀请面试"}, {"employ", "待录用"}, {"enter", "已录用"}, {"reject", "不合适"}};

    private static JsonObject recruitVO(Store store, JsonObject job) {
        JsonObject company = HomeJobsArea.row(store, "companies", Json.str(job, "enterpriseId"));
        JsonObject o = Json.pick(job, "name", "location", "salaryType", "daySalary", "floorSalary", "upperSalary");
        o.addProperty("postId", Json.str(job, "id"));
        o.addProperty("enterpriseName", Json.str(company, "name", ""));
        o.addProperty("industry", Json.str(company, "industry", ""));
        o.addProperty("scale", Json.str(company, "scale", ""));
        return o;
    }

    /** What became of the resumes the student sent, newest first. */
    private Reply reminders(Call call) {
        Store store = call.store();
        List<JsonObject> sends = store.table("resumeSends").where("uid", call.uid());
        List<JsonElement> out = new ArrayList<>();
        for (int i = sends.size() - 1; i >= 0; i--) {
            JsonObject s = sends.get(i);
            JsonObject job = HomeJobsArea.row(store, "jobs", Json.str(s, "postId"));
            if (job == null) {
                continue;
            }
            JsonObject o = recruitVO(store, job);
            String status = Json.str(s, "status", "apply");
            String text = status;
            for (String[] st : STATUS_TEXT) {
                if (st[0].equals(status)) {
                    text = st[1];
                }
            }
            o.addProperty("title", text);
            o.addProperty("remark", Json.str(s, "interviewRemark", ""));
            o.addProperty("createTime", Json.str(s, "createTime", ""));
            o.addProperty("type", 1);
            o.addProperty("applyed", 1);
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** Job posts the student may apply for, with whether they already have. */
    private Reply postsToApply(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : store.list("jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (Json.bool(job, "closed")) {
                continue;
            }
            JsonObject o = recruitVO(store, job);
            o.addProperty("title", Json.str(job, "name", ""));
            o.addProperty("createTime", Json.str(job, "createTime", ""));
            o.addProperty("type", 2);
            o.addProperty("applyed", store.table("resumeSends").list(s -> Json.is(s, "uid", call.uid())
                    && Json.is(s, "postId", Json.str(job, "id"))).isEmpty() ? 0 : 1);
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }
}
