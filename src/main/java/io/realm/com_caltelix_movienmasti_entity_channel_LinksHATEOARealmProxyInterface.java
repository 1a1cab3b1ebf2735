/*
 * Declares the getter and setter pairs for href, rel and method, which the proxy's helpers call
 * through casts.
 */
package io.realm;

public interface com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface {
    public String realmGet$href();
    public void realmSet$href(String value);
    public String realmGet$rel();
    public void realmSet$rel(String value);
    public String realmGet$method();
    public void realmSet$method(String value);
}
