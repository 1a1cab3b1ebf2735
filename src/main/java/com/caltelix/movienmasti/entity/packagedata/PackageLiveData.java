/*
 * Bundles an int response code, a message and a list of PackageList groups into one holder, with
 * plain getters and setters and no Gson annotations.
 */
package com.caltelix.movienmasti.entity.packagedata;

import java.util.List;

public class PackageLiveData {

    /**
     * Defaults to 0 until setResponseCode is called.
     */
    private int responseCode;
    private String message ;
    private List<PackageList> packageData ;

    public String getMessage() {
        return message;
    }

    public List<PackageList> getPackageData() {
        return packageData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageData(List<PackageList> packageData) {
        this.packageData = packageData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
