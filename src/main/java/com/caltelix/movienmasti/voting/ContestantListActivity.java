/*
 * Lists a program's contestants, passed in the launching intent, with a horizontal row of filter
 * chips and a search box above the list. onCreate shuffles the full list, splits it once into
 * eliminated, active and votable lists, and starts the screen on the votable set. Picking a filter
 * records its position and gives the matching list, shuffled or sorted in place, to the shared
 * adapter. Search text then narrows whichever list that position selects, by name or number. All
 * four lists hold the same Contestant objects, so the views differ only in order and membership.
 */
package com.caltelix.movienmasti.voting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.voting.adapter.ContestantRecyclerAdapter;
import com.caltelix.movienmasti.voting.adapter.FilterRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.Contestant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContestantListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.contestant_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.no_result)
    TextView noResults;
    @BindView(R.id.filterRecycler)
    RecyclerView filterRecycler;

    /**
     * onCreate replaces this empty list with the one from the "contestant" extra. Filters 1, 4 and
     * 5 reorder it in place.
     */
    private List<Contestant> allContestantList = new ArrayList<>();
    /**
     * This list and the next two are filled once by filterContestant and never rebuilt, so they
     * keep the membership found at start.
     */
    private List<Contestant> activeContestantList = new ArrayList<>();
    private List<Contestant> eliminatedContestantList = new ArrayList<>();
    private List<Contestant> votableContestantList = new ArrayList<>();
    /**
     * The list the current filter shows. It is picked again on every search text change and stays
     * null until the first one.
     */
    private List<Contestant> contestantList;
    private ContestantRecyclerAdapter contestantRecyclerAdapter;
    private Boolean isVotingOpen;
    private boolean freeVote;
    private String programTitle;
    /**
     * Labels in the order of the chip row. Each label's index is the position that
     * filterItemClicked and onQueryTextChange switch on.
     */
    private String[] filterList = {"Vote Now", "All", "Active", "Eliminated", "Sort By Name", "Sort By Number"};
    /**
     * Starts at 0, matching the votable list the adapter is first built with.
     */
    private int selectedFilterPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contestant_list_activity);
        ButterKnife.bind(this);

        allContestantList = getIntent().getExtras().getParcelableArrayList("contestant");
        isVotingOpen = getIntent().getExtras().getBoolean("isVotingOpen");
        freeVote = getIntent().getExtras().getBoolean("freeVote");
        programTitle = getIntent().getExtras().getString("title");

        // Because the shuffle runs before filterContestant, the three derived lists start in the
        // same random order as the full list.
        Collections.shuffle(allContestantList);

        // Must run before the adapter is made, since the adapter starts from
        // votableContestantList.
        filterContestant();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbarTitle.setText("Contestants");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contestantRecyclerAdapter = new ContestantRecyclerAdapter(this, votableContestantList, isVotingOpen, freeVote);
        recyclerView.setAdapter(contestantRecyclerAdapter);

        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FilterRecyclerAdapter adapter = new FilterRecyclerAdapter(this, filterList, new FilterRecyclerAdapter.OnFilterClickListener() {
            @Override
            public void onItemClick(int position) {
                filterItemClicked(position);
            }
        });
        filterRecycler.setAdapter(adapter);

        /*---------------Searching functionlity----------*/
        searchView.setOnQueryTextListener(this);
        // Closing the search clears focus and hides the no-result text. Returning false lets
        // SearchView carry on with its own close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.clearFocus();
                noResults.setVisibility(View.GONE);
                return false;
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // When the search box leaves the window, its focus, the no-result text and the
                // soft keyboard are all dropped.
                searchView.clearFocus();
                noResults.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });
    }

    /**
     * The position is stored first so that later search text filters the list just shown.
     * Positions 0 to 3 shuffle their list in place before showing it, so tapping the same filter
     * again gives a new order, while 4 and 5 sort the full list by name or by contestant number. A
     * search already typed is not re-applied, so the adapter gets the whole list.
     */
    private void filterItemClicked(int position) {

        selectedFilterPosition = position;

        switch (position) {
            case 0:
                Collections.shuffle(votableContestantList);
                contestantRecyclerAdapter.dataChanged(votableContestantList);

                break;
            case 1:
                Collections.shuffle(allContestantList);
                contestantRecyclerAdapter.dataChanged(allContestantList);

                break;
            case 2:
                Collections.shuffle(activeContestantList);
                contestantRecyclerAdapter.dataChanged(activeContestantList);

                break;
            case 3:
                Collections.shuffle(eliminatedContestantList);
                contestantRecyclerAdapter.dataChanged(eliminatedContestantList);

                break;
            case 4:
                Collections.sort(allContestantList, new Comparator<Contestant>() {
                    @Override
                    public int compare(Contestant contestant, Contestant t1) {
                        // String.compareTo is case-sensitive. With the names "alex" and "Ben",
                        // "Ben" sorts first because uppercase letters come before lowercase ones.
                        return contestant.getName().compareTo(t1.getName());
                    }
                });
                contestantRecyclerAdapter.dataChanged(allContestantList);
                break;
            case 5:
                Collections.sort(allContestantList, new Comparator<Contestant>() {
                    @Override
                    public int compare(Contestant contestant, Contestant t1) {
                        return contestant.getContestantNo().compareTo(t1.getContestantNo());
                    }
                });
                contestantRecyclerAdapter.dataChanged(allContestantList);
                break;
        }
    }

    /**
     * Called on each change to the search text. Returning false leaves SearchView's own handling
     * in place.
     */
    public boolean onQueryTextChange(String query) {

        List<Contestant> newList = new ArrayList<>();
        int noResult = 0;

        if (selectedFilterPosition == 0) {
            contestantList = votableContestantList;
        }
        // Positions 1, 4 and 5 all search the full list, in whatever order the last sort or
        // shuffle left it.
        if (selectedFilterPosition == 1 || selectedFilterPosition == 4 || selectedFilterPosition == 5) {
            contestantList = allContestantList;
        }
        if (selectedFilterPosition == 2) {
            contestantList = activeContestantList;
        }
        if (selectedFilterPosition == 3) {
            contestantList = eliminatedContestantList;
        }

        // A contestant matches if its name contains the query, ignoring case, or else if its
        // number text contains the query as typed. The else-if keeps one contestant from being
        // added twice. For example, the query "1" matches numbers 12 and 31, plus any name
        // containing "1".
        if (query.length() >= 1) {

            for (int i = 0; i < contestantList.size(); i++) {
                String name = contestantList.get(i).getName();
                String number = contestantList.get(i).getContestantNo().toString();
                if (name.toLowerCase().contains(query.toLowerCase())) {
                    newList.add(contestantList.get(i));
                    noResult++;
                } else if (number.contains(query)) {
                    newList.add(contestantList.get(i));
                    noResult++;
                }

            }

            // noResult counts the matches, so it always equals newList.size().
            if (noResult == 0) {
                noResults.setVisibility(View.VISIBLE);
            } else {
                noResults.setVisibility(View.GONE);
            }

            contestantRecyclerAdapter.dataChanged(newList);

        } else {
            // Empty text restores the unfiltered list for the current filter and hides the
            // no-result message.
            noResults.setVisibility(View.GONE);
            contestantRecyclerAdapter.dataChanged(contestantList);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Splits allContestantList by two flags. A contestant with eliminated 1 goes only to
     * eliminatedContestantList. Every other contestant goes to activeContestantList, and also to
     * votableContestantList when isVotable is 1. So the votable list is a subset of the active
     * list, and an eliminated contestant is never listed as votable. The lists are never cleared,
     * so a second call would add duplicates.
     */
    private void filterContestant() {

        for (int i = 0; i < allContestantList.size(); i++) {
            if (allContestantList.get(i).getEliminated() == 1) {
                eliminatedContestantList.add(allContestantList.get(i));
            } else {
                if (allContestantList.get(i).getIsVotable() == 1) {
                    votableContestantList.add(allContestantList.get(i));
                }
                activeContestantList.add(allContestantList.get(i));
            }
        }
    }
}
