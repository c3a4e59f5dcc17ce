// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy, in memory): the generated proxies' interface; no object here is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
