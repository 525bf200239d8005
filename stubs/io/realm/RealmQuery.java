/*
 * Stand-in for io.realm.RealmQuery (realm-android-library): Realm is served but cannot run here (Gradle-only bytecode
 * transformer, Android native library). Conditions on the model's fields, read by reflection, are joined with AND; or()
 * starts another AND group, so a record matches when all conditions of any one group hold. Unknown fields fail at once.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<List<Predicate<RealmObject>>> groups = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return condition(fieldName, fieldValue -> fieldValue != null && ((Number) fieldValue).longValue() > value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /** Nulls sort first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(type, fieldName);
        Comparator<E> ascending = (a, b) -> {
            Comparable x = (Comparable) RealmStore.get(field, a);
            Comparable y = (Comparable) RealmStore.get(field, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        };
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this, select());
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> found = select();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> select() {
        List<E> found = realm.store().select(type, this::matches, realm);
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        Field field = RealmStore.field(type, fieldName);
        groups.get(groups.size() - 1).add(record -> test.test(RealmStore.get(field, record)));
        return this;
    }

    private boolean matches(RealmObject record) {
        for (List<Predicate<RealmObject>> group : groups) {
            if (group.stream().allMatch(condition -> condition.test(record))) {
                return true;
            }
        }
        return false;
    }
}
