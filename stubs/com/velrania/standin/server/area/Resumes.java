package com.velrania.standin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.Store;
import com.velrania.standin.server.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (registered by ResumeAuthArea): the student's online
 * resume as its editors change it, entry by entry, and what the resume screens list.
 *
 * The resume is the "resumes" record of the account (key uid, the sections the app's ResumeDetailVO
 * reads). Each editor adds, changes and deletes the entries of one section; an entry gets the next
 * number of its section as its id. Each change answers the resume's new completeness score (ten
 * parts of ten points: basic information, job wishes, self introduction, education, projects,
 * school jobs, school practice, training, languages, certificates or works), which is also kept
 * on the account ("resumeScore"). The pictures themselves are stored elsewhere (the app uploads
 * them and posts their address).
 *
 * Lists: "professions" (a tree of {id, name, list}), "positions" {industryId} grouped by industry,
 * the options of the data file's "resumeOptions". The resumes sent ("resumeSends", shared with the
 * jobs area) are listed as the app's PostJobInfoVO.
 */
public class Resumes implements Area {

    /** A section of the resume: its list, the field that answers a new entry's id, its fields. */
    private static final class Section {
        final String list;
        final String idField;
        final String[] fields;

        Section(String list, String idField, String... fields) {
            this.list = list;
            this.idField = idField;
            this.fields = fields;
        }
    }

    private static final String[] TIME = {"startYear", "startMonth", "endYear", "endMonth"};

    private static final Map<String, Section> SECTIONS = new LinkedHashMap<>();

    static {
        SECTIONS.put("Education", new Section("educationExperience", "eduExpId",
                "universityName", "professionName", "educationId", "unified", "content"));
        SECTIONS.put("Project", new Section("projectExperience", "proExpId", "name", "duty", "content"));
        SECTIONS.put("SchoolJob", new Section("schoolJobs", "schoolJobsId", "name", "content"));
        SECTIONS.put("SchoolPractice", new Section("schoolPractice", "schoolPracticeId",
                "practiceName", "curriculum_name", "content", "entList"));
        SECTIONS.put("SkillTrain", new Section("skillTrain", "skillTrainId", "trainUnit", "trainCourse", "certificate", "content"));
        SECTIONS.put("Language", new Section("talentsSkill", "languageId", "languageId", "lasTypeId", "rawTypeId"));
    }

    @Override
    public void register(Router router) {
        router.on("setting/GetProfessionListNew.action", call -> versioned(call, call.store().list("professions"), "professionVerify"));
        router.on("setting/GetPositionListNew.action", this::positions);
        router.on("resume/SettingNew!education.action", call -> Reply.ok(Json.pick(call.store().object("resumeOptions"),
                "educationList", "unifiedList")));
        router.on("resume/SettingNew!language.action", call -> Reply.ok(Json.pick(call.store().object("resumeOptions"),
                "languageList", "proficiency")));
        for (Map.Entry<String, Section> e : SECTIONS.entrySet()) {
            Section section = e.getValue();
            router.on("resume/" + e.getKey() + "New!add.action", call -> add(call, section));
            router.on("resume/" + e.getKey() + "New!update.action", call -> update(call, section));
            router.on("resume/" + e.getKey() + "New!delete.action", call -> delete(call, section));
        }
        router.on("resume/ResumeImgNew!certificate.action", call -> addImage(call, "certificate", "certificateId"));
        router.on("resume/ResumeImgNew!works.action", call -> addImage(call, "worksDisplay", "workDisplayId"));
        router.on("resume/ResumeImgNew!delete.action", this::deleteImage);
        router.on("resume/ResumeImgNew!photograph.action", this::photograph);
        router.on("resume/ResumeNew!info.action", this::info);
        router.on("resume/ResumeNew!setDefault.action", this::setDefault);
        router.on("applypost/ApplyPostList.action", this::sent);
        router.on("applypost/ApplyPostList!info.action", this::sentOne);
    }

    /** A list with its version (the hash of its text): empty when the app's cached copy is current. */
    private static Reply versioned(Call call, JsonElement list, String verifyParam) {
        String verify = Users.md5(list.toString());
        boolean current = verify.equals(call.param(verifyParam));
        return Reply.ok(Json.obj("verify", verify, "list", current ? new JsonArray() : list));
    }

    private Reply positions(Call call) {
        JsonObject byIndustry = new JsonObject();
        for (JsonElement e : call.store().list("positions")) {
            JsonObject p = e.getAsJsonObject();
            String industry = Json.str(p, "industryId", "");
            if (!byIndustry.has(industry)) {
                byIndustry.add(industry, new JsonArray());
            }
            byIndustry.getAsJsonArray(industry).add(Json.pick(p, "id", "name"));
        }
        return versioned(call, byIndustry, "positionVerify");
    }

    // ---- the resume and its score ----

    /** The account's resume (with what it lacks taken from the account), or null for no account. */
    private static JsonObject resume(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        return user == null ? null : ResumeAuthArea.resumeOf(call.store(), user);
    }

