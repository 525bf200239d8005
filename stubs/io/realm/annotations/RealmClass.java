/*
 * Stand-in for io.realm.annotations.RealmClass (realm-annotations): Realm is served but cannot run here (Gradle-only
 * bytecode transformer, Android native library). Names the schema class of a model; the in-memory store keys its tables by
 * the Java class, so the name is kept only as given.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
    String value() default "";

    String name() default "";
}
