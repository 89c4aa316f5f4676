package io.realm;

/** Stand-in for Realm's RealmMigration: run when the stored schema version is older than the configured one. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
