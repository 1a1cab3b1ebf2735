/*
 * Shows a list of e-learning entries fetched through the presenter, and adds a search box to the
 * options menu that filters the already-loaded entries by title. onCreateView binds the views,
 * builds the presenter and starts the fetch when connected. The presenter later calls
 * seteLearningDataToView or onErrorOccured. Typing in the search view runs offlineSearch over
 * elearningData and fills a suggestion list: its first row is the typed query and the other rows
 * are matching titles. Tapping the query row or submitting opens the search activity, and tapping
 * a title opens the channel screen for that entry.
 */
package com.caltelix.movienmasti.elearning;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.elearning.ELearningRecyclerviewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchAdapter;
import com.caltelix.movienmasti.elearning.search.ElearningSearchActivity;
import com.caltelix.movienmasti.entity.elearning.LearningDatum;
import com.caltelix.movienmasti.tvshows.YoutubeChannelActivity;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ELearningFragment extends Fragment implements ELearningInterface.eLearningView {

    /**
     * Connectivity result taken once in onCreateView; onResume and the retry button read this
     * stored value without checking again.
     */
    boolean isInternet;
    ELearningPresImpl eLearningPresImpl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    ELearningRecyclerviewAdapter elearningGridAdapter;
    InternetConnectionDetector detector;
    /**
     * The list last delivered by the presenter, held by reference. It is null until
     * seteLearningDataToView runs, and offlineSearch reads it.
     */
    private List<LearningDatum> elearningData;

    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    SearchView searchView;
    MenuItem searchViewItem;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.search_view_listview)
    RecyclerView searchListView;
    /**
     * Entries matching the current query, in the same order as rows 1 onward of
     * searchElearningNameList, so suggestion row p maps to searchResultList.get(p - 1).
     */
    List<LearningDatum> searchResultList = new ArrayList<>();
    ArrayList<LearningDatum> searchedElearning;
    /**
     * Rows shown in the suggestion list: index 0 is the raw query, followed by one title per
     * match.
     */
    ArrayList<String> searchElearningNameList = new ArrayList<>();
    SearchAdapter searchAdapter;
    /**
     * Set once data arrives, so onCreateOptionsMenu knows whether to leave the search item
     * disabled; the menu may be built before or after the fetch completes.
     */
    boolean isDataLoaded;


    public ELearningFragment() {
        // Required empty public constructor
    }

    /**
     * Rebuilds both search lists for the query with a case-insensitive substring match on each
     * title. Example: titles "Java Basics", "Python" and "JavaScript" with query "java" give names
     * ["java", "Java Basics", "JavaScript"] and results [Java Basics, JavaScript]. It needs
     * elearningData to be set, and the search item stays disabled until then.
     */
    public void offlineSearch(String query) {
        searchResultList.clear();
        searchElearningNameList.clear();
        // The query goes first, so row 0 of the suggestion list always offers a full search for
        // the typed text.
        searchElearningNameList.add(query);
        for (int i = 0; i < elearningData.size(); i++) {
            final LearningDatum model = elearningData.get(i);

            if (model.getTitle().toLowerCase().contains(query.toLowerCase())) {
                searchResultList.add(model);
                searchElearningNameList.add(model.getTitle());
            }


        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked and no search item
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu: ");
        inflater.inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);
        searchView.setQueryHint("Enter a topic");

        // Until data arrives there is nothing to filter, so the search item starts disabled;
        // seteLearningDataToView enables it.
        if (!isDataLoaded) {
            searchViewItem.setEnabled(false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  Timber.d("onQueryTextSubmit: ");

                                                  // pass search query to the search activity
                                                  Intent intent = new Intent(getActivity(), ElearningSearchActivity.class);
                                                  // The query is passed to ElearningSearchActivity
                                                  // under the "search" key, which is the same key the
                                                  // row-0 tap uses.
                                                  Bundle bundle = new Bundle();
                                                  bundle.putString("search", query);
                                                  intent.putExtras(bundle);
                                                  startActivity(intent);

                                                  // After launching, the suggestions are hidden and
                                                  // emptied so they are gone when the user comes back.
                                                  searchListView.setVisibility(View.GONE);
                                                  searchView.clearFocus();

                                                  searchElearningNameList.clear();
                                                  if (searchAdapter != null)
                                                      searchAdapter.notifyDataSetChanged();

                                                  // Returning false leaves the SearchView's own submit
                                                  // handling in place.
                                                  return false;
                                              }


                                              @Override
                                              public boolean onQueryTextChange(String query) {
                                                  Timber.d("onQueryTextChange: ");
                                                  // Suggestions are cleared and hidden first, so an
                                                  // empty query leaves nothing on screen.
                                                  searchElearningNameList.clear();
                                                  searchListView.setVisibility(View.GONE);
                                                  if (query.length() >= 1) {

                                                      // Each change with at least one character re-runs
                                                      // the filter and gives the list a fresh adapter and
                                                      // layout manager over searchElearningNameList.
                                                      offlineSearch(query);
                                                      searchListView.setVisibility(View.VISIBLE);
                                                      searchListView.setHasFixedSize(true);
                                                      searchAdapter = new SearchAdapter(getActivity(), searchElearningNameList, false);
                                                      LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                                      searchListView.setLayoutManager(mLayoutManager);
                                                      searchListView.setAdapter(searchAdapter);
                                                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                                          searchListView.setNestedScrollingEnabled(true);
                                                      searchAdapter.notifyDataSetChanged();

                                                      // Row clicks are routed by position: row 0 is the
                                                      // typed query, and any other row is a matched entry.
                                                      searchListView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(),
                                                              searchListView, new RecyclerItemClickListener.ClickListener() {
                                                          @Override
                                                          public void onItemClick(View view, int position) {
                                                              Timber.d("onItemClick: position: %s", position);

                                                              // Row 0 holds the raw query, so tapping it opens the
                                                              // full search screen just as submitting would.
                                                              if (position == 0) {
                                                                  Intent intent = new Intent(getActivity(), ElearningSearchActivity.class);
                                                                  Bundle bundle = new Bundle();
                                                                  bundle.putString("search", searchElearningNameList.get(position));
                                                                  intent.putExtras(bundle);
                                                                  startActivity(intent);
                                                              } else if (!searchResultList.isEmpty()) {

                                                                  // Row p corresponds to searchResultList.get(p - 1);
                                                                  // in the offlineSearch example, tapping row 2 opens
                                                                  // JavaScript. The list holds one element, so
                                                                  // offlineResultPosition is 0.
                                                                  searchedElearning = new ArrayList<>();
                                                                  searchedElearning.add(searchResultList.get(position - 1));
                                                                  int offlineResultPosition = searchedElearning.size() - 1;
                                                                  // The channel screen receives the entry's title and
                                                                  // channel id under "channelName" and "channelID".
                                                                  Intent intent = new Intent(getActivity(), YoutubeChannelActivity.class);
                                                                  intent.putExtra("channelName", searchedElearning.get(offlineResultPosition).getTitle());
                                                                  intent.putExtra("channelID", searchedElearning.get(offlineResultPosition).getChannelId());
                                                                  getActivity().startActivity(intent);

                                                                  // clear search data
                                                                  searchListView.setVisibility(View.GONE);
                                                                  searchElearningNameList.clear();
                                                                  searchAdapter.notifyDataSetChanged();
                                                                  searchedElearning.clear();
                                                                  searchResultList.clear();
                                                                  searchView.clearFocus();
                                                              }
                                                          }

                                                          @Override
                                                          public void onLongItemClick(View view, int position) {

                                                          }
                                                      }));
                                                  } else {
                                                      searchListView.setVisibility(View.GONE);
                                                      searchElearningNameList.clear();
                                                      if (searchAdapter != null) searchAdapter.notifyDataSetChanged();

                                                  }
                                                  return false;
                                              }
                                          }
        );
        // The close listener only logs; returning false lets the SearchView collapse as usual.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.d("onClose: ");

                return false;
            }
        });
        // Ties the dimming overlay to whether the search view is on screen. On attach, the overlay
        // shows and the list is hidden; on detach, both are hidden and the suggestions are
        // emptied.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d("onViewAttachedToWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d("onViewDetachedFromWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchElearningNameList.clear();

                if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_elearning, container, false);
        // Binding must run before any bound view is used below; until then those fields are null.
        ButterKnife.bind(this, view);
        getActivity().setTitle("E-Learning");
        detector = new InternetConnectionDetector(getActivity());
        // This stored result also guards the retry button and onResume.
        isInternet = detector.isConnectingToInternet();

        eLearningPresImpl = new ELearningPresImpl(this);
        // The fetch starts only when connected. Otherwise the no-internet dialog appears and the
        // list stays empty until a retry succeeds.
        if (isInternet)
            eLearningPresImpl.geteLearningData();
        else detector.showNoInternetAlertDialog(getActivity());

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the list smoothly back to its first row.
                recyclerView.fling(0, 0);
                recyclerView.smoothScrollToPosition(0);
            }
        });


        // Example: the button shows when the first visible row index is 3 or more, and hides at 2
        // or less.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the scroll-up button once the list has scrolled past the first items
                if (linearLayoutManager.findFirstVisibleItemPosition() >= 3) {
                    scrollUpBtn.setVisibility(View.VISIBLE);
                } else {
                    scrollUpBtn.setVisibility(View.GONE);
                }
            }
        });
        // Tapping outside the search box collapses the search view if it is expanded, then hides
        // the overlay and the suggestions and empties the rows.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("onClick: searchOverlayRelative");
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchViewItem);
                }
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchElearningNameList.clear();
                if (searchAdapter != null) searchAdapter.notifyDataSetChanged();


            }
        });
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the stored flag is set, the retry row is swapped for the progress bar and
                // the fetch runs again; otherwise the dialog is shown.
                if (isInternet){
                    retry_loading.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    eLearningPresImpl.geteLearningData();
                }

                else
                    detector.showNoInternetAlertDialog(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onErrorOccured(String error) {
        // On failure, the retry row shows the error followed by the try_again string, the spinner
        // stops, and a long Snackbar repeats the error over the activity's content view.
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(error + getResources().getString(R.string.try_again));
        progressBar.setVisibility(View.GONE);
            Snackbar.make(getActivity().findViewById(android.R.id.content),error, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The dialog comes back on every resume while the stored flag says there was no
        // connection.
        if (!isInternet){
            detector.showNoInternetAlertDialog(getActivity());
        }
    }

    @Override
    public void seteLearningDataToView(List<LearningDatum> eLearningList) {
        // Setting the flag covers a menu built later, and the null check below covers a menu built
        // earlier.
        isDataLoaded = true;

        if (searchViewItem != null) searchViewItem.setEnabled(true);

        // The list is kept for offlineSearch, and a new adapter replaces any previous one.
        elearningData = eLearningList;
        elearningGridAdapter = new ELearningRecyclerviewAdapter(getActivity(), eLearningList);
        recyclerView.setAdapter(elearningGridAdapter);

        // Hides both the retry row and the spinner, so a successful retry also clears an earlier
        // error.
        retry_loading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

}
