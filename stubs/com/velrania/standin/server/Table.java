package com.velrania.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend: one in-memory table of records (JSON objects), as a
 * database table would hold them. Each record has a text key in the field the table was made
 * with; a record inserted without one gets the next number. Reads hand out copies, so a caller
 * changes a record only through update.
 */
public final class Table {

    private final String keyField;
    private final List<JsonObject> rows = new ArrayList<>();
    private long nextKey;

    Table(String keyField, long firstKey) {
        this.keyField = keyField;
        this.nextKey = firstKey;
    }

    public String keyField() {
        return keyField;
    }

    /** Stores a copy of the record and returns it with its key. */
    public synchronized JsonObject insert(JsonObject record) {
        JsonObject r = record.deepCopy();
        String key = Json.str(r, keyField);
        if (key == null || key.isEmpty()) {
            key = String.valueOf(nextKey++);
            r.addProperty(keyField, key);
        } else {
            try {
                nextKey = Math.max(nextKey, Long.parseLong(key) + 1);
            } catch (NumberFormatException ignored) {
                // keys that are not numbers leave the counter alone
            }
        }
        rows.add(r);
        return r.deepCopy();
    }

    public synchronized JsonObject get(String key) {
        JsonObject r = find(key);
        return r == null ? null : r.deepCopy();
    }

    public synchronized JsonObject first(Predicate<JsonObject> where) {
        for (JsonObject r : rows) {
            if (where.test(r)) {
                return r.deepCopy();
            }
        }
        return null;
    }

    public synchronized List<JsonObject> list(Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (where.test(r)) {
                out.add(r.deepCopy());
            }
        }
        return out;
    }

    public List<JsonObject> all() {
        return list(r -> true);
    }

    /** Records whose field equals value as text. */
    public List<JsonObject> where(String field, String value) {
        return list(r -> Json.is(r, field, value));
    }

    /** Sets the given fields on the record with this key; returns the record, or null if none. */
    public synchronized JsonObject update(String key, JsonObject fields) {
        JsonObject r = find(key);
        if (r == null) {
            return null;
        }
        for (String name : fields.keySet()) {
            if (!name.equals(keyField)) {
                JsonElement v = fields.get(name);
                r.add(name, v.deepCopy());
            }
        }
        return r.deepCopy();
    }

    public synchronized boolean remove(String key) {
        JsonObject r = find(key);
        return r != null && rows.remove(r);
    }

    public synchronized int removeIf(Predicate<JsonObject> where) {
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    public synchronized int size() {
        return rows.size();
    }

    private JsonObject find(String key) {
        if (key == null) {
            return null;
        }
        for (JsonObject r : rows) {
            if (key.equals(Json.str(r, keyField))) {
                return r;
            }
        }
        return null;
    }
}
