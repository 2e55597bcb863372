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
 * Part of the stand-in for the app's backend (registered by UserArea): 报名, a student's practice
 * plans and the projects in them. The data file holds the school years and terms ("schoolYears"
 * {id, name, selected}, "terms" {id, name, schoolYearId, selected}), the plans ("practicePlans"
 * {id, name, schoolYearId, termId, specialtyIds, startDate, endDate, practiceRemark, hasIndependent,
 * hasCentralized, hasDoubleChoice}) and their projects ("practiceProjects" {id, planId, form
 * independent | centralized | doubleChoice, name, startDate, endDate, moreDate, rule: the 实习制度,
 * detail: what the detail screen shows}). What a student does is kept: "practiceSignUps" {uid,
 * projectId, status, summaryPostId} (an application; its id is the signUpId), "practiceAudits"
 * {signUpId, createTime, operationType, operator, remark} (the school's audit records; the data
 * file may seed them), "practiceConsents" {uid, projectId, projectDateId} and "practicePosts" (the
 * posts a student has filled in; id = summaryPostId).
 *
 * Status of a project for a student: 待参与 without an application; 已提交待审核 / 报名通过 after it
 * (by whether the project audits); 报名通过 / 已提交被拒绝 after the school passed or refused it. The
 * school is played by a test's own call (standin/school/audit), which also keeps its audit record.
 */
public class RegPlans implements Area {

    static final String WAITING = "待参与";
    static final String SUBMITTED = "已提交待审核";
    static final String REFUSED = "已提交被拒绝";
    static final String PASSED = "报名通过";

    @Override
    public void register(Router router) {
        router.on("school/common/schoolYear/LoadSchoolTerm!loadSchoolYear.action", this::schoolYears);
        router.on("school/common/schoolYear/LoadSchoolTerm!loadTerm.action", this::terms);
        router.on("student/practiceplan/PracticePlanList!v2.action", this::plans);
        router.on("student/practiceplan/independent/LoadIndependentProjects!v2.action", c -> projects(c, "independent"));
        router.on("student/practiceplan/centralized/LoadCentralizedProjects!v2.action", c -> projects(c, "centralized"));
        router.on("student/practiceplan/doublechoise/LoadDoubleChoiseProjectsNew!v2.action", c -> projects(c, "doubleChoice"));
        router.on("student/practiceplan/LoadRuleDetail!v2.action", this::rule);
        router.on("student/practiceplan/json/PracticePlanInfo.action", this::detail);
        router.on("student/practiceplan/doublechoise/DoubleChoiseSignUp.action", this::signUp);
        router.on("student/practiceplan/centralized/StudentConsent.action", this::consent);
        router.on("practice/applypost/PracticePostApply.action", this::audits);
        router.on("student/practiceplan/independent/LoadSummaryPost.action", this::posts);
        router.on("student/practiceplan/independent/LoadSummaryPostById.action", this::post);
        router.on("practice/applypost/Post.action", this::savePost);
        router.on("student/practiceplan/independent/ApplyIndependentPost.action", this::applyPost);
        router.on("standin/school/audit", this::audit);
    }

    // ---- school years, terms, plans ----

    private Reply schoolYears(Call call) {
        return Reply.ok(call.store().list("schoolYears"));
    }

    private Reply terms(Call call) {
        String year = call.param("schoolYearId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : call.store().list("terms")) {
            if (Json.is(e.getAsJsonObject(), "schoolYearId", year)) {
                out.add(e);
            }
        }
        return Reply.ok(out);
    }

