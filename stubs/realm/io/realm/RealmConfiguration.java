/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration. The in-memory store (see Realm.java) has
 * no file and no schema to migrate, so the settings are accepted and have nothing to act on.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
