/*
 * Acts as the presenter between the search screen and ElearningSearchModel, and also as the
 * model's listener. View requests go to the model, and the model's results and errors go straight
 * back to the view without change.
 */
package com.caltelix.movienmasti.elearning.search;

import com.caltelix.movienmasti.elearning.ELearningInterface;
import com.caltelix.movienmasti.entity.elearning.ElearningSearch;

public class ElearningSearchPresenterImpl implements ELearningInterface.ElearningSearchPresenter, ELearningInterface.ElearningSearchListener {

    ELearningInterface.ElearningSearchView elearningSearchView;
    ELearningInterface.ElearningSearchInteractor SearchInteractor;

    public ElearningSearchPresenterImpl(ELearningInterface.ElearningSearchView elearningSearchView) {
        this.elearningSearchView = elearningSearchView;
        // The model gets this presenter as its listener, so its callbacks pass through this class
        // before reaching the view.
        SearchInteractor = new ElearningSearchModel(this);
    }


    @Override
    public void getSearchElearningData(String AUTHORIZATION,String searchQuery) {
        SearchInteractor.getSearchElearningData(AUTHORIZATION,searchQuery);
    }

    @Override
    public void onError(String message) {
        elearningSearchView.onError(message);
    }

    @Override
    public void takeSearchElearningData(ElearningSearch searchData) {
        // Passes the search result to the view as it is, including a null or empty list, which the
        // view handles.
        elearningSearchView.setSearchElearningData(searchData);
    }
}
