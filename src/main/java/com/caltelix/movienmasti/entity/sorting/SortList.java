/*
 * Gson-mapped root of the sorting response: the vendors and categories arrays become SortVendor
 * and SortCategory lists, and the config object becomes a Config.
 */
package com.caltelix.movienmasti.entity.sorting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortList {

    /**
     * Because these lists start as null, a response without the key leaves them null rather than
     * empty, so callers must check before iterating.
     */
    @Expose
    @SerializedName("vendors")
    private List<SortVendor> vendors = null;
    @Expose
    @SerializedName("categories")
    private List<SortCategory> categories = null;
    @Expose
    @SerializedName("config")
    private Config config;

    public List<SortCategory> getCategories() {
        return categories;
    }

    public Config getConfig() {
        return config;
    }

    public List<SortVendor> getVendors() {
        return vendors;
    }

    public void setCategories(List<SortCategory> categories) {
        this.categories = categories;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setVendors(List<SortVendor> vendors) {
        this.vendors = vendors;
    }
}
