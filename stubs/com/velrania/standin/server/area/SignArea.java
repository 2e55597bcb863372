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

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: signing in (the punch clock) on internship plans.
 * The plans and the students on them are the data file's "plans" (the place to sign at: signAddress,
 * lat, lng, radius in metres, and without lat and lng the student signs anywhere; compare 0: the
 * server, not the phone, checks the place, by the student's last known position, the users'
 * latitude and longitude; clockRuleType 0 one sign-in a day, 1 (the default) sign-in and
 * sign-out; needClock false: the teacher asks for no sign-in) and "trainees" (see Journals); each
 * day's sign-in and sign-out a student posts is kept in "clocks" {uid, traineeId, clockDate, in*,
 * out*}. The help pages are the data file's "signHelp"; the location-faking apps the sign-in
 * refuses are its "virtualPositioningSoftware" (package names).
 *
 * What the app reads: a day's clockInfo.status is 2 before the sign-in, 1 after it (the sign-out
 * next), 0 when the day is done; a post names the side with clockStatus (2 sign-in, 1 sign-out) and
 * whether it was made at the plan's place with punchInStatus (0 normal, 1 field).
 */
public class SignArea implements Area {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    @Override
    public void register(Router router) {
        router.on("student/clock/PostNew.action", call -> punch(call, false));
        router.on("student/clock/PostNew!updateClock.action", call -> punch(call, true));
        router.on("student/clock/PostNew!autoClock.action", this::autoClock);
        router.on("student/clock/GetPlan!detail.action", this::detail);
        router.on("student/clock/PunchInNew!historyList.action", this::history);
        router.on("student/clock/punchInNew!rankingListV2.action", this::ranking);
        router.on("student/clock/getPlan!getDefaultV2.action", this::planDefault);
        router.on("student/clock/getPlan!statisticDefault.action", this::statisticDefault);
        router.on("student/clock/getPlan!v2.action", this::planList);
        router.on("student/clock/getPlan!statistic.action", this::planList);
        router.on("common/GetVirtualPositioningSoftware.action", this::virtualSoftware);
        router.on("setting/PunchInHelp.action", call -> page(call, "PunchInHelp"));
        router.on("setting/PunchInProblem.action", call -> page(call, "PunchInProblem"));
    }

    private static String today() {
        return CoreArea.today();
    }

