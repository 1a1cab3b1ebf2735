package com.facebook.stetho;

import android.content.Context;

/**
 * Replacement for Stetho, the bridge to Chrome's developer tools (the served 1.5.1 is pre-AndroidX,
 * and it opens a debugging socket that no tool reaches here). It takes the same set-up, the
 * dumpapp plugins and the inspector's modules, and starts no server, so nothing is served to a
 * debugger.
 */
public final class Stetho {

    private Stetho() {
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) {
        return new DumperPluginsProvider() {
        };
    }

    public static void initialize(Initializer initializer) {
    }

    public static final class InitializerBuilder {

        private InitializerBuilder() {
        }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider plugins) {
            return this;
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider modules) {
            return this;
        }

        public Initializer build() {
            return new Initializer();
        }
    }

    public static final class Initializer {

        private Initializer() {
        }
    }
}
