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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: resume, school roll (authentication), insurance and
 * evaluations. Written so far: the address and school data the app reads while a student fills
 * in where they come from and where they study (data file: "addresses" as a tree of
 * {id, name, list}, "schools", "faculties" {schoolId}, "specialties" {facultyId}, "grades"
 * {schoolId}, "klasses" {specialtyId, gradeId}).
 *
 * The resume: a student's resume is kept in "resumes" (keyed by uid, in the sections the app's
 * ResumeDetailVO reads: basicInfo, educationExperience, jobsIntension, projectExperience, ...);
 * what it lacks is taken from the account. The choices it offers (sex, marital status, education,
 * kind of job, when one can start) are the data file's "resumeOptions". The school roll: the
 * students each school lists ("students" {studentId, schoolId, sid, name, facultyId, ...}) and the
 * rolls an account is joined to ("schoolRolls" {uid, ...}).
 *
 * Two generations of callers use the school paths: the older ones send parentId (and schoolyear)
 * and read a list of {id, name, parentName}; the newer ones send schoolId, facultyId, ... and read
 * {list: [{facultyId, facultyName}]} and the like. The stand-in answers each in its own form.
 */
public class ResumeAuthArea implements Area {

    @Override
    public void register(Router router) {
        router.on("setting/GetAddressListNew.action", this::addresses);
        router.on("setting/LoadDepartmentData!hotSchool.action", this::hotSchools);
        router.on("setting/LoadDepartmentData!school.action", this::searchSchools);
        router.on("setting/MajorNew!list.action", this::schoolsOfCity);
        router.on("setting/LoadDepartmentData!faculty.action", call -> level(call, "faculties", "schoolId",
                call.param("parentId", call.param("schoolId")), "faculty", null));
        router.on("setting/LoadDepartmentData!specialty.action", call -> level(call, "specialties", "facultyId",
                call.param("parentId", call.param("facultyId")), "specialty", null));
        router.on("setting/LoadDepartmentData!grade.action", this::grades);
        router.on("student/auth/TalentSimpleInfo.action", this::resume);
        router.on("student/auth/ResumeEdit.action", this::editResume);
        router.on("resume/CheckResume!v2.action", this::checkResume);
        router.on("resume/SettingNew!basicInfo.action", call -> Reply.ok(Json.pick(call.store().object("resumeOptions"),
                "sexList", "marryList", "topEducation")));
        router.on("resume/SettingNew!jobsIntension.action", call -> Reply.ok(Json.pick(call.store().object("resumeOptions"),
                "postType", "joinTime")));
        router.on("schoolroll/schoolRollList.action", this::schoolRolls);
        router.on("schoolroll/schoolRollInfo.action", this::schoolRoll);
        router.on("student/auth/getStudentInfo.action", this::studentOfRoll);
        router.on("student/auth/StudentInfoEditNew.action", this::joinSchool);
        router.on("setting/LoadDepartmentData!klass.action", call -> level(call, "klasses", "specialtyId",
                call.param("parentId", call.param("specialtyId")), "class", call.param("schoolyear", call.param("gradeId"))));
        router.on("schoolroll/schoolRollList!switchRoll.action", this::switchRoll);
        router.on("student/auth/SchoolAuthNew!add.action", this::addSchoolAuth);
        router.on("student/auth/SchoolAuthNew!submit.action", this::submitSchoolAuth);
        new Resumes().register(router);
    }

    /**
     * With addressVerify (the version of the list the app has cached, "" for none): the whole tree
     * and its version, or an empty list when the app's copy is current. Otherwise the places under
     * the deepest of countryId, provinceId, cityId, areaId given.
     */
    private Reply addresses(Call call) {
        JsonArray tree = call.store().list("addresses");
        if (call.has("addressVerify")) {
            String verify = Users.md5(tree.toString());
            boolean current = verify.equals(call.param("addressVerify"));
            return Reply.ok(Json.obj("list", current ? new JsonArray() : tree, "verify", verify));
        }
        JsonArray level = tree;
        for (String key : new String[]{"provinceId", "cityId", "areaId"}) {
            String id = call.param(key, "");
            // the app's list screens send "0" for a level not chosen
            if (id.isEmpty() || "0".equals(id)) {
                break;
            }
            JsonObject place = find(level, id);
            level = place != null && place.has("list") ? place.getAsJsonArray("list") : new JsonArray();
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject p = e.getAsJsonObject();
            out.add(Json.obj("addressId", Json.str(p, "id"), "addressName", Json.str(p, "name")));
        }
        return Reply.ok(Json.obj("addressList", out));
    }

