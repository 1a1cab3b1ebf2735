/*
 * Builds the fragment for one tab of the public-awareness list. It inflates the list layout, binds
 * its recycler view and progress bar, reads the tab's items and the shared data object from its
 * arguments, and hides the progress bar. No adapter is attached to the recycler view here.
 */
package com.caltelix.movienmasti.publicawareness.viewall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.AwarenessSingle;

import java.util.ArrayList;

public class PublicAwarenessListFragment extends Fragment {

    @BindView(R.id.movie_list_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.movie_list_progress)
    ProgressBar movie_list_progress;
    ArrayList<AwarenessSingle> publicAwareness;
    AwarenessData publicAwarenessData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_list, container, false);
        ButterKnife.bind(this, view);

        // The arguments are set by the pager adapter in PublicAwarenessSortActivity; a fragment
        // created without them would throw on the null bundle.
        Bundle bundle = getArguments();
        publicAwareness = bundle.getParcelableArrayList("publicAwareness");
        publicAwarenessData = bundle.getParcelable("publicAwarenessData");

        // GONE removes the spinner from the layout entirely rather than just hiding it.
        movie_list_progress.setVisibility(View.GONE);


        return view;
    }




}
