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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: settings (push switches, sign-in reminders, who may
 * see the practice plan and the resume) and the help centre (its questions come from the data
 * file's "helpProblemTypes" and "helpProblems"; what a user reports is kept, with the replies
 * staff give it, in "onlineProblems": the service is played by a test's own call, standin/help/reply,
 * and its replies stay unread until the user opens their history) and the questionnaires sent to
 * the student ("answerSheets") with their pages.
 * The user agreement is the data file's "registerProtocol", a plain page.
 */
public class SettingsHelpArea implements Area {

    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    @Override
    public void register(Router router) {
        router.on("setting/push/StudentMessagePush!get.action", this::pushSettings);
        router.on("setting/push/StudentMessagePush.action", this::savePushSettings);
        router.on("setting/push/StudentMessagePush!clockRemindList.action", this::reminders);
        router.on("setting/push/StudentMessagePush!clockRemind.action", this::saveReminder);
        router.on("setting/push/StudentMessagePush!clockRemindRemove.action", this::removeReminder);
        router.on("common/ShowPractice.action", call -> Reply.ok(Json.obj("show", Json.bool(privacy(call), "showPractice"))));
        router.on("common/ShowPractice!set.action", call -> savePrivacy(call, "showPractice", "1".equals(call.param("show"))));
        router.on("setting/TalentSetting!info.action", call -> Reply.ok(Json.obj(
                "publicResume", Json.bool(privacy(call), "publicResume"), "show", Json.bool(privacy(call), "publicResume"))));
        router.on("setting/TalentSetting.action", call -> savePrivacy(call, "publicResume", "true".equals(call.param("publicResume"))
                || "1".equals(call.param("publicResume"))));
        router.on("setting/RegisterProtocol.action", call -> SignArea.page(call, call.store().object("registerProtocol")));
        router.on("helpercenter/loadCommonProblem.action", call -> Reply.ok(problems(call.store(), null, true)));
        router.on("helpercenter/loadProblemType.action", this::problemTypes);
        router.on("helpercenter/loadProblem.action", call -> Reply.ok(problems(call.store(), call.param("typeId", ""), false)));
        router.on("helpercenter/problemDetail.action", this::problemDetail);
        router.on("helpercenter/saveOnlineProblem.action", this::saveOnlineProblem);
        router.on("helpercenter/LoadOnlineProblem.action", this::onlineProblems);
        router.on("helpercenter/unreadReplyCount.action", this::unreadReplies);
        router.on("helpercenter/updateReplyStatus.action", this::readReplies);
        router.on("helpercenter/resolvedProblem.action", this::resolved);
        router.on("helpercenter/PersonalInfoByqiyu.action", this::customerServiceInfo);
        router.on("answersheet/AnswerSheetList.action", this::answerSheets);
        router.on("hd/index.html", this::questionnairePage);
        router.on("standin/help/reply", this::reply);
    }

    // ---- push switches ----

    private static JsonObject settingsOf(Store store, String uid) {
        JsonObject s = store.table("pushSettings", "uid").get(uid);
        return s != null ? s : Json.obj("uid", uid, "practiceMessage", true, "applyPost", true, "hxPush", true);
    }

