/*
 * Stand-in for io.realm.RealmResults (realm-android-library): Realm is served but cannot run here (Gradle-only bytecode
 * transformer, Android native library). The records a query found, as managed copies. With change listeners it is live:
 * after each commit its query runs again on the registering looper, and the listeners are told when the records changed.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> records;
    private Handler handler;

    RealmResults(Realm realm, RealmQuery<E> query, List<E> records) {
        this.realm = realm;
        this.query = query;
        this.records = records;
    }

    @Override
    public E get(int index) {
        return records.get(index);
    }

    @Override
    public int size() {
        return records.size();
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> deleted = records;
        for (E record : deleted) {
            RealmObject.deleteFromRealm(record);
        }
        records = Collections.emptyList();
        return !deleted.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (handler == null) {
            handler = new Handler(looper);
        }
        listeners.add(listener);
        realm.store().observe(this, true);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store().observe(this, false);
    }

    void storeChanged() {
        handler.post(() -> {
            List<E> found = query.select();
            if (!RealmStore.sameRecords(found, records)) {
                records = found;
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(this);
                }
            }
        });
    }
}
