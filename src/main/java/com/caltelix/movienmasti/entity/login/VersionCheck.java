/*
 * Holds the two update flags from a version-check response, filled by Gson from the keys
 * "forceUpdate" and "updateRequired"; both stay false when a key is absent.
 */
package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionCheck {

    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;

    @SerializedName("updateRequired")
    @Expose
    private boolean updateRequired;

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public boolean getUpdateRequired() {
        return updateRequired;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }
}
