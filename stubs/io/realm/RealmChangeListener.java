/*
 * Stand-in for io.realm.RealmChangeListener (realm-android-library): Realm is served but cannot run here (Gradle-only
 * bytecode transformer, Android native library). Told by RealmResults, on the looper that registered it, after a commit
 * changed what its query finds.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
