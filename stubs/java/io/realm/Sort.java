// Stand-in for Realm Java (io.realm.Sort, in memory): sort order of findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
