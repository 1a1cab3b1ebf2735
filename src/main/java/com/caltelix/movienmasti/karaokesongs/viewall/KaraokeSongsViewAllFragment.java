/*
 * Shows a list of karaoke items handed over in the fragment's arguments as a three-column grid.
 * The view and its adapter are built in onCreateView from the Bundle, and ButterKnife's binding is
 * released in onDestroyView so that the fields don't keep a destroyed view alive.
 */
package com.caltelix.movienmasti.karaokesongs.viewall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.karaokes.KaraokeSongsViewAllRecyclerAdapter;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.utils.SpacesItemDecoration;

import java.util.ArrayList;

import timber.log.Timber;

public class KaraokeSongsViewAllFragment extends Fragment{

    @BindView(R.id.karaoke_list_progress)
    ProgressBar karaoke_list_progress;
    @BindView(R.id.karaoke_list_recycler)
    RecyclerView recyclerView;

    /**
     * Set from the arguments on each onCreateView; position below is only logged in this class.
     */
    ArrayList<Karaoke> karaokeArrayList;
    int position;
    Unbinder unbinder;
    final String TAG = KaraokeSongsViewAllFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_karaoke_viewall, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The fragment must be created with arguments holding a parcelable list under
        // "karaokeslist"; without arguments getArguments returns null and the next line throws. A
        // missing "position" reads as 0.
        Bundle bundle = getArguments();
        karaokeArrayList = bundle.getParcelableArrayList("karaokeslist");
        position = bundle.getInt("position");
        Timber.tag(TAG).e("onCreateView: position: " + position);

        // The list is already in hand, so there is no loading to show.
        karaoke_list_progress.setVisibility(View.GONE);

        KaraokeSongsViewAllRecyclerAdapter karaokeSongsViewAllRecyclerAdapter = new KaraokeSongsViewAllRecyclerAdapter(getActivity(), karaokeArrayList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(karaokeSongsViewAllRecyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView skips unbind, which would throw on a second
            // call.
            unbinder = null;
        }
    }
}
