/*
 * Pairs a package success response with a from string. Both are set only in the constructor and
 * read through getters, and the class has no setters.
 */
package com.caltelix.movienmasti.entity.movies;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class MoviesEventBus {
     NtcPackageSuccessResponse ntcMoviePackageSuccessResponse;

    public String getFrom() {
        return from;
    }

    String from;

    public MoviesEventBus(NtcPackageSuccessResponse ntcMoviePackageSuccessResponse,String from) {
        this.ntcMoviePackageSuccessResponse = ntcMoviePackageSuccessResponse;
        this.from = from;
    }

    public NtcPackageSuccessResponse getNtcMoviePackageSuccessResponse() {
        return ntcMoviePackageSuccessResponse;
    }
}
