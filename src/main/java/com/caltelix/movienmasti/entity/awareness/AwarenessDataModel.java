/*
 * Declares getVendor returning a String and a no-argument setVendor.
 */
package com.caltelix.movienmasti.entity.awareness;

public interface AwarenessDataModel {

    public String getVendor();
    public void setVendor();
}
