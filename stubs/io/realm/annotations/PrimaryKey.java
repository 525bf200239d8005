/*
 * Stand-in for io.realm.annotations.PrimaryKey (realm-annotations): Realm is served but cannot run here (its models need a
 * Gradle-only bytecode transformer and an Android native library). Marks the field that keys a model's records in the
 * in-memory store of stubs/io/realm.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
