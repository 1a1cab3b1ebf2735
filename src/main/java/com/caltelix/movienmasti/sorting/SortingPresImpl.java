/*
 * Relays calls between a view and a SortingModel. Requests go from the view through getSortList to
 * the model. The model's results come back through takeSortList or onError and are forwarded to
 * the view unchanged.
 */
package com.caltelix.movienmasti.sorting;

import com.caltelix.movienmasti.entity.sorting.SortList;

public class SortingPresImpl implements SortingApiInterface.SortingListener, SortingApiInterface.SortingPresenter {
    SortingApiInterface.SortingView sortingView;
    SortingApiInterface.SortingInteractor sortingInteractor;

    public SortingPresImpl(SortingApiInterface.SortingView sortingView) {
        this.sortingView = sortingView;
        // The presenter builds its own model and registers itself as that model's listener.
        // Results therefore arrive in this object's takeSortList and onError.
        sortingInteractor = new SortingModel(this);
    }

    @Override
    public void getSortList(String access_token, String sortBy) {
        sortingInteractor.askSortList(access_token, sortBy);
    }


    @Override
    public void takeSortList(SortList sort, String sortBy) {
        sortingView.setSortList(sort, sortBy);
    }

    @Override
    public void onError(String errorMessage) {
        sortingView.onError(errorMessage);
    }

}
