/*
 * Wraps a list of news vendor names in an event object.
 */
package com.caltelix.movienmasti.entity.news;

import java.util.ArrayList;

public class NewsSortEvent {

    public final ArrayList<String> newsVendorList;

    /**
     * Stores the given list itself, not a copy.
     */
    public NewsSortEvent(ArrayList<String> newsList){
        this.newsVendorList = newsList;
    }

}
