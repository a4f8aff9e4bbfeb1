// Stand-in for the Hawk 1.x storage library's HawkBuilder (com.orhanobut.hawk): the settings the app calls.
package com.orhanobut.hawk;

import android.content.Context;

/**
 * Collects the settings given to Hawk.init; build() makes them current. The encryption method and
 * log level are accepted and kept; values are stored as plain JSON.
 */
public class HawkBuilder {
    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context context;
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private SqliteStorage storage;
    private LogLevel logLevel;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SqliteStorage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
        return this;
    }

    public HawkBuilder setStorage(SqliteStorage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public void build() {
        if (storage == null) {
            storage = newSqliteStorage(context);
        }
        Hawk.storage = storage;
    }
}
