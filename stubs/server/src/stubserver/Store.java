// Part of the test stand-in for the app's backend server, which can't be had.
// In-memory state: one JSON tree loaded from the seed file (seed.json), with small helpers to
// find, add and change its records. Every request runs under the lock of StubServer, so nothing
// here is synchronised on its own.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Store {
    static JsonObject db = new JsonObject();

    private Store() {
    }

    /** Reads the seed file named by -Dstubserver.data (default stubs/server/seed.json). */
    static void load() {
        String path = System.getProperty("stubserver.data", "stubs/server/seed.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubserver: cannot read seed data " + Paths.get(path).toAbsolutePath(), e);
        }
    }

    static String dump() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(db);
    }

    // ---- tables ----

    /** The array named name, created empty when the seed has none. */
    static JsonArray table(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(String name) {
        JsonElement e = db.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Records of a table whose field equals value (compared as text, so 1 matches "1"). */
    static List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        String v = String.valueOf(value);
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || v.equals(S(o, field))) out.add(o);
        }
        return out;
    }

    static JsonObject one(String table, String field, Object value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The next free numeric id of a table (largest field value + 1, at least 1). */
    static long nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, L(e.getAsJsonObject(), field));
        return max + 1;
    }

    static JsonObject add(String table, JsonObject o) {
        table(table).add(o);
        return o;
    }

    static boolean remove(String table, JsonObject o) {
        return table(table).remove(o);
    }

    // ---- reading fields ----

    static String S(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double D(JsonObject o, String f) {
        try {
            return Double.parseDouble(S(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long L(JsonObject o, String f) {
        return (long) D(o, f);
    }

    static int I(JsonObject o, String f) {
        return (int) D(o, f);
    }

    static JsonObject O(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray A(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- building JSON ----

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** An object from key/value pairs: o("a", 1, "b", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) r.add((String) kv[i], json(kv[i + 1]));
        return r;
    }

    /** A copy of the named fields of src (missing ones left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (src.has(k)) r.add(k, src.get(k).deepCopy());
        return r;
    }

    /** Copies of the records without the named (internal) fields. */
    static List<JsonObject> without(List<JsonObject> l, String... keys) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : l) {
            JsonObject c = x.deepCopy();
            for (String k : keys) c.remove(k);
            r.add(c);
        }
        return r;
    }

    static JsonArray arr(List<?> l) {
        return json(l).getAsJsonArray();
    }

    /** Page p (from 1) of size 10. */
    static <T> List<T> page(List<T> l, int p) {
        int from = Math.max(0, (Math.max(p, 1) - 1) * 10);
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    // ---- formats ----

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Money with thousands separators, "52,000.00" (the balance screens strip the commas). */
    static String grouped(double v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
