/*
 * Realm migration that accepts any schema version upgrade and changes nothing; its loop visits
 * each version step and takes no action.
 */
package app.data.local;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class NoOpMigration implements RealmMigration {

    public NoOpMigration() {
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();

        for (long i = oldVersion; i < newVersion; i++) {
            // No steps are applied for any version
        }
    }
}
