/*
 * Stand-in for io.realm.DynamicRealm (realm-android-library): Realm is served but cannot run here (Gradle-only bytecode
 * transformer, Android native library). The string-keyed view of a Realm that a RealmMigration edits; the in-memory store
 * never opens old data, so nothing here creates one.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
