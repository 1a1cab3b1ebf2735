/*
 * Pairs a list of sort strings with a sort key; the fields are final, but the list is the caller's
 * own, not copied.
 */
package com.caltelix.movienmasti.entity.sorting;

import java.util.ArrayList;

public class SortEvent {

    public final ArrayList<String> sortList;
    public final String sortBy;

    public SortEvent(ArrayList<String> sortList, String sortBy) {
        this.sortList = sortList;
        this.sortBy = sortBy;
    }
}
