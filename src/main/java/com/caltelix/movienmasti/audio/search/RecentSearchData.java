/*
 * A Realm record that pairs a search string with a long date and is keyed by the string.
 */
package com.caltelix.movienmasti.audio.search;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecentSearchData extends RealmObject {

    /**
     * Because query is the primary key, no two stored records can share the same text.
     */
    @PrimaryKey
    String query;
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