    private static String week(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Table clocks(Store store) {
        return store.table("clocks");
    }

    private static JsonObject clockOf(Store store, String traineeId, String date) {
        return clocks(store).first(c -> Json.is(c, "traineeId", traineeId) && Json.is(c, "clockDate", date));
    }

    /** The student's own trainee record (a plan they are on), or null. */
    private static JsonObject ownTrainee(Call call) {
        JsonObject trainee = Journals.trainee(call.store(), call.param("traineeId", ""));
        return trainee != null && Json.is(trainee, "uid", call.uid()) ? trainee : null;
    }

    /** Whether the plan runs on the date (inside the student's project dates). */
    private static boolean running(JsonObject trainee, String date) {
        return Json.str(trainee, "projectStartDate", "").compareTo(date) <= 0
                && Json.str(trainee, "projectEndDate", "9999").compareTo(date) >= 0;
    }

    private static int ruleType(JsonObject plan) {
        return Json.num(plan, "clockRuleType", 1);
    }

    private static boolean has(JsonObject o, String name) {
        return o != null && Json.str(o, name) != null;
    }

    /**
     * Records a sign-in (clockStatus 2) or sign-out (1) of the day, where and how (punchInStatus,
     * the remark as reason, the photo as imgUrl). updateClock makes one already made again.
     */
    private Reply punch(Call call, boolean update) {
        Store store = call.store();
        JsonObject trainee = ownTrainee(call);
        if (trainee == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        JsonObject plan = Journals.planOf(store, trainee);
        String date = call.param("clockDate", today());
        if (!running(trainee, date)) {
            return Reply.fail(405, "不在实习计划时间内");
        }
        String side = "1".equals(call.param("clockStatus")) && ruleType(plan) == 1 ? "out" : "in";
        JsonObject clock = clockOf(store, Json.str(trainee, "traineeId"), date);
        boolean done = has(clock, side + "Time");
        if (update && !done) {
            return Reply.fail(405, "in".equals(side) ? "今天还没有签到" : "今天还没有签退");
        }
        if (!update && done) {
            return Reply.fail(405, "in".equals(side) ? "今天已签到" : "今天已签退");
        }
        if ("out".equals(side) && !has(clock, "inTime")) {
            return Reply.fail(405, "请先签到");
        }
        JsonObject fields = Json.obj(side + "Time", CoreArea.now(), side + "Address", call.param("address", ""),
                side + "Lat", call.param("lat", ""), side + "Lng", call.param("lng", ""),
                side + "Status", call.intParam("punchInStatus", 0), side + "Device", call.param("deviceName", ""),
                side + "ImgUrl", call.param("imgUrl", ""), side + "Reason", call.param("reason", ""));
        if (clock == null) {
            fields.addProperty("uid", call.uid());
            fields.addProperty("traineeId", Json.str(trainee, "traineeId"));
            fields.addProperty("clockDate", date);
            clocks(store).insert(fields);
        } else {
            clocks(store).update(Json.str(clock, "id"), fields);
        }
        return Reply.ok();
    }

    /**
     * Signs in on every plan of the student that runs today and has no sign-in yet: those whose
     * place is within its radius of where the phone is count as successes, the others as failures.
     */
    private Reply autoClock(Call call) {
        Store store = call.store();
        int success = 0;
        int fail = 0;
        String date = today();
        for (JsonObject t : Journals.traineesOf(store, call.uid())) {
            JsonObject plan = Journals.planOf(store, t);
            if (plan == null || !running(t, date) || !needClock(plan)) {
                continue;
            }
            JsonObject clock = clockOf(store, Json.str(t, "traineeId"), date);
            if (has(clock, "inTime")) {
                continue;
            }
            double metres = distance(number(call.param("lat")), number(call.param("lng")),
                    number(Json.str(plan, "lat", "0")), number(Json.str(plan, "lng", "0")));
            if (hasPlace(plan) && metres > Json.num(plan, "radius", 0)) {
                fail++;
                continue;
            }
            clocks(store).insert(Json.obj("uid", call.uid(), "traineeId", Json.str(t, "traineeId"), "clockDate", date,
                    "inTime", CoreArea.now(), "inAddress", Json.str(plan, "signAddress", call.param("address", "")),
                    "inLat", call.param("lat", ""), "inLng", call.param("lng", ""), "inStatus", 0,
                    "inDevice", call.param("deviceName", ""), "auto", true));
            success++;
        }
        return Reply.ok(Json.obj("successCount", success, "failCount", fail));
    }

    /** The day's state as the sign screen reads it (SignDetailVO.ClockInfo). */
    private static JsonObject clockInfo(JsonObject clock, String date, int ruleType) {
        boolean in = has(clock, "inTime");
        boolean out = has(clock, "outTime");
        int status = !in ? 2 : ruleType == 0 || out ? 0 : 1;
        JsonObject o = Json.obj("date", date, "week", week(date), "status", status);
        for (String side : new String[]{"in", "out"}) {
            if (has(clock, side + "Time")) {
                o.addProperty(side + "Time", Json.str(clock, side + "Time"));
                o.addProperty(side + "Address", Json.str(clock, side + "Address", ""));
                o.addProperty(side + "Status", Json.num(clock, side + "Status", 0));
                o.addProperty(side + "StatusDesc", Json.str(clock, side + "Reason", ""));
            }
        }
        return o;
    }

    private static boolean hasPlace(JsonObject plan) {
        return has(plan, "lat") && has(plan, "lng");
    }

    /** The server's own check: whether the student's last known position is within the plan's range. */
    private static boolean knownInRange(Store store, String uid, JsonObject plan) {
        JsonObject user = Users.byUid(store, uid);
        return has(user, "latitude") && has(user, "longitude") && distance(number(Json.str(user, "latitude")),
                number(Json.str(user, "longitude")), number(Json.str(plan, "lat", "0")), number(Json.str(plan, "lng", "0")))
                <= Json.num(plan, "radius", 0);
    }

    /**
     * Today's sign-in state on a plan, and the place to sign at (postInfo: state 1 when the plan has
     * one; compare 1: the app measures the distance to it itself, 0: clock says whether the
     * server's check found the student in range).
     */
    private Reply detail(Call call) {
        Store store = call.store();
        JsonObject trainee = ownTrainee(call);
        if (trainee == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        JsonObject plan = Journals.planOf(store, trainee);
        String date = today();
        int compare = Json.num(plan, "compare", 1);
        return Reply.ok(Json.obj("clockRuleType", ruleType(plan),
                "clockInfo", clockInfo(clockOf(store, Json.str(trainee, "traineeId"), date), date, ruleType(plan)),
                "postInfo", Json.obj("address", Json.str(plan, "signAddress", ""), "lat", number(Json.str(plan, "lat", "0")),
                        "lng", number(Json.str(plan, "lng", "0")), "distance", Json.num(plan, "radius", 0),
                        "state", hasPlace(plan) ? 1 : 0, "compare", compare,
                        "clock", compare == 0 && knownInRange(store, call.uid(), plan) ? 1 : 0)));
    }

    /**
     * The month's sign-ins (months: yyyy-MM) on a plan, and the counts for the month and in all. A
     * day's clockStatus: 0 done, 2 signed in without a sign-out.
     */
    private Reply history(Call call) {
        Store store = call.store();
        JsonObject trainee = ownTrainee(call);
        if (trainee == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        int ruleType = ruleType(Journals.planOf(store, trainee));
        String traineeId = Json.str(trainee, "traineeId");
        String month = call.param("months", today().substring(0, 7));
        List<JsonObject> all = clocks(store).list(c -> Json.is(c, "traineeId", traineeId) && has(c, "inTime"));
        JsonArray list = new JsonArray();
        int inMonth = 0;
        for (JsonObject c : all) {
            String date = Json.str(c, "clockDate", "");
            if (!date.startsWith(month)) {
                continue;
            }
            inMonth++;
            JsonObject o = Json.obj("clockDate", date, "clockWeek", week(date),
                    "clockStatus", ruleType == 0 || has(c, "outTime") ? 0 : 2, "clockRuleType", ruleType);
            for (String side : new String[]{"In", "Out"}) {
                String s = side.toLowerCase(Locale.ROOT);
                if (has(c, s + "Time")) {
                    o.addProperty("clock" + side + "Time", Json.str(c, s + "Time"));
                    o.addProperty("clock" + side + "Address", Json.str(c, s + "Address", ""));
                    o.addProperty("clock" + side + "Device", Json.str(c, s + "Device", ""));
                    o.addProperty("clock" + side + "ImgUrl", Json.str(c, s + "ImgUrl", ""));
                    o.addProperty("clock" + side + "Status", Json.num(c, s + "Status", 0));
                    o.addProperty("clock" + side + "StatusDesc", Json.str(c, s + "Reason", ""));
                }
            }
            long minutes = minutesWorked(c);
            o.addProperty("clockCostHours", minutes / 60);
            o.addProperty("clockCostMinutes", minutes % 60);
            list.add(o);
        }
        return Reply.ok(Json.obj("clockMonthCount", inMonth, "clockTotalCount", all.size(), "clockHistoryList", list));
    }

    /** Minutes between the day's sign-in and sign-out (0 without a sign-out). */
    private static long minutesWorked(JsonObject clock) {
        if (!has(clock, "inTime") || !has(clock, "outTime")) {
            return 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            return Math.max(0, (f.parse(Json.str(clock, "outTime")).getTime() - f.parse(Json.str(clock, "inTime")).getTime()) / 60000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The class's ranking on the student's plan for a month (months: yyyy-MM): everyone on the plan,
     * by the days they signed in (clockRuleType 0) or the hours they worked (1), most first.
     */
    private Reply ranking(Call call) {
        Store store = call.store();
        JsonObject trainee = ownTrainee(call);
        if (trainee == null) {
            return Reply.fail(404, "实习计划不存在");
        }
        String planId = Json.str(trainee, "planId");
        int ruleType = ruleType(Journals.planOf(store, trainee));
        String month = call.param("months", today().substring(0, 7));
        List<JsonObject> rows = new ArrayList<>();
        List<Double> works = new ArrayList<>();
        for (JsonElement e : store.list("trainees")) {
            JsonObject t = e.getAsJsonObject();
            if (!Json.is(t, "planId", planId)) {
                continue;
            }
            String id = Json.str(t, "traineeId");
            double work = 0;
            for (JsonObject c : clocks(store).list(c -> Json.is(c, "traineeId", id) && has(c, "inTime")
                    && Json.str(c, "clockDate", "").startsWith(month))) {
                work += ruleType == 0 ? 1 : minutesWorked(c) / 60.0;
            }
            JsonObject user = Users.byUid(store, Json.str(t, "uid"));
            JsonObject row = Json.obj("userId", Json.str(t, "uid"), "userName", Json.str(user, "name", Json.str(user, "nickname", "")),
                    "userImgUrl", Json.str(user, "headImg", ""), "postName", Json.str(t, "postName", ""),
                    "avgWorks", ruleType == 0 ? String.valueOf((int) work) : String.format(Locale.ROOT, "%.1f", work));
            int at = 0;
            while (at < works.size() && works.get(at) >= work) {
                at++;
            }
            rows.add(at, row);
            works.add(at, work);
        }
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            row.addProperty("ranking", i + 1);
            list.add(row);
            if (Json.is(row, "userId", call.uid())) {
                mine = row;
            }
        }
        JsonObject me = Users.byUid(store, call.uid());
        return Reply.ok(Json.obj("clockRuleType", ruleType, "className", Json.str(me, "className", ""),
                "userRanking", mine, "rankingList", list));
    }

    private static boolean needClock(JsonObject plan) {
        return !"false".equals(Json.str(plan, "needClock", "true"));
    }

    /** A plan entry of the student as PlanDefaultVO / SignPlanVO read it. */
    private static JsonObject planEntry(Store store, JsonObject trainee) {
        JsonObject plan = Journals.planOf(store, trainee);
        String date = today();
        String start = Json.str(trainee, "projectStartDate", "");
        String end = Json.str(trainee, "projectEndDate", "");
        String status = running(trainee, date) ? "实习中" : start.compareTo(date) > 0 ? "未开始" : "已结束";
        return Json.obj("planId", Json.str(plan, "id"), "traineeId", Json.str(trainee, "traineeId"),
                "planName", Json.str(plan, "planName", ""), "projectName", Json.str(plan, "projectName", ""),
                "moduleName", Json.str(plan, "moduleName", ""), "projectType", Json.str(plan, "projectType", ""),
                "startDate", start, "endDate", end, "projectStartDate", start, "projectEndDate", end,
                "dateName", Json.str(trainee, "dateName", ""), "traineePracticeStatusDepict", status,
                "finish", end.compareTo(date) < 0, "reading", false);
    }

    /** The student's plans, split into the one running today, the next to start and the last ended. */
    private static JsonObject[] plansByTime(Store store, String uid) {
        String date = today();
        JsonObject running = null;
        JsonObject next = null;
        JsonObject ended = null;
        for (JsonObject t : Journals.traineesOf(store, uid)) {
            if (Journals.planOf(store, t) == null) {
                continue;
            }
            if (running(t, date)) {
                running = running == null ? t : running;
            } else if (Json.str(t, "projectStartDate", "").compareTo(date) > 0) {
                if (next == null || Json.str(t, "projectStartDate", "").compareTo(Json.str(next, "projectStartDate", "")) < 0) {
                    next = t;
                }
            } else if (ended == null || Json.str(t, "projectEndDate", "").compareTo(Json.str(ended, "projectEndDate", "")) > 0) {
                ended = t;
            }
        }
        return new JsonObject[]{running, next, ended};
    }

    /**
     * The plan to sign on today (clockType normal), or why there is none: noPlan (on no plan),
     * notNeedClock (the teacher asks for no sign-in), cantClock (with the next plan to start and the
     * last one ended).
     */
    private Reply planDefault(Call call) {
        Store store = call.store();
        JsonObject[] plans = plansByTime(store, call.uid());
        JsonObject o = Json.obj("hasMore", Journals.traineesOf(store, call.uid()).size() > 1);
        if (plans[0] != null) {
            o.addProperty("clockType", needClock(Journals.planOf(store, plans[0])) ? "normal" : "notNeedClock");
            o.add("clockVo", planEntry(store, plans[0]));
        } else if (plans[1] != null || plans[2] != null) {
            o.addProperty("clockType", "cantClock");
            if (plans[1] != null) {
                o.add("unStartClockVo", planEntry(store, plans[1]));
            }
            if (plans[2] != null) {
                o.add("endClockVo", planEntry(store, plans[2]));
            }
        } else {
            o.addProperty("clockType", "noPlan");
        }
        return Reply.ok(o);
    }

    /**
     * The plan the statistics open on: the one running today, else the last ended, else the next
     * to start; 404 when the student is on no plan.
     */
    private Reply statisticDefault(Call call) {
        Store store = call.store();
        JsonObject[] plans = plansByTime(store, call.uid());
        JsonObject shown = plans[0] != null ? plans[0] : plans[2] != null ? plans[2] : plans[1];
        if (shown == null) {
            return Reply.fail(404, "暂无实习计划");
        }
        return Reply.ok(Json.obj("clockType", "normal", "clockVo", planEntry(store, shown),
                "hasMore", Journals.traineesOf(store, call.uid()).size() > 1));
    }

    /**
     * The student's plans, each with its entries (SignPlanListVO); with type, the entries alone of
     * one state: 1 running, 2 not started yet, 3 ended.
     */
    private Reply planList(Call call) {
        Store store = call.store();
        String type = call.param("type");
        String date = today();
        Map<String, JsonObject> plans = new LinkedHashMap<>();
        JsonArray flat = new JsonArray();
        for (JsonObject t : Journals.traineesOf(store, call.uid())) {
            JsonObject plan = Journals.planOf(store, t);
            if (plan == null) {
                continue;
            }
            JsonObject entry = planEntry(store, t);
            if (type != null) {
                String state = running(t, date) ? "1" : Json.str(t, "projectStartDate", "").compareTo(date) > 0 ? "2" : "3";
                if (type.equals(state)) {
                    flat.add(entry);
                }
                continue;
            }
            JsonObject group = plans.get(Json.str(plan, "id"));
            if (group == null) {
                group = Json.obj("planId", Json.str(plan, "id"), "planName", Json.str(plan, "planName", ""), "dateList", new JsonArray());
                plans.put(Json.str(plan, "id"), group);
            }
            group.getAsJsonArray("dateList").add(entry);
        }
        return Reply.ok(type != null ? flat : Json.arr(plans.values()));
    }

    private Reply virtualSoftware(Call call) {
        JsonArray names = call.store().list("virtualPositioningSoftware");
        return Reply.ok(Json.obj("packageNames", names != null ? names : new JsonArray()));
    }

    /** A help page the app opens in a web view: the data file's signHelp entry as HTML. */
    private Reply page(Call call, String name) {
        JsonObject help = call.store().object("signHelp");
        return page(call, help != null && help.has(name) ? help.getAsJsonObject(name) : null);
    }

    /** A plain page of the data file ({title, paragraphs}) as HTML, headed by its title; the 404 page when there is none. */
    static Reply page(Call call, JsonObject page) {
        if (page == null || !page.has("title")) {
            return Reply.notFound(call.path());
        }
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Json.str(page, "title", ""))).append("</title></head><body><h3>")
                .append(escape(Json.str(page, "title", ""))).append("</h3>");
        if (page.has("paragraphs")) {
            for (JsonElement p : page.getAsJsonArray("paragraphs")) {
                html.append("<p>").append(escape(p.getAsString())).append("</p>");
            }
        }
        html.append("</body></html>");
        return Reply.bytes("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
