// Stand-in for Realm Java (io.realm.RealmMigration, in memory): upgrades a store kept at an older schema version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
