package com.velrania.standin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: home and jobs. Cities, industries, positions, job
 * posts and companies come from the data file ("cities", "industries" {parentId}, "positions"
 * {industryId}, "hotPostNames", "jobs" {enterpriseId, positionId, locationId, applyType: 1 takes an
 * attachment resume, closed: no longer listed}, "companies"); what
 * a student does with them is kept: collected posts ("collectPosts" {uid, postId}), resumes sent
 * ("resumeSends" {uid, postId, entId, status, ...}; status as the app names it: apply, seen, read,
 * talk, employ, enter, reject; the data file may seed some), company evaluations ("evaluations", the
 * whole form). The home feed reads the published logs open to all (blogOpenType 0) and dynamics
 * ("blogs", which the journals keep; the data file seeds two) with their praises and comments, the questions ("questions") and the data
 * file's filter options ("indexOptions") and feed ads ("bangdiAds"); a company's page and its
 * products, addresses and team are the data file's "companies"; the people nearby are the users with a
 * last known position (latitude, longitude) who share the student's major, school or industry; preach
 * meetings are the data file's "careerTalks", with the students' sign-ups ("talkSignups") and
 * collections ("talkCollects") kept; a meeting's job is applied for as the job itself is; each
 * student's share code of a meeting ("talkCodes" {uid, talkId, type, code}) is made once, and the
 * friends who opened it ("talkInvites" {talkId, inviterUid, uid}) unlock the meeting's job package
 * once they are three. The status a company set a meeting to ("talkStatuses" {talkId, status}: 0
 * live, 1 booked, 2 over) stands over the data file's. Course videos are the data file's "courses"
 * {id, name, chapters [{id, name, childs [{id, name, videoUrl}]}]}; where a student stands in a
 * section is kept in "courseStudies" {uid, sectionId, studyTime in ms, complete}.
 */
