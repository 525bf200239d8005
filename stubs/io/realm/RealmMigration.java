/*
 * Stand-in for io.realm.RealmMigration (realm-android-library): Realm is served but cannot run here (Gradle-only bytecode
 * transformer, Android native library). The records of stubs/io/realm live in memory, so a store always starts at the
 * configured schema version and no migration is ever due.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
