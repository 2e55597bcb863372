package com.velrania.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: what it knows. The data file (standin-data.json,
 * beside this class in stubs/) holds what the app only reads (schools, cities, jobs, companies,
 * plans, ...) and the accounts and records the stand-in starts with; everything the app posts is
 * kept here in memory, in tables, for as long as the server runs.
 */
public final class Store {

    /** Where the data file is read from, relative to the project root, unless the setting names another. */
    public static final String DATA_FILE = "stubs/com/velrania/standin/server/standin-data.json";
    public static final String DATA_SETTING = "velrania.standin.data";

    private final JsonObject data;
    private final Map<String, Table> tables = new HashMap<>();

    public Store(JsonObject data) {
        this.data = data;
    }

    /** Reads the data file: the path the setting names, else DATA_FILE, else the same file on the class path. */
    public static Store load() throws IOException {
        String path = System.getProperty(DATA_SETTING);
        Path file = Paths.get(path != null ? path : DATA_FILE);
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
        InputStream in = Store.class.getResourceAsStream("standin-data.json");
        if (in == null) {
            throw new IOException("stand-in data file not found: " + file.toAbsolutePath());
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    /**
     * The bytes of a file that ships beside the data file (a placeholder picture, a page), by its
     * path under the data file's folder; null when there is none.
     */
    public static byte[] file(String path) throws IOException {
        String data = System.getProperty(DATA_SETTING);
        Path file = Paths.get(data != null ? data : DATA_FILE).resolveSibling(path);
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        try (InputStream in = Store.class.getResourceAsStream(path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** A copy of the data file's entry, or JSON null when it has none. */
    public JsonElement data(String name) {
        JsonElement e = data.get(name);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    /** The data file's list of that name (empty when it has none). */
    public JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The data file's object of that name (empty when it has none). */
    public JsonObject object(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /**
     * The table of that name, keyed by keyField. Made on first use, holding the records that the
     * data file lists under the same name.
     */
    public synchronized Table table(String name, String keyField) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(keyField, 1);
            for (JsonElement e : list(name)) {
                if (e.isJsonObject()) {
                    t.insert(e.getAsJsonObject());
                }
            }
            tables.put(name, t);
        }
        return t;
    }

    /** The table of that name keyed by "id". */
    public Table table(String name) {
        return table(name, "id");
    }
}
