package com.facebook.stetho;

/**
 * Replacement for Stetho's source of inspector modules, the type that enableWebKitInspector takes
 * (see Stetho: no debugger is served here).
 */
public interface InspectorModulesProvider {
}
