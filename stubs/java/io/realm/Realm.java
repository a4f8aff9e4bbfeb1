// Stands in for Realm (io.realm; the served one needs Android native libraries): a small store keeping one JSON file per model class in the app's files dir.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One handle on the store. Every handle sees the same objects: each class is read from its file on
 * first use and written back when a transaction that touched it commits. Objects that queries
 * return are the stored ones, so changes made to them inside a transaction are kept.
 */
public class Realm implements Closeable {

    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    /** Loaded classes, by store name. */
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    /** The stored text of each loaded class when the open transaction began; null outside one. */
    private Map<Class<?>, String> before;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext();
            Realm.context = app != null ? app : context;
            STORES.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        // Each call returns a new handle over one shared store. Realm instead keeps per-thread,
        // reference-counted instances, so here a handle may be used from any thread.
        return new Realm(defaultConfiguration);
    }

    /** Runs the transaction and commits it; if it throws, every change it made is undone. */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            beginTransaction();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                cancelTransaction();
                throw e;
            }
            commitTransaction();
        }
    }

    /**
     * Stores a copy of the object, or updates the stored object with the same primary key, and
     * returns the stored one. Linked objects (model fields and RealmList elements) are stored the
     * same way, each in its own class.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // Unlike Realm, which throws outside a write transaction and for a class without a
        // @PrimaryKey, this stub runs anywhere. For a class with no key, it adds a new stored copy
        // on every call.
        synchronized (LOCK) {
            Class<E> clazz = (Class<E>) object.getClass();
            List<RealmObject> table = load(clazz);
            for (RealmObject stored : table) {
                if (stored == object) return object;
            }
            Field key = primaryKey(clazz);
            E stored = key == null ? null : findByKey(clazz, read(key, object));
            if (stored == null) {
                stored = newInstance(clazz);
                table.add(stored);
            }
            for (Field field : fields(clazz)) {
                Object value = read(field, object);
                if (value instanceof RealmObject) {
                    value = copyToRealmOrUpdate((RealmObject) value);
                } else if (value instanceof RealmList) {
                    RealmList<Object> links = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        links.add(element instanceof RealmObject ? copyToRealmOrUpdate((RealmObject) element) : element);
                    }
                    value = links;
                }
                write(field, stored, value);
            }
            return stored;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @Override
    public void close() {
        // Only sets the flag. In Realm a closed instance releases its resources and throws when
        // used, but here every method still works after close.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The stored objects of a class, in the order they were first stored. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> table(Class<E> clazz) {
        synchronized (LOCK) {
            // The list is a copy, but its elements are the stored objects themselves. A change
            // made to one outside a transaction, which Realm rejects, is kept in memory here and
            // reaches the file only when a later transaction changes that class.
            return new ArrayList<>((List<E>) (List<?>) load(clazz));
        }
    }

    private void beginTransaction() {
        before = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : store().entrySet()) {
            before.put(entry.getKey(), toJson(entry.getKey(), entry.getValue()));
        }
    }

    private void commitTransaction() {
        for (Map.Entry<Class<?>, List<RealmObject>> entry : store().entrySet()) {
            String json = toJson(entry.getKey(), entry.getValue());
            if (!json.equals(before.get(entry.getKey()))) {
                File file = file(entry.getKey());
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(json.getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot write " + file, e);
                }
            }
        }
        before = null;
    }

    private void cancelTransaction() {
        Map<Class<?>, List<RealmObject>> store = store();
        for (Class<?> clazz : new ArrayList<>(store.keySet())) {
            String json = before.get(clazz);
            if (json == null) {
                store.remove(clazz);
            } else {
                store.get(clazz).clear();
                store.get(clazz).addAll(fromJson(clazz, json));
            }
        }
        for (List<RealmObject> table : new ArrayList<>(store.values())) relink(table);
        before = null;
    }

    private Map<Class<?>, List<RealmObject>> store() {
        Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.name);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(configuration.name, store);
        }
        return store;
    }

    private File file(Class<?> clazz) {
        return new File(new File(context.getFilesDir(), configuration.name), clazz.getName() + ".json");
    }

    private List<RealmObject> load(Class<?> clazz) {
        List<RealmObject> table = store().get(clazz);
        if (table != null) return table;
        table = new ArrayList<>();
        store().put(clazz, table);
        File file = file(clazz);
        if (file.exists()) {
            try {
                table.addAll(fromJson(clazz, readText(file)));
            } catch (JsonParseException | IllegalStateException e) {
                // Realm deletes the whole file when the schema needs a migration. This stub
                // instead drops only this class's JSON file, and only when the file fails to parse
                // or is not a JSON array, so the class starts empty.
                if (!configuration.deleteRealmIfMigrationNeeded) throw e;
                file.delete();
            }
            relink(table);
        }
        return table;
    }

    /** Points the RealmList elements read from a file back at the stored objects they stand for. */
    @SuppressWarnings("unchecked")
    private void relink(List<RealmObject> table) {
        for (RealmObject object : table) {
            for (Field field : fields(object.getClass())) {
                Object value = read(field, object);
                if (!(value instanceof RealmList)) continue;
                RealmList<Object> links = (RealmList<Object>) value;
                for (int i = 0; i < links.size(); i++) {
                    Object element = links.get(i);
                    if (!(element instanceof RealmObject)) continue;
                    Field key = primaryKey(element.getClass());
                    Object stored = key == null ? null
                            : findByKey((Class<RealmObject>) element.getClass(), read(key, element));
                    if (stored != null) links.set(i, stored);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E findByKey(Class<E> clazz, Object keyValue) {
        Field key = primaryKey(clazz);
        for (RealmObject stored : load(clazz)) {
            Object value = read(key, stored);
            if (value == null ? keyValue == null : value.equals(keyValue)) return (E) stored;
        }
        return null;
    }

    private static String toJson(Class<?> clazz, List<RealmObject> table) {
        JsonArray array = new JsonArray();
        for (RealmObject object : table) array.add(GSON.toJsonTree(object, clazz));
        return array.toString();
    }

    private static List<RealmObject> fromJson(Class<?> clazz, String json) {
        List<RealmObject> objects = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            objects.add((RealmObject) GSON.fromJson(element, clazz));
        }
        return objects;
    }

    private static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** The stored fields of a model class: its instance fields, up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
