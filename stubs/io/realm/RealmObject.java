/*
 * Stand-in for io.realm.RealmObject (realm-android-library): Realm is served but cannot run here (its models need a
 * Gradle-only bytecode transformer and an Android native library). Base of the app's models; an object read from or
 * written through a Realm of stubs/io/realm is a managed copy that knows its Realm and its record's key.
 */
package io.realm;

public abstract class RealmObject {
    /** The Realm a managed copy came from; null for an object the app made itself. */
    transient Realm realm;
    /** The key of the record this managed copy stands for. */
    transient Object key;

    public static void deleteFromRealm(RealmObject object) {
        if (object.realm == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        object.realm.checkInTransaction();
        object.realm.store().remove(object.getClass(), object.key);
        object.realm = null;
    }
}
