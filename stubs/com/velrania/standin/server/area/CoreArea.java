package com.velrania.standin.server.area;

import com.google.gson.JsonArray;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's backend: what the app asks before and around its start
 * screen. App secrets and access tokens, the H5 hot-update check and its report, the app version
 * (the data file's, or the last one a test's own call released: standin/release), the start/popup
 * ads and their statistics, device tokens, behaviour statistics.
 *
 * What the app downloads or shows from here: each H5 release of the data file ("h5Releases") at
 * its path, as a zip built at start that holds the placeholder page h5/student.html (beside the
 * data file) as dist/student.html; the app version's package at its updateUrl; the ads' pictures
 * (pictures/, beside the data file); a feed ad's detail and its pages.
 */
public class CoreArea implements Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The zip of every H5 release: the placeholder page as dist/student.html. */
    private byte[] h5Zip;

    @Override
    public void register(Router router) {
        try {
            h5Zip = zip("dist/student.html", Store.file("h5/student.html"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        router.on("auth/appSecret!get.action", this::appSecret);
        router.on("auth/accessToken!getToken.action", this::accessToken);
        router.on("apphotupdate/AppServiceUpdate.action", this::h5Update);
        router.on("apphotupdate/AppServiceUpdate!postLog.action", call -> record(call, "h5UpdateLogs"));
        router.on("apphotupdate/*", this::h5Release);
        router.on("setting/version/GetByStudent.action", this::version);
        router.on("standin/release", this::release);
        router.on("download/*", this::updatePackage);
        router.on("pictures/*", this::picture);
        router.on("advertisement/advertisementView!getAdvertisementInfo.action", this::adDetail);
        router.on("advertisement/advertisementView.html", this::adPage);
        router.on("advertisement/bdAdDetail.html", call -> page("广告详情", "<h3 id=\"title\"></h3><div id=\"content\"></div>"
                + "<script>function renderingHtml(d) { document.title = d.title;"
                + " document.getElementById('title').textContent = d.title;"
                + " document.getElementById('content').innerHTML = d.content; }</script>"));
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
        String path = onServer(call, Json.str(newest, "path", ""));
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
            ad.addProperty("url", onServer(call, Json.str(ad, "url", "")));
            ads.add(ad);
        }
        return Reply.ok(Json.arr(ads));
    }

    /** A path of this server, as the data file gives it, as the address the app loads; a full address stays. */
    static String onServer(Call call, String path) {
        return path.isEmpty() || path.contains("://") ? path : call.baseUrl() + path;
    }

    /** A plain page with this title over the body (HTML). */
    static Reply page(String title, String body) {
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + body + "</body></html>";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(name);
            entry.setTime(0); // the same content is the same bytes, whenever it is asked for
            zip.putNextEntry(entry);
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The zip of the data file's H5 release whose path this is. */
    private Reply h5Release(Call call) {
        for (JsonElement e : call.store().list("h5Releases")) {
            if (Json.is(e.getAsJsonObject(), "path", call.path())) {
                return Reply.bytes("application/zip", h5Zip);
            }
        }
        return Reply.notFound(call.path());
    }

    /** The app version, its updateUrl an address of this server. */
    private Reply version(Call call) {
        JsonObject version = appVersion(call.store());
        version.addProperty("updateUrl", onServer(call, Json.str(version, "updateUrl", "")));
        return Reply.ok(version);
    }

    /** The last version released (standin/release), else the data file's. */
    private static JsonObject appVersion(Store store) {
        List<JsonObject> released = store.table("appReleases", "androidVersion").all();
        return released.isEmpty() ? store.object("appVersion") : released.get(released.size() - 1);
    }

    /**
     * The release of an app version, played by a test's own call: version (its name), alert (1: the
     * launch offers it), force (1: the update can't be put off); its code one past the version's
     * before, its package at download/velrania-user-(version).apk. Kept in memory.
     */
    private Reply release(Call call) {
        String name = call.param("version", "");
        if (name.isEmpty()) {
            return Reply.fail(405, "缺少版本");
        }
        JsonObject version = appVersion(call.store());
        version.addProperty("androidVersion", Json.num(version, "androidVersion", 0) + 1);
        version.addProperty("androidVersionName", name);
        version.addProperty("androidAlert", "1".equals(call.param("alert")));
        version.addProperty("androidForceUpdate", "1".equals(call.param("force")));
        version.addProperty("updateUrl", "download/velrania-user-" + name + ".apk");
        return Reply.ok(call.store().table("appReleases", "androidVersion").insert(version));
    }

    /**
     * The package of the app version at its updateUrl: the app's release package can't be had
     * here, so a placeholder, a zip (as a package is) whose one entry names the version.
     */
    private Reply updatePackage(Call call) throws IOException {
        JsonObject version = appVersion(call.store());
        if (!Json.is(version, "updateUrl", call.path())) {
            return Reply.notFound(call.path());
        }
        String text = "Placeholder of the app's package " + Json.str(version, "androidVersionName", "")
                + " (version code " + Json.num(version, "androidVersion", 0) + "), served by the stand-in server\n";
        return Reply.bytes("application/vnd.android.package-archive", zip("placeholder.txt", text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A placeholder picture beside the data file (pictures/...), as the ads name it. */
    private Reply picture(Call call) throws IOException {
        byte[] png = Store.file(call.path());
        return png == null ? Reply.notFound(call.path()) : Reply.bytes("image/png", png);
    }

    /** The data file's feed ads, their pictures as addresses of this server. */
    static JsonArray feedAds(Call call) {
        JsonArray ads = call.store().list("bangdiAds");
        for (JsonElement e : ads) {
            JsonObject ad = e.getAsJsonObject();
            JsonArray pictures = new JsonArray();
            if (ad.has("imgPath")) {
                for (JsonElement p : ad.getAsJsonArray("imgPath")) {
                    pictures.add(onServer(call, p.getAsString()));
                }
            }
            ad.add("imgPath", pictures);
        }
        return ads;
    }

    private static JsonObject feedAd(Call call) {
        for (JsonElement e : call.store().list("bangdiAds")) {
            if (Json.is(e.getAsJsonObject(), "advertisementId", call.param("advertisementId", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The feed ad that the detail screen asks for, as it reads it. */
    private Reply adDetail(Call call) {
        JsonObject ad = feedAd(call);
        if (ad == null) {
            return Reply.fail(404, "广告不存在");
        }
        JsonObject detail = Json.pick(ad, "title", "content", "type", "briefly", "browseCount", "commentCount");
        detail.addProperty("username", Json.str(ad, "userName", ""));
        detail.addProperty("createTime", Json.str(ad, "time", ""));
        detail.addProperty("shareUrl", call.baseUrl() + "advertisement/advertisementView.html?advertisementId="
                + Json.str(ad, "advertisementId"));
        return Reply.ok(detail);
    }

    /** The feed ad's page: its title, summary and content. */
    private Reply adPage(Call call) {
        JsonObject ad = feedAd(call);
        if (ad == null) {
            return Reply.notFound(call.path());
        }
        String title = Json.str(ad, "title", "");
        return page(title, "<h3>" + escape(title) + "</h3><p>" + escape(Json.str(ad, "briefly", "")) + "</p>"
                + Json.str(ad, "content", ""));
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
