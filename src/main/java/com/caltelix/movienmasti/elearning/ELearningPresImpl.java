/*
 * Sits between the fragment and ELearningModel. It creates the model with itself as the listener,
 * forwards geteLearningData to it, and passes each list or error message straight back to the
 * view.
 */
package com.caltelix.movienmasti.elearning;

import com.caltelix.movienmasti.entity.elearning.LearningDatum;

import java.util.List;

public class ELearningPresImpl implements ELearningInterface.eLearningListener, ELearningInterface.eLearningPresentor {

    ELearningInterface.eLearningView eLearningView;
    ELearningInterface.eLearningInteractor eLearningInteractor;
    public ELearningPresImpl(ELearningInterface.eLearningView eLearningView)
    {
        this.eLearningView=eLearningView;
        // Passing this makes the presenter the model's listener, so every callback comes back
        // through it.
        eLearningInteractor = new ELearningModel(this);
    }
    @Override
    public void geteLearningData() {
            eLearningInteractor.requesteLearningDataWithModel();
    }

    @Override
    public void onErrorOccured(String message) {
        eLearningView.onErrorOccured(message);

    }

    @Override
    public void oneLearningDataFetched(List<LearningDatum> eLearningList) {
        eLearningView.seteLearningDataToView(eLearningList);
    }
}
