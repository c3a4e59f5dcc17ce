// Stand-in for Realm Java (io.realm.RealmQuery, in memory): conditions on Java field names, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final Supplier<List<E>> source;
    /** Conditions in a group all hold; or() starts a new group, and a row matches when any group does. */
    private final List<List<Predicate<E>>> groups = new ArrayList<>();

    RealmQuery(Class<E> clazz, Supplier<List<E>> source) {
        this.clazz = clazz;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A field of another type just never matches here, while Realm throws
        // IllegalArgumentException for the type mismatch.
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** A null value sets no condition here, so the query keeps every row. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) return add(fieldName, v -> true);
        if (casing == Case.SENSITIVE) return add(fieldName, v -> v != null && ((String) v).contains(value));
        String lower = value.toLowerCase(Locale.ROOT);
        return add(fieldName, v -> v != null && ((String) v).toLowerCase(Locale.ROOT).contains(lower));
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    /**
     * Returns the rows as they stand at this call, while Realm's results are live and follow later
     * changes to the store.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(clazz);
        for (E row : source.get()) {
            for (List<Predicate<E>> group : groups) {
                if (group.stream().allMatch(p -> p.test(row))) {
                    results.add(row);
                    break;
                }
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** Stable sort on the field's natural order, nulls first when ascending. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        int sign = sortOrder == Sort.ASCENDING ? 1 : -1;
        RealmResults<E> results = findAll();
        results.sort((a, b) -> {
            Object x = Realm.get(field, a), y = Realm.get(field, b);
            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable<Object>) x).compareTo(y);
            return sign * c;
        });
        return results;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = Realm.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(row -> test.test(Realm.get(field, row)));
        return this;
    }
}
