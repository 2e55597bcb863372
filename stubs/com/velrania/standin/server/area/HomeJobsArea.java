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
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: home and jobs. Cities, industries, positions, job
 * posts and companies come from the data file ("cities", "industries" {parentId}, "positions"
 * {industryId}, "hotPostNames", "jobs" {enterpriseId, positionId, locationId}, "companies"); what
 * a student does with them is kept: collected posts ("collectPosts" {uid, postId}), resumes sent
 * ("resumeSends" {uid, postId, entId, status, ...}; status as the app names it: apply, seen, read,
 * talk, employ, enter, reject; the data file may seed some), company evaluations ("evaluations").
 */
public class HomeJobsArea implements Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.on("setting/GetCitiesList.action", call -> Reply.ok(cities(call.store(), c -> true)));
        router.on("setting/GetCitiesList!hot.action", call -> Reply.ok(cities(call.store(), c -> Json.bool(c, "hot"))));
        router.on("setting/GetIndustryListNew.action", this::industryTree);
        router.on("setting/GetIndustryListNew!getByParent.action", call -> Reply.ok(idNames(call.store(), "industries",
                i -> Json.is(i, "parentId", call.param("parentId", "")))));
        router.on("setting/GetPositionListNew!getByIndustry.action", call -> Reply.ok(idNames(call.store(), "positions",
                p -> Json.is(p, "industryId", call.param("industryId", "")))));
        router.on("setting/GetPositionListNew!allV2.action", call -> Reply.ok(idNames(call.store(), "positions",
                p -> Json.str(p, "name", "").contains(call.param("name", "")))));
        router.on("setting/GetHotPostNameList.action", call -> Reply.ok(call.store().list("hotPostNames")));
        router.on("enterprisepost/postListByCode.action", this::jobsOfPosition);
        router.on("enterprisepost/GetEntAndPostByName!listPosts.action", this::searchJobs);
        router.on("enterprisepost/GetEntAndPostByName!listEnterprises.action", this::searchCompanies);
        router.on("enterprisepost/CollectPostList.action", this::collected);
        router.on("enterprisepost/CollectPost!remove.action", this::uncollect);
        router.on("resume/UserPostNew!send.action", this::sendResume);
        router.on("applypost/ApplyPostList!applyed.action", call -> applications(call, s -> true));
        router.on("applypost/ApplyPostList!interview.action", call -> applications(call, s -> Json.is(s, "status", "talk")));
        router.on("applypost/ApplyPostList!hired.action", call -> applications(call,
                s -> Json.is(s, "status", "employ") || Json.is(s, "status", "enter")));
        router.on("applypost/ApplyPostList!weedout.action", call -> applications(call, s -> Json.is(s, "status", "reject")));
        router.on("applypost/ApplyPostRemindShow.action", call -> Reply.ok(remind(call.store(), call.uid())));
        router.on("applypost/ApplyPostHastened.action", this::hasten);
        router.on("enterprisepost/EvaluateNew.action", this::evaluate);
        router.on("enterprisepost/EvaluateNew!detail.action", this::evaluation);
    }

    // ---- read-only lists ----

    private static List<JsonObject> rows(Store store, String list, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (where.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject row(Store store, String list, String id) {
        List<JsonObject> r = rows(store, list, o -> Json.is(o, "id", id));
        return r.isEmpty() ? null : r.get(0);
    }

    private static JsonArray cities(Store store, Predicate<JsonObject> where) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(store, "cities", where)) {
            out.add(Json.pick(c, "id", "code", "name", "eName", "nameCode", "lev"));
        }
        return out;
    }

    private static JsonArray idNames(Store store, String list, Predicate<JsonObject> where) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(store, list, where)) {
            out.add(Json.pick(r, "id", "name"));
        }
        return out;
    }

    /**
     * The industries as a tree (top industries, each with item_list of its own) and the tree's
     * version; an empty list when industryVerify is the version the app has cached.
     */
    private Reply industryTree(Call call) {
        Store store = call.store();
        JsonArray tree = new JsonArray();
        int item = 0;
        for (JsonObject top : rows(store, "industries", i -> Json.str(i, "parentId", "").isEmpty())) {
            String id = Json.str(top, "id");
            tree.add(Json.obj("id", id, "item", item++, "name", Json.str(top, "name"),
                    "item_list", idNames(store, "industries", i -> Json.is(i, "parentId", id))));
        }
        String verify = Users.md5(tree.toString());
        boolean current = verify.equals(call.param("industryVerify"));
        return Reply.ok(Json.obj("verify", verify, "list", current ? new JsonArray() : tree));
    }

    // ---- jobs and companies ----

    /** A job post as the app's JobVO (and the lists built on it) reads it. */
    static JsonObject job(Store store, JsonObject j) {
        JsonObject company = row(store, "companies", Json.str(j, "enterpriseId"));
        JsonObject o = Json.pick(j, "id", "name", "createTime", "salaryType", "floorSalary", "upperSalary", "daySalary",
                "hasDorm", "emergencyDegree", "location", "nature");
        o.addProperty("enterpriseId", Json.str(j, "enterpriseId"));
        o.addProperty("enterpriseName", Json.str(company, "name", ""));
        o.addProperty("logoUrl", Json.str(company, "logoUrl", ""));
        o.addProperty("score", score(store, company));
        return o;
    }

    /** A company's score: the data file's, or the mean of the evaluations students gave it. */
    static float score(Store store, JsonObject company) {
        if (company == null) {
            return 0;
        }
        List<JsonObject> evaluations = store.table("evaluations").where("enterpriseId", Json.str(company, "id"));
        if (evaluations.isEmpty()) {
            return number(company, "score");
        }
        float sum = 0;
        for (JsonObject e : evaluations) {
            sum += (number(e, "promotionSystem") + number(e, "welfareSalary") + number(e, "enterpriseCulture")) / 3f;
        }
        return Math.round(sum / evaluations.size() * 10) / 10f;
    }

    private static float number(JsonObject o, String field) {
        try {
            return Float.parseFloat(Json.str(o, field, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray jobs(Store store, Predicate<JsonObject> where) {
        JsonArray out = new JsonArray();
        for (JsonObject j : rows(store, "jobs", where)) {
            out.add(job(store, j));
        }
        return out;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    private Reply jobsOfPosition(Call call) {
        String position = call.param("positionId", "");
        String location = call.param("locationId", "");
        JsonArray found = jobs(call.store(), j -> (position.isEmpty() || Json.is(j, "positionId", position))
                && (location.isEmpty() || Json.is(j, "locationId", location)));
        JsonObject positionRow = row(call.store(), "positions", position);
        return Reply.ok(Json.obj("desc", Json.str(positionRow, "name", ""), "pageVO", Reply.page(list(found), call.page(), PAGE_SIZE)));
    }

    private Reply searchJobs(Call call) {
        String name = call.param("name", "");
        String location = call.param("locationId", "");
        JsonArray found = jobs(call.store(), j -> Json.str(j, "name", "").contains(name)
                && (location.isEmpty() || Json.is(j, "locationId", location)));
        return Reply.ok(Reply.page(list(found), call.page(), PAGE_SIZE));
    }

    /** Companies by name, where they have posts (locationId) and of which positions (positionId). */
    private Reply searchCompanies(Call call) {
        Store store = call.store();
        String name = call.param("name", "");
        String location = call.param("locationId", "");
        String position = call.param("positionId", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject c : rows(store, "companies", c -> Json.str(c, "name", "").contains(name))) {
            String id = Json.str(c, "id");
            List<JsonObject> posts = rows(store, "jobs", j -> Json.is(j, "enterpriseId", id)
                    && (location.isEmpty() || Json.is(j, "locationId", location))
                    && (position.isEmpty() || Json.is(j, "positionId", position)));
            if ((!location.isEmpty() || !position.isEmpty()) && posts.isEmpty()) {
                continue;
            }
            JsonObject o = Json.pick(c, "id", "name", "logoUrl", "industry", "introduction", "advantage", "hotScore");
            o.addProperty("score", score(store, c));
            o.addProperty("postCount", posts.size());
            o.addProperty("evaluateCount", store.table("evaluations").where("enterpriseId", id).size());
            found.add(o);
        }
        return Reply.ok(Reply.page(found, call.page(), PAGE_SIZE));
    }

    // ---- collected posts and resumes sent ----

    private Reply collected(Call call) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : store.table("collectPosts").where("uid", call.uid())) {
            JsonObject j = row(store, "jobs", Json.str(c, "postId"));
            if (j == null) {
                continue;
            }
            JsonObject o = job(store, j);
            o.remove("id");
            o.addProperty("postId", Json.str(j, "id"));
            o.addProperty("applyType", Json.num(j, "applyType", 0));
            boolean sent = !store.table("resumeSends").list(s -> Json.is(s, "uid", call.uid())
                    && Json.is(s, "postId", Json.str(j, "id"))).isEmpty();
            o.addProperty("applyPost", Json.bool(j, "closed") ? 2 : sent ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
    }

    private Reply uncollect(Call call) {
        int removed = call.store().table("collectPosts").removeIf(c -> Json.is(c, "uid", call.uid())
                && Json.is(c, "postId", call.param("postId", "")));
        return removed > 0 ? Reply.ok() : Reply.fail(404, "未收藏该职位");
    }

    private Reply sendResume(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject j = row(store, "jobs", call.param("postId", ""));
        if (j == null || Json.bool(j, "closed")) {
            return Reply.fail(404, "职位已失效");
        }
        Table sends = store.table("resumeSends");
        if (!sends.list(s -> Json.is(s, "uid", call.uid()) && Json.is(s, "postId", Json.str(j, "id"))).isEmpty()) {
            return Reply.fail(405, "您已投递过该职位");
        }
        sends.insert(Json.obj("uid", call.uid(), "postId", Json.str(j, "id"), "entId", Json.str(j, "enterpriseId"),
                "status", "apply", "showed", 0, "hastened", 0, "createTime", CoreArea.now()));
        return Reply.ok();
    }

    /** The user's resumes sent that the filter takes, one page, with the reminder counts. */
    private Reply applications(Call call, Predicate<JsonObject> which) {
        Store store = call.store();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : store.table("resumeSends").list(s -> Json.is(s, "uid", call.uid()) && which.test(s))) {
            JsonObject j = row(store, "jobs", Json.str(s, "postId"));
            if (j == null) {
                continue;
            }
            JsonObject o = job(store, j);
            o.addProperty("id", Json.str(s, "id"));
            o.addProperty("postId", Json.str(j, "id"));
            o.addProperty("createTime", Json.str(s, "createTime", ""));
            o.addProperty("status", Json.str(s, "status", "apply"));
            o.addProperty("showed", Json.num(s, "showed", 0));
            o.addProperty("hastened", Json.num(s, "hastened", 0));
            o.addProperty("evaluate", store.table("evaluations").list(e -> Json.is(e, "uid", call.uid())
                    && Json.is(e, "enterpriseId", Json.str(j, "enterpriseId"))).isEmpty() ? 0 : 1);
            o.addProperty("count", store.table("resumeSends").where("postId", Json.str(j, "id")).size());
            for (String f : new String[]{"interviewDate", "interviewTime", "interviewLocation", "interviewLinkman",
                    "interviewMobile", "interviewRemark"}) {
                if (s.has(f)) {
                    o.add(f, s.get(f));
                }
            }
            out.add(o);
        }
        return Reply.ok(Json.obj("pageBean", Reply.page(out, call.page(), PAGE_SIZE), "remind", remind(store, call.uid())));
    }

    private static JsonObject remind(Store store, String uid) {
        List<JsonObject> sends = store.table("resumeSends").where("uid", uid);
        int fresh = 0;
        int talk = 0;
        int out = 0;
        int hired = 0;
        for (JsonObject s : sends) {
            if (Json.num(s, "showed", 0) == 0) {
                String status = Json.str(s, "status", "apply");
                if ("talk".equals(status)) {
                    talk++;
                } else if ("reject".equals(status)) {
                    out++;
                } else if ("employ".equals(status) || "enter".equals(status)) {
                    hired++;
                } else {
                    fresh++;
                }
            }
        }
        return Json.obj("newRemind", fresh > 0 ? 1 : 0, "interviewRemind", talk > 0 ? 1 : 0, "outRemind", out > 0 ? 1 : 0,
                "hiredRemind", hired > 0 ? 1 : 0, "newCount", fresh, "interviewCount", talk, "outCount", out, "hiredCount", hired);
    }

    /** Asks the company to look at a resume sent (once per sending). */
    private Reply hasten(Call call) {
        Table sends = call.store().table("resumeSends");
        JsonObject s = sends.get(call.param("id", ""));
        if (s == null || !Json.is(s, "uid", call.uid())) {
            return Reply.fail(404, "投递记录不存在");
        }
        if (Json.num(s, "hastened", 0) == 1) {
            return Reply.fail(405, "已经催过了");
        }
        sends.update(Json.str(s, "id"), Json.obj("hastened", 1));
        return Reply.ok(Json.obj("id", Json.str(s, "id"), "hastened", 1));
    }

    // ---- company evaluations ----

    private static final String[] SCORES = {"promotionSystem", "welfareSalary", "workLifeBalance", "executiveEvaluation", "enterpriseCulture"};

    private Reply evaluate(Call call) {
        Store store = call.store();
        String company = call.param("enterpriseId", "");
        if (row(store, "companies", company) == null) {
            return Reply.fail(404, "企业不存在");
        }
        Table t = store.table("evaluations");
        t.removeIf(e -> Json.is(e, "uid", call.uid()) && Json.is(e, "enterpriseId", company));
        JsonObject e = Json.obj("uid", call.uid(), "enterpriseId", company, "anonymous", call.intParam("anonymous", 0),
                "createTime", CoreArea.now());
        for (String s : SCORES) {
            e.addProperty(s, number(Json.obj("v", call.param(s, "0")), "v"));
        }
        t.insert(e);
        return Reply.ok();
    }

    private Reply evaluation(Call call) {
        List<JsonObject> mine = call.store().table("evaluations").list(e -> Json.is(e, "uid", call.uid())
                && Json.is(e, "enterpriseId", call.param("enterpriseId", "")));
        if (mine.isEmpty()) {
            return Reply.fail(404, "暂无评价");
        }
        JsonObject o = Json.pick(mine.get(0), SCORES);
        o.addProperty("anonymous", Json.num(mine.get(0), "anonymous", 0));
        return Reply.ok(o);
    }
}
