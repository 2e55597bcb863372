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
 * Part of the stand-in for the app's backend (registered by SocialArea): the internship journals
 * ("blogs": daily, weekly and monthly logs a student writes on their internship plan). The plans
 * come from the data file ("plans" {id, planName, projectName, moduleName, the least word counts
 * and descriptions of each kind of log}; "trainees" {traineeId, uid, planId, projectStartDate,
 * projectEndDate}: a student on a plan); the logs and drafts students write are kept in "blogs"
 * {uid, traineeId, blogType, blogTitle, blogBody, isDraft, ...}; a teacher's review sets
 * "reviewed" (the data file may seed reviewed logs).
 */
public class Journals implements Area {

    @Override
    public void register(Router router) {
        router.on("bangdi/PlanNew!listV2.action", this::plans);
        router.on("bangdi/blogNew!saveV2.action", this::save);
        router.on("bangdi/blogNew!get.action", this::get);
        router.on("bangdi/blogDraftNew!listV2.action", this::drafts);
        router.on("bangdi/blogDraftNew!delete.action", this::deleteDraft);
        router.on("user/center/historyNew!blogListV2.action", this::history);
        router.on("student/blog/LoadSelectData!loadPlans.action", this::planNames);
    }

    static List<JsonObject> traineesOf(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("trainees")) {
            if (Json.is(e.getAsJsonObject(), "uid", uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject trainee(Store store, String traineeId) {
        for (JsonElement e : store.list("trainees")) {
            if (Json.is(e.getAsJsonObject(), "traineeId", traineeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject planOf(Store store, JsonObject trainee) {
        return trainee == null ? null : HomeJobsArea.row(store, "plans", Json.str(trainee, "planId"));
    }

    /** What a kind of log asks (1 daily, 2 weekly, 3 monthly): its least word count and description. */
    private static String prefix(String blogType) {
        return "2".equals(blogType) ? "week" : "3".equals(blogType) ? "monthly" : "daily";
    }

    /**
     * The student's plans. Without blogType, as PlanListVO ({count, plans}); with it, as the list
     * of BlogSplanV2VO the log-writing screen reads (the plan, what the kind of log asks, and how
     * many the student has written).
     */
    private Reply plans(Call call) {
        Store store = call.store();
        List<JsonObject> trainees = traineesOf(store, call.uid());
        String blogType = call.param("blogType");
        JsonArray out = new JsonArray();
        for (JsonObject t : trainees) {
            JsonObject plan = planOf(store, t);
            if (plan == null) {
                continue;
            }
            if (blogType == null) {
                JsonObject p = Json.pick(plan, "planName", "dailyBlogLeastWordNum", "weekBlogLeastWordNum",
                        "monthlyBlogLeastWordNum", "dailyBlogDescription", "weekBlogDescription", "monthlyBlogDescription");
                p.addProperty("traineeId", Json.str(t, "traineeId"));
                p.addProperty("projectStartDate", Json.str(t, "projectStartDate", ""));
                p.addProperty("projectEndDate", Json.str(t, "projectEndDate", ""));
                p.add("typeList", Json.arr(Json.obj("id", "1", "name", "日志"), Json.obj("id", "2", "name", "周志"),
                        Json.obj("id", "3", "name", "月志")));
                out.add(p);
            } else {
                String kind = prefix(blogType);
                int written = store.table("blogs").list(b -> Json.is(b, "traineeId", Json.str(t, "traineeId"))
                        && Json.is(b, "blogType", blogType) && !Json.is(b, "isDraft", "1")).size();
                out.add(Json.obj("planName", Json.str(plan, "planName", ""), "moduleName", Json.str(plan, "moduleName", ""),
                        "blogDescription", Json.str(plan, kind + "BlogDescription", ""), "seq", Json.str(t, "traineeId"),
                        "leastWordNum", Json.num(plan, kind + "BlogLeastWordNum", 0), "blogCount", written,
                        "totalPiece", Json.num(plan, kind + "BlogTotal", 0), "cycle", 1, "cycleCount", written,
                        "catchUp", false, "dateList", new JsonArray()));
            }
        }
        if (blogType == null) {
            return Reply.ok(Json.obj("count", out.size(), "plans", out));
        }
        return Reply.ok(out);
    }

    private Reply planNames(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject t : traineesOf(call.store(), call.uid())) {
            JsonObject plan = planOf(call.store(), t);
            if (plan != null) {
                out.add(Json.obj("id", Json.str(t, "traineeId"), "name", Json.str(plan, "planName", "")));
            }
        }
        return Reply.ok(out);
    }

    /** Writes a new log or draft (no blogId), or changes one of the student's; answers its id. */
    private Reply save(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        String traineeId = call.param("traineeId", "");
        JsonObject trainee = trainee(store, traineeId);
        if (trainee == null || !Json.is(trainee, "uid", call.uid())) {
            return Reply.fail(404, "实习计划不存在");
        }
        boolean draft = "1".equals(call.param("isDraft"));
        String body = call.param("blogBody", "");
        if (!draft) {
            JsonObject plan = planOf(store, trainee);
            int least = Json.num(plan, prefix(call.param("blogType")) + "BlogLeastWordNum", 0);
            if (body.replaceAll("<[^>]*>", "").trim().length() < least) {
                return Reply.fail(405, "内容不能少于" + least + "字");
            }
        }
        JsonObject fields = call.fields("traineeId", "blogType", "blogTitle", "blogBody", "blogOpenType", "startDate",
                "endDate", "blogVersion");
        fields.addProperty("uid", call.uid());
        fields.addProperty("isDraft", draft ? "1" : "0");
        fields.addProperty(draft ? "createTime" : "commitDate", CoreArea.now());
        Table blogs = store.table("blogs");
        String blogId = call.param("blogId", "");
        if (blogId.isEmpty()) {
            fields.addProperty("createTime", CoreArea.now());
            fields.addProperty("reviewed", 0);
            return Reply.ok(Json.str(blogs.insert(fields), "id"));
        }
        JsonObject blog = blogs.get(blogId);
        if (blog == null || !Json.is(blog, "uid", call.uid())) {
            return Reply.fail(404, "日志不存在");
        }
        blogs.update(blogId, fields);
        return Reply.ok(blogId);
    }

    private static JsonObject withPlan(Store store, JsonObject blog, JsonObject out) {
        JsonObject trainee = trainee(store, Json.str(blog, "traineeId"));
        JsonObject plan = planOf(store, trainee);
        String kind = prefix(Json.str(blog, "blogType"));
        out.addProperty("planName", Json.str(plan, "planName", ""));
        out.addProperty("moduleName", Json.str(plan, "moduleName", ""));
        out.addProperty("projectName", Json.str(plan, "projectName", ""));
        out.addProperty("projectStartDate", Json.str(trainee, "projectStartDate", ""));
        out.addProperty("projectEndDate", Json.str(trainee, "projectEndDate", ""));
        out.addProperty("leastWordNum", Json.num(plan, kind + "BlogLeastWordNum", 0));
        out.addProperty("blogDescription", Json.str(plan, kind + "BlogDescription", ""));
        return out;
    }

    private Reply get(Call call) {
        Store store = call.store();
        JsonObject blog = store.table("blogs").get(call.param("id", ""));
        if (blog == null || !Json.is(blog, "uid", call.uid())) {
            return Reply.fail(404, "日志不存在");
        }
        JsonObject o = Json.pick(blog, "blogTitle", "blogBody", "startDate", "endDate", "traineeId", "blogVersion");
        o.addProperty("blogVisicty", Json.str(blog, "blogOpenType", ""));
        return Reply.ok(withPlan(store, blog, o));
    }

    private Reply drafts(Call call) {
        Store store = call.store();
        String blogType = call.param("blogType", "");
        JsonArray out = new JsonArray();
        for (JsonObject b : store.table("blogs").list(b -> Json.is(b, "uid", call.uid()) && Json.is(b, "isDraft", "1")
                && (blogType.isEmpty() || Json.is(b, "blogType", blogType)))) {
            JsonObject o = Json.pick(b, "id", "traineeId", "blogBody", "blogTitle", "blogType", "createTime", "blogVersion",
                    "startDate", "endDate", "isDraft", "blogOpenType");
            o.addProperty("blogId", Json.str(b, "id"));
            out.add(withPlan(store, b, o));
        }
        return Reply.ok(out);
    }

    private Reply deleteDraft(Call call) {
        Table blogs = call.store().table("blogs");
        JsonObject b = blogs.get(call.param("blogId", ""));
        if (b == null || !Json.is(b, "uid", call.uid()) || !Json.is(b, "isDraft", "1")) {
            return Reply.fail(404, "草稿不存在");
        }
        blogs.remove(Json.str(b, "id"));
        return Reply.ok();
    }

    /** The student's logs handed in, newest first, of a kind, plan and review state. */
    private Reply history(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        String blogType = call.param("blogType", "");
        String review = call.param("reviewStatus", "");
        String plan = call.param("planId", "");
        List<JsonObject> blogs = store.table("blogs").list(b -> Json.is(b, "uid", call.uid()) && !Json.is(b, "isDraft", "1")
                && (blogType.isEmpty() || Json.is(b, "blogType", blogType))
                && (review.isEmpty() || String.valueOf(Json.num(b, "reviewed", 0)).equals(review))
                && (plan.isEmpty() || Json.is(b, "traineeId", plan)));
        List<JsonElement> out = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            JsonObject b = blogs.get(i);
            JsonObject p = planOf(store, trainee(store, Json.str(b, "traineeId")));
            out.add(Json.obj("blogId", Json.str(b, "id"), "blogTitle", Json.str(b, "blogTitle", ""),
                    "startDate", Json.str(b, "startDate", ""), "endDate", Json.str(b, "endDate", ""),
                    "commitDate", Json.str(b, "commitDate", ""), "blogReviewed", Json.num(b, "reviewed", 0),
                    "plan", Json.str(p, "planName", ""), "name", Json.str(user, "trueName", Json.str(user, "nickname", "")),
                    "userImgUrl", Json.str(user, "userImgUrl", ""), "school", Users.schoolName(store, user)));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }
}
