package io.realm;

import java.io.File;

/** Stand-in for Realm's RealmConfiguration: the store file (under the filesDir given to Realm.init), schema version and migration. */
public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(File file, long schemaVersion, RealmMigration migration) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /**
         * Realm checks for Realm.init when the Builder is made and rejects an empty name; this
         * stub checks only here and takes any name.
         */
        public RealmConfiguration build() {
            File dir = Realm.filesDir;
            if (dir == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            return new RealmConfiguration(new File(dir, name), schemaVersion, migration);
        }
    }
}
