package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;

/**
 * Replacement for stetho-realm (com.uphyca:stetho_realm isn't served), which shows the Realm
 * database in Stetho's inspector. It gives the inspector modules provider that the Stetho
 * replacement in stubs/stetho takes; with no debugger served, it has nothing to show.
 */
public class RealmInspectorModulesProvider implements InspectorModulesProvider {

    private RealmInspectorModulesProvider() {
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider();
        }
    }
}
