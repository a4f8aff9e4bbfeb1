// Stand-in for the Hawk 1.x storage library's Hawk (com.orhanobut.hawk): persistent key/value storage.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Key/value storage that survives restarts. Each value is kept as JSON (Gson) with its class
 * name, so get returns an object of the class that was put.
 */
public final class Hawk {
    private static final Gson GSON = new Gson();
    static SqliteStorage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    /**
     * Stores value under key, replacing any earlier value; a null value removes the key.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return remove(key);
        }
        storage.put(key, value.getClass().getName(), GSON.toJson(value));
        return true;
    }

    /**
     * The value stored under key, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String[] row = storage.get(key);
        if (row == null) {
            return null;
        }
        try {
            return (T) GSON.fromJson(row[1], Class.forName(row[0]));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean remove(String key) {
        return storage.remove(key);
    }
}