    private Reply pushSettings(Call call) {
        if (Users.byUid(call.store(), call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(Json.pick(settingsOf(call.store(), call.uid()), "practiceMessage", "applyPost", "hxPush"));
    }

    private Reply savePushSettings(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject s = settingsOf(store, call.uid());
        for (String name : new String[]{"practiceMessage", "applyPost", "hxPush"}) {
            if (call.param(name) != null) {
                s.addProperty(name, "true".equals(call.param(name)) || "1".equals(call.param(name)));
            }
        }
        Table t = store.table("pushSettings", "uid");
        if (t.get(call.uid()) == null) {
            t.insert(s);
        } else {
            t.update(call.uid(), s);
        }
        return Reply.ok();
    }

    // ---- sign-in reminders ----

    /** A reminder as the app's SignNotificationSettingVO reads it (each weekday 1 on, 0 off). */
    private static JsonObject reminder(JsonObject r) {
        JsonObject o = Json.obj("id", Json.str(r, "id"), "enabled", Json.bool(r, "enabled"), "clockTime", Json.str(r, "clockTime", ""));
        for (String day : DAYS) {
            o.addProperty(day, Json.bool(r, day) ? 1 : 0);
        }
        return o;
    }

    private Reply reminders(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject r : call.store().table("clockReminds").where("uid", call.uid())) {
            out.add(reminder(r));
        }
        return Reply.ok(out);
    }

    /** A new reminder (no id) or a change to one of the user's. */
    private Reply saveReminder(Call call) {
        Table t = call.store().table("clockReminds");
        JsonObject fields = Json.obj("uid", call.uid(), "enabled", "1".equals(call.param("enabled")) || "true".equals(call.param("enabled")));
        for (String day : DAYS) {
            fields.addProperty(day, "1".equals(call.param(day)) || "true".equals(call.param(day)));
        }
        String time = call.param("clockTime", "");
        String id = call.param("id", "");
        if (id.isEmpty()) {
            if (time.isEmpty()) {
                return Reply.fail(405, "请选择提醒时间");
            }
            fields.addProperty("clockTime", time);
            return Reply.ok(reminder(t.insert(fields)));
        }
        JsonObject r = t.get(id);
        if (r == null || !Json.is(r, "uid", call.uid())) {
            return Reply.fail(404, "提醒不存在");
        }
        if (!time.isEmpty()) {
            fields.addProperty("clockTime", time);
        }
        return Reply.ok(reminder(t.update(id, fields)));
    }

    private Reply removeReminder(Call call) {
        Table t = call.store().table("clockReminds");
        JsonObject r = t.get(call.param("id"));
        if (r == null || !Json.is(r, "uid", call.uid())) {
            return Reply.fail(404, "提醒不存在");
        }
        t.remove(call.param("id"));
        return Reply.ok();
    }

    // ---- who may see what ----

    private static JsonObject privacy(Call call) {
        JsonObject p = call.store().table("privacy", "uid").get(call.uid());
        return p != null ? p : Json.obj("uid", call.uid(), "showPractice", true, "publicResume", true);
    }

    private static Reply savePrivacy(Call call, String field, boolean value) {
        if (Users.byUid(call.store(), call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        Table t = call.store().table("privacy", "uid");
        JsonObject p = privacy(call);
        p.addProperty(field, value);
        if (t.get(call.uid()) == null) {
            t.insert(p);
        } else {
            t.update(call.uid(), p);
        }
        return Reply.ok();
    }

    // ---- help centre ----

    private static JsonArray problems(Store store, String typeId, boolean commonOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("helpProblems")) {
            JsonObject p = e.getAsJsonObject();
            if ((!commonOnly || Json.bool(p, "common")) && (typeId == null || typeId.isEmpty() || Json.is(p, "typeId", typeId))) {
                out.add(Json.obj("id", Json.str(p, "id"), "name", Json.str(p, "name")));
            }
        }
        return out;
    }

    private Reply problemTypes(Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store().list("helpProblemTypes")) {
            out.add(Json.pick(e.getAsJsonObject(), "id", "name"));
        }
        return Reply.ok(out);
    }

    private Reply problemDetail(Call call) {
        for (JsonElement e : call.store().list("helpProblems")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.is(p, "id", call.param("id", ""))) {
                return Reply.ok(Json.obj("name", Json.str(p, "name"), "obj", Json.str(p, "answer", ""),
                        "shareLink", call.baseUrl() + "helpercenter/problemDetail.action?id=" + Json.str(p, "id")));
            }
        }
        return Reply.fail(404, "问题不存在");
    }

    /** A problem the user reports; imgList is the uploaded images' addresses, comma separated. */
    private Reply saveOnlineProblem(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        String content = call.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(405, "请填写问题描述");
        }
        JsonArray images = new JsonArray();
        for (String url : call.param("imgList", "").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        call.store().table("onlineProblems").insert(Json.obj("uid", call.uid(), "problemType", call.param("problemType", ""),
                "content", content, "problemImages", images, "contact", call.param("contact", ""),
                "createTime", CoreArea.now(), "replys", new JsonArray(), "unreadReplies", 0));
        return Reply.ok();
    }

    private Reply onlineProblems(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        JsonArray out = new JsonArray();
        for (JsonObject p : store.table("onlineProblems").where("uid", call.uid())) {
            JsonObject o = Json.pick(p, "id", "content", "createTime", "problemImages", "problemType", "replys");
            o.addProperty("headUrl", Json.str(user, "userImgUrl", ""));
            o.addProperty("personName", Json.str(user, "nickname", ""));
            if (p.has("useful")) {
                o.add("useful", p.get("useful"));
            }
            out.add(o);
        }
        return Reply.ok(out);
    }

