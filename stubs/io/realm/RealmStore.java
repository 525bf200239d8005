/*
 * Part of the io.realm stand-in (Realm is served but cannot run here: Gradle-only bytecode transformer, Android native
 * library). The records of one RealmConfiguration, in memory: one table per model class, keyed by the model's @PrimaryKey
 * field and read and written by reflection on the model's fields. Readers get copies, so a record changes only through a
 * write of the Realm API.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** Held from beginTransaction to commitTransaction, so one writer at a time. */
    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    /** Results with change listeners; weakly held, so a listener lives as long as its results are referenced. */
    private final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();

    /** Stores a copy of the object under its primary key (a new record when the model has none); returns a managed copy. */
    synchronized <E extends RealmObject> E put(E object, Realm realm) {
        Field primaryKey = primaryKey(object.getClass());
        Object key = primaryKey != null ? get(primaryKey, object) : new Object();
        tables.computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>()).put(key, copy(object));
        return managed(copy(object), realm, key);
    }

    synchronized void remove(Class<?> type, Object key) {
        Map<Object, RealmObject> table = tables.get(type);
        if (table != null) {
            table.remove(key);
        }
    }

    /** Managed copies of the records of this type that the filter accepts, in the order they were first stored. */
    synchronized <E extends RealmObject> List<E> select(Class<E> type, Predicate<RealmObject> filter, Realm realm) {
        List<E> found = new ArrayList<>();
        Map<Object, RealmObject> table = tables.get(type);
        if (table != null) {
            for (Map.Entry<Object, RealmObject> record : table.entrySet()) {
                if (filter.test(record.getValue())) {
                    found.add(managed(type.cast(copy(record.getValue())), realm, record.getKey()));
                }
            }
        }
        return found;
    }

    synchronized void observe(RealmResults<?> results, boolean on) {
        observed.removeIf(reference -> reference.get() == null || reference.get() == results);
        if (on) {
            observed.add(new WeakReference<>(results));
        }
    }

    /** After a commit: every observed result checks its query again. */
    void changed() {
        List<WeakReference<RealmResults<?>>> toTell;
        synchronized (this) {
            toTell = new ArrayList<>(observed);
        }
        for (WeakReference<RealmResults<?>> reference : toTell) {
            RealmResults<?> results = reference.get();
            if (results != null) {
                results.storeChanged();
            }
        }
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when both lists hold records of the same classes with equal field values, in the same order. */
    static boolean sameRecords(List<? extends RealmObject> a, List<? extends RealmObject> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            RealmObject x = a.get(i);
            RealmObject y = b.get(i);
            if (x.getClass() != y.getClass()) {
                return false;
            }
            for (Field field : fields(x.getClass())) {
                if (!Objects.equals(get(field, x), get(field, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields of a model: those its classes declare below RealmObject, less static and transient ones. */
    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                field.set(copy, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + ": a model needs a no-argument constructor", e);
        }
    }

    private static <E extends RealmObject> E managed(E copy, Realm realm, Object key) {
        copy.realm = realm;
        copy.key = key;
        return copy;
    }
}
