/*
 * Gson-mapped vendor entry for sorting, carrying the vendor's id, name, logo string and movie
 * count from the key named on each field; the class has only accessors and no logic.
 */
package com.caltelix.movienmasti.entity.sorting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortVendor {

    /**
     * Boxed like vendorId, so an absent count or id reads back as null and must be checked before
     * it is used as an int.
     */
    @Expose
    @SerializedName("total_movies")
    private Integer totalMovies;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("vendor_id")
    private Integer vendorId;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Integer getTotalMovies() {
        return totalMovies;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalMovies(Integer totalMovies) {
        this.totalMovies = totalMovies;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }
}
