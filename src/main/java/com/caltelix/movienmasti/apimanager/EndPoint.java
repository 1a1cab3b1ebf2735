/*
 * Declares two getters, one for a URL string and one for a name.
 */
package com.caltelix.movienmasti.apimanager;

public interface EndPoint {
    String getUrl();
        String getName();
}
