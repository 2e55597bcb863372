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
 * posts (nickname, name, sex, birthday, birthplace, head image).
 */
public class UserArea implements Area {

    @Override
    public void register(Router router) {
        router.on("user/center/PersonalInfoNew!get.action", this::personalInfo);
        router.on("user/center/PersonalInfoNew!edit.action", this::editPersonalInfo);
    }

    /** followUid "0" (or none) is the user's own centre; another uid is that user's, seen by uid. */
    private Reply personalInfo(Call call) {
        Store store = call.store();
        String followUid = call.param("followUid", "0");
        String whose = "0".equals(followUid) ? call.uid() : followUid;
        JsonObject user = Users.byUid(store, whose);
        if (user == null) {
            return Reply.fail(404, "用户不存在");
        }
        return Reply.ok(Users.centerMain(store, user, call.uid()));
    }

    private Reply editPersonalInfo(Call call) {
        Store store = call.store();
        if (Users.byUid(store, call.uid()) == null) {
            return Reply.fail(406, "用户不存在");
        }
        JsonObject fields = call.fields("userImgUrl", "nickname", "name", "birthday", "birthplaceId");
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
