/*
 * Stand-in for io.realm.Sort (realm-android-library): Realm is served but cannot run here (Gradle-only bytecode transformer,
 * Android native library). The order RealmQuery.sort applies.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
