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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: messages, notices, announcements and chat groups.
 * The school's announcements and the chat groups come from the data file ("announcements"
 * {id, title, content, editTime, creator {id, name}, schoolId, files [{name, path}], confirm: a path
 * files/... is a file of the folder files beside the data file, which the stand-in serves};
 * "groups" {id, hxId, name, members [uid]}); which announcements a student has read or confirmed
 * is kept in "announcementReads" {uid, announcementId, confirmed}. The job helper's messages are
 * made from the resumes the student sent (HomeJobsArea's "resumeSends") and the job posts.
 * Campus (type 0) and activity (type 1) messages come from "systemMessages" {id, type, schoolId,
 * title, summary, coverImgUrl, editTime, url, linkType, content}, the practice reminders from
 * "practiceNews" {id, schoolId, title, content, editTime, remindType, dataId, planId, talkDTO} (a reminder
 * to write a log carries the student's log task on that plan), the teachers' messages to a student
 * from "teacherMessages" {id, uid, kind guidance|review|announcement,
 * teacherName, content, title, blogTitle, blogType, createTime, files}. The contact lists are read
 * from the shared "follows" and "blacklist" tables and the users' classes.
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
        router.on("message/StudentMessage!xybNoticeList.action", this::notices);
        router.on("message/StudentMessage!systemNoticeInfo.action", this::systemMessage);
        router.on("message/StudentMessage!practiceNewsList.action", this::practiceNews);
        router.on("message/StudentNoticeNew!detailList.action", call -> teacherMessages(call, "guidance"));
        router.on("message/StudentNoticeNew!blogReviewedList.action", call -> teacherMessages(call, "review"));
        router.on("message/StudentNoticeNew!annoucementList.action", call -> teacherMessages(call, "announcement"));
        router.on("message/studentNotice!studentNewsFileList.action", this::messageFiles);
        router.on("client/message/ClientMessage!getTotalUnreadNum.action", this::unreadCount);
        router.on("message/UpdateRead.action", this::readReminder);
        router.on("message/NoticeNew!list.action", this::blogNotices);
        router.on("message/UserNew!contactHome.action", this::contactHome);
        router.on("message/UserNew!contactList.action", this::contactList);
        router.on("user/center/BlackNew!list.action", this::blackList);
        router.on("message/ClassNew!list.action", this::myClasses);
        router.on("message/ClassNew!studentList.action", this::classStudents);
        router.on("files/*", this::file);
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
                "fileList", files(call, a), "confirm", Json.bool(a, "confirm"),
                "confirmed", Json.bool(read, "confirmed")));
    }

    /** An announcement's files, each path of a file the stand-in serves (files/...) as its address here. */
    private static JsonArray files(Call call, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a.has("files") ? a.getAsJsonArray("files") : new JsonArray()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (Json.str(f, "path", "").startsWith("files/")) {
                f.addProperty("path", call.baseUrl() + Json.str(f, "path"));
            }
            out.add(f);
        }
        return out;
    }

    /** A file of the folder files beside the data file. */
    private Reply file(Call call) throws IOException {
        byte[] bytes = Store.file(call.path());
        if (bytes == null) {
            return Reply.notFound(call.path());
        }
        String type = Files.probeContentType(Paths.get(call.path()));
        return Reply.bytes(type == null ? "application/octet-stream" : type, bytes);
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
        o.addProperty("enterpriseId", Json.str(job, "enterpriseId"));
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

    // ---- campus, activity and practice messages ----

    private static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The rows of a data file list meant for the student's school (or for every school). */
    private static List<JsonObject> forSchool(Store store, String list, JsonObject user) {
        String school = Json.str(user, "schoolId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("schoolId") || Json.is(o, "schoolId", school)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * With a page: the campus (type 0) or activity (type 1) messages, a page. Without one: the heads
     * of the message page (the last teacher message, the job helper's last news).
     */
    private Reply notices(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        if (!call.has("page")) {
            return Reply.ok(messageHeads(store, call.uid()));
        }
        String type = call.param("type", "0");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : forSchool(store, "systemMessages", user)) {
            if (Json.is(m, "type", type)) {
                JsonObject o = Json.pick(m, "id", "title", "summary", "coverImgUrl", "editTime", "url");
                o.addProperty("type", Json.str(m, "linkType", ""));
                out.add(o);
            }
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private static JsonObject messageHeads(Store store, String uid) {
        JsonObject heads = new JsonObject();
        List<JsonObject> mine = teacherMessagesOf(store, uid, null);
        if (!mine.isEmpty()) {
            JsonObject last = mine.get(0);
            String kind = Json.str(last, "kind", "");
            heads.add("reminderMsgInfo", Json.obj("reminderType", "review".equals(kind) ? "3" : "guidance".equals(kind) ? "5" : "6",
                    "msgContent", Json.str(last, "content", ""), "reminderMsgCount", String.valueOf(mine.size()),
                    "reminderSortTime", millis(Json.str(last, "createTime", ""))));
        }
        List<JsonObject> sends = store.table("resumeSends").where("uid", uid);
        if (!sends.isEmpty()) {
            JsonObject last = sends.get(sends.size() - 1);
            JsonObject job = HomeJobsArea.row(store, "jobs", Json.str(last, "postId"));
            heads.add("applyJobReminder", Json.obj("reminderMsgContent", Json.str(job, "name", ""),
                    "reminderMsgCount", sends.size(), "reminderSortTime", millis(Json.str(last, "createTime", ""))));
        }
        return heads;
    }

    private Reply systemMessage(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        for (JsonObject m : user == null ? new ArrayList<JsonObject>() : forSchool(store, "systemMessages", user)) {
            if (Json.is(m, "id", call.param("id", ""))) {
                return Reply.ok(Json.obj("id", Json.str(m, "id"), "title", Json.str(m, "title", ""),
                        "time", Json.str(m, "editTime", ""), "content", Json.str(m, "content", "")));
            }
        }
        return Reply.fail(404, "消息不存在");
    }

    private Reply practiceNews(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : forSchool(store, "practiceNews", user)) {
            JsonObject o = Json.pick(m, "id", "title", "content", "editTime", "remindType", "dataId", "planId", "talkDTO");
            JsonObject task = blogTask(store, call.uid(), m);
            if (task != null) {
                o.add("blogTaskDTO", task);
            }
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** The kinds of log a reminder asks to write (its remindType) as the app's blogType. */
    private static final String[][] WRITE_REMINDERS = {{"addDayBlog", "0"}, {"addWeekBlog", "1"}, {"addMonthBlog", "2"}};

    /**
     * What a reminder to write a log opens (BlogSplanV2VO): the kind of log on the student's
     * internship of the reminder's plan, with that internship as its one period; else null.
     */
    private static JsonObject blogTask(Store store, String uid, JsonObject reminder) {
        for (String[] kind : WRITE_REMINDERS) {
            if (!Json.is(reminder, "remindType", kind[0])) {
                continue;
            }
            for (JsonObject t : Journals.traineesOf(store, uid)) {
                JsonObject plan = Journals.planOf(store, t);
                if (plan != null && Json.is(plan, "id", Json.str(reminder, "planId", ""))) {
                    JsonObject task = Journals.task(store, t, plan, kind[1]);
                    task.add("dateList", Json.arr(Json.obj("seq", Json.str(t, "traineeId"), "traineeId", Json.str(t, "traineeId"),
                            "projectName", Json.str(plan, "projectName", ""), "moduleName", Json.str(plan, "moduleName", ""),
                            "projectStartDate", Json.str(t, "projectStartDate", ""), "projectEndDate", Json.str(t, "projectEndDate", ""),
                            "blogsCount", Json.num(task, "blogCount", 0))));
                    return task;
                }
            }
        }
        return null;
    }

    /** The teachers' messages to the student (of one kind, or all), newest first. */
    private static List<JsonObject> teacherMessagesOf(Store store, String uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("teacherMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (Json.is(m, "uid", uid) && (kind == null || Json.is(m, "kind", kind))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return out;
    }

    private Reply teacherMessages(Call call, String kind) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : teacherMessagesOf(store, call.uid(), kind)) {
            JsonObject o = Json.obj("id", Json.str(m, "id"), "msgContent", Json.str(m, "content", ""),
                    "reminderCreateTime", Json.str(m, "createTime", ""));
            if ("guidance".equals(kind)) {
                o.addProperty("teacherName", Json.str(m, "teacherName", ""));
                o.addProperty("reminderContent", Json.str(m, "content", ""));
                o.addProperty("exist", m.has("files") && m.getAsJsonArray("files").size() > 0);
            } else if ("review".equals(kind)) {
                o.addProperty("reminderBlogTitle", Json.str(m, "blogTitle", ""));
                o.addProperty("reminderBlogType", Json.num(m, "blogType", 0));
            } else {
                o.addProperty("reminderAnnoucementTitle", Json.str(m, "title", ""));
            }
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /** The files of a teacher's message (or of an announcement). */
    private Reply messageFiles(Call call) {
        Store store = call.store();
        String id = call.param("id", "");
        for (JsonObject m : teacherMessagesOf(store, call.uid(), null)) {
            if (Json.is(m, "id", id)) {
                return Reply.ok(m.has("files") ? m.get("files") : new JsonArray());
            }
        }
        JsonObject user = Users.byUid(store, call.uid());
        for (JsonObject a : user == null ? new ArrayList<JsonObject>() : announcementsFor(store, user)) {
            if (Json.is(a, "id", id)) {
                return Reply.ok(a.has("files") ? a.get("files") : new JsonArray());
            }
        }
        return Reply.fail(404, "消息不存在");
    }

    /** What the student has not read yet: the school's announcements not opened. */
    private Reply unreadCount(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        int unread = 0;
        for (JsonObject a : announcementsFor(store, user)) {
            if (readOf(store, call.uid(), Json.str(a, "id")) == null) {
                unread++;
            }
        }
        return Reply.ok(Json.obj("unreadCount", unread));
    }

    /** The student reads a reminder (id): one of the announcements that unreadCount counts. */
    private Reply readReminder(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        String id = call.param("id", "");
        for (JsonObject a : user == null ? new ArrayList<JsonObject>() : announcementsFor(store, user)) {
            if (Json.is(a, "id", id)) {
                if (readOf(store, call.uid(), id) == null) {
                    store.table("announcementReads").insert(Json.obj("uid", call.uid(), "announcementId", id,
                            "confirmed", false, "readTime", CoreArea.now()));
                }
                return Reply.ok();
            }
        }
        return Reply.fail(404, "提醒不存在");
    }

    /** What others said on the user's logs (comments and replies), newest first. */
    private Reply blogNotices(Call call) {
        Store store = call.store();
        String uid = call.uid();
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> comments = store.table("comments").list(c -> Json.is(c, "targetType", "blog") && !Json.is(c, "uid", uid));
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            JsonObject blog = store.table("blogs").get(Json.str(c, "targetId", ""));
            if (blog == null || !Json.is(blog, "uid", uid)) {
                continue;
            }
            JsonObject author = Users.byUid(store, Json.str(c, "uid"));
            out.add(Json.obj("creator", Json.str(c, "uid"), "sendMsgUid", Json.str(c, "uid"),
                    "username", Json.str(author, "nickname", ""), "userImgUrl", Json.str(author, "userImgUrl", ""),
                    "msgTitle", Json.str(blog, "title", ""), "content", Json.str(c, "text", ""),
                    "createTime", Json.str(c, "createTime", ""), "reminderType", Json.str(c, "replyTo") == null ? 1 : 2,
                    "noticeType", 1, "dataId", Json.str(blog, "id")));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    // ---- contacts ----

    private static boolean follows(Store store, String uid, String other) {
        return store.table("follows").first(f -> Json.is(f, "uid", uid) && Json.is(f, "followUid", other)) != null;
    }

    private static String hx(String uid) {
        return "hx" + uid;
    }

    private Reply contactHome(Call call) {
        Store store = call.store();
        String uid = call.uid();
        JsonObject user = Users.byUid(store, uid);
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonArray friends = new JsonArray();
        int followCount = 0;
        int fansCount = 0;
        for (JsonObject f : store.table("follows").all()) {
            if (Json.is(f, "uid", uid)) {
                followCount++;
                String other = Json.str(f, "followUid");
                JsonObject u = Users.byUid(store, other);
                if (u != null && follows(store, other, uid)) {
                    friends.add(Json.obj("uid", other, "username", Json.str(u, "nickname", ""),
                            "userImgUrl", Json.str(u, "userImgUrl", ""), "schoolName", Users.schoolName(store, u),
                            "auth", Json.num(u, "auth", 1), "followState", 1));
                }
            } else if (Json.is(f, "followUid", uid)) {
                fansCount++;
            }
        }
        return Reply.ok(Json.obj("blackListCount", store.table("blacklist").where("uid", uid).size(),
                "contactsUsersCount", friends.size(), "newFriendCount", 0, "followUsersCount", followCount,
                "fansUsersCount", fansCount, "classCount", Json.str(user, "classId") == null ? 0 : 1,
                "groupCount", groupsOf(store, uid).size(), "contactsUsersList", friends));
    }

    /** type "fans": who follow the user; "follow": whom the user follows. Newest first. */
    private Reply contactList(Call call) {
        Store store = call.store();
        String uid = call.uid();
        boolean fans = "fans".equals(call.param("type", ""));
        List<JsonObject> rows = store.table("follows").list(f -> Json.is(f, fans ? "followUid" : "uid", uid));
        List<JsonElement> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject f = rows.get(i);
            String other = Json.str(f, fans ? "uid" : "followUid");
            JsonObject u = Users.byUid(store, other);
            if (u == null) {
                continue;
            }
            int mutual = fans ? (follows(store, uid, other) ? 1 : 0) : (follows(store, other, uid) ? 1 : 0);
            String prefix = fans ? "fans" : "follow";
            JsonObject o = Json.obj("followId", Json.str(f, "id"), prefix + "Username", Json.str(u, "nickname", ""),
                    prefix + "UserImgUrl", Json.str(u, "userImgUrl", ""), prefix + "UserSchoolName", Users.schoolName(store, u),
                    prefix + "UserHxuid", hx(other), prefix + "MutualState", mutual, prefix + "UserAuth", Json.num(u, "auth", 1));
            o.addProperty(fans ? "userId" : "followUserId", other);
            out.add(o);
        }
        JsonObject page = Reply.page(out, call.page(), 20);
        return Reply.ok(Json.obj(fans ? "fansList" : "followList", page.get("list"), "count", out.size(),
                "page", call.page(), "maxPage", page.get("maxPage")));
    }

    private Reply blackList(Call call) {
        Store store = call.store();
        List<JsonObject> rows = store.table("blacklist").where("uid", call.uid());
        List<JsonElement> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject u = Users.byUid(store, Json.str(rows.get(i), "blackUid"));
            if (u != null) {
                out.add(Json.obj("uid", Json.str(u, "uid"), "name", Json.str(u, "nickname", ""),
                        "userImgUrl", Json.str(u, "userImgUrl", ""), "schoolName", Users.schoolName(store, u),
                        "auth", Json.num(u, "auth", 1)));
            }
        }
        return Reply.ok(Reply.page(out, call.page(), 20));
    }

    private static List<JsonObject> classmates(Store store, String classId) {
        return Users.table(store).list(u -> Json.is(u, "classId", classId));
    }

    /** The user's class (the school roll's), with its number of students. */
    private Reply myClasses(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonArray out = new JsonArray();
        String classId = Json.str(user, "classId");
        if (classId != null) {
            out.add(Json.obj("classId", classId, "className", Json.str(user, "className", ""),
                    "schoolName", Users.schoolName(store, user), "studentCount", String.valueOf(classmates(store, classId).size())));
        }
        return Reply.ok(out);
    }

    /** The students of one of the user's classes (the user left out), whether the user follows each. */
    private Reply classStudents(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        String classId = call.param("classId", "");
        if (user == null || !Json.is(user, "classId", classId)) {
            return Reply.fail(404, "班级不存在");
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : classmates(store, classId)) {
            String other = Json.str(u, "uid");
            if (other.equals(call.uid())) {
                continue;
            }
            out.add(Json.obj("uid", other, "name", Json.str(u, "nickname", ""), "userImgUrl", Json.str(u, "userImgUrl", ""),
                    "schoolName", Users.schoolName(store, u), "auth", Json.num(u, "auth", 1),
                    "followState", follows(store, call.uid(), other) ? 1 : 0));
        }
        return Reply.ok(Reply.page(out, call.page(), 20));
    }
}
