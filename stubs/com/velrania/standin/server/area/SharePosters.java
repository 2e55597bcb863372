package com.velrania.standin.server.area;

import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Json;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;
import com.velrania.standin.server.Store;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's backend: the posters of the page's shares to Moments, asked
 * for on common/GetShareImg.action (the app's shares, types 1-4), !getSharePersonPath.action (the
 * student's, 5, 8 and 9) and !getShareSchoolPath.action (the school's, 10-17). Each answers the
 * path of its poster: an address of this server that names the share, by its kind and what the
 * app sent (the page's parameters, and the student's uid for the last two). Drawing a poster is
 * the real backend's rendering work, so each such address answers the plain placeholder
 * share-poster.png that ships beside the data file.
 */
public class SharePosters implements Area {

    private static final String POSTER = "common/SharePoster.png";

    @Override
    public void register(Router router) {
        router.on("common/GetShareImg.action", call -> poster(call, "app"));
        router.on("common/GetShareImg!getSharePersonPath.action", call -> poster(call, "person"));
        router.on("common/GetShareImg!getShareSchoolPath.action", call -> poster(call, "school"));
        router.on(POSTER, call -> Reply.bytes("image/png", Store.file("share-poster.png")));
    }

    private Reply poster(Call call, String kind) {
        StringBuilder path = new StringBuilder(call.baseUrl()).append(POSTER).append("?share=").append(kind);
        for (Map.Entry<String, List<String>> p : new TreeMap<>(call.allParams()).entrySet()) {
            if (!"access_token".equals(p.getKey())) {
                for (String value : p.getValue()) {
                    path.append('&').append(encode(p.getKey())).append('=').append(encode(value));
                }
            }
        }
        return Reply.ok(Json.obj("path", path.toString()));
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
