package com.velrania.standin.server.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.StandInServer;
import com.velrania.standin.server.Store;
import com.velrania.standin.server.Table;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: what the app asks before and around its start
 * screen. App secrets and access tokens, the H5 hot-update check and its report, the app version,
 * the start/popup ads and their statistics, device tokens, behaviour statistics.
 */
public class CoreArea implements Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router) {
        router.on("auth/appSecret!get.action", this::appSecret);
        router.on("auth/accessToken!getToken.action", this::accessToken);
        router.on("apphotupdate/AppServiceUpdate.action", this::h5Update);
        router.on("apphotupdate/AppServiceUpdate!postLog.action", call -> record(call, "h5UpdateLogs"));
        router.on("setting/version/GetByStudent.action", call -> Reply.ok(call.store().object("appVersion")));
        router.on("setting/version/GetByStudent!openPush.action",
                call -> Reply.ok(Json.bool(call.store().object("switches"), "openPush")));
        router.on("advertisement/LoadPopup.action", this::popups);
        router.on("advertisement/PopupStatistic.action", call -> record(call, "popupStatistics"));
        router.on("advertisement/AdvertisementStatistics!click.action", call -> record(call, "adClicks"));
        router.on("advertisement/advertisement!list.action", call -> Reply.xyb(call.store().object("splashAd")));
        router.on("behavior/Duration.action", call -> record(call, "behavior"));
        router.on("user/RegDeviceTokensNew.action", this::deviceTokens);
    }

    /** A random key of 32 hex digits. */
    public static String newKey() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Keeps every field the request posted, with the time, in the named table; a posted "id" (the
     * thing the record is about) is kept as "refId".
     */
    static Reply record(Call call, String table) {
        JsonObject row = new JsonObject();
        call.allParams().forEach((k, v) -> {
            if (!"access_token".equals(k)) {
                row.addProperty("id".equals(k) ? "refId" : k, v.isEmpty() ? "" : v.get(0));
            }
        });
        row.addProperty("createTime", now());
        call.store().table(table).insert(row);
        return Reply.ok();
    }

    /** One app secret per device (uuid), made on first request. */
    private Reply appSecret(Call call) {
        String uuid = call.param("uuid");
        if (uuid == null || uuid.isEmpty()) {
            return Reply.xyb(1, "缺少设备标识", null);
        }
        Table secrets = call.store().table("appSecrets", "uuid");
        JsonObject row = secrets.get(uuid);
        if (row == null) {
            row = secrets.insert(Json.obj("uuid", uuid, "appsecret", newKey()));
        }
        return Reply.xyb(Json.obj("appsecret", Json.str(row, "appsecret")));
    }

    /** A new access token for a device that shows the secret it was given. */
    private Reply accessToken(Call call) {
        String uuid = call.param("uuid", "");
        JsonObject row = call.store().table("appSecrets", "uuid").get(uuid);
        if (row == null || !Json.is(row, "appsecret", call.param("appsecret", ""))) {
            return Reply.xyb(1, "appsecret无效", null);
        }
        String token = newKey();
        call.store().table(StandInServer.ACCESS_TOKENS, "token")
                .insert(Json.obj("token", token, "uuid", uuid, "appversion", call.param("appversion"), "createTime", now()));
        return Reply.xyb(Json.obj("access_token", token));
    }

    /**
     * The newest H5 release of the data file that this app version may take, if it is newer than
     * the one the app has; its path is made absolute on this server when the file gives it
     * relative.
     */
    private Reply h5Update(Call call) {
        int appVersion = call.intParam("appVersion", 0);
        String have = call.param("h5Version", "0");
        JsonObject newest = null;
        for (JsonElement e : call.store().list("h5Releases")) {
            JsonObject r = e.getAsJsonObject();
            if (Json.num(r, "minAppVersion", 0) <= appVersion
                    && compareVersions(Json.str(r, "h5Version", "0"), have) > 0
                    && (newest == null || compareVersions(Json.str(r, "h5Version", "0"), Json.str(newest, "h5Version", "0")) > 0)) {
                newest = r;
            }
        }
        if (newest == null) {
            return Reply.ok(Json.obj("updateFlag", false, "h5Version", have, "path", "", "updateTimes", 0));
        }
        String path = Json.str(newest, "path", "");
        if (!path.isEmpty() && !path.contains("://")) {
            path = call.baseUrl() + path;
        }
        return Reply.ok(Json.obj("updateFlag", true, "h5Version", Json.str(newest, "h5Version"), "path", path,
                "updateTimes", Json.num(newest, "updateTimes", 3)));
    }

    /** Compares dotted version numbers: "1.10" is newer than "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0;
            long q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The popup/start ads of the data file, each with how often this user has been shown it
     * today: every showing ends in a click or close that the app reports to PopupStatistic.
     */
    private Reply popups(Call call) {
        Store store = call.store();
        String uid = call.uid();
        String day = today();
        List<JsonObject> ads = new ArrayList<>();
        for (JsonElement e : store.list("startAds")) {
            JsonObject ad = e.getAsJsonObject();
            String id = Json.str(ad, "id");
            int shown = store.table("popupStatistics").list(r -> Json.is(r, "refId", id) && Json.is(r, "uid", uid)
                    && Json.str(r, "createTime", "").startsWith(day)).size();
            ad.addProperty("myTodayShowNum", shown);
            ads.add(ad);
        }
        return Reply.ok(Json.arr(ads));
    }

    private Reply deviceTokens(Call call) {
        Table tokens = call.store().table("deviceTokens", "uid");
        JsonObject row = Json.obj("uid", call.uid(), "clientType", call.param("clientType"),
                "deviceTokens", call.param("deviceTokens"), "updateTime", now());
        if (tokens.get(call.uid()) == null) {
            tokens.insert(row);
        } else {
            tokens.update(call.uid(), row);
        }
        return Reply.ok();
    }
}
