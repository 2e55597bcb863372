package com.velrania.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: one request as an endpoint sees it. The parameters
 * are those of the query string and of the body (a url-encoded form, a multipart form, or the
 * top-level fields of a JSON object), in that order; files of a multipart form are kept apart.
 */
public final class Call {

    /** A file part of a multipart form. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String path;
    private final String method;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<String>> headers;
    private final List<Upload> uploads = new ArrayList<>();
    private final String body;
    private final byte[] bytes;
    private final Store store;
    private final String baseUrl;

    Call(String path, String method, String query, Map<String, List<String>> headers, String contentType,
         byte[] body, Store store, String baseUrl) {
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.store = store;
        this.baseUrl = baseUrl;
        this.bytes = body;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            this.body = "";
            parseMultipart(body, boundary(contentType));
        } else {
            this.body = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json")) {
                parseJson(this.body);
            } else if (type.startsWith("application/x-www-form-urlencoded") || (type.isEmpty() && this.body.contains("="))) {
                parseForm(this.body);
            }
        }
    }

    /** The path without the leading slash, as ServerUrls names it: "user/login/ByStudentNew.action". */
    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    public Store store() {
        return store;
    }

    /** The stand-in's own address, ending in "/", for links it hands out. */
    public String baseUrl() {
        return baseUrl;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The parameter's (first) value, or null when the request has none. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The parameter's value, or def when it is absent or empty. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** Every value the parameter was sent with. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** The parameter as a whole number, or def when it is absent or not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, List<String>> allParams() {
        return Collections.unmodifiableMap(params);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public List<Upload> uploads() {
        return Collections.unmodifiableList(uploads);
    }

    /** The body as text (empty for a multipart form). */
    public String body() {
        return body;
    }

    /** The body as it was sent (a stored object's bytes). */
    public byte[] bytes() {
        return bytes;
    }

    /** The "uid" parameter, or "0" (no one signed in) when it is absent. */
    public String uid() {
        return param("uid", "0");
    }

    /** The requested page, counted from 1 ("page", "pageNo" or "currentPage"). */
    public int page() {
        int p = intParam("page", intParam("pageNo", intParam("currentPage", 1)));
        return Math.max(p, 1);
    }

    /** The fields the request sent, those of the given names only, as a JSON record. */
    public JsonObject fields(String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) {
            String v = param(n);
            if (v != null) {
                o.addProperty(n, v);
            }
        }
        return o;
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private void parseJson(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    add(f.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // a body that is not JSON leaves only the query parameters
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] data, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(data, contentStart, Math.max(0, contentEnd - contentStart));
            String name = headValue(head, "name");
            String fileName = headValue(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    uploads.add(new Upload(name, fileName, headLine(head, "content-type"), content.toByteArray()));
                } else {
                    add(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headValue(String head, String key) {
        String lower = head.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        int from = i + key.length() + 4;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static String headLine(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
