/*
 * Immutable event carrying a list of strings and the sortBy key it is sorted by.
 */
package com.caltelix.movienmasti.entity.awareness;

import java.util.ArrayList;

public class AwarenessSortEvent {
   public final ArrayList<String> sortList;
    public final String sortBy;

  /**
   * Stores the caller's list reference itself, so later changes to that list show through
   * sortList.
   */
  public AwarenessSortEvent(ArrayList<String> list, String sortBy) {
       this.sortList = list;
      this.sortBy = sortBy;
  }
}
