/*
 * Static helpers over the "users" table that every area shares. A password check accepts either a
 * kept MD5 or the MD5 of a plain-text password. Profile views count the rows in other areas'
 * tables anew at each call.
 */
package com.velrania.standin.server.area;

import com.google.gson.JsonObject;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Store;
import com.velrania.standin.server.Table;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Part of the stand-in for the app's backend: the accounts (table "users", keyed by "uid"),
 * shared by every area. The data file's "users" are the accounts the stand-in starts with; each
 * gives its password as plain text ("password"), while an account made or changed through the app
 * keeps the MD5 the app sends ("passwordMd5"). Counts that other areas keep (blogs, follows,
 * collected posts, sent resumes) are read from their tables by the names server.md lists.
 */
public final class Users {

    private Users() {
    }

    public static Table table(Store store) {
        return store.table("users", "uid");
    }

    public static JsonObject byUid(Store store, String uid) {
        return uid == null ? null : table(store).get(uid);
    }

    /** The account whose mobile, email or login name is loginStr. */
    public static JsonObject byLogin(Store store, String loginStr) {
        if (loginStr == null || loginStr.isEmpty()) {
            return null;
        }
        return table(store).first(u -> Json.is(u, "mobile", loginStr) || Json.is(u, "email", loginStr)
                || Json.is(u, "loginName", loginStr));
    }

    public static JsonObject byMobile(Store store, String mobile) {
        return mobile == null || mobile.isEmpty() ? null : table(store).first(u -> Json.is(u, "mobile", mobile));
    }

    public static JsonObject byEmail(Store store, String email) {
        return email == null || email.isEmpty() ? null : table(store).first(u -> Json.is(u, "email", email));
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02x", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the MD5 the app sent is that of the account's password. */
    public static boolean passwordMatches(JsonObject user, String md5) {
        if (md5 == null || md5.isEmpty()) {
            return false;
        }
        String kept = Json.str(user, "passwordMd5");
        if (kept == null && Json.str(user, "password") != null) {
            kept = md5(Json.str(user, "password"));
        }
        return md5.equalsIgnoreCase(kept);
    }

    /** The fields that set a new password (as the MD5 the app sent). */
    public static JsonObject newPassword(String md5) {
        JsonObject o = Json.obj("passwordMd5", md5);
        o.add("password", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    /** Gives the account a new sign token (and refresh token), as a sign-in does. */
    public static JsonObject newSignToken(Store store, String uid) {
        JsonObject t = Json.obj("signToken", CoreArea.newKey(), "refreshToken", CoreArea.newKey(),
                "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        return table(store).update(uid, t);
    }

    /** The account as the app's UserVO reads it after a sign-in or registration. */
    public static JsonObject userVO(Store store, JsonObject u) {
        String uid = Json.str(u, "uid");
        return Json.obj(
                "uid", uid,
                "loginKey", Json.str(u, "mobile", Json.str(u, "email", "")),
                "signToken", Json.str(u, "signToken", ""),
                "refreshToken", Json.str(u, "refreshToken", ""),
                "expireTime", u.has("expireTime") && !u.get("expireTime").isJsonNull() ? u.get("expireTime").getAsLong() : 0L,
                "deviceTokens", deviceTokens(store, uid),
                "userType", Json.num(u, "userType", 1),
                "roleType", Json.num(u, "roleType", 0),
                "nickname", Json.str(u, "nickname", ""),
                "sexType", Json.num(u, "sex", 0),
                "userImgUrl", Json.str(u, "userImgUrl", ""),
                "joinSchool", Json.str(u, "schoolId") != null,
                "auth", Json.num(u, "auth", 1),
                "adviserId", Json.str(u, "adviserId", ""),
                "userCenterMain", centerMain(store, u, uid),
                "userHxuid", "hx" + uid,
                "userHxpwd", Json.str(u, "hxPassword", md5("hx" + uid).substring(0, 12)),
                "school_name", schoolName(store, u));
    }

    private static String deviceTokens(Store store, String uid) {
        JsonObject row = store.table("deviceTokens", "uid").get(uid);
        return Json.str(row, "deviceTokens", "");
    }

    public static String schoolName(Store store, JsonObject u) {
        String id = Json.str(u, "schoolId");
        if (id == null) {
            return "";
        }
        for (com.google.gson.JsonElement e : store.list("schools")) {
            if (Json.is(e.getAsJsonObject(), "id", id)) {
                return Json.str(e.getAsJsonObject(), "name", "");
            }
        }
        return "";
    }

    /**
     * The account as the app's UserCenterMainVO reads it (personal centre): its profile, what it
     * has done (counted from the other areas' tables), and how the viewer stands to it.
     */
    public static JsonObject centerMain(Store store, JsonObject u, String viewerUid) {
        String uid = Json.str(u, "uid");
        int followState = 0;
        if (viewerUid != null && !viewerUid.equals(uid)) {
            boolean iFollow = !store.table("follows").list(f -> Json.is(f, "uid", viewerUid) && Json.is(f, "followUid", uid)).isEmpty();
            boolean followsMe = !store.table("follows").list(f -> Json.is(f, "uid", uid) && Json.is(f, "followUid", viewerUid)).isEmpty();
            followState = iFollow ? (followsMe ? 1 : 2) : 0;
        }
        int defriend = 0;
        if (viewerUid != null && !viewerUid.equals(uid)) {
            if (!store.table("blacklist").list(b -> Json.is(b, "uid", viewerUid) && Json.is(b, "blackUid", uid)).isEmpty()) {
                defriend = 1;
            } else if (!store.table("blacklist").list(b -> Json.is(b, "uid", uid) && Json.is(b, "blackUid", viewerUid)).isEmpty()) {
                defriend = -1;
            }
        }
        return Json.obj(
                "insSwitch", Json.bool(store.object("switches"), "insurance"),
                "sex", Json.num(u, "sex", 0),
                "nickname", Json.str(u, "nickname", ""),
                "userImgUrl", Json.str(u, "userImgUrl", ""),
                "followUsersCount", store.table("follows").where("uid", uid).size(),
                "fansUsersCount", store.table("follows").where("followUid", uid).size(),
                "blogCount", store.table("blogs").where("uid", uid).size(),
                "answerCount", store.table("questionReplies").where("uid", uid).size(),
                "movementCount", 0,
                "collectCount", store.table("collectPosts").where("uid", uid).size(),
                "questionCount", store.table("questions").where("uid", uid).size(),
                "resumeSendCount", store.table("resumeSends").where("uid", uid).size(),
                "resumeScore", Json.num(u, "resumeScore", 0),
                "auth", Json.num(u, "auth", 1),
                "roleType", Json.num(u, "roleType", 0),
                "followState", followState,
                "defriendState", defriend,
                "hasEvaluate", Json.num(u, "hasEvaluate", 0),
                "detailInfo", detailInfo(store, u));
    }

    /** The account's details as UserCenterInfoVO reads them. */
    public static JsonObject detailInfo(Store store, JsonObject u) {
        JsonObject d = Json.pick(u, "name", "trueName", "nickname", "birthday", "authId", "state", "studentNumber",
                "schoolId", "facultyId", "facultyName", "specialtyId", "specialtyName", "gradeId", "gradeName",
                "classId", "className", "provinceId", "provinceName", "cityId", "cityName", "adviserId");
        d.addProperty("schoolName", schoolName(store, u));
        d.addProperty("userHxuid", "hx" + Json.str(u, "uid"));
        return d;
    }
}
