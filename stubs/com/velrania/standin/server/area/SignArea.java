package com.velrania.standin.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.Store;
import com.velrania.standin.server.Table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's backend: signing in (the punch clock) on internship plans.
 * The plans and the students on them are the data file's "plans" (with the place to sign at:
 * signAddress, lat, lng, radius in metres) and "trainees" (see Journals); each day's sign-in and
 * sign-out a student posts is kept in "clocks" {uid, traineeId, clockDate, in*, out*}.
 *
 * A day's clockInfo.status is what the student can do next: 1 sign in, 2 sign out, 3 done.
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
        router.on("student/clock/getPlan!statisticDefault.action", this::planDefault);
        router.on("student/clock/getPlan!getDefaultV2.action", this::planDefault);
        router.on("student/clock/getPlan!v2.action", this::planList);
        router.on("student/clock/getPlan!statistic.action", this::planList);
    }

    private static String today() {
        return CoreArea.today();
    }

    private static String time() {
        return new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date());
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

    /** Whether the plan runs on the date (inside the student's project dates). */
    private static boolean running(JsonObject trainee, String date) {
        return Json.str(trainee, "projectStartDate", "").compareTo(date) <= 0
                && Json.str(trainee, "projectEndDate", "9999").compareTo(date) >= 0;
    }

    /**
     * Records a sign-in (clockStatus 1) or sign-out (2) of the day, where and how (punchInStatus,
     * reason and image for a sign-in away from the plan's place). updateClock changes one already
     * made.
     */
    private Reply punch(Call call, boolean update) {
        Store store = call.store();
        JsonObject trainee = Journals.trainee(store, call.param("traineeId", ""));
        if (trainee == null || !Json.is(trainee, "uid", call.uid())) {
            return Reply.fail(404, "实习计划不存在");
        }
        String date = call.param("clockDate", today());
        if (!running(trainee, date)) {
            return Reply.fail(405, "不在实习计划时间内");
        }
        String side = "2".equals(call.param("clockStatus")) ? "out" : "in";
        JsonObject clock = clockOf(store, Json.str(trainee, "traineeId"), date);
        boolean done = clock != null && Json.str(clock, side + "Time") != null;
        if (update != done) {
            return Reply.fail(405, update ? "还没有打卡记录" : ("in".equals(side) ? "今天已签到" : "今天已签退"));
        }
        if ("out".equals(side) && (clock == null || Json.str(clock, "inTime") == null)) {
            return Reply.fail(405, "请先签到");
        }
        JsonObject fields = Json.obj(side + "Time", time(), side + "Address", call.param("address", ""),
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
            if (plan == null || !running(t, date)) {
                continue;
            }
            JsonObject clock = clockOf(store, Json.str(t, "traineeId"), date);
            if (clock != null && Json.str(clock, "inTime") != null) {
                continue;
            }
            double metres = distance(number(call.param("lat")), number(call.param("lng")),
                    number(Json.str(plan, "lat", "0")), number(Json.str(plan, "lng", "0")));
            if (metres > Json.num(plan, "radius", 0)) {
                fail++;
                continue;
            }
            clocks(store).insert(Json.obj("uid", call.uid(), "traineeId", Json.str(t, "traineeId"), "clockDate", date,
                    "inTime", time(), "inAddress", call.param("address", ""), "inStatus", 0,
                    "inDevice", call.param("deviceName", ""), "auto", true));
            success++;
        }
        return Reply.ok(Json.obj("successCount", success, "failCount", fail));
    }

    private static JsonObject clockInfo(JsonObject clock, String date) {
        boolean in = clock != null && Json.str(clock, "inTime") != null;
        boolean out = clock != null && Json.str(clock, "outTime") != null;
        JsonObject o = Json.obj("date", date, "week", week(date), "status", !in ? 1 : !out ? 2 : 3);
        if (in) {
            o.addProperty("inTime", Json.str(clock, "inTime"));
            o.addProperty("inAddress", Json.str(clock, "inAddress", ""));
            o.addProperty("inStatus", Json.num(clock, "inStatus", 0));
            o.addProperty("inStatusDesc", Json.num(clock, "inStatus", 0) == 0 ? "正常" : "外勤");
        }
        if (out) {
            o.addProperty("outTime", Json.str(clock, "outTime"));
            o.addProperty("outAddress", Json.str(clock, "outAddress", ""));
            o.addProperty("outStatus", Json.num(clock, "outStatus", 0));
            o.addProperty("outStatusDesc", Json.num(clock, "outStatus", 0) == 0 ? "正常" : "外勤");
        }
        return o;
    }

    /** Today's sign-in state on a plan, and the place to sign at. */
    private Reply detail(Call call) {
        Store store = call.store();
        JsonObject trainee = Journals.trainee(store, call.param("traineeId", ""));
        if (trainee == null || !Json.is(trainee, "uid", call.uid())) {
            return Reply.fail(404, "实习计划不存在");
        }
        JsonObject plan = Journals.planOf(store, trainee);
        String date = today();
        return Reply.ok(Json.obj("clockRuleType", Json.num(plan, "clockRuleType", 1),
                "clockInfo", clockInfo(clockOf(store, Json.str(trainee, "traineeId"), date), date),
                "postInfo", Json.obj("address", Json.str(plan, "signAddress", ""), "lat", number(Json.str(plan, "lat", "0")),
                        "lng", number(Json.str(plan, "lng", "0")), "distance", Json.num(plan, "radius", 0))));
    }

    /** The month's sign-ins (months: yyyy-MM) on a plan, and the counts for the month and in all. */
    private Reply history(Call call) {
        Store store = call.store();
        String traineeId = call.param("traineeId", "");
        String month = call.param("months", today().substring(0, 7));
        List<JsonObject> all = clocks(store).list(c -> Json.is(c, "traineeId", traineeId) && Json.is(c, "uid", call.uid())
                && Json.str(c, "inTime") != null);
        JsonArray list = new JsonArray();
        int inMonth = 0;
        for (JsonObject c : all) {
            String date = Json.str(c, "clockDate", "");
            if (!date.startsWith(month)) {
                continue;
            }
            inMonth++;
            JsonObject o = Json.obj("clockDate", date, "clockWeek", week(date), "clockStatus", Json.str(c, "outTime") != null ? 2 : 1,
                    "clockRuleType", 1);
            for (String side : new String[]{"In", "Out"}) {
                String s = side.toLowerCase(Locale.ROOT);
                if (Json.str(c, s + "Time") != null) {
                    o.addProperty("clock" + side + "Time", Json.str(c, s + "Time"));
                    o.addProperty("clock" + side + "Address", Json.str(c, s + "Address", ""));
                    o.addProperty("clock" + side + "Device", Json.str(c, s + "Device", ""));
                    o.addProperty("clock" + side + "ImgUrl", Json.str(c, s + "ImgUrl", ""));
                    o.addProperty("clock" + side + "Status", Json.num(c, s + "Status", 0));
                    o.addProperty("clock" + side + "StatusDesc", Json.num(c, s + "Status", 0) == 0 ? "正常" : "外勤");
                }
            }
            if (Json.str(c, "outTime") != null) {
                long minutes = minutesBetween(Json.str(c, "inTime"), Json.str(c, "outTime"));
                o.addProperty("clockCostHours", minutes / 60);
                o.addProperty("clockCostMinutes", minutes % 60);
            }
            list.add(o);
        }
        return Reply.ok(Json.obj("clockMonthCount", inMonth, "clockTotalCount", all.size(), "clockHistoryList", list));
    }

    private static long minutesBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
            return Math.max(0, (f.parse(to).getTime() - f.parse(from).getTime()) / 60000);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static JsonObject planDefaultVO(Store store, JsonObject trainee) {
        JsonObject plan = Journals.planOf(store, trainee);
        return Json.obj("planId", Json.str(plan, "id"), "traineeId", Json.str(trainee, "traineeId"),
                "planName", Json.str(plan, "planName", ""), "projectName", Json.str(plan, "projectName", ""),
                "moduleName", Json.str(plan, "moduleName", ""), "startDate", Json.str(trainee, "projectStartDate", ""),
                "endDate", Json.str(trainee, "projectEndDate", ""),
                "dateName", Json.str(trainee, "projectStartDate", "") + "~" + Json.str(trainee, "projectEndDate", ""),
                "finish", Json.str(trainee, "projectEndDate", "9999").compareTo(today()) < 0, "reading", false);
    }

    /** The plan to sign on today, the next one to start and the last one ended, of the student. */
    private Reply planDefault(Call call) {
        Store store = call.store();
        String date = today();
        JsonObject running = null;
        JsonObject next = null;
        JsonObject ended = null;
        List<JsonObject> trainees = Journals.traineesOf(store, call.uid());
        for (JsonObject t : trainees) {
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
        JsonObject o = Json.obj("hasMore", trainees.size() > 1, "clockType", running != null ? "1" : next != null ? "2" : ended != null ? "3" : "0");
        if (running != null) {
            o.add("clockVo", planDefaultVO(store, running));
        }
        if (next != null) {
            o.add("unStartClockVo", planDefaultVO(store, next));
        }
        if (ended != null) {
            o.add("endClockVo", planDefaultVO(store, ended));
        }
        return Reply.ok(o);
    }

    private Reply planList(Call call) {
        Store store = call.store();
        JsonArray out = new JsonArray();
        for (JsonObject t : Journals.traineesOf(store, call.uid())) {
            JsonObject plan = Journals.planOf(store, t);
            if (plan != null) {
                out.add(Json.obj("planId", Json.str(t, "traineeId"), "planName", Json.str(plan, "planName", ""),
                        "dateList", new JsonArray()));
            }
        }
        return Reply.ok(out);
    }
}
