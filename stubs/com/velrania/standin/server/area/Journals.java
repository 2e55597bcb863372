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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (registered by SocialArea): the internship journals
 * ("blogs": daily, weekly and monthly logs a student writes on their internship plan). The plans
 * come from the data file ("plans" {id, planName, projectName, moduleName, the least word counts
 * and descriptions of each kind of log}; "trainees" {traineeId, uid, planId, projectStartDate,
 * projectEndDate}: a student on a plan); the logs and drafts students write are kept in "blogs"
 * {uid, traineeId, blogType, blogTitle, blogBody, isDraft, ...}; a teacher's review sets
 * "reviewed" (1 reviewed, 2 no review needed, 3 returned) with the teacher's words: the teacher is
 * played by a test's own call (standin/teacher/review). The kinds of log are the app's codes: 0
 * daily, 1 weekly, 2 monthly. A log's detail names its shared page (bangdi/blogShare.html, its
 * title and text) and counts its shares (SocialArea's "shares").
 *
 * The dynamics (the short posts of the town square, blogType "movement": content, imgs, labIds)
 * are kept in "blogs" too: they are written, read, listed and deleted through the same endpoints.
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
        router.on("bangdi/blogNew!delete.action", this::deleteDynamic);
        router.on("bangdi/PlanNew!getDefaultV2.action", this::defaultPlan);
        router.on("blog/LoadBlogDate!weekYear.action", this::weekYears);
        router.on("blog/LoadBlogDate!monthlyYear.action", this::years);
        router.on("blog/LoadBlogDate!week.action", this::weeks);
        router.on("blog/LoadBlogDate!daily.action", this::days);
        router.on("blog/LoadBlogDate!month.action", this::months);
        router.on("bangdi/blogShare.html", this::sharePage);
        router.on("standin/teacher/review", this::review);
    }

    static boolean isDynamic(JsonObject blog) {
        return Json.is(blog, "blogType", MOVEMENT);
    }

    static final String MOVEMENT = "movement";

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

    /** What a kind of log asks (0 daily, 1 weekly, 2 monthly): its least word count and description. */
    private static String prefix(String blogType) {
        return "1".equals(blogType) ? "week" : "2".equals(blogType) ? "monthly" : "daily";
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
                p.add("typeList", Json.arr(Json.obj("id", "0", "name", "日志"), Json.obj("id", "1", "name", "周志"),
                        Json.obj("id", "2", "name", "月志")));
                out.add(p);
            } else {
                out.add(task(store, t, plan, blogType));
            }
        }
        if (blogType == null) {
            return Reply.ok(Json.obj("count", out.size(), "plans", out));
        }
        return Reply.ok(out);
    }

    /** A kind of log on the trainee's plan (BlogSplanV2VO): what it asks, how many are written, its periods. */
    static JsonObject task(Store store, JsonObject t, JsonObject plan, String blogType) {
        String kind = prefix(blogType);
        int written = store.table("blogs").list(b -> Json.is(b, "traineeId", Json.str(t, "traineeId"))
                && Json.is(b, "blogType", blogType) && !Json.is(b, "isDraft", "1")).size();
        return Json.obj("planName", Json.str(plan, "planName", ""), "moduleName", Json.str(plan, "moduleName", ""),
                "blogDescription", Json.str(plan, kind + "BlogDescription", ""), "seq", Json.str(t, "traineeId"),
                "leastWordNum", Json.num(plan, kind + "BlogLeastWordNum", 0), "blogCount", written,
                "totalPiece", Json.num(plan, kind + "BlogTotal", 0), "cycle", 1, "cycleCount", written,
                "catchUp", false, "dateList", periods(store, t, plan, blogType));
    }

    /**
     * The periods of the kind of log on the trainee's project (BlogSplanDateV2VO), newest first: its
     * days, weeks (Monday to Sunday) or months from the project's start up to today (or its end),
     * each with the logs handed in for it; finish once the project has ended.
     */
    private static JsonArray periods(Store store, JsonObject t, JsonObject plan, String blogType) {
        java.time.LocalDate start = date(Json.str(t, "projectStartDate", ""));
        java.time.LocalDate end = date(Json.str(t, "projectEndDate", ""));
        if (start == null || end == null) {
            return new JsonArray();
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        List<JsonObject> out = new ArrayList<>();
        boolean week = "1".equals(blogType);
        boolean month = "2".equals(blogType);
        java.time.LocalDate from = week ? start.minusDays(start.getDayOfWeek().getValue() - 1) : month ? start.withDayOfMonth(1) : start;
        for (int seq = 1; !from.isAfter(end) && !from.isAfter(today); seq++) {
            java.time.LocalDate next = week ? from.plusWeeks(1) : month ? from.plusMonths(1) : from.plusDays(1);
            out.add(Json.obj("seq", String.valueOf(seq), "traineeId", Json.str(t, "traineeId"),
                    "dateName", week ? "第" + seq + "周" : month ? from.getYear() + "年" + from.getMonthValue() + "月" : from.toString(),
                    "projectName", Json.str(plan, "projectName", ""), "moduleName", Json.str(plan, "moduleName", ""),
                    "projectStartDate", from.toString(), "projectEndDate", next.minusDays(1).toString(),
                    "blogsCount", written(store, Json.str(t, "traineeId"), blogType, from, next.minusDays(1)),
                    "finish", end.isBefore(today)));
            from = next;
        }
        Collections.reverse(out);
        return Json.arr(out);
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
        if (MOVEMENT.equals(call.param("blogType"))) {
            return saveDynamic(call);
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
                "endDate", "blogVersion", "labIds");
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

    /**
     * A log (its content to edit, and its detail page: BlogEditContentVO and BlogDetailVO read the
     * same answer), or a dynamic (DynamicDetailVO). Drafts only to their writer.
     */
    private Reply get(Call call) {
        Store store = call.store();
        JsonObject blog = store.table("blogs").get(call.param("id", ""));
        if (blog == null || (Json.is(blog, "isDraft", "1") && !Json.is(blog, "uid", call.uid()))) {
            return Reply.fail(404, "日志不存在");
        }
        if (isDynamic(blog)) {
            return Reply.ok(dynamicVO(store, blog, call.uid()));
        }
        JsonObject o = Json.pick(blog, "blogTitle", "blogBody", "startDate", "endDate", "traineeId", "blogVersion");
        o.addProperty("blogVisicty", Json.str(blog, "blogOpenType", ""));
        o.addProperty("shareUrl", call.baseUrl() + "bangdi/blogShare.html?id=" + Json.str(blog, "id"));
        detailFields(store, blog, o, call.uid());
        return Reply.ok(withPlan(store, blog, o));
    }

    /** A log's shared page (its shareUrl): its title and text. */
    private Reply sharePage(Call call) {
        JsonObject blog = call.store().table("blogs").get(call.param("id", ""));
        if (blog == null || Json.is(blog, "isDraft", "1")) {
            return Reply.notFound(call.path());
        }
        String title = Json.str(blog, "blogTitle", "");
        return CoreArea.page(title, "<h3>" + CoreArea.escape(title) + "</h3>" + Json.str(blog, "blogBody", ""));
    }

    private static int praises(Store store, String type, String id) {
        return store.table("praises").list(p -> Json.is(p, "type", type) && Json.is(p, "refId", id)).size();
    }

    private static boolean praised(Store store, String type, String id, String uid) {
        return store.table("praises").first(p -> Json.is(p, "type", type) && Json.is(p, "refId", id) && Json.is(p, "uid", uid)) != null;
    }

    private static int commentCount(Store store, String id) {
        return store.table("comments").list(c -> Json.is(c, "targetType", "blog") && Json.is(c, "targetId", id)).size();
    }

    /** The labels (by comma-joined ids) as the data file names them. */
    private static JsonArray labels(Store store, JsonObject blog, boolean namesOnly) {
        JsonArray out = new JsonArray();
        for (String id : Json.str(blog, "labIds", "").split(",")) {
            for (JsonElement e : store.list("bangdiLabels")) {
                JsonObject l = e.getAsJsonObject();
                if (!id.isEmpty() && Json.is(l, "id", id)) {
                    if (namesOnly) {
                        out.add(Json.str(l, "name", ""));
                    } else {
                        out.add(Json.pick(l, "id", "name"));
                    }
                }
            }
        }
        return out;
    }

    /** What a log's detail page reads (BlogDetailVO) besides its text. */
    private static void detailFields(Store store, JsonObject blog, JsonObject o, String viewer) {
        JsonObject author = Users.byUid(store, Json.str(blog, "uid"));
        String id = Json.str(blog, "id");
        o.addProperty("blogId", id);
        o.addProperty("blogType", Json.num(blog, "blogType", 0));
        o.addProperty("blogTime", Json.str(blog, "commitDate", Json.str(blog, "createTime", "")));
        o.addProperty("blogUid", Json.str(blog, "uid"));
        o.addProperty("blogUsername", Json.str(author, "nickname", ""));
        o.addProperty("blogUserImgUrl", Json.str(author, "userImgUrl", ""));
        o.addProperty("blogUniName", Users.schoolName(store, author));
        o.addProperty("auth", Json.num(author, "auth", 1));
        o.addProperty("blogLikeCount", praises(store, "blog", id));
        o.addProperty("blogUserPraise", praised(store, "blog", id, viewer) ? 1 : 0);
        o.addProperty("blogCommentCount", commentCount(store, id));
        o.addProperty("blogShareCount", store.table("shares").list(sh -> Json.is(sh, "blogId", id)).size());
        o.add("labels", labels(store, blog, false));
        o.add("reviewedInfo", Json.obj("reviewedStatus", Json.num(blog, "reviewed", 0), "isReviewers", 0,
                "reviewedContent", Json.str(blog, "reviewedContent", ""), "reviewedTime", Json.str(blog, "reviewedTime", "")));
    }

    /** A dynamic as its detail page (DynamicDetailVO) and the user's list (MyDynamicVO) read it. */
    static JsonObject dynamicVO(Store store, JsonObject blog, String viewer) {
        JsonObject author = Users.byUid(store, Json.str(blog, "uid"));
        String id = Json.str(blog, "id");
        JsonArray imgs = new JsonArray();
        for (String url : Json.str(blog, "imgs", "").split(",")) {
            if (!url.isEmpty()) {
                imgs.add(url);
            }
        }
        int comments = commentCount(store, id);
        return Json.obj("id", Long.parseLong(id), "uid", Json.str(blog, "uid"), "username", Json.str(author, "nickname", ""),
                "userImgUrl", Json.str(author, "userImgUrl", ""), "uniName", Users.schoolName(store, author),
                "auth", Json.num(author, "auth", 1), "content", Json.str(blog, "content", ""), "imgs", imgs,
                "labels", labels(store, blog, true), "createTime", Json.str(blog, "createTime", ""),
                "likeCount", praises(store, "movement", id), "userPraise", praised(store, "movement", id, viewer) ? 1 : 0,
                "commentCcount", comments, "commentCount", comments, "browseCount", Json.num(blog, "browseCount", 0),
                "canDelete", Json.is(blog, "uid", viewer) ? 1 : 0);
    }

    /** Writes a dynamic: text or pictures, and its labels. */
    private Reply saveDynamic(Call call) {
        String content = call.param("content", "").trim();
        String imgs = call.param("imgs", "");
        if (content.isEmpty() && imgs.isEmpty()) {
            return Reply.fail(405, "内容不能为空");
        }
        JsonObject blog = call.store().table("blogs").insert(Json.obj("uid", call.uid(), "blogType", MOVEMENT,
                "content", content, "imgs", imgs, "labIds", call.param("labIds", ""), "isDraft", "0",
                "createTime", CoreArea.now()));
        return Reply.ok(Json.str(blog, "id"));
    }

    private Reply deleteDynamic(Call call) {
        Table blogs = call.store().table("blogs");
        JsonObject b = blogs.get(call.param("id", ""));
        if (b == null || !Json.is(b, "uid", call.uid()) || !isDynamic(b)) {
            return Reply.fail(404, "动态不存在");
        }
        blogs.remove(Json.str(b, "id"));
        call.store().table("comments").removeIf(c -> Json.is(c, "targetType", "blog") && Json.is(c, "targetId", Json.str(b, "id")));
        return Reply.ok();
    }

    /** A teacher reviews a log handed in (blogId): reviewed 1, 2 or 3, with their words (content). */
    private Reply review(Call call) {
        Table blogs = call.store().table("blogs");
        JsonObject b = blogs.get(call.param("blogId", ""));
        int reviewed = call.intParam("reviewed", 0);
        if (b == null || isDynamic(b) || Json.is(b, "isDraft", "1")) {
            return Reply.fail(404, "日志不存在");
        }
        if (reviewed < 1 || reviewed > 3) {
            return Reply.fail(405, "批阅结果无效");
        }
        blogs.update(Json.str(b, "id"), Json.obj("reviewed", reviewed, "reviewedContent", call.param("content", ""),
                "reviewedTime", CoreArea.now()));
        return Reply.ok();
    }

    private Reply drafts(Call call) {
        Store store = call.store();
        String blogType = call.param("blogType", "");
        JsonArray out = new JsonArray();
        for (JsonObject b : store.table("blogs").list(b -> Json.is(b, "uid", call.uid()) && Json.is(b, "isDraft", "1") && !isDynamic(b)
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

    /**
     * The student's logs handed in, newest first, of a kind, plan and review state; with type 3 the
     * user's dynamics (MyDynamicVO, which holds userPraise as a boolean), with type 2 a person's
     * logs, questions and answers as their home page lists them (PersonDynamicListInfoVO).
     */
    private Reply history(Call call) {
        Store store = call.store();
        String type = call.param("type", "");
        if ("2".equals(type)) {
            return Reply.ok(Reply.page(personPage(store, call.uid()), call.page(), 10));
        }
        if ("3".equals(type)) {
            List<JsonObject> dynamics = store.table("blogs").list(b -> Json.is(b, "uid", call.uid()) && isDynamic(b));
            List<JsonElement> rows = new ArrayList<>();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                JsonObject d = dynamicVO(store, dynamics.get(i), call.uid());
                d.addProperty("userPraise", Json.num(d, "userPraise", 0) == 1);
                rows.add(d);
            }
            return Reply.ok(Reply.page(rows, call.page(), 10));
        }
        JsonObject user = Users.byUid(store, call.uid());
        String blogType = call.param("blogType", "");
        String review = call.param("reviewStatus", "");
        String plan = call.param("planId", "");
        List<JsonObject> blogs = store.table("blogs").list(b -> Json.is(b, "uid", call.uid()) && !Json.is(b, "isDraft", "1") && !isDynamic(b)
                && (blogType.isEmpty() || Json.is(b, "blogType", blogType))
                && (review.isEmpty() || String.valueOf(Json.num(b, "reviewed", 0)).equals(review))
                && (plan.isEmpty() || Json.is(b, "traineeId", plan)));
        List<JsonElement> out = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            JsonObject b = blogs.get(i);
            JsonObject p = planOf(store, trainee(store, Json.str(b, "traineeId")));
            JsonObject row = Json.obj("blogId", Json.str(b, "id"), "blogTitle", Json.str(b, "blogTitle", ""),
                    "startDate", Json.str(b, "startDate", ""), "endDate", Json.str(b, "endDate", ""),
                    "commitDate", Json.str(b, "commitDate", ""), "blogReviewed", Json.num(b, "reviewed", 0),
                    "plan", Json.str(p, "planName", ""), "name", Json.str(user, "trueName", Json.str(user, "nickname", "")),
                    "userImgUrl", Json.str(user, "userImgUrl", ""), "school", Users.schoolName(store, user),
                    "blogBody", Json.str(b, "blogBody", ""), "planName", Json.str(p, "planName", ""));
            detailFields(store, b, row, call.uid());
            out.add(row);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    /**
     * A person's page, newest first: their logs handed in (type 3, the log as BlogDetailVO), questions
     * (type 1) and answers (type 2), each in the shape PersonAdapter reads for its type.
     */
    private static List<JsonElement> personPage(Store store, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.table("blogs").list(b -> Json.is(b, "uid", uid) && !Json.is(b, "isDraft", "1") && !isDynamic(b))) {
            JsonObject blog = Json.pick(b, "blogTitle", "blogBody");
            detailFields(store, b, blog, uid);
            blog.addProperty("blogBrowseCount", Json.num(b, "browseCount", 0));
            rows.add(Json.obj("type", "3", "time", Json.str(blog, "blogTime"), "blog", blog));
        }
        for (JsonObject q : store.table("questions").where("uid", uid)) {
            rows.add(Json.obj("type", "1", "time", Json.str(q, "createTime", ""), "question", Topics.questionVO(store, q)));
        }
        for (JsonObject r : store.table("questionReplies").where("uid", uid)) {
            rows.add(Json.obj("type", "2", "time", Json.str(r, "createTime", ""), "questionReply", Topics.answerVO(store, r, uid)));
        }
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "time")).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : rows) {
            r.remove("time");
            out.add(r);
        }
        return out;
    }

    // ---- the plan a log is written on, and the calendars of its periods ----

    private static JsonObject currentTrainee(Store store, String uid) {
        List<JsonObject> trainees = traineesOf(store, uid);
        String today = CoreArea.today();
        for (JsonObject t : trainees) {
            if (Json.str(t, "projectStartDate", "").compareTo(today) <= 0 && Json.str(t, "projectEndDate", "").compareTo(today) >= 0) {
                return t;
            }
        }
        return null;
    }

    /** The plan a new log of the kind (blogType) is written on: the student's current one ("normal"). */
    private Reply defaultPlan(Call call) {
        Store store = call.store();
        JsonObject t = currentTrainee(store, call.uid());
        JsonObject plan = planOf(store, t);
        if (plan == null) {
            return Reply.fail(404, "没有进行中的实习计划");
        }
        String kind = prefix(call.param("blogType"));
        String traineeId = Json.str(t, "traineeId");
        String blogType = call.param("blogType", "0");
        int written = store.table("blogs").list(b -> Json.is(b, "traineeId", traineeId) && Json.is(b, "blogType", blogType)
                && !Json.is(b, "isDraft", "1")).size();
        return Reply.ok(Json.obj("planType", "normal", "planVo", Json.obj("traineeId", traineeId,
                "planName", Json.str(plan, "planName", ""), "projectName", Json.str(plan, "projectName", ""),
                "moduleName", Json.str(plan, "moduleName", ""), "projectStartDate", Json.str(t, "projectStartDate", ""),
                "projectEndDate", Json.str(t, "projectEndDate", ""), "blogDescription", Json.str(plan, kind + "BlogDescription", ""),
                "leastWordNum", Json.num(plan, kind + "BlogLeastWordNum", 0), "totalPiece", Json.num(plan, kind + "BlogTotal", 0),
                "blogsCount", written, "cycle", 1, "cycleCount", written, "catchUp", false)));
    }

    private static java.time.LocalDate date(String s) {
        try {
            return java.time.LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** How many logs of the kind the trainee handed in for a period that holds [start, end]. */
    private static int written(Store store, String traineeId, String blogType, java.time.LocalDate start, java.time.LocalDate end) {
        return store.table("blogs").list(b -> Json.is(b, "traineeId", traineeId) && Json.is(b, "blogType", blogType)
                && !Json.is(b, "isDraft", "1") && date(Json.str(b, "endDate", "")) != null
                && !date(Json.str(b, "endDate", "")).isBefore(start) && !date(Json.str(b, "endDate", "")).isAfter(end)).size();
    }

    private static JsonObject traineeOf(Call call) {
        JsonObject t = trainee(call.store(), call.param("traineeId", ""));
        return t != null && Json.is(t, "uid", call.uid()) ? t : null;
    }

    /** The years of the trainee's project with their months (the weekly log's calendar). */
    private Reply weekYears(Call call) {
        JsonObject t = traineeOf(call);
        if (t == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        java.time.LocalDate start = date(Json.str(t, "projectStartDate", ""));
        java.time.LocalDate end = date(Json.str(t, "projectEndDate", ""));
        JsonArray out = new JsonArray();
        for (int y = start.getYear(); y <= end.getYear(); y++) {
            JsonArray months = new JsonArray();
            int from = y == start.getYear() ? start.getMonthValue() : 1;
            int to = y == end.getYear() ? end.getMonthValue() : 12;
            for (int m = from; m <= to; m++) {
                months.add(Json.obj("id", String.valueOf(m), "name", m + "月"));
            }
            out.add(Json.obj("id", String.valueOf(y), "name", y + "年", "months", months));
        }
        return Reply.ok(out);
    }

    /** The years of the trainee's project (the monthly log's calendar). */
    private Reply years(Call call) {
        JsonObject t = traineeOf(call);
        if (t == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        JsonArray out = new JsonArray();
        for (int y = date(Json.str(t, "projectStartDate", "")).getYear(); y <= date(Json.str(t, "projectEndDate", "")).getYear(); y++) {
            out.add(Json.obj("id", String.valueOf(y), "name", y + "年"));
        }
        return Reply.ok(out);
    }

    private static java.time.LocalDate[] monthOf(Call call) {
        try {
            java.time.LocalDate first = java.time.LocalDate.of(Integer.parseInt(call.param("year", "")),
                    Integer.parseInt(call.param("month", "")), 1);
            return new java.time.LocalDate[]{first, first.plusMonths(1).minusDays(1)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The weeks (Monday to Sunday) of a month within the project, and whether a weekly log was handed in for each. */
    private Reply weeks(Call call) {
        JsonObject t = traineeOf(call);
        java.time.LocalDate[] month = monthOf(call);
        if (t == null || month == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        java.time.LocalDate ps = date(Json.str(t, "projectStartDate", ""));
        java.time.LocalDate pe = date(Json.str(t, "projectEndDate", ""));
        JsonArray out = new JsonArray();
        java.time.LocalDate monday = month[0].minusDays(month[0].getDayOfWeek().getValue() - 1);
        for (int seq = 1; !monday.isAfter(month[1]); seq++, monday = monday.plusWeeks(1)) {
            java.time.LocalDate sunday = monday.plusDays(6);
            if (sunday.isBefore(ps) || monday.isAfter(pe)) {
                continue;
            }
            int count = written(call.store(), Json.str(t, "traineeId"), "1", monday, sunday);
            out.add(Json.obj("seq", String.valueOf(seq), "status", count > 0 ? 1 : 0, "week", "第" + seq + "周",
                    "startDate", monday.toString(), "endDate", sunday.toString(), "startIndex", String.valueOf(monday.getDayOfMonth()),
                    "endIndex", String.valueOf(sunday.getDayOfMonth()), "cycleStartDate", monday.toString(),
                    "cycleEndDate", sunday.toString(), "count", count));
        }
        if (out.size() == 0) {
            return Reply.fail(404, "本月不在实习期内");
        }
        return Reply.ok(out);
    }

    /** The days of a month within the project, and whether a daily log was handed in for each. */
    private Reply days(Call call) {
        JsonObject t = traineeOf(call);
        java.time.LocalDate[] month = monthOf(call);
        if (t == null || month == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        java.time.LocalDate ps = date(Json.str(t, "projectStartDate", ""));
        java.time.LocalDate pe = date(Json.str(t, "projectEndDate", ""));
        JsonArray out = new JsonArray();
        for (java.time.LocalDate d = month[0]; !d.isAfter(month[1]); d = d.plusDays(1)) {
            if (d.isBefore(ps) || d.isAfter(pe)) {
                continue;
            }
            int count = written(call.store(), Json.str(t, "traineeId"), "0", d, d);
            out.add(Json.obj("seq", String.valueOf(d.getDayOfMonth()), "status", count > 0 ? 1 : 0, "startDate", d.toString(),
                    "count", count, "cycleStartDate", d.toString(), "cycleEndDate", d.toString()));
        }
        if (out.size() == 0) {
            return Reply.fail(404, "本月不在实习期内");
        }
        return Reply.ok(out);
    }

    /** The months of the project, and whether a monthly log was handed in for each. */
    private Reply months(Call call) {
        JsonObject t = traineeOf(call);
        if (t == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        java.time.LocalDate ps = date(Json.str(t, "projectStartDate", ""));
        java.time.LocalDate pe = date(Json.str(t, "projectEndDate", ""));
        JsonArray out = new JsonArray();
        java.time.LocalDate first = ps.withDayOfMonth(1);
        for (int seq = 1; !first.isAfter(pe); seq++, first = first.plusMonths(1)) {
            java.time.LocalDate last = first.plusMonths(1).minusDays(1);
            int count = written(call.store(), Json.str(t, "traineeId"), "2", first, last);
            out.add(Json.obj("seq", String.valueOf(seq), "status", count > 0 ? 1 : 0, "month", first.getYear() + "年" + first.getMonthValue() + "月",
                    "startDate", first.toString(), "endDate", last.toString(), "startIndex", "1",
                    "endIndex", String.valueOf(last.getDayOfMonth()), "cycleStartDate", first.toString(),
                    "cycleEndDate", last.toString(), "count", count));
        }
        return Reply.ok(out);
    }
}