    /** Keeps the resume, works out its score and keeps that on the account too. */
    static int save(Store store, String uid, JsonObject resume) {
        resume.addProperty("uid", uid);
        Table resumes = store.table("resumes", "uid");
        if (resumes.get(uid) == null) {
            resumes.insert(resume);
        } else {
            resumes.update(uid, resume);
        }
        int score = score(resume);
        Users.table(store).update(uid, Json.obj("resumeScore", score));
        return score;
    }

    static int score(JsonObject resume) {
        JsonObject basic = resume.has("basicInfo") ? resume.getAsJsonObject("basicInfo") : new JsonObject();
        JsonObject wishes = resume.has("jobsIntension") ? resume.getAsJsonObject("jobsIntension") : new JsonObject();
        int parts = 0;
        if (hasAll(basic, "name", "sexType", "birthday", "topEducation", "mobile", "email")) {
            parts++;
        }
        if (hasAll(wishes, "positionType", "positionApplied", "expectedWorkPlace")) {
            parts++;
        }
        if (!Json.str(resume, "selfIntroduce", "").isEmpty()) {
            parts++;
        }
        for (String list : new String[]{"educationExperience", "projectExperience", "schoolJobs", "schoolPractice",
                "skillTrain", "talentsSkill"}) {
            if (size(resume, list) > 0) {
                parts++;
            }
        }
        if (size(resume, "certificate") + size(resume, "worksDisplay") > 0) {
            parts++;
        }
        return parts * 10;
    }

    private static boolean hasAll(JsonObject o, String... names) {
        for (String n : names) {
            if (!o.has(n) || o.get(n).isJsonNull()) {
                return false;
            }
        }
        return true;
    }

    private static int size(JsonObject resume, String list) {
        return resume.has(list) && resume.get(list).isJsonArray() ? resume.getAsJsonArray(list).size() : 0;
    }

    private static JsonArray list(JsonObject resume, String name) {
        if (!resume.has(name) || !resume.get(name).isJsonArray()) {
            resume.add(name, new JsonArray());
        }
        return resume.getAsJsonArray(name);
    }

    private static String nextId(JsonArray entries) {
        long max = 0;
        for (JsonElement e : entries) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(e.getAsJsonObject(), "id", "0")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    private static JsonObject entry(JsonArray entries, String id) {
        for (JsonElement e : entries) {
            if (Json.is(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject option(Store store, String list, String id) {
        JsonElement options = store.object("resumeOptions").get(list);
        if (options != null && options.isJsonArray()) {
            for (JsonElement e : options.getAsJsonArray()) {
                if (Json.is(e.getAsJsonObject(), "id", id)) {
                    return Json.pick(e.getAsJsonObject(), "id", "name");
                }
            }
        }
        return null;
    }

    /** Writes the posted fields of a section into the entry, as the app's ResumeDetailVO reads them. */
    private static Reply fill(Call call, Section section, JsonObject entry) {
        Store store = call.store();
        for (String f : TIME) {
            if (call.has(f)) {
                entry.addProperty(f, call.param(f));
            }
        }
        for (String f : section.fields) {
            if (!call.has(f)) {
                continue;
            }
            String v = call.param(f);
            switch (f) {
                case "unified":
                    entry.addProperty(f, "1".equals(v) ? 1 : 0);
                    break;
                case "educationId":
                    entry.addProperty(f, v);
                    JsonObject education = option(store, "educationList", v);
                    entry.addProperty("educationName", education == null ? "" : Json.str(education, "name"));
                    break;
                case "entList":
                    try {
                        entry.add(f, v.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(v).getAsJsonArray());
                    } catch (RuntimeException notJson) {
                        return Reply.fail(400, "参数错误");
                    }
                    break;
                case "languageId":
                    JsonObject language = option(store, "languageList", v);
                    if (language == null) {
                        return Reply.fail(400, "请选择语种");
                    }
                    entry.addProperty("foreign_id", v);
                    entry.addProperty("name", Json.str(language, "name"));
                    break;
                case "lasTypeId":
                case "rawTypeId":
                    JsonObject level = option(store, "proficiency", v);
                    if (level == null) {
                        return Reply.fail(400, "请选择熟练程度");
                    }
                    entry.add(f.substring(0, f.length() - 2), level);
                    break;
                default:
                    entry.addProperty(f, v);
            }
        }
        return null;
    }

    private Reply add(Call call, Section section) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonArray entries = list(resume, section.list);
        JsonObject entry = Json.obj("id", nextId(entries));
        Reply refused = fill(call, section, entry);
        if (refused != null) {
            return refused;
        }
        entries.add(entry);
        int score = save(call.store(), call.uid(), resume);
        return Reply.ok(Json.obj(section.idField, Json.str(entry, "id"), "resumeScore", String.valueOf(score)));
    }

    private Reply update(Call call, Section section) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject entry = entry(list(resume, section.list), call.param("id", ""));
        if (entry == null) {
            return Reply.fail(404, "记录不存在");
        }
        Reply refused = fill(call, section, entry);
        if (refused != null) {
            return refused;
        }
        save(call.store(), call.uid(), resume);
        return Reply.ok();
    }

    private Reply delete(Call call, Section section) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonArray entries = list(resume, section.list);
        JsonObject entry = entry(entries, call.param("id", ""));
        if (entry == null) {
            return Reply.fail(404, "记录不存在");
        }
        entries.remove(entry);
        return Reply.ok(Json.obj("resumeScore", String.valueOf(save(call.store(), call.uid(), resume))));
    }

    // ---- pictures ----

    private Reply addImage(Call call, String list, String idField) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        String url = call.param("url", "");
        if (url.isEmpty()) {
            return Reply.fail(400, "图片地址为空");
        }
        JsonArray images = list(resume, list);
        JsonObject image = Json.obj("id", nextId(images), "url", url);
        images.add(image);
        int score = save(call.store(), call.uid(), resume);
        return Reply.ok(Json.obj(idField, Json.str(image, "id"), "resumeScore", String.valueOf(score)));
    }

    private Reply deleteImage(Call call) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        for (String list : new String[]{"certificate", "worksDisplay"}) {
            JsonArray images = list(resume, list);
            JsonObject image = entry(images, call.param("id", ""));
            if (image != null) {
                images.remove(image);
                return Reply.ok(Json.obj("resumeScore", String.valueOf(save(call.store(), call.uid(), resume))));
            }
        }
        return Reply.fail(404, "图片不存在");
    }

