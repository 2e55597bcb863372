package com.velrania.standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: an answer, in one of the two envelopes the app
 * reads. The newer endpoints answer {"code":200,"msg":...,"data":...} (XybJavaResponseBean: 200
 * is success, 404 is "nothing there", others are errors with a message); the older ones answer
 * {"states":0,"info":...,"data":...} (XybResponseBean: 0 is success).
 */
public final class Reply {

    public static final String JSON = "application/json;charset=UTF-8";

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success in the newer envelope. */
    public static Reply ok(Object data) {
        return java(200, "操作成功", data);
    }

    /** Success with no data. */
    public static Reply ok() {
        return java(200, "操作成功", null);
    }

    public static Reply java(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", Json.of(data));
        }
        return json(o);
    }

    /** A refusal in the newer envelope: the code and the message the app shows. */
    public static Reply fail(int code, String msg) {
        return java(code, msg, null);
    }

    /** Success in the older envelope. */
    public static Reply xyb(Object data) {
        return xyb(0, "操作成功", data);
    }

    public static Reply xyb(int states, String info, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("states", states);
        o.addProperty("info", info);
        if (data != null) {
            o.add("data", Json.of(data));
        }
        return json(o);
    }

    /**
     * The JSON text, in ASCII only (other characters as JSON escapes, backslash-u and four hex
     * digits): the app signs the text's bytes in its platform's default charset, which on a JVM
     * without a UTF-8 locale is not UTF-8.
     */
    public static Reply json(JsonElement body) {
        String text = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(body);
        StringBuilder ascii = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                ascii.append(c);
            } else {
                ascii.append(String.format("\\u%04x", (int) c));
            }
        }
        return new Reply(200, JSON, ascii.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** What a web server answers for a path it doesn't know. */
    public static Reply notFound(String path) {
        return html(404, "Not Found", "The requested resource [/" + path + "] is not available");
    }

    /** What a web server answers when the handler failed. */
    public static Reply serverError(String message) {
        return html(500, "Internal Server Error", message);
    }

    private static Reply html(int status, String title, String message) {
        String text = "<!doctype html><html lang=\"en\"><head><title>HTTP Status " + status + " – " + title
                + "</title></head><body><h1>HTTP Status " + status + " – " + title + "</h1><p>"
                + escape(message) + "</p></body></html>";
        return new Reply(status, "text/html;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page of a list, as the app's XybJavaListBean reads it: the records of that page (pages
     * counted from 1) and the number of pages.
     */
    public static JsonObject page(List<? extends JsonElement> all, int page, int pageSize) {
        int size = Math.max(pageSize, 1);
        int maxPage = Math.max(1, (all.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        return Json.obj("list", list, "page", page, "pageSize", size, "maxPage", maxPage, "total", all.size());
    }

    public int status() {
        return status;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
