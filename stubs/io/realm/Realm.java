/*
 * Stand-in for io.realm.Realm (realm-android-library 10.19.0): the library is served but cannot run here (its models need a
 * Gradle-only bytecode transformer and its core is an Android native library). Keeps each configuration's records in
 * memory (RealmStore), keyed by the model's @PrimaryKey; queries, sorting, transactions and change listeners work on them.
 * Writes are applied as they are made, under the configuration's write lock, and listeners hear of them after the commit.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        configuration.store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
        configuration.store.changed();
    }

    /** Every read sees the last commit already, so there is nothing to bring forward. */
    public void refresh() {
        checkOpen();
    }

    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        configuration.store.put(object, this);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return configuration.store.put(object, this);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /** Closing inside a transaction ends it; what it wrote stays written. */
    public void close() {
        if (inTransaction) {
            endTransaction();
            configuration.store.changed();
        }
        closed = true;
    }

    RealmStore store() {
        return configuration.store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void endTransaction() {
        inTransaction = false;
        configuration.store.writeLock.unlock();
    }
}