    private Reply photograph(Call call) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        resume.getAsJsonObject("basicInfo").addProperty("photograph", call.param("url", ""));
        return Reply.ok(Json.obj("resumeScore", String.valueOf(save(call.store(), call.uid(), resume))));
    }

    // ---- my resume: score, attachment and the resume sent by default ----

    private Reply info(Call call) {
        JsonObject resume = resume(call);
        if (resume == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(Json.obj("resumenScore", score(resume) + "%", "docUrl", Json.str(resume, "docUrl", ""),
                "talentId", call.uid(), "talentSet", list(resume, "talentSet")));
    }

    private Reply setDefault(Call call) {
        JsonObject resume = resume(call);
        if (resume == null || !call.uid().equals(call.param("talentId"))) {
            return Reply.fail(404, "简历不存在");
        }
        JsonArray sets = list(resume, "talentSet");
        if (entry(sets, call.param("talentSetId", "")) == null) {
            return Reply.fail(404, "简历不存在");
        }
        for (JsonElement e : sets) {
            JsonObject set = e.getAsJsonObject();
            set.addProperty("selected", Json.is(set, "id", call.param("talentSetId")) ? 1 : 0);
        }
        save(call.store(), call.uid(), resume);
        return Reply.ok();
    }

    // ---- the resumes sent ----

    /** What became of a resume sent, as the app names it. */
    private static String screening(JsonObject send) {
        switch (Json.str(send, "status", "apply")) {
            case "talk":
                return "面试邀请";
            case "reject":
                return "不合适";
            case "employ":
            case "enter":
                return "已录用";
            default:
                return Json.num(send, "showed", 0) == 1 ? "被查看" : "投递成功";
        }
    }

    private static JsonObject sentVO(Store store, JsonObject send) {
        JsonObject job = HomeJobsArea.row(store, "jobs", Json.str(send, "postId"));
        JsonObject company = HomeJobsArea.row(store, "companies", Json.str(send, "entId"));
        JsonObject o = Json.obj("applyPostId", Json.str(send, "id"), "postId", Json.str(send, "postId"),
                "displayTime", Json.str(send, "createTime", ""), "screeningStatus", screening(send),
                "screeningTime", Json.str(send, "statusTime", Json.str(send, "createTime", "")));
        if (job != null) {
            o.addProperty("postName", Json.str(job, "name", ""));
            o.addProperty("location", Json.str(job, "location", ""));
            o.addProperty("floorSalary", Json.str(job, "floorSalary", ""));
            o.addProperty("upperSalary", Json.str(job, "upperSalary", ""));
            o.addProperty("postStatus", Json.bool(job, "closed") ? 0 : 1);
            o.addProperty("postStatusDes", Json.bool(job, "closed") ? "已失效" : "招聘中");
        }
        if (company != null) {
            o.addProperty("entName", Json.str(company, "name", ""));
            o.addProperty("logoUrl", Json.str(company, "logoUrl", ""));
        }
        return o;
    }

    /** The resumes sent, one page: "0" those not yet looked at, "1" those looked at, else all. */
    private Reply sent(Call call) {
        String status = call.param("status", "-1");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject s : call.store().table("resumeSends").where("uid", call.uid())) {
            boolean showed = Json.num(s, "showed", 0) == 1;
            if (("0".equals(status) && showed) || ("1".equals(status) && !showed)) {
                continue;
            }
            out.add(sentVO(call.store(), s));
        }
        return Reply.ok(Reply.page(out, call.page(), 10));
    }

    private Reply sentOne(Call call) {
        JsonObject send = call.store().table("resumeSends").get(call.param("applyPostId", ""));
        if (send == null || !Json.is(send, "uid", call.uid())) {
            return Reply.fail(404, "投递记录不存在");
        }
        return Reply.ok(sentVO(call.store(), send));
    }
}
