// Stand-in for Realm Java (io.realm.RealmResults, in memory): the rows a query found, which can be queried again.
package io.realm;

import java.util.ArrayList;

/**
 * This list can be added to and removed from, unlike Realm's results.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, () -> new ArrayList<>(this));
    }
}