public class HomeJobsArea implements Area {

    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router router) {
        router.on("setting/GetCitiesList.action", call -> Reply.ok(cities(call.store(), c -> true)));
        router.on("setting/GetCitiesList!hot.action", call -> Reply.ok(cities(call.store(), c -> Json.bool(c, "hot"))));
        router.on("setting/GetIndustryListNew.action", this::industryTree);
        router.on("setting/GetIndustryListNew!getByParent.action", call -> Reply.ok(idNames(call.store(), "industries",
                i -> Json.str(i, "parentId", "").equals(call.param("parentId", "")))));
        router.on("setting/GetPositionListNew!getByIndustry.action", call -> Reply.ok(idNames(call.store(), "positions",
                p -> Json.is(p, "industryId", call.param("industryId", "")))));
        // the positions whose name holds the text, each with data, the text the app shows for it: its name and category
        router.on("setting/GetPositionListNew!allV2.action", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : rows(call.store(), "positions", r -> Json.str(r, "name", "").contains(call.param("name", "")))) {
                JsonObject industry = row(call.store(), "industries", Json.str(p, "industryId", ""));
                JsonObject vo = Json.pick(p, "id", "name");
                vo.addProperty("data", Json.str(p, "name") + (industry == null ? "" : "（" + Json.str(industry, "name") + "）"));
                out.add(vo);
            }
            return Reply.ok(out);
        });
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
        // a special (专场): the data file's "postSpecials" {id, name, remark, imgUrl, postIds}
        router.on("enterprisepost/PostSpecialDetail.action", this::special);
        router.on("enterprisepost/PostSpecialDetail!postList.action", this::specialJobs);
        // the home feed (bangdi) and its questions
        router.on("bangdi/IndexOption!v2.action", call -> Reply.ok(call.store().object("indexOptions")));
        router.on("bangdi/GetNewList.action", this::feed);
        router.on("bangdi/newInfo.action", this::news);
        router.on("bangdi/GetTopicList.action", this::topics);
        router.on("advertisement/advertisementList!getList.action", call -> Reply.ok(Json.obj("advList",
                CoreArea.feedAds(call))));
        // the posters of the home page's shares to Moments
        new SharePosters().register(router);
        // a company's page, a job's page, the people nearby
        router.on("careertalk/EnterpriseDetail!get.action", this::enterprise);
        router.on("Congenial!getList.action", this::nearby);
        // the searches by name (ApiUrls): companies and posts, their page asked as mPage
        router.on("autumnrecruit/SearchCompany.action", call -> searchByName(call, true));
        router.on("autumnrecruit/SearchPost.action", call -> searchByName(call, false));
        // preach meetings (宣讲会): the data file's "careerTalks"; what a student does is kept
        router.on("careertalk/LoadCareerTalkInfo.action", this::careerTalk);
        router.on("careertalk/CareerTalkSignUp.action", call -> mark(call, "talkSignups", "您已报名"));
        router.on("careertalk/CollectCareerTalk!collect.action", call -> mark(call, "talkCollects", "您已收藏"));
        router.on("careertalk/CollectCareerTalk!remove.action", this::uncollectTalk);
        router.on("careertalk/GetInviteInfo.action", this::inviterList);
        router.on("careertalk/GetInviteInfo!getExpBag.action", this::expBag);
        router.on("careertalk/GetCareerTalkCode.action", this::shareCode);
        router.on("recruitment/applyPost.action", this::applyAtTalk);
        router.on("careervideo/CareerVideo.action", this::liveCredentials);
        router.on("careervideo/CareerVideo!quitRoom.action", call -> Reply.ok());
        // course videos: the chapters with where the student stands, and the time studied on a section
        router.on("client/course/loadCourseChapter.action", this::courseChapters);
        router.on("client/course/learningCourse.action", this::learnSection);
        // a test's own calls: the company starting or ending a meeting, a friend opening a student's shared meeting
        router.on("standin/careertalk/status", this::setTalkStatus);
        router.on("standin/careertalk/open", this::openShared);
    }

    /** Companies (with their scores) or posts whose name holds the name asked, page mPage. */
    private Reply searchByName(Call call, boolean companies) {
        Store store = call.store();
        String name = call.param("name", "");
        int page = Math.max(1, call.intParam("mPage", 1));
        List<JsonElement> found = new ArrayList<>();
        if (companies) {
            for (JsonObject c : rows(store, "companies", c -> Json.str(c, "name", "").contains(name))) {
                String id = Json.str(c, "id");
                JsonObject o = Json.pick(c, "id", "name", "logoUrl", "industry", "introduction", "advantage", "hotScore");
                o.addProperty("score", score(store, c));
                o.addProperty("evaluateCount", store.table("evaluations").where("enterpriseId", id).size());
                aspects(store, id, o);
                found.add(o);
            }
        } else {
            found.addAll(list(jobs(store, j -> Json.str(j, "name", "").contains(name))));
        }
        return Reply.ok(Reply.page(found, page, PAGE_SIZE));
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
        // the names the job recommendation lists (JobRecommendInfoVO, CompanyJobInfoVO) and JobVO read
        o.addProperty("postId", Json.str(j, "id"));
        o.addProperty("postName", Json.str(j, "name", ""));
        o.addProperty("entName", Json.str(company, "name", ""));
        o.addProperty("education", Json.str(j, "education", ""));
        o.addProperty("lowerEducation", Json.str(j, "education", ""));
        o.addProperty("practiceTime", Json.str(j, "practiceTime", ""));
        o.addProperty("displayTime", Json.str(j, "createTime", ""));
        o.addProperty("locationName", Json.str(j, "location", ""));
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

    /** The job posts the filter takes, those closed left out: only what names a post by id still finds it. */
    private static List<JsonObject> openJobs(Store store, Predicate<JsonObject> where) {
        return rows(store, "jobs", j -> !Json.bool(j, "closed") && where.test(j));
    }

    private static JsonArray jobs(Store store, Predicate<JsonObject> where) {
        JsonArray out = new JsonArray();
        for (JsonObject j : openJobs(store, where)) {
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
        if (call.has("postId")) {
            return jobDetail(call);
        }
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
        String company = call.param("entId", "");
        JsonArray found = jobs(call.store(), j -> Json.str(j, "name", "").contains(name)
                && (location.isEmpty() || Json.is(j, "locationId", location))
                && (company.isEmpty() || Json.is(j, "enterpriseId", company)));
        return Reply.ok(Reply.page(list(found), call.page(), PAGE_SIZE));
    }

    /** Companies by name, where they have posts (locationId) and of which positions (positionId). */
    private Reply searchCompanies(Call call) {
        Store store = call.store();
        String name = call.param("name", "");
        String location = call.param("locationId", "");
        String position = call.param("positionId", "");
        String only = call.param("id", "");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject c : rows(store, "companies", c -> Json.str(c, "name", "").contains(name)
                && (only.isEmpty() || Json.is(c, "id", only)))) {
            String id = Json.str(c, "id");
            List<JsonObject> posts = openJobs(store, j -> Json.is(j, "enterpriseId", id)
                    && (location.isEmpty() || Json.is(j, "locationId", location))
                    && (position.isEmpty() || Json.is(j, "positionId", position)));
            if ((!location.isEmpty() || !position.isEmpty()) && posts.isEmpty()) {
                continue;
            }
            JsonObject o = Json.pick(c, "id", "name", "logoUrl", "industry", "introduction", "advantage", "hotScore");
            o.addProperty("score", score(store, c));
            o.addProperty("postCount", posts.size());
            o.addProperty("evaluateCount", store.table("evaluations").where("enterpriseId", id).size());
            aspects(store, id, o);
            found.add(o);
        }
        return Reply.ok(Reply.page(found, call.page(), PAGE_SIZE));
    }

    // ---- specials ----

    /** A special (job posts recommended together): its name, remark and picture. */
    private Reply special(Call call) {
        JsonObject s = row(call.store(), "postSpecials", call.param("id", ""));
        return s == null ? Reply.fail(404, "专场不存在") : Reply.ok(Json.pick(s, "id", "name", "remark", "imgUrl"));
    }

    /** The special's job posts, a page. */
    private Reply specialJobs(Call call) {
        Store store = call.store();
        JsonObject s = row(store, "postSpecials", call.param("id", ""));
        if (s == null) {
            return Reply.fail(404, "专场不存在");
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement id : s.getAsJsonArray("postIds")) {
            JsonObject j = row(store, "jobs", id.getAsString());
            if (j != null) {
                out.add(job(store, j));
            }
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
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

    /** Sends the student's resume to a post; a resume begun without what its form requires answers 5. */
    private Reply sendResume(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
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
        if (store.table("resumes", "uid").get(call.uid()) != null && !ResumeAuthArea.complete(ResumeAuthArea.resumeOf(store, user))) {
            return Reply.fail(5, "请先补全简历");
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
        for (String f : EVALUATION_FIELDS) {
            if (call.has(f)) {
                e.addProperty(f, call.param(f));
            }
        }
        t.insert(e);
        return Reply.ok();
    }

    private Reply evaluation(Call call) {
        if (call.has("page")) {
            return evaluations(call);
        }
        List<JsonObject> mine = call.store().table("evaluations").list(e -> Json.is(e, "uid", call.uid())
                && Json.is(e, "enterpriseId", call.param("enterpriseId", "")));
        if (mine.isEmpty()) {
            return Reply.fail(404, "暂无评价");
        }
        JsonObject o = Json.pick(mine.get(0), SCORES);
        o.addProperty("anonymous", Json.num(mine.get(0), "anonymous", 0));
        return Reply.ok(o);
    }

    // ---- company evaluations, the whole form (CommentJobActivity) and the company's list ----

    private static final String[] EVALUATION_FIELDS = {"postId", "introduction", "toCEOAttitude", "recommendToFriend",
            "companyFuture", "workExperience", "old", "nature", "advantage", "shortcoming", "suggestion"};

    /** A company's evaluations, newest first, one page, as JobCommentVO reads them. */
    private Reply evaluations(Call call) {
        List<JsonElement> out = new ArrayList<>();
        List<JsonObject> all = call.store().table("evaluations").where("enterpriseId", call.param("enterpriseId", ""));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i);
            JsonObject o = Json.pick(e, "createTime", "introduction", "advantage", "shortcoming", "suggestion");
            o.addProperty("id", Long.parseLong(Json.str(e, "id")));
            for (String s : SCORES) {
                o.addProperty(s, number(e, s));
            }
            for (String f : new String[]{"toCEOAttitude", "recommendToFriend", "companyFuture"}) {
                o.addProperty(f, Json.num(e, f, 0));
            }
            o.addProperty("old", "1".equals(Json.str(e, "old", "0")));
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
    }

    /**
     * A company's mean scores by aspect and, for each, how many gave it one to five stars (ScroeVO),
     * from the evaluations students gave it; the data file's score when there are none.
     */
    private static void aspects(Store store, String companyId, JsonObject o) {
        List<JsonObject> evaluations = store.table("evaluations").where("enterpriseId", companyId);
        for (String s : SCORES) {
            float sum = 0;
            int[] stars = new int[6];
            for (JsonObject e : evaluations) {
                float v = number(e, s);
                sum += v;
                stars[Math.max(1, Math.min(5, Math.round(v)))]++;
            }
            o.addProperty(s, evaluations.isEmpty() ? 0 : Math.round(sum / evaluations.size() * 10) / 10f);
            o.add(s + "Score", Json.obj("oneCount", stars[1], "twoCount", stars[2], "threeCount", stars[3],
                    "fourCount", stars[4], "fiveCount", stars[5]));
        }
        for (String f : new String[]{"toCEOAttitude", "recommendToFriend", "companyFuture"}) {
            int yes = 0;
            for (JsonObject e : evaluations) {
                if (Json.num(e, f, 0) == 1) {
                    yes++;
                }
            }
            o.addProperty(f, evaluations.isEmpty() ? 0 : Math.round(yes * 100f / evaluations.size()));
        }
    }

    // ---- a job's page, a company's page ----

    /** One post as its page reads it (JobRecommendDetailVO): the post, its company, whether it was sent to. */
    private Reply jobDetail(Call call) {
        Store store = call.store();
        JsonObject j = row(store, "jobs", call.param("postId", ""));
        if (j == null) {
            return Reply.fail(404, "职位不存在");
        }
        JsonObject company = row(store, "companies", Json.str(j, "enterpriseId"));
        JsonObject d = job(store, j);
        d.addProperty("entId", Json.str(j, "enterpriseId"));
        d.addProperty("practiceTimeName", Json.str(j, "practiceTime", ""));
        d.addProperty("natureName", Json.str(j, "nature", ""));
        d.addProperty("postDes", Json.str(j, "description", ""));
        d.addProperty("welfares", Json.str(j, "welfares", ""));
        d.addProperty("address", Json.str(j, "address", Json.str(j, "location", "")));
        d.addProperty("scaleName", Json.str(company, "scaleName", ""));
        d.addProperty("website", Json.str(company, "website", ""));
        d.addProperty("industryName", Json.str(company, "industry", ""));
        d.add("professionList", j.has("professions") ? j.get("professions") : new JsonArray());
        d.addProperty("score", String.valueOf(score(store, company)));
        aspects(store, Json.str(j, "enterpriseId"), d);
        boolean sent = !store.table("resumeSends").list(s -> Json.is(s, "uid", call.uid())
                && Json.is(s, "postId", Json.str(j, "id"))).isEmpty();
        d.addProperty("alreadySend", sent ? 1 : 0);
        return Reply.ok(Json.obj("userTalentId", call.uid(), "detail", d));
    }

    /**
     * A company's page by its id (CompanyInfoVO: {detail}); or, asked by a preach meeting's id, the
     * company that holds it (CompanyDetailBean).
     */
    private Reply enterprise(Call call) {
        Store store = call.store();
        if (call.has("careerTalkId")) {
            JsonObject talk = row(store, "careerTalks", call.param("careerTalkId", ""));
            JsonObject c = talk == null ? null : row(store, "companies", Json.str(talk, "enterpriseId"));
            if (c == null) {
                return Reply.fail(404, "企业不存在");
            }
            JsonObject o = Json.pick(c, "logoUrl", "scaleName", "address", "website");
            o.addProperty("entName", Json.str(c, "name", ""));
            o.addProperty("entDesc", Json.str(c, "introduction", ""));
            o.addProperty("industryName", Json.str(c, "industry", ""));
            o.add("industrys", Json.arr(Json.str(c, "industry", "")));
            o.add("impress", c.has("impress") ? c.get("impress") : new JsonArray());
            return Reply.ok(o);
        }
        JsonObject c = row(store, "companies", call.param("entId", ""));
        if (c == null) {
            return Reply.fail(404, "企业不存在");
        }
        String id = Json.str(c, "id");
        JsonObject d = Json.pick(c, "logoUrl", "scaleName", "website", "financing");
        d.addProperty("entName", Json.str(c, "name", ""));
        d.addProperty("entDesc", Json.str(c, "introduction", ""));
        d.addProperty("industryName", Json.str(c, "industry", ""));
        d.add("industrys", Json.arr(Json.str(c, "industry", "")));
        d.addProperty("evaluateScore", score(store, c));
        d.addProperty("evaluateCount", store.table("evaluations").where("enterpriseId", id).size());
        d.addProperty("postCount", openJobs(store, j -> Json.is(j, "enterpriseId", id)).size());
        for (String f : new String[]{"impress", "productList", "addresss", "manageTeam"}) {
            d.add(f, c.has(f) ? c.get(f) : new JsonArray());
        }
        return Reply.ok(Json.obj("detail", d));
    }

    // ---- the home feed ----

    private static final int FEED_DYNAMICS = 3;

    /** The labels of a blog (its comma-joined labIds) as the data file names them. */
    private static JsonArray labelsOf(Store store, JsonObject blog) {
        JsonArray out = new JsonArray();
        for (String id : Json.str(blog, "labIds", "").split(",")) {
            for (JsonElement e : store.list("bangdiLabels")) {
                if (!id.isEmpty() && Json.is(e.getAsJsonObject(), "id", id)) {
                    out.add(Json.pick(e.getAsJsonObject(), "id", "name"));
                }
            }
        }
        return out;
    }

    /** A published log or dynamic as the feed reads it (BangDiListInfoForTypeVO). */
    private static JsonObject feedRow(Store store, JsonObject b, String viewer) {
        JsonObject author = Users.byUid(store, Json.str(b, "uid"));
        String id = Json.str(b, "id");
        boolean dynamic = Journals.isDynamic(b);
        String praiseType = dynamic ? Journals.MOVEMENT : "blog";
        JsonObject o = new JsonObject();
        if (dynamic) {
            o.addProperty("movementId", id);
            o.add("blogId", JsonNull.INSTANCE);
            o.addProperty("blogBody", Json.str(b, "content", ""));
        } else {
            o.addProperty("blogId", Long.parseLong(id));
            o.addProperty("blogTitle", Json.str(b, "blogTitle", ""));
            o.addProperty("blogBody", Json.str(b, "blogBody", ""));
            o.addProperty("blogType", Json.num(b, "blogType", 0));
        }
        JsonArray imgs = new JsonArray();
        for (String url : Json.str(b, "imgs", "").split(",")) {
            if (!url.isEmpty()) {
                imgs.add(url);
            }
        }
        o.add("blogImgs", imgs);
        o.addProperty("blogTime", Json.str(b, "commitDate", Json.str(b, "createTime", "")));
        o.addProperty("blogUid", Json.str(b, "uid"));
        o.addProperty("blogUsername", Json.str(author, "nickname", ""));
        o.addProperty("blogUserImgUrl", Json.str(author, "userImgUrl", ""));
        o.addProperty("blogUniName", Users.schoolName(store, author));
        o.addProperty("auth", Json.num(author, "auth", 1));
        o.addProperty("blogLikeCount", store.table("praises").list(p -> Json.is(p, "type", praiseType) && Json.is(p, "refId", id)).size());
        o.addProperty("blogUserPraise", store.table("praises").first(p -> Json.is(p, "type", praiseType)
                && Json.is(p, "refId", id) && Json.is(p, "uid", viewer)) != null);
        o.addProperty("blogCommentCount", store.table("comments").list(c -> Json.is(c, "targetId", id)
                && (Json.is(c, "targetType", "blog") || Json.is(c, "targetType", Journals.MOVEMENT))).size());
        o.addProperty("blogBrowseCount", Json.num(b, "browseCount", 0));
        o.add("labels", labelsOf(store, b));
        o.addProperty("top", Json.bool(b, "top"));
        return o;
    }

    /**
     * The feed, newest first: every published log and dynamic, or those of one kind (type: 3 the
     * dynamics, another number that log type; -1 all), of one label (labelId) or written by users of
     * one industry (industryId); never those of the users the asking user (uid) has blacklisted.
     */
    private Reply feed(Call call) {
        Store store = call.store();
        String type = call.param("type", "-1");
        String label = call.param("labelId", "");
        String industry = call.param("industryId", "");
        List<JsonObject> blocked = store.table("blacklist").where("uid", call.uid());
        List<JsonObject> blogs = store.table("blogs").list(b -> !"1".equals(Json.str(b, "isDraft", "0"))
                && blocked.stream().noneMatch(k -> Json.is(k, "blackUid", Json.str(b, "uid")))
                && "0".equals(Json.str(b, "blogOpenType", "0"))
                && (label.isEmpty() || ("," + Json.str(b, "labIds", "") + ",").contains("," + label + ","))
                && (industry.isEmpty() || Json.is(Users.byUid(store, Json.str(b, "uid")), "industryId", industry))
                && ("-1".equals(type) || (String.valueOf(FEED_DYNAMICS).equals(type) ? Journals.isDynamic(b)
                : !Journals.isDynamic(b) && Json.is(b, "blogType", type))));
        List<JsonElement> out = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            out.add(feedRow(store, blogs.get(i), call.uid()));
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
    }

    /** Whether anything was written after lastDate: logs and dynamics (type 1) or questions (type 2). */
    private Reply news(Call call) {
        String since = call.param("lastDate", "");
        String table = "2".equals(call.param("type")) ? "questions" : "blogs";
        boolean fresh = !call.store().table(table).list(r -> !"1".equals(Json.str(r, "isDraft", "0"))
                && Json.str(r, "createTime", "").compareTo(since) > 0).isEmpty();
        return Reply.ok(fresh);
    }

    /** The questions asked, newest first, one page (TopicListForTypeVO). */
    private Reply topics(Call call) {
        Store store = call.store();
        List<JsonObject> questions = store.table("questions").all();
        List<JsonElement> out = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject q = questions.get(i);
            JsonObject asker = Users.byUid(store, Json.str(q, "uid"));
            out.add(Json.obj("questionId", Json.str(q, "id"), "questionUid", Json.str(q, "uid"),
                    "questionUsername", Json.str(asker, "nickname", ""), "questionUserImgUrl", Json.str(asker, "userImgUrl", ""),
                    "questionUniName", Users.schoolName(store, asker), "questionTitle", Json.str(q, "title", ""),
                    "questionContent", Json.str(q, "content", ""), "questionTime", Json.str(q, "createTime", ""),
                    "questionReplyCount", store.table("questionReplies").where("questionId", Json.str(q, "id")).size(),
                    "auth", Json.num(asker, "auth", 1)));
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
    }

    // ---- people nearby ----

    /**
     * The users who share the student's major (type 1), school (2) or industry (3), the nearest first,
     * with their distance from the location asked (their last known one: latitude, longitude).
     */
    private Reply nearby(Call call) {
        Store store = call.store();
        JsonObject me = Users.byUid(store, call.uid());
        if (me == null) {
            return Reply.fail(406, "用户不存在");
        }
        double lat = parse(call.param("latitude", "0"));
        double lng = parse(call.param("longitude", "0"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : Users.table(store).all()) {
            if (Json.is(u, "uid", call.uid()) || !u.has("latitude")) {
                continue;
            }
            int type = same(u, me, "specialtyId") ? 1 : same(u, me, "schoolId") ? 2 : same(u, me, "industryId") ? 3 : 0;
            if (type == 0) {
                continue;
            }
            double km = distanceKm(lat, lng, parse(Json.str(u, "latitude")), parse(Json.str(u, "longitude")));
            JsonObject o = Json.obj("uid", Json.str(u, "uid"), "name", Json.str(u, "nickname", ""),
                    "userImgUrl", Json.str(u, "userImgUrl", ""), "schoolName", Users.schoolName(store, u), "type", type,
                    "distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", km));
            o.addProperty("km", km);
            found.add(o);
        }
        found.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : found) {
            o.remove("km");
            out.add(o);
        }
        return Reply.ok(Reply.page(out, call.page(), PAGE_SIZE));
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        String v = Json.str(a, field, "");
        return !v.isEmpty() && v.equals(Json.str(b, field, ""));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in kilometres. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- preach meetings ----

    /** A preach meeting as its page reads it (PreachMeetingDetailBean), for the student asking. */
    private Reply careerTalk(Call call) {
        Store store = call.store();
        JsonObject talk = row(store, "careerTalks", call.param("id", ""));
        if (talk == null) {
            return Reply.fail(404, "宣讲会不存在");
        }
        String id = Json.str(talk, "id");
        JsonObject company = row(store, "companies", Json.str(talk, "enterpriseId"));
        JsonObject o = Json.pick(talk, "id", "name", "enterpriseId", "startTime", "status", "content", "defaultLabel",
                "picUrl", "browseCount", "browseIngNum", "preVideoUrl", "recordVideoUrl", "hasExpBag", "firstExpBagContent",
                "secondExpBagContent", "userId", "schoolMatch", "professionMatch", "cityMatch");
        o.addProperty("status", status(store, talk));
        o.addProperty("complete", inviters(store, id, call.uid()).size() >= UNLOCKING_INVITERS);
        o.addProperty("logoUrl", Json.str(company, "logoUrl", ""));
        int signups = store.table("talkSignups").where("talkId", id).size();
        o.addProperty("signupCount", Json.num(talk, "signupCount", 0) + signups);
        o.addProperty("hasSignup", !store.table("talkSignups").list(t -> Json.is(t, "talkId", id) && Json.is(t, "uid", call.uid())).isEmpty());
        o.addProperty("hasCollect", !store.table("talkCollects").list(t -> Json.is(t, "talkId", id) && Json.is(t, "uid", call.uid())).isEmpty());
        JsonArray posts = new JsonArray();
        for (JsonObject j : openJobs(store, j -> Json.is(j, "enterpriseId", Json.str(talk, "enterpriseId")))) {
            JsonObject p = Json.pick(j, "id", "name", "salaryType");
            for (String f : new String[]{"floorSalary", "upperSalary", "daySalary"}) {
                String v = Json.str(j, f, "");
                if (!v.isEmpty()) {
                    p.addProperty(f, Long.parseLong(v));
                }
            }
            p.addProperty("hasApply", !store.table("resumeSends").list(r -> Json.is(r, "uid", call.uid())
                    && Json.is(r, "postId", Json.str(j, "id"))).isEmpty());
            posts.add(p);
        }
        o.add("posts", posts);
        return Reply.ok(o);
    }

    /** Keeps that the student signed up for (or collected) the meeting; once only. */
    private Reply mark(Call call, String table, String again) {
        String talk = call.param("careerTalkId", "");
        if (row(call.store(), "careerTalks", talk) == null) {
            return Reply.fail(404, "宣讲会不存在");
        }
        Table t = call.store().table(table);
        if (!t.list(r -> Json.is(r, "talkId", talk) && Json.is(r, "uid", call.uid())).isEmpty()) {
            return Reply.fail(405, again);
        }
        t.insert(Json.obj("talkId", talk, "uid", call.uid(), "createTime", CoreArea.now()));
        return Reply.ok();
    }

    private Reply uncollectTalk(Call call) {
        String talk = call.param("careerTalkId", "");
        int removed = call.store().table("talkCollects").removeIf(r -> Json.is(r, "talkId", talk) && Json.is(r, "uid", call.uid()));
        return removed > 0 ? Reply.ok() : Reply.fail(404, "未收藏该宣讲会");
    }

    /** The friends who unlock a meeting's job package. */
    private static final int UNLOCKING_INVITERS = 3;

    /** The meeting's status: as its company last set it, else the data file's. */
    private static int status(Store store, JsonObject talk) {
        JsonObject set = store.table("talkStatuses", "talkId").get(Json.str(talk, "id"));
        return Json.num(set != null ? set : talk, "status", 1);
    }

    /** A test's own call, as the company: sets the meeting's status (0 starting it, 2 ending it). */
    private synchronized Reply setTalkStatus(Call call) {
        JsonObject talk = row(call.store(), "careerTalks", call.param("careerTalkId", ""));
        if (talk == null) {
            return Reply.fail(404, "宣讲会不存在");
        }
        Table statuses = call.store().table("talkStatuses", "talkId");
        statuses.remove(Json.str(talk, "id"));
        statuses.insert(Json.obj("talkId", Json.str(talk, "id"), "status", call.intParam("status", 1)));
        return Reply.ok();
    }

    /** A job of the meeting, applied for from its page: as the job's own apply, for a student with a resume. */
    private Reply applyAtTalk(Call call) {
        JsonObject talk = row(call.store(), "careerTalks", call.param("careerTalkId", ""));
        JsonObject job = row(call.store(), "jobs", call.param("postId", ""));
        if (talk == null || job == null || !Json.is(job, "enterpriseId", Json.str(talk, "enterpriseId"))) {
            return Reply.fail(404, "宣讲会没有该职位");
        }
        if (call.store().table("resumes", "uid").get(call.uid()) == null) {
            return Reply.fail(406, "请先创建简历");
        }
        return sendResume(call);
    }

    /** The student's share code of the meeting (of that type), made once and kept. */
    private synchronized Reply shareCode(Call call) {
        String talk = call.param("careerTalkId", "");
        if (row(call.store(), "careerTalks", talk) == null) {
            return Reply.fail(404, "宣讲会不存在");
        }
        Table codes = call.store().table("talkCodes", "code");
        String type = call.param("type", "");
        JsonObject code = codes.first(c -> Json.is(c, "uid", call.uid()) && Json.is(c, "talkId", talk) && Json.is(c, "type", type));
        if (code == null) {
            code = codes.insert(Json.obj("code", String.valueOf(100001 + codes.size()), "uid", call.uid(), "talkId", talk, "type", type));
        }
        return Reply.ok(Json.str(code, "code"));
    }

    /** A test's own call, as a friend (uid) opening a student's shared meeting (code); each friend counts once. */
    private synchronized Reply openShared(Call call) {
        Store store = call.store();
        JsonObject code = store.table("talkCodes", "code").get(call.param("code", ""));
        if (code == null || Users.byUid(store, call.uid()) == null) {
            return Reply.fail(404, "分享码无效");
        }
        String talk = Json.str(code, "talkId");
        String inviter = Json.str(code, "uid");
        Table invites = store.table("talkInvites");
        if (!inviter.equals(call.uid()) && invites.first(i -> Json.is(i, "talkId", talk) && Json.is(i, "inviterUid", inviter)
                && Json.is(i, "uid", call.uid())) == null) {
            invites.insert(Json.obj("talkId", talk, "inviterUid", inviter, "uid", call.uid(), "createTime", CoreArea.now()));
        }
        return Reply.ok(Json.obj("careerTalkId", talk));
    }

    /** The friends who opened the student's shared meeting, as InviterBean reads them: name and head picture. */
    private static JsonArray inviters(Store store, String talk, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject i : store.table("talkInvites").list(i -> Json.is(i, "talkId", talk) && Json.is(i, "inviterUid", uid))) {
            JsonObject friend = Users.byUid(store, Json.str(i, "uid"));
            out.add(Json.obj("name", Json.str(friend, "nickname", ""), "obj", Json.str(friend, "userImgUrl", "")));
        }
        return out;
    }

    private Reply inviterList(Call call) {
        return Reply.ok(inviters(call.store(), call.param("careerTalkId", ""), call.uid()));
    }

    /** The job package's second part, once the student's friends unlocked it. */
    private Reply expBag(Call call) {
        JsonObject talk = row(call.store(), "careerTalks", call.param("careerTalkId", ""));
        if (talk == null || !Json.bool(talk, "hasExpBag")) {
            return Reply.fail(404, "该宣讲会没有求职经验包");
        }
        if (inviters(call.store(), Json.str(talk, "id"), call.uid()).size() < UNLOCKING_INVITERS) {
            return Reply.fail(405, "邀请" + UNLOCKING_INVITERS + "位好友即可解锁");
        }
        return Reply.ok(Json.str(talk, "secondExpBagContent", ""));
    }

    /** The student's place in a live meeting's room: their userId and a userSig issued for it. */
    private Reply liveCredentials(Call call) {
        JsonObject talk = row(call.store(), "careerTalks", call.param("careerTalkId", ""));
        if (talk == null || status(call.store(), talk) != 0) {
            return Reply.fail(405, "宣讲会未在直播");
        }
        return Reply.ok(Json.obj("userId", call.uid(), "userSig", UUID.randomUUID().toString()));
    }

    // ---- course videos ----

    /** The course's chapters in order, each section with the student's position (ms) and status. */
    private Reply courseChapters(Call call) {
        Store store = call.store();
        JsonObject course = row(store, "courses", call.param("id", ""));
        if (course == null) {
            return Reply.fail(404, "课程不存在");
        }
        JsonArray chapters = new JsonArray();
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            JsonArray childs = new JsonArray();
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("childs")) {
                JsonObject section = Json.pick(s.getAsJsonObject(), "id", "name", "videoUrl");
                JsonObject study = study(store, call.uid(), Json.str(section, "id"));
                section.addProperty("learnTime", Json.num(study, "studyTime", 0));
                section.addProperty("studyStatus", study == null ? "未学习" : Json.bool(study, "complete") ? "已完成" : "学习中");
                childs.add(section);
            }
            JsonObject chapter = Json.pick(c.getAsJsonObject(), "id", "name");
            chapter.add("childs", childs);
            chapters.add(chapter);
        }
        return Reply.ok(chapters);
    }

    /** Keeps the student's position in the section (studyTime, ms) and its completion; a completed section stays so. */
    private synchronized Reply learnSection(Call call) {
        Store store = call.store();
        String sectionId = call.param("sectionId", "");
        boolean known = false;
        for (JsonElement course : store.list("courses")) {
            for (JsonElement c : course.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("childs")) {
                    known |= Json.is(s.getAsJsonObject(), "id", sectionId);
                }
            }
        }
        if (!known) {
            return Reply.fail(404, "课程不存在");
        }
        JsonObject study = study(store, call.uid(), sectionId);
        boolean complete = "true".equals(call.param("complete")) || Json.bool(study, "complete");
        JsonObject fields = Json.obj("uid", call.uid(), "sectionId", sectionId, "studyTime", call.intParam("studyTime", 0),
                "complete", complete);
        if (study == null) {
            store.table("courseStudies").insert(fields);
        } else {
            store.table("courseStudies").update(Json.str(study, "id"), fields);
        }
        return Reply.ok();
    }

    /** Where the student stands in the section, or null before they have studied it. */
    private static JsonObject study(Store store, String uid, String sectionId) {
        return store.table("courseStudies").first(s -> Json.is(s, "uid", uid) && Json.is(s, "sectionId", sectionId));
    }
}
