package com.facebook.stetho;

/**
 * Replacement for Stetho's source of dumpapp plugins (see Stetho: no debugger is served here).
 */
public interface DumperPluginsProvider {
}
