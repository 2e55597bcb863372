/*
 * Reads and edits the row of the account named by the call's uid through Users, and hands the plan
 * routes on to RegPlans.
 */
package com.velrania.standin.server.area;

import com.google.gson.JsonObject;
import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.Store;

/**
 * Part of the stand-in for the app's backend: the personal centre. A user's profile as the app
 * shows it (their own, or another's with how the two stand), and the profile edit that the app
 * posts (nickname, name, sex, birthday, birthplace, head image, school roll). 报名 (the practice
 * plans) is in RegPlans, registered here.
 */
public class UserArea implements Area {

    @Override
    public void register(Router router) {
        router.on("user/center/PersonalInfoNew!get.action", this::personalInfo);
        router.on("user/center/PersonalInfoNew!edit.action", this::editPersonalInfo);
        new RegPlans().register(router);
    }

    /**
     * The centre of uid as followUid sees it (how followUid stands to uid: follow, blacklist);
     * followUid "0" (or none) asks for the user's own centre. The app asks (own uid, "0") for its
     * own pages and (the other's uid, own uid) for another's.
     */
    private Reply personalInfo(Call call) {
        Store store = call.store();
        String followUid = call.param("followUid", "0");
        JsonObject user = Users.byUid(store, call.uid());
        if (user == null) {
            return Reply.fail(404, "用户不存在");
        }
        return Reply.ok(Users.centerMain(store, user, "0".equals(followUid) ? call.uid() : followUid));
    }

    private Reply editPersonalInfo(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject fields = call.fields("userImgUrl", "nickname", "name", "birthday", "birthplaceId",
                "schoolId", "facultyId", "specialtyId", "gradeId");
        if (call.param("sex") != null) {
            fields.addProperty("sex", call.intParam("sex", 0));
        }
        if (fields.has("nickname") && Json.str(fields, "nickname").trim().isEmpty()) {
            return Reply.fail(405, "昵称不能为空");
        }
        Users.table(store).update(call.uid(), fields);
        return Reply.ok();
    }
}