    private static JsonObject find(JsonArray places, String id) {
        for (JsonElement e : places) {
            if (Json.is(e.getAsJsonObject(), "id", id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject schoolInfo(JsonObject school) {
        return Json.obj("schoolId", Json.str(school, "id"), "schoolName", Json.str(school, "name"),
                "isPartner", Json.bool(school, "partner") ? 1 : 0);
    }

    private static List<JsonObject> schools(Store store, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("schools")) {
            if (where.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private Reply hotSchools(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject s : schools(call.store(), s -> Json.bool(s, "hot"))) {
            out.add(schoolInfo(s));
        }
        return Reply.ok(out);
    }

    private Reply searchSchools(Call call) {
        String name = call.param("name", "");
        JsonArray out = new JsonArray();
        for (JsonObject s : schools(call.store(), s -> Json.str(s, "name", "").contains(name))) {
            out.add(schoolInfo(s));
        }
        return Reply.ok(out);
    }

    /**
     * The schools of a place, which the app names by its serial "1.40.province[.city]": those of
     * the last place named, a city or a province.
     */
    private Reply schoolsOfCity(Call call) {
        String serial = call.param("citySerial", "");
        String place = serial.substring(serial.lastIndexOf('.') + 1);
        JsonArray out = new JsonArray();
        for (JsonObject s : schools(call.store(), s -> place.isEmpty() || Json.is(s, "cityId", place)
                || Json.is(s, "provinceId", place))) {
            out.add(schoolInfo(s));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** Grades: of the school named, or of the school of the specialty named (older callers). */
    private Reply grades(Call call) {
        Store store = call.store();
        String schoolId = call.param("schoolId");
        if (call.has("parentId")) {
            JsonObject specialty = row(store, "specialties", call.param("parentId"));
            JsonObject faculty = specialty == null ? null : row(store, "faculties", Json.str(specialty, "facultyId"));
            schoolId = faculty == null ? "" : Json.str(faculty, "schoolId");
        }
        String school = schoolId == null ? "" : schoolId;
        List<JsonObject> rows = rows(store, "grades", g -> !g.has("schoolId") || Json.is(g, "schoolId", school));
        return answer(call, rows, "grade");
    }

    /** The rows of a school level under the parent (and, for classes, of the grade). */
    private Reply level(Call call, String list, String parentField, String parentId, String prefix, String gradeId) {
        String parent = parentId == null ? "" : parentId;
        List<JsonObject> rows = rows(call.store(), list, r -> Json.is(r, parentField, parent)
                && (gradeId == null || gradeId.isEmpty() || Json.is(r, "gradeId", gradeId)));
        return answer(call, rows, prefix);
    }

    private Reply answer(Call call, List<JsonObject> rows, String prefix) {
        JsonArray out = new JsonArray();
        if (call.has("parentId")) {
            String parentName = parentName(call.store(), prefix, call.param("parentId"));
            for (JsonObject r : rows) {
                out.add(Json.obj("id", Json.str(r, "id"), "name", Json.str(r, "name"), "parentName", parentName));
            }
            return Reply.ok(out);
        }
        for (JsonObject r : rows) {
            out.add(Json.obj(prefix + "Id", Json.str(r, "id"), prefix + "Name", Json.str(r, "name")));
        }
        return Reply.ok(Json.obj("list", out));
    }

    private static String parentName(Store store, String prefix, String parentId) {
        String list = "faculty".equals(prefix) ? "schools" : "specialty".equals(prefix) ? "faculties" : "specialties";
        JsonObject parent = row(store, list, parentId);
        return parent == null ? "" : Json.str(parent, "name", "");
    }

    private static List<JsonObject> rows(Store store, String list, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (where.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject row(Store store, String list, String id) {
        List<JsonObject> r = rows(store, list, o -> Json.is(o, "id", id));
        return r.isEmpty() ? null : r.get(0);
    }

    // ---- the resume ----

    private static JsonObject option(Store store, String list, String id) {
        JsonElement options = store.object("resumeOptions").get(list);
        if (options != null && options.isJsonArray() && id != null) {
            JsonObject o = find(options.getAsJsonArray(), id);
            if (o != null) {
                return Json.pick(o, "id", "name");
            }
        }
        return null;
    }

    /** A place of the address tree, at any depth, as {id, name}. */
    private static JsonObject place(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject p = e.getAsJsonObject();
            if (Json.is(p, "id", id)) {
                return Json.pick(p, "id", "name");
            }
            if (p.has("list")) {
                JsonObject found = place(p.getAsJsonArray("list"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The student's resume: what was kept, with the account's details where it has none; every
     * section is there, empty when the student has written nothing in it.
     */
    static JsonObject resumeOf(Store store, JsonObject user) {
        JsonObject r = store.table("resumes", "uid").get(Json.str(user, "uid"));
        if (r == null) {
            r = Json.obj("uid", Json.str(user, "uid"));
        }
        JsonObject basic = r.has("basicInfo") ? r.getAsJsonObject("basicInfo") : new JsonObject();
        if (!basic.has("name")) {
            basic.addProperty("name", Json.str(user, "trueName", Json.str(user, "nickname", "")));
        }
        if (!basic.has("mobile")) {
            basic.addProperty("mobile", Json.str(user, "mobile", ""));
        }
        if (!basic.has("email") && Json.str(user, "email") != null) {
            basic.addProperty("email", Json.str(user, "email"));
        }
        if (!basic.has("birthday") && Json.str(user, "birthday") != null) {
            basic.addProperty("birthday", Json.str(user, "birthday"));
        }
        if (!basic.has("sexType")) {
            JsonObject sex = option(store, "sexList", String.valueOf(Json.num(user, "sex", 0)));
            if (sex != null) {
                basic.add("sexType", sex);
            }
        }
        if (basic.has("birthday")) {
            String birthday = Json.str(basic, "birthday", "");
            if (birthday.length() >= 4) {
                int year = Integer.parseInt(birthday.substring(0, 4));
                basic.addProperty("age", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year);
            }
        }
        r.add("basicInfo", basic);
        if (!r.has("jobsIntension")) {
            r.add("jobsIntension", new JsonObject());
        }
        for (String list : new String[]{"educationExperience", "projectExperience", "schoolJobs", "schoolPractice",
                "skillTrain", "talentsSkill", "certificate", "schoolRecommendation", "worksDisplay"}) {
            if (!r.has(list)) {
                r.add(list, new JsonArray());
            }
        }
        r.remove("uid");
        return r;
    }

    private Reply resume(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(resumeOf(call.store(), user));
    }

    /**
     * The resume's basic part, job wishes and self introduction, as the resume form and the
     * resume's editors post them (lists as JSON arrays of ids); answers the resume's new score.
     */
    private Reply editResume(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject resume = resumeOf(store, user);
        JsonObject basic = resume.getAsJsonObject("basicInfo");
        if (call.param("dayOfBirth") != null) {
            basic.addProperty("birthday", call.param("dayOfBirth"));
        }
        if (call.param("email") != null) {
            basic.addProperty("email", call.param("email"));
        }
        JsonObject birthplace = place(store.list("addresses"), call.param("birthplaceId", ""));
        if (birthplace != null) {
            basic.add("birthplace", birthplace);
        }
        JsonObject education = option(store, "topEducation", call.param("topEducationId"));
        if (education != null) {
            basic.add("topEducation", education);
        }
        if (call.param("publicResume") != null) {
            basic.addProperty("publicResume", call.param("publicResume"));
        }
        for (String field : new String[]{"name", "mobile"}) {
            if (call.param(field) != null) {
                basic.addProperty(field, call.param(field));
            }
        }
        JsonObject sex = option(store, "sexList", call.param("sexId"));
        if (sex != null) {
            basic.add("sexType", sex);
        }
        JsonObject marry = option(store, "marryList", call.param("marryStatusId"));
        if (marry != null) {
            basic.add("marryStatus", marry);
        }
        JsonObject residence = place(store.list("addresses"), call.param("residenceId", ""));
        if (residence != null) {
            basic.add("residence", residence);
        }
        JsonObject profession = place(store.list("professions"), call.param("professionId", ""));
        if (profession != null) {
            basic.add("profession", profession);
        }
        if (call.param("selfIntroduce") != null) {
            resume.addProperty("selfIntroduce", call.param("selfIntroduce"));
        }
        JsonObject wishes = resume.has("jobsIntension") ? resume.getAsJsonObject("jobsIntension") : new JsonObject();
        JsonObject positionType = option(store, "postType", call.param("positionTypeId"));
        if (positionType != null) {
            wishes.add("positionType", positionType);
        }
        JsonObject joinTime = option(store, "joinTime", call.param("joinTimeId"));
        if (joinTime != null) {
            wishes.add("joinTime", joinTime);
        }
        if (call.param("expectedSalary") != null) {
            wishes.addProperty("salary", call.param("expectedSalary"));
        }
        JsonArray industries = new JsonArray();
        for (String id : ids(call.param("jobsExpectancyList"))) {
            JsonObject industry = HomeJobsArea.row(store, "industries", id);
            if (industry != null) {
                industries.add(Json.pick(industry, "id", "name"));
            }
        }
        if (industries.size() > 0) {
            wishes.add("jobsExpectancy", industries);
        }
        JsonArray places = new JsonArray();
        for (String id : ids(call.param("expectedWorkPlaceList"))) {
            JsonObject city = HomeJobsArea.row(store, "cities", id);
            if (city != null) {
                places.add(Json.pick(city, "id", "name"));
            }
        }
        if (places.size() > 0) {
            wishes.add("expectedWorkPlace", places);
        }
        JsonArray positions = new JsonArray();
        for (String id : ids(call.param("positionAppliedList"))) {
            JsonObject position = HomeJobsArea.row(store, "positions", id);
            if (position != null) {
                positions.add(Json.pick(position, "id", "name"));
            }
        }
        if (positions.size() > 0) {
            wishes.add("positionApplied", positions);
        }
        resume.add("jobsIntension", wishes);
        int score = Resumes.save(store, call.uid(), resume);
        return Reply.ok(Json.obj("resumeScore", String.valueOf(score)));
    }

    /**
     * Whether the resume holds what the resume form requires (birthday, email, education, kind of
     * job, positions and cities wished for), and whether an attachment resume was given.
     */
    private Reply checkResume(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject resume = resumeOf(call.store(), user);
        return Reply.ok(Json.obj("complete", complete(resume), "hasDoc", resume.has("docUrl")));
    }

    /** Whether the resume holds what the resume form requires. */
    static boolean complete(JsonObject resume) {
        JsonObject basic = resume.getAsJsonObject("basicInfo");
        JsonObject wishes = resume.has("jobsIntension") ? resume.getAsJsonObject("jobsIntension") : new JsonObject();
        return basic.has("birthday") && basic.has("email") && basic.has("topEducation")
                && wishes.has("positionType") && wishes.has("positionApplied") && wishes.has("expectedWorkPlace");
    }

    /** The ids of a JSON array (["1","2"]) or a comma separated list. */
    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return out;
        }
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(text).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        } catch (RuntimeException notJson) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    out.add(id.trim());
                }
            }
        }
        return out;
    }

    // ---- the school roll ----

    private static JsonObject rollVO(Store store, JsonObject roll) {
        JsonObject student = row(store, "students", Json.str(roll, "studentId"));
        JsonObject o = Json.obj("basePersonId", Json.str(roll, "id"), "selected", Json.bool(roll, "selected"),
                "authId", Json.str(roll, "id"), "authState", Json.num(roll, "authState", student != null ? 2 : 0),
                "authType", Json.num(roll, "authType", 0), "authImgUrl", Json.str(roll, "authImgUrl", ""),
                "inSchStartTime", Json.str(roll, "inSchStartTime", "false"));
        JsonObject who = student != null ? student : roll;
        String[][] levels = {{"school", "schools", "schoolId"}, {"faculty", "faculties", "facultyId"},
                {"specialty", "specialties", "specialtyId"}, {"grade", "grades", "gradeId"}, {"class", "klasses", "classId"}};
        for (String[] level : levels) {
            String id = Json.str(who, level[2], "");
            o.addProperty(level[2], id);
            o.addProperty(level[0] + "Name", Json.str(row(store, level[1], id), "name", ""));
        }
        o.addProperty("nickname", Json.str(who, student != null ? "name" : "nickname", ""));
        o.addProperty("studentNumber", Json.str(who, "sid", ""));
        if (student == null) {
            o.addProperty("name", Json.str(roll, "nickname", ""));
            o.addProperty("school", o.get("schoolName").getAsString());
            o.addProperty("faculty", o.get("facultyName").getAsString());
            o.addProperty("specialty", o.get("specialtyName").getAsString());
            o.addProperty("schoolYear", Json.str(roll, "inSchStartTime", ""));
        }
        if (student != null) {
            o.addProperty("name", Json.str(student, "name", ""));
            o.addProperty("sid", Json.str(student, "sid", ""));
            o.addProperty("school", Json.str(row(store, "schools", Json.str(student, "schoolId")), "name", ""));
            o.addProperty("faculty", Json.str(row(store, "faculties", Json.str(student, "facultyId")), "name", ""));
            o.addProperty("specialty", Json.str(row(store, "specialties", Json.str(student, "specialtyId")), "name", ""));
            o.addProperty("klass", Json.str(row(store, "klasses", Json.str(student, "classId")), "name", ""));
            o.addProperty("schoolYear", Json.str(row(store, "grades", Json.str(student, "gradeId")), "name", ""));
        }
        return o;
    }

    private Reply schoolRolls(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject roll : call.store().table("schoolRolls").where("uid", call.uid())) {
            out.add(rollVO(call.store(), roll));
        }
        return Reply.ok(out);
    }

    private Reply schoolRoll(Call call) {
        JsonObject roll = call.store().table("schoolRolls").get(call.param("id", ""));
        if (roll == null || !Json.is(roll, "uid", call.uid())) {
            return Reply.fail(404, "学籍不存在");
        }
        return Reply.ok(Json.obj("data", rollVO(call.store(), roll)));
    }

    /** Makes the account's roll of the given id the chosen one. */
    private Reply switchRoll(Call call) {
        com.velrania.standin.server.Table rolls = call.store().table("schoolRolls");
        JsonObject chosen = rolls.get(call.param("id", ""));
        if (chosen == null || !Json.is(chosen, "uid", call.uid())) {
            return Reply.fail(404, "学籍不存在");
        }
        for (JsonObject r : rolls.where("uid", call.uid())) {
            rolls.update(Json.str(r, "id"), Json.obj("selected", Json.is(r, "id", Json.str(chosen, "id"))));
        }
        return Reply.ok();
    }

    /**
     * A school the student adds by hand (school, faculty, specialty, time of entry), not yet
     * proven: it waits for a picture of the student card or diploma. Entry within the last four
     * years is taken as still at school (type 0), earlier as graduated (type 1).
     */
    private Reply addSchoolAuth(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject school = row(store, "schools", call.param("schoolId", ""));
        if (school == null) {
            return Reply.fail(404, "学校不存在");
        }
        if (!Json.bool(school, "partner")) {
            return Reply.fail(405, "该高校暂未开通");
        }
        String start = call.param("inSchStartTime", "");
        int type = 0;
        if (start.length() >= 4) {
            int year = Integer.parseInt(start.substring(0, 4));
            type = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year >= 4 ? 1 : 0;
        }
        call.store().table("schoolRolls").insert(Json.obj("uid", call.uid(), "nickname", call.param("nickname", ""),
                "schoolId", call.param("schoolId"), "facultyId", call.param("facultyId", ""),
                "specialtyId", call.param("specialtyId", ""), "inSchStartTime", start, "authType", type,
                "authState", 0, "selected", false));
        return Reply.ok();
    }

    /** The picture that proves a school added by hand; the authentication then waits for review. */
    private Reply submitSchoolAuth(Call call) {
        com.velrania.standin.server.Table rolls = call.store().table("schoolRolls");
        JsonObject roll = rolls.get(call.param("authId", ""));
        if (roll == null || !Json.is(roll, "uid", call.uid())) {
            return Reply.fail(404, "认证不存在");
        }
        if (call.param("authImgUrl", "").isEmpty()) {
            return Reply.fail(400, "请上传认证图片");
        }
        rolls.update(Json.str(roll, "id"), Json.obj("authImgUrl", call.param("authImgUrl"), "authState", 3));
        return Reply.ok();
    }

    /** The student a school lists under the student number (sid). */
    private Reply studentOfRoll(Call call) {
        List<JsonObject> found = rows(call.store(), "students", st -> Json.is(st, "schoolId", call.param("schoolId", ""))
                && Json.is(st, "sid", call.param("sid", "")));
        if (found.isEmpty()) {
            // no such student: an answer without a student (the app then says the number is unknown)
            return Reply.ok();
        }
        return Reply.ok(Json.pick(found.get(0), "studentId", "schoolId", "sid", "name", "facultyId", "specialtyId",
                "gradeId", "classId"));
    }

    /**
     * Joins the account to the school roll: the school must list a student with that number and
     * name; the account then takes the student's school, faculty, specialty, grade and class.
     */
    private Reply joinSchool(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        List<JsonObject> found = rows(store, "students", st -> Json.is(st, "schoolId", call.param("schoolId", ""))
                && Json.is(st, "sid", call.param("studentNumber", "")));
        if (found.isEmpty() || !Json.is(found.get(0), "name", call.param("nickname", ""))) {
            return Reply.ok(Json.obj("authState", false));
        }
        JsonObject st = found.get(0);
        JsonObject fields = Json.obj("schoolId", Json.str(st, "schoolId"), "studentNumber", Json.str(st, "sid"),
                "trueName", Json.str(st, "name"), "auth", 2,
                "facultyId", Json.str(st, "facultyId"), "facultyName", Json.str(row(store, "faculties", Json.str(st, "facultyId")), "name", ""),
                "specialtyId", Json.str(st, "specialtyId"), "specialtyName", Json.str(row(store, "specialties", Json.str(st, "specialtyId")), "name", ""),
                "gradeId", Json.str(st, "gradeId"), "gradeName", Json.str(row(store, "grades", Json.str(st, "gradeId")), "name", ""),
                "classId", Json.str(st, "classId"), "className", Json.str(row(store, "klasses", Json.str(st, "classId")), "name", ""));
        Users.table(store).update(call.uid(), fields);
        com.velrania.standin.server.Table rolls = store.table("schoolRolls");
        if (rolls.list(r -> Json.is(r, "uid", call.uid()) && Json.is(r, "studentId", Json.str(st, "studentId"))).isEmpty()) {
            for (JsonObject r : rolls.where("uid", call.uid())) {
                rolls.update(Json.str(r, "id"), Json.obj("selected", false));
            }
            rolls.insert(Json.obj("uid", call.uid(), "studentId", Json.str(st, "studentId"), "selected", true));
        }
        return Reply.ok(Json.obj("authState", true));
    }
}
