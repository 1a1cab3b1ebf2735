package com.caltelix.movienmasti.sorting;

import com.caltelix.movienmasti.entity.sorting.SortList;

/**
 * Relays between the view and the model. It builds its own SortingModel with itself as listener,
 * and forwards results and errors to the view unchanged.
 */
public class SortingPresImpl implements SortingApiInterface.SortingListener, SortingApiInterface.SortingPresenter {
    SortingApiInterface.SortingView sortingView;
    SortingApiInterface.SortingInteractor sortingInteractor;

    public SortingPresImpl(SortingApiInterface.SortingView sortingView) {
        this.sortingView = sortingView;
        sortingInteractor = new SortingModel(this);
    }

    @Override
    public void getSortList(String access_token, String s) {
        sortingInteractor.askSortList(access_token, s);
    }


    @Override
    public void takeSortList(SortList sort, String s) {
        sortingView.setSortList(sort, s);
    }

    @Override
    public void onError(String s) {
        sortingView.onError(s);
    }

}
