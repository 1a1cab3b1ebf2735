/*
 * Pairs a package purchase response with a from string in one event object; both are set in the
 * constructor, and the class offers getters but no setters.
 */
package com.caltelix.movienmasti.entity.ntc;

public class NtcPackageEventBus {

    NtcPackageSuccessResponse ntcPackageSuccessResponse;

    String from;

    public NtcPackageEventBus(NtcPackageSuccessResponse ntcPackageSuccessResponse, String from) {
        this.ntcPackageSuccessResponse = ntcPackageSuccessResponse;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public NtcPackageSuccessResponse getNtcPackageSuccessResponse() {
        return ntcPackageSuccessResponse;
    }
}
