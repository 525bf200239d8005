/*
 * Stand-in for io.realm.RealmConfiguration (realm-android-library): Realm is served but cannot run here (Gradle-only
 * bytecode transformer, Android native library). Each configuration owns one in-memory store, so every Realm opened with it
 * sees the same records; a new configuration starts empty at its schema version, so its migration is never due.
 */
package io.realm;

public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;
    final RealmStore store = new RealmStore();

    RealmConfiguration(long schemaVersion, RealmMigration migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
