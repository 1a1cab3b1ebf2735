/*
 * Holds a purchase-history response that Gson fills from the "movies" key, one paged block of
 * purchased movies, and the "packages" key, a list of purchased packages; it has no parceling
 * code.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseHistoryData  {
    @Expose
    @SerializedName("movies")
    private PurchasedMovie movies;
    @Expose
    @SerializedName("packages")
    private List<PurchasedPackage> packages = null;
    private String message;
    private int responseCode;

    public String getMessage() {
        return message;
    }

    public PurchasedMovie getMovies() {
        return movies;
    }

    public List<PurchasedPackage> getPackages() {
        return packages;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovies(PurchasedMovie movies) {
        this.movies = movies;
    }

    public void setPackages(List<PurchasedPackage> packages) {
        this.packages = packages;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