    /** The plans of the student's specialty in the school year and term asked (each when given). */
    private Reply plans(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        String year = call.param("schoolYearId", "");
        String term = call.param("termId", "");
        String specialty = Json.str(user, "specialtyId", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : store.list("practicePlans")) {
            JsonObject plan = e.getAsJsonObject();
            if ((!year.isEmpty() && !Json.is(plan, "schoolYearId", year)) || (!term.isEmpty() && !Json.is(plan, "termId", term))) {
                continue;
            }
            if (plan.has("specialtyIds") && !contains(plan.getAsJsonArray("specialtyIds"), specialty)) {
                continue;
            }
            out.add(planVO(store, plan, call.uid()));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement v : values) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** A plan as RegPlanVO reads it; joinStatus and joinDates tell of the student's passed application. */
    private JsonObject planVO(Store store, JsonObject plan, String uid) {
        JsonObject vo = Json.pick(plan, "id", "name", "startDate", "endDate", "practiceRemark",
                "hasIndependent", "hasCentralized", "hasDoubleChoice");
        JsonArray joinDates = new JsonArray();
        String joinStatus = "";
        for (JsonObject project : projectsOf(store, Json.str(plan, "id"), null)) {
            JsonObject signUp = signUpOf(store, uid, Json.str(project, "id"));
            if (signUp == null) {
                continue;
            }
            joinStatus = Json.str(project, "name", "") + "：" + Json.str(signUp, "status", "");
            if (Json.is(signUp, "status", PASSED)) {
                JsonObject post = store.table("practicePosts").get(Json.str(signUp, "summaryPostId", ""));
                joinDates.add(Json.obj("postName", post == null ? "" : Json.str(post, "postName", ""),
                        "startDate", Json.str(post != null ? post : project, "startDate", ""),
                        "endDate", Json.str(post != null ? post : project, "endDate", "")));
            }
        }
        vo.addProperty("joinStatus", joinStatus);
        vo.add("joinDates", joinDates);
        return vo;
    }

    // ---- projects ----

    private static List<JsonObject> projectsOf(Store store, String planId, String form) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("practiceProjects")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.is(p, "planId", planId) && (form == null || Json.is(p, "form", form))) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject project(Store store, String id) {
        for (JsonElement e : store.list("practiceProjects")) {
            if (Json.is(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Table signUps(Store store) {
        return store.table("practiceSignUps");
    }

    private static JsonObject signUpOf(Store store, String uid, String projectId) {
        List<JsonObject> mine = signUps(store).list(s -> Json.is(s, "uid", uid) && Json.is(s, "projectId", projectId));
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    private static String status(Store store, String uid, JsonObject project) {
        JsonObject signUp = signUpOf(store, uid, Json.str(project, "id"));
        return signUp == null ? WAITING : Json.str(signUp, "status", WAITING);
    }

    /** Whether the student's application in another form of the same plan stands (not refused). */
    private static boolean inOtherForm(Store store, String uid, JsonObject project) {
        for (JsonObject other : projectsOf(store, Json.str(project, "planId"), null)) {
            if (Json.is(other, "form", Json.str(project, "form"))) {
                continue;
            }
            JsonObject signUp = signUpOf(store, uid, Json.str(other, "id"));
            if (signUp != null && !Json.is(signUp, "status", REFUSED)) {
                return true;
            }
        }
        return false;
    }

    private Reply projects(Call call, String form) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : projectsOf(store, call.param("planId", ""), form)) {
            JsonObject vo = Json.pick(p, "id", "name", "startDate", "endDate", "moreDate");
            vo.addProperty("status", status(store, call.uid(), p));
            vo.addProperty("inOtherForm", inOtherForm(store, call.uid(), p));
            out.add(vo);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply rule(Call call) {
        JsonObject p = project(call.store(), call.param("projectId", ""));
        if (p == null || !p.has("rule")) {
            return Reply.fail(404, "项目不存在");
        }
        return Reply.ok(p.get("rule"));
    }

    /** The project's detail with the student's status, application and consents. */
    private Reply detail(Call call) {
        Store store = call.store();
        JsonObject p = project(store, call.param("projectId", ""));
        if (p == null) {
            return Reply.fail(404, "项目不存在");
        }
        JsonObject vo = p.has("detail") ? p.getAsJsonObject("detail").deepCopy() : new JsonObject();
        if (!vo.has("projectName")) {
            vo.addProperty("projectName", Json.str(p, "name", ""));
        }
        vo.addProperty("status", status(store, call.uid(), p));
        vo.addProperty("inOtherForm", inOtherForm(store, call.uid(), p));
        JsonObject signUp = signUpOf(store, call.uid(), Json.str(p, "id"));
        if (signUp != null) {
            vo.addProperty("signUpId", Long.parseLong(Json.str(signUp, "id")));
        }
        if (vo.has("projectDatePostDetailVOs")) {
            for (JsonElement e : vo.getAsJsonArray("projectDatePostDetailVOs")) {
                JsonObject date = e.getAsJsonObject();
                if (Json.num(date, "consentStatus", 0) == 1 && !store.table("practiceConsents").list(c ->
                        Json.is(c, "uid", call.uid()) && Json.is(c, "projectDateId", Json.str(date, "id"))).isEmpty()) {
                    date.addProperty("consentStatus", 2);
                }
            }
        }
        return Reply.ok(vo);
    }

    /** 报名双选会: an application, waiting for the school when the project audits, else passed. */
    private Reply signUp(Call call) {
        Store store = call.store();
        JsonObject p = project(store, call.param("projectId", ""));
        if (p == null || !Json.is(p, "form", "doubleChoice")) {
            return Reply.fail(404, "项目不存在");
        }
        if (inOtherForm(store, call.uid(), p)) {
            return Reply.fail(405, "你已参与到其他实习形式内");
        }
        String status = status(store, call.uid(), p);
        if (!WAITING.equals(status) && !REFUSED.equals(status)) {
            return Reply.fail(405, "已报名，请勿重复提交");
        }
        JsonObject detail = p.getAsJsonObject("detail");
        boolean audit = detail != null && Json.bool(detail, "needAudit");
        signUps(store).insert(Json.obj("uid", call.uid(), "projectId", Json.str(p, "id"),
                "status", audit ? SUBMITTED : PASSED, "createTime", CoreArea.now()));
        return Reply.ok();
    }

    /** The student agrees to a period of a centralized project that asks it. */
    private Reply consent(Call call) {
        Store store = call.store();
        JsonObject p = project(store, call.param("projectId", ""));
        if (p == null || !Json.is(p, "form", "centralized")) {
            return Reply.fail(404, "项目不存在");
        }
        String dateId = call.param("projectDateId", "");
        JsonObject detail = p.getAsJsonObject("detail");
        boolean asked = false;
        if (detail != null && detail.has("projectDatePostDetailVOs")) {
            for (JsonElement e : detail.getAsJsonArray("projectDatePostDetailVOs")) {
                asked |= Json.is(e.getAsJsonObject(), "id", dateId) && Json.num(e.getAsJsonObject(), "consentStatus", 0) == 1;
            }
        }
        if (!asked) {
            return Reply.fail(405, "该时间段无需同意");
        }
        Table consents = store.table("practiceConsents");
        consents.removeIf(c -> Json.is(c, "uid", call.uid()) && Json.is(c, "projectDateId", dateId));
        consents.insert(Json.obj("uid", call.uid(), "projectId", Json.str(p, "id"), "projectDateId", dateId,
                "createTime", CoreArea.now()));
        return Reply.ok();
    }

    /** The school passes (pass 1) or refuses a student's (uid) application waiting on a project. */
    private Reply audit(Call call) {
        Store store = call.store();
        JsonObject signUp = signUpOf(store, call.param("uid", ""), call.param("projectId", ""));
        if (signUp == null || !Json.is(signUp, "status", SUBMITTED)) {
            return Reply.fail(404, "没有待审核的申请");
        }
        boolean pass = "1".equals(call.param("pass"));
        String id = Json.str(signUp, "id");
        signUps(store).update(id, Json.obj("status", pass ? PASSED : REFUSED));
        store.table("practiceAudits").insert(Json.obj("signUpId", id, "createTime", CoreArea.now(),
                "operationType", pass ? "审核通过" : "审核不通过", "operator", call.param("operator", ""),
                "remark", call.param("remark", "")));
        return Reply.ok();
    }

    /** The audit records of one of the student's applications. */
    private Reply audits(Call call) {
        Store store = call.store();
        JsonObject signUp = signUps(store).get(call.param("signUpId", ""));
        if (signUp == null || !Json.is(signUp, "uid", call.uid())) {
            return Reply.fail(404, "申请不存在");
        }
        List<JsonObject> records = store.table("practiceAudits").where("signUpId", Json.str(signUp, "id"));
        return Reply.ok(Reply.page(new ArrayList<JsonElement>(records), call.page(), 10));
    }

    // ---- the student's posts ----

    static Table posts(Store store) {
        return store.table("practicePosts");
    }

    private Reply posts(Call call) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject post : posts(call.store()).where("uid", call.uid())) {
            JsonObject vo = Json.pick(post, "postName", "enterprise", "locationName");
            vo.addProperty("summaryPostId", Long.parseLong(Json.str(post, "id")));
            vo.addProperty("location", Json.str(post, "locationName", ""));
            out.add(vo);
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply post(Call call) {
        JsonObject post = posts(call.store()).get(call.param("summaryPostId", ""));
        if (post == null || !Json.is(post, "uid", call.uid())) {
            return Reply.fail(404, "岗位不存在");
        }
        JsonObject vo = post.deepCopy();
        vo.addProperty("summaryPostId", Long.parseLong(Json.str(post, "id")));
        if (vo.has("emolument") && !Json.str(vo, "emolument", "").isEmpty()) {
            vo.addProperty("emolument", Integer.parseInt(Json.str(vo, "emolument")));
        } else {
            vo.remove("emolument");
        }
        return Reply.ok(vo);
    }

    private static final String[] POST_FIELDS = {"enterprise", "postName", "industryId", "industryName", "linkman",
            "enterpriseTel", "enterpriseEmail", "trainer", "trainerTel", "emolument", "startDate", "endDate",
            "locationId", "locationName", "street", "lat", "lon", "responsibilities", "imgPath"};

    /** Why the post can't be kept (a required field missing, another's post), or null. */
    private static Reply postError(Call call) {
        if (call.param("enterprise", "").isEmpty() || call.param("postName", "").isEmpty()) {
            return Reply.fail(405, "请填写企业名称和岗位名称");
        }
        String id = call.param("summaryPostId", "");
        if (!id.isEmpty()) {
            JsonObject old = posts(call.store()).get(id);
            if (old == null || !Json.is(old, "uid", call.uid())) {
                return Reply.fail(404, "岗位不存在");
            }
        }
        return null;
    }

    /** Keeps the post (a new one, or the student's post of summaryPostId changed); returns its id. */
    private static String keepPost(Call call) {
        JsonObject fields = call.fields(POST_FIELDS);
        String id = call.param("summaryPostId", "");
        if (!id.isEmpty()) {
            posts(call.store()).update(id, fields);
            return id;
        }
        fields.addProperty("uid", call.uid());
        fields.addProperty("createTime", CoreArea.now());
        return Json.str(posts(call.store()).insert(fields), "id");
    }

    private Reply savePost(Call call) {
        Reply error = postError(call);
        if (error != null) {
            return error;
        }
        return Reply.ok(Json.obj("summaryPostId", Long.parseLong(keepPost(call))));
    }

    /** 申请独立实习项目 with a post: the post is kept and the application made (or made again). */
    private Reply applyPost(Call call) {
        Store store = call.store();
        JsonObject p = project(store, call.param("projectId", ""));
        if (p == null || !Json.is(p, "form", "independent")) {
            return Reply.fail(404, "项目不存在");
        }
        if (inOtherForm(store, call.uid(), p)) {
            return Reply.fail(405, "你已参与到其他实习形式内");
        }
        JsonObject detail = p.getAsJsonObject("detail");
        if (detail != null && Json.bool(detail, "needStudentUpload") && call.param("imgPath", "").isEmpty()) {
            return Reply.fail(405, "请上传岗位证明");
        }
        Reply error = postError(call);
        if (error != null) {
            return error;
        }
        String postId = keepPost(call);
        boolean audit = detail != null && Json.bool(detail, "hasPostAudit");
        signUps(store).insert(Json.obj("uid", call.uid(), "projectId", Json.str(p, "id"), "summaryPostId", postId,
                "status", audit ? SUBMITTED : PASSED, "createTime", CoreArea.now()));
        return Reply.ok();
    }
}
