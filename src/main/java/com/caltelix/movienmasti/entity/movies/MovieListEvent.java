package com.caltelix.movienmasti.entity.movies;

/**
 * Posted (sticky) when "view all" has loaded more of a section, so that the movies tab shows the
 * same movies: kunbataako names the section ("premium", "recents", "trending", "feature", or a
 * category or vendor name).
 */
public class MovieListEvent {

    private final String kunbataako;
    private final MoviePagination movies;

    public MovieListEvent(String kunbataako, MoviePagination movies) {
        this.kunbataako = kunbataako;
        this.movies = movies;
    }

    public String getKunbataako() {
        return kunbataako;
    }

    public MoviePagination getMovies() {
        return movies;
    }
}