    private Reply unreadReplies(Call call) {
        int unread = 0;
        for (JsonObject p : call.store().table("onlineProblems").where("uid", call.uid())) {
            unread += Json.num(p, "unreadReplies", 0);
        }
        return Reply.ok(unread);
    }

    private Reply readReplies(Call call) {
        Table t = call.store().table("onlineProblems");
        for (JsonObject p : t.where("uid", call.uid())) {
            t.update(Json.str(p, "id"), Json.obj("unreadReplies", 0));
        }
        return Reply.ok();
    }

    /** Whether the replies to one of the user's problems solved it (problemId, useful). */
    private Reply resolved(Call call) {
        Table t = call.store().table("onlineProblems");
        JsonObject p = t.get(call.param("problemId", call.param("id", "")));
        if (p == null || !Json.is(p, "uid", call.uid())) {
            return Reply.fail(404, "问题不存在");
        }
        t.update(Json.str(p, "id"), Json.obj("useful", "true".equals(call.param("useful")) || "1".equals(call.param("useful"))));
        return Reply.ok();
    }

    /** The service replies to a problem (problemId): the reply is kept, one more unread. */
    private Reply reply(Call call) {
        Table t = call.store().table("onlineProblems");
        JsonObject p = t.get(call.param("problemId", ""));
        String content = call.param("content", "").trim();
        if (p == null) {
            return Reply.fail(404, "问题不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail(405, "请填写回复内容");
        }
        JsonArray replys = p.has("replys") ? p.getAsJsonArray("replys") : new JsonArray();
        replys.add(Json.obj("content", content, "replier", call.param("replier", ""), "headUrl", "", "images", new JsonArray(),
                "replyTime", CoreArea.now()));
        t.update(Json.str(p, "id"), Json.obj("replys", replys, "unreadReplies", Json.num(p, "unreadReplies", 0) + 1));
        return Reply.ok();
    }

    // ---- questionnaires ----

    /**
     * The questionnaires sent to the user (the data file's "answerSheets"), a page of ten, each
     * with its status as the list reads it: 1 submitted, 2 past its end date, else 0 to fill in.
     */
    private Reply answerSheets(Call call) {
        String today = LocalDate.now().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : call.store().table("answerSheets").where("uid", call.uid())) {
            JsonObject o = Json.pick(s, "id", "questionnaireId", "name", "creator", "endDate");
            o.addProperty("status", Json.bool(s, "submitted") ? 1 : Json.str(s, "endDate", "").compareTo(today) < 0 ? 2 : 0);
            rows.add(o);
        }
        return Reply.ok(Reply.page(rows, call.page(), 10));
    }

    /**
     * A questionnaire's page (hd/index.html), which the app opens with the answer sheet and the
     * questionnaire in the page's route (#/questionnaire?answerid=&questionid=), a part of the
     * address that a browser doesn't send: the page's script sends them again as the query, and
     * the page then answers with the questionnaire's title.
     */
    private Reply questionnairePage(Call call) {
        if (!call.has("answerid")) {
            return CoreArea.page("问卷", "<script>var q = location.hash.split('?')[1];"
                    + " if (q) location.replace(location.pathname + '?' + q + location.hash);</script>");
        }
        JsonObject sheet = call.store().table("answerSheets").get(call.param("answerid"));
        if (sheet == null || !Json.is(sheet, "questionnaireId", call.param("questionid", ""))) {
            return CoreArea.page("问卷", "<p>问卷不存在</p>");
        }
        String name = Json.str(sheet, "name", "");
        return CoreArea.page(name, "<h3>" + CoreArea.escape(name) + "</h3><p>" + CoreArea.escape(Json.str(sheet, "creator", ""))
                + " · " + CoreArea.escape(Json.str(sheet, "endDate", "")) + "</p>");
    }

    /** What the customer-service window shows of the user. */
    private Reply customerServiceInfo(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(Json.obj("uid", call.uid(), "name", Json.str(user, "trueName", Json.str(user, "nickname", "")),
                "mobile", Json.str(user, "mobile", ""), "email", Json.str(user, "email", ""),
                "school", Users.schoolName(call.store(), user), "type", "student"));
    }
}
