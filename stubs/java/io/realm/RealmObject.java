// Stand-in for Realm Java (io.realm.RealmObject, in memory): the base class of stored models.
package io.realm;

/**
 * Empty here, so models lack Realm's own instance methods such as isManaged and deleteFromRealm.
 */
public abstract class RealmObject {
}
