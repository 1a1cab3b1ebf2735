/*
 * Wraps a list of PackageType in data; with no SerializedName, its JSON key comes from the field
 * name itself.
 */
package com.caltelix.movienmasti.entity.test;

import com.caltelix.movienmasti.entity.payment.PackageType;

import java.util.ArrayList;

public class PackageResponse {
    private ArrayList<PackageType> data;

    public ArrayList<PackageType> getData() {
        return data;
    }

    public void setData(ArrayList<PackageType> data) {
        this.data = data;
    }
}
