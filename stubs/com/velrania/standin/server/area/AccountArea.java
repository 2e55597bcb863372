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

import java.security.SecureRandom;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: accounts. Verification codes (kept in the stand-in's
 * outbox, table "smsOutbox", since no message can be sent from here; the path standin/sms shows
 * it), registration, sign-in with the password registered, sign tokens, sign-out, passwords, the
 * mobile and email bound to an account, third-party accounts bound to one, and the web sign-in by
 * QR code that a signed-in app confirms.
 *
 * Codes: 200 done; 403 third-party account not bound; 405 wrong input (code, password, account
 * already there); 406 no such account.
 */
public class AccountArea implements Area {

    /** How long a verification code holds, in milliseconds. */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router) {
        router.on("common/GetMsgCodeNew.action", this::sendCode);
        router.on("user/account/MsgCodeCheck.action", this::checkCode);
        router.on("user/account/RegisterCertNew.action", this::mobileFree);
        router.on("user/account/RegisterNew!v3.action", this::registerAccount);
        router.on("user/login/ByStudentNew.action", this::login);
        router.on("client/PersonIndex!getBlackInfo.action", this::loginState);
        router.on("user/login/TokenRefreshNew.action", this::refreshSignToken);
        router.on("user/login/LogoutNew.action", this::logout);
        router.on("user/account/ResetPswNew.action", this::resetPassword);
        router.on("user/account/VerifyPswNew.action", this::verifyPassword);
        router.on("user/account/ChangePswNew.action", this::changePassword);
        router.on("user/account/GetBindingNew.action", this::bindingInfo);
        router.on("user/login/BindingMobileLoginNew.action", this::bindMobile);
        router.on("user/login/BindingMobileModifyNew.action", this::bindMobile);
        router.on("user/login/BindingEmailNew.action", this::bindEmail);
        router.on("user/login/UnboundEmailNew.action", this::unbindEmail);
        router.on("user/login/FindPwdByEmailNew.action", this::findPasswordByEmail);
        router.on("user/login/ByThirdPartyNew.action", this::thirdPartyLogin);
        router.on("user/login/BindingMobileLogoutNew!bindExistAccount.action", this::bindThirdPartyToAccount);
        router.on("user/login/BindingMobileLogoutNew.action", this::registerThirdParty);
        router.on("student/appeal/StudentInfoCheck.action", this::findStudentAccount);
        router.on("student/appeal/MobileCodeSend.action", this::sendAppealCode);
        router.on("student/appeal/InfoCommit.action", this::commitAppeal);
        router.on("ScanCode!over.action", this::scanCodeScanned);
        router.on("ScanCode!loginSuccess.action", this::scanCodeConfirm);
        router.on("ScanCode!cancel.action", this::scanCodeCancel);
        router.on("standin/sms", this::outbox);
    }

    // ---- verification codes ----

    static Table outbox(Store store) {
        return store.table("smsOutbox");
    }

    /**
     * Sends (keeps) a new code for the mobile. Type 1 (reset a password) and 5 (bind a third-party
     * account to an account) need an account with that mobile; type 2 (register) needs none.
     */
    private Reply sendCode(Call call) {
        String mobile = call.param("authStr", "");
        String type = call.param("type", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(405, "手机号格式错误");
        }
        JsonObject user = Users.byMobile(call.store(), mobile);
        if ("2".equals(type) && user != null) {
            return Reply.fail(405, "该手机号已注册");
        }
        if ("1".equals(type) && user == null) {
            return Reply.fail(406, "该手机号未注册");
        }
        send(call.store(), mobile, type);
        return Reply.ok();
    }

    static String send(Store store, String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        outbox(store).insert(Json.obj("mobile", mobile, "type", type, "code", code,
                "sentAt", System.currentTimeMillis(), "used", false, "text", "您的验证码是" + code + "，10分钟内有效。"));
        return code;
    }

    /** The newest unused code sent to the mobile (of the type, when one is given) that still holds. */
    static JsonObject validCode(Store store, String mobile, String type, String code) {
        if (mobile == null || code == null || code.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<JsonObject> sent = outbox(store).list(m -> Json.is(m, "mobile", mobile) && !Json.bool(m, "used")
                && (type == null || Json.is(m, "type", type)) && now - m.get("sentAt").getAsLong() < CODE_LIFETIME);
        return sent.isEmpty() || !Json.is(sent.get(sent.size() - 1), "code", code) ? null : sent.get(sent.size() - 1);
    }

    static void use(Store store, JsonObject sent) {
        outbox(store).update(Json.str(sent, "id"), Json.obj("used", true));
    }

    private Reply checkCode(Call call) {
        JsonObject sent = validCode(call.store(), call.param("mobile"), call.param("type"), call.param("msgCode"));
        return sent == null ? Reply.fail(405, "验证码错误或已过期") : Reply.ok();
    }

    private Reply outbox(Call call) {
        String mobile = call.param("mobile");
        JsonArray out = new JsonArray();
        for (JsonObject m : outbox(call.store()).all()) {
            if (mobile == null || Json.is(m, "mobile", mobile)) {
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    // ---- registration and sign-in ----

    private Reply mobileFree(Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(405, "手机号格式错误");
        }
        return Users.byMobile(call.store(), mobile) != null ? Reply.fail(405, "该手机号已注册") : Reply.ok();
    }

    /** Makes an account for the mobile, with the code sent to it, and signs it in. */
    private Reply registerAccount(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        if (Users.byMobile(store, mobile) != null) {
            return Reply.fail(405, "该手机号已注册");
        }
        JsonObject sent = validCode(store, mobile, null, call.param("msgCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        String password = call.param("password", "");
        if (password.isEmpty()) {
            return Reply.fail(405, "请输入密码");
        }
        use(store, sent);
        JsonObject user = newAccount(store, mobile, password);
        return Reply.ok(Users.userVO(store, user));
    }

    static JsonObject newAccount(Store store, String mobile, String passwordMd5) {
        JsonObject user = Users.table(store).insert(Json.obj("mobile", mobile, "passwordMd5", passwordMd5, "nickname", "",
                "sex", 0, "userType", 1, "roleType", 0, "auth", 1, "level", 0, "createTime", CoreArea.now()));
        return Users.newSignToken(store, Json.str(user, "uid"));
    }

    /** Signs in with a mobile, email or login name and the password's MD5. */
    private Reply login(Call call) {
        Store store = call.store();
        JsonObject user = Users.byLogin(store, call.param("loginStr", "").trim());
        if (user == null || !Users.passwordMatches(user, call.param("password"))) {
            return Reply.fail(405, "账号或密码错误，请重新输入");
        }
        user = Users.newSignToken(store, Json.str(user, "uid"));
        return Reply.ok(Users.userVO(store, user));
    }

    /** How far the account may sign in: level 4 is blocked. */
    private Reply loginState(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(Json.obj("level", Json.num(user, "level", 0), "reason", Json.str(user, "blockReason", "")));
    }

    private Reply refreshSignToken(Call call) {
        Store store = call.store();
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null || !Json.is(user, "refreshToken", call.param("refreshToken", ""))) {
            return Reply.fail(401, "登录已失效，请重新登录");
        }
        user = Users.newSignToken(store, call.uid());
        return Reply.ok(Json.pick(user, "signToken", "refreshToken", "expireTime"));
    }

    private Reply logout(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user != null) {
            JsonObject cleared = new JsonObject();
            cleared.addProperty("signToken", "");
            cleared.addProperty("refreshToken", "");
            Users.table(call.store()).update(call.uid(), cleared);
        }
        return Reply.ok();
    }

    // ---- passwords ----

    /** A new password for the account of a mobile (authStr), with the code sent to it. */
    private Reply resetPassword(Call call) {
        Store store = call.store();
        JsonObject user = Users.byMobile(store, call.param("authStr"));
        if (user == null) {
            return Reply.fail(406, "该手机号未注册");
        }
        JsonObject sent = validCode(store, call.param("authStr"), null, call.param("msgCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        use(store, sent);
        Users.table(store).update(Json.str(user, "uid"), Users.newPassword(call.param("newPsw", "")));
        return Reply.ok();
    }

    private Reply verifyPassword(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Users.passwordMatches(user, call.param("password")) ? Reply.ok() : Reply.fail(405, "密码错误");
    }

    private Reply changePassword(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        if (!Users.passwordMatches(user, call.param("oldPsw"))) {
            return Reply.fail(405, "原密码错误");
        }
        Users.table(call.store()).update(call.uid(), Users.newPassword(call.param("newPsw", "")));
        return Reply.ok();
    }

    // ---- mobile and email ----

    private Reply bindingInfo(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        return Reply.ok(Json.obj("bindingMobile", Json.str(user, "mobile", ""), "bindingEmail", Json.str(user, "email", "")));
    }

    /** Binds (or changes) the account's mobile, with the code sent to the new one. */
    private Reply bindMobile(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject other = Users.byMobile(store, mobile);
        if (other != null && !Json.is(other, "uid", call.uid())) {
            return Reply.fail(405, "该手机号已被其他账号绑定");
        }
        JsonObject sent = validCode(store, mobile, null, call.param("msgCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        use(store, sent);
        Users.table(store).update(call.uid(), Json.obj("mobile", mobile));
        return Reply.ok();
    }

    private Reply bindEmail(Call call) {
        Store store = call.store();
        String email = call.param("email", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(405, "邮箱格式错误");
        }
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject other = Users.byEmail(store, email);
        if (other != null && !Json.is(other, "uid", call.uid())) {
            return Reply.fail(405, "该邮箱已被其他账号绑定");
        }
        Users.table(store).update(call.uid(), Json.obj("email", email));
        store.table("mailOutbox").insert(Json.obj("to", email, "subject", "邮箱绑定", "createTime", CoreArea.now()));
        return Reply.ok();
    }

    private Reply unbindEmail(Call call) {
        JsonObject user = Users.byUid(call.store(), call.uid());
        if (user == null || !Json.is(user, "email", call.param("email", ""))) {
            return Reply.fail(405, "该邮箱未绑定当前账号");
        }
        JsonObject cleared = new JsonObject();
        cleared.addProperty("email", (String) null);
        Users.table(call.store()).update(call.uid(), cleared);
        return Reply.ok("");
    }

    /** Sends (keeps) a mail with a password-reset key to the account bound to the email. */
    private Reply findPasswordByEmail(Call call) {
        Store store = call.store();
        String email = call.param("email", "");
        JsonObject user = Users.byEmail(store, email);
        if (user == null) {
            return Reply.fail(406, "该邮箱未绑定任何账号");
        }
        store.table("mailOutbox").insert(Json.obj("to", email, "subject", "找回密码", "uid", Json.str(user, "uid"),
                "resetKey", CoreArea.newKey(), "createTime", CoreArea.now()));
        return Reply.ok();
    }

    // ---- third-party accounts ----

    static Table thirdParty(Store store) {
        return store.table("thirdPartyAccounts");
    }

    private static JsonObject boundTo(Store store, String loginType, String thirdPartyId, String unionId) {
        return thirdParty(store).first(t -> Json.is(t, "loginType", loginType)
                && (Json.is(t, "thirdPartyId", thirdPartyId) || Json.is(t, "unionId", unionId)));
    }

    private Reply thirdPartyLogin(Call call) {
        Store store = call.store();
        JsonObject bound = boundTo(store, call.param("loginType", ""), call.param("thirdPartyId", ""), call.param("unionId", ""));
        JsonObject user = bound == null ? null : Users.byUid(store, Json.str(bound, "uid"));
        if (user == null) {
            return Reply.fail(403, "该账号未绑定手机号");
        }
        user = Users.newSignToken(store, Json.str(user, "uid"));
        return Reply.ok(Users.userVO(store, user));
    }

    /** Binds a third-party account to the account of a mobile; 406 when the mobile has none. */
    private Reply bindThirdPartyToAccount(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        JsonObject sent = validCode(store, mobile, null, call.param("msgCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        JsonObject user = Users.byMobile(store, mobile);
        if (user == null) {
            return Reply.fail(406, "该手机号未注册，请设置密码");
        }
        use(store, sent);
        bind(store, call, Json.str(user, "uid"));
        user = Users.newSignToken(store, Json.str(user, "uid"));
        return Reply.ok(Users.userVO(store, user));
    }

    /** Makes an account for the mobile, with a password, and binds the third-party account to it. */
    private Reply registerThirdParty(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        if (Users.byMobile(store, mobile) != null) {
            return Reply.fail(405, "该手机号已注册");
        }
        JsonObject sent = validCode(store, mobile, null, call.param("msgCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        use(store, sent);
        JsonObject user = newAccount(store, mobile, call.param("password", ""));
        bind(store, call, Json.str(user, "uid"));
        return Reply.ok(Users.userVO(store, user));
    }

    private static void bind(Store store, Call call, String uid) {
        String loginType = call.param("loginType", "");
        thirdParty(store).removeIf(t -> Json.is(t, "uid", uid) && Json.is(t, "loginType", loginType));
        thirdParty(store).insert(Json.obj("uid", uid, "loginType", loginType,
                "thirdPartyId", call.param("thirdPartyId", ""), "unionId", call.param("unionId", "")));
    }

    // ---- a student who lost their account (appeal) ----

    /**
     * The account joined to the student that the school lists under the number and name; its
     * head image is what the app shows the student to confirm it.
     */
    private Reply findStudentAccount(Call call) {
        Store store = call.store();
        JsonObject student = null;
        for (com.google.gson.JsonElement e : store.list("students")) {
            JsonObject st = e.getAsJsonObject();
            if (Json.is(st, "schoolId", call.param("schoolId", "")) && Json.is(st, "sid", call.param("sid", ""))
                    && Json.is(st, "name", call.param("name", ""))) {
                student = st;
            }
        }
        if (student == null) {
            return Reply.fail(404, "未查询到该学生的学籍信息，请核对后重试");
        }
        String studentId = Json.str(student, "studentId");
        JsonObject roll = store.table("schoolRolls").first(r -> Json.is(r, "studentId", studentId));
        JsonObject user = roll == null ? null : Users.byUid(store, Json.str(roll, "uid"));
        if (user == null) {
            return Reply.fail(404, "该学籍尚未绑定任何账号");
        }
        return Reply.ok(Json.str(user, "userImgUrl", ""));
    }

    private Reply sendAppealCode(Call call) {
        String mobile = call.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(405, "手机号格式错误");
        }
        send(call.store(), mobile, "appeal");
        return Reply.ok();
    }

    /** Keeps the appeal (new mobile, the password's MD5, the images sent) for the school to review. */
    private Reply commitAppeal(Call call) {
        Store store = call.store();
        String mobile = call.param("mobile", "");
        JsonObject sent = validCode(store, mobile, null, call.param("mobileCode"));
        if (sent == null) {
            return Reply.fail(405, "验证码错误或已过期");
        }
        use(store, sent);
        store.table("appeals").insert(Json.obj("mobile", mobile, "passwordMd5", Users.md5(call.param("password", "")),
                "images", Json.arr(call.param("uid", ""), call.param("imgUrl", "")), "status", "pending",
                "createTime", CoreArea.now()));
        return Reply.ok();
    }

    // ---- the web sign-in by QR code ----

    /**
     * The web page's sign-in requests, each shown there as a QR code of {code, key}: "scanLogins"
     * {code, key, status waiting | scanned | confirmed | cancelled, uid}. No web page runs here, so
     * the data file holds the requests a page would have opened.
     */
    static Table scanLogins(Store store) {
        return store.table("scanLogins", "code");
    }

    private static JsonObject scanLogin(Call call) {
        JsonObject login = scanLogins(call.store()).get(call.param("code", ""));
        return login != null && Json.is(login, "key", call.param("key", "")) ? login : null;
    }

    /** The app has read the code: the page shows who is signing in. */
    private Reply scanCodeScanned(Call call) {
        JsonObject login = scanLogin(call);
        if (login == null || !(Json.is(login, "status", "waiting") || Json.is(login, "status", "scanned"))) {
            return Reply.fail(404, "二维码已失效，请刷新网页后重新扫码");
        }
        if (Users.byUid(call.store(), call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        scanLogins(call.store()).update(Json.str(login, "code"), Json.obj("status", "scanned", "uid", call.uid()));
        return Reply.ok();
    }

    /** The user who scanned confirms: the page signs in as them. */
    private Reply scanCodeConfirm(Call call) {
        JsonObject login = scanLogin(call);
        if (login == null || !Json.is(login, "status", "scanned") || !Json.is(login, "uid", call.uid())) {
            return Reply.fail(404, "二维码已失效，请刷新网页后重新扫码");
        }
        scanLogins(call.store()).update(Json.str(login, "code"), Json.obj("status", "confirmed",
                "loginKey", call.param("loginKey", ""), "confirmTime", CoreArea.now()));
        return Reply.ok();
    }

    private Reply scanCodeCancel(Call call) {
        JsonObject login = scanLogin(call);
        if (login == null || !Json.is(login, "uid", call.uid())) {
            return Reply.fail(404, "二维码已失效，请刷新网页后重新扫码");
        }
        scanLogins(call.store()).update(Json.str(login, "code"), Json.obj("status", "cancelled"));
        return Reply.ok();
    }
}
