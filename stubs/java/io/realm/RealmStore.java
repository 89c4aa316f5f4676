package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Realm stand-in: the objects of one configuration, kept in memory in insertion order
 * and written as JSON to the configuration's file. Stored objects are the live ones (no copies).
 * Every call is short and synchronized; nothing is held across a transaction.
 */
final class RealmStore {
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final File file;
    private final long version;
    private final Gson gson = new Gson();
    /** Writes made inside a transaction on this thread are saved at commit. */
    final ThreadLocal<Boolean> inTransaction = ThreadLocal.withInitial(() -> false);

    RealmStore(RealmConfiguration config) {
        file = config != null ? config.file : null;
        version = config != null ? config.schemaVersion : 0;
        if (file != null && file.isFile()) {
            load(config);
        }
    }

    private void load(RealmConfiguration config) {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        long oldVersion = root.has("version") ? root.get("version").getAsLong() : 0;
        for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
            try {
                Class<?> cls = Class.forName(table.getKey(), false, RealmStore.class.getClassLoader());
                List<Object> rows = list(cls);
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(gson.fromJson(row, cls));
                }
            } catch (Exception ignored) {
                // a model class that no longer exists: its rows are dropped
            }
        }
        // A stored version above the configured one loads here; Realm refuses to open that file.
        if (oldVersion < version && config.migration != null) {
            config.migration.migrate(new DynamicRealm(), oldVersion, version);
        }
    }

    private List<Object> list(Class<?> cls) {
        return tables.computeIfAbsent(cls, c -> new ArrayList<>());
    }

    /**
     * A stored instance added again is skipped; Realm's insert adds a new row each time for an
     * object without a primary key.
     */
    synchronized void add(Object object) {
        List<Object> rows = list(object.getClass());
        for (Object row : rows) {
            if (row == object) {
                return;
            }
        }
        rows.add(object);
        changed();
    }

    synchronized boolean remove(Object object) {
        boolean removed = list(object.getClass()).removeIf(row -> row == object);
        if (removed) {
            changed();
        }
        return removed;
    }

    synchronized boolean removeAll(Collection<?> objects) {
        boolean removed = false;
        for (Object object : objects) {
            removed |= list(object.getClass()).removeIf(row -> row == object);
        }
        if (removed) {
            changed();
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> snapshot(Class<E> cls) {
        return new ArrayList<>((List<E>) list(cls));
    }

    /**
     * Realm throws IllegalStateException on a write outside a transaction; here the write is kept
     * and saved at once.
     */
    private void changed() {
        if (!inTransaction.get()) {
            save();
        }
    }

    /** Writes all tables to a temporary file, then moves it over the store file. */
    synchronized void save() {
        if (file == null) {
            return;
        }
        JsonObject root = new JsonObject();
        root.addProperty("version", version);
        JsonObject json = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Object row : table.getValue()) {
                rows.add(gson.toJsonTree(row));
            }
            json.add(table.getKey().getName(), rows);
        }
        root.add("tables", json);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (Writer out = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(root, out);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
