// Stand-in for Realm Java (io.realm.RealmList, in memory): a plain list field of a model.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
