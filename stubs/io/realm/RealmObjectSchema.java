/*
 * Stand-in for io.realm.RealmObjectSchema (realm-android-library): Realm is served but cannot run here (Gradle-only
 * bytecode transformer, Android native library). One schema class: its fields, which of them are required and its primary
 * key, as a migration edits them.
 */
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        if (fieldType.isPrimitive()) {
            required.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    public boolean isRequired(String fieldName) {
        checkField(fieldName);
        return required.contains(fieldName);
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        checkField(fieldName);
        if (isRequired) {
            required.add(fieldName);
        } else {
            required.remove(fieldName);
        }
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
