package com.velrania.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: small helpers to build and read the JSON records
 * that the stand-in keeps and answers (Gson's tree, so field names are written as the app's beans
 * name them).
 */
public final class Json {

    private Json() {
    }

    /** An object from name/value pairs: obj("uid", "7", "nickname", "Li"). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], of(pairs[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    public static JsonArray arr(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    public static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return arr((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), of(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The field as text, or def when it is absent or null. */
    public static String str(JsonObject o, String name, String def) {
        if (o == null) {
            return def;
        }
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String name) {
        return str(o, name, null);
    }

    public static int num(JsonObject o, String name, int def) {
        String s = str(o, name, null);
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String name) {
        String s = str(o, name, null);
        return "true".equals(s) || "1".equals(s);
    }

    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A copy of o holding only the named fields (those o has). */
    public static JsonObject pick(JsonObject o, String... names) {
        JsonObject r = new JsonObject();
        for (String n : names) {
            if (o.has(n)) {
                r.add(n, o.get(n).deepCopy());
            }
        }
        return r;
    }

    /** Whether o's field equals value as text. */
    public static boolean is(JsonObject o, String name, String value) {
        String s = str(o, name, null);
        return s != null && s.equals(value);
    }
}
