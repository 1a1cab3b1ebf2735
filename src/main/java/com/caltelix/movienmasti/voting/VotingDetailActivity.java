/*
 * Shows one voting event and its contestants. onCreate sets up the toolbar, lists and search box,
 * starts the VotingViewModel request (with a bearer header for non-guest users), and registers the
 * observer in setVotingData. A successful response goes to setDataToView, which fills the header,
 * picks the open, closed or coming-soon panel, and starts a once-a-second countdown thread. It
 * also replaces the cached voting packages in Realm and splits the contestants into all, active,
 * eliminated and votable lists. The filter chips and the search box then feed one of those lists
 * to the same contestant adapter, sharing selectedFilterPosition so a search narrows whichever
 * list the last chip chose.
 */
package com.caltelix.movienmasti.voting;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.ExpandableTextView;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.adapter.ContestantRecyclerAdapter;
import com.caltelix.movienmasti.voting.adapter.FilterRecyclerAdapter;
import com.caltelix.movienmasti.voting.adapter.JudgeRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.caltelix.movienmasti.voting.entity.Judge;
import com.caltelix.movienmasti.voting.entity.VotingDataResponse;
import com.caltelix.movienmasti.voting.entity.VotingPackage;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VotingDetailActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Obtained through ViewModelProviders in onCreate, so it is scoped to this activity's
     * lifecycle and survives configuration changes.
     */
    VotingViewModel votingViewModel;

    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.vote_btn)
    LinearLayout voteButton;
    @BindView(R.id.voting_layout)
    NestedScrollView votingLayout;
    @BindView(R.id.voting_open)
    LinearLayout votingOpenLayout;
    @BindView(R.id.voting_closed)
    LinearLayout votingClosedLayout;
    @BindView(R.id.voting_line)
    TextView votingLine;
    @BindView(R.id.hourText)
    TextView hourText;
    @BindView(R.id.minuteText)
    TextView minuteText;
    @BindView(R.id.secText)
    TextView secText;
    @BindView(R.id.description)
    ExpandableTextView description;
    @BindView(R.id.judge_recycler)
    RecyclerView judgeRecycler;
    @BindView(R.id.contestant_recycler)
    RecyclerView contestantRecycler;
    @BindView(R.id.judgeLayout)
    LinearLayout judgeLayout;
    @BindView(R.id.contestantLayout)
    LinearLayout contestantLayout;
    @BindView(R.id.timer_layout)
    LinearLayout timerLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.no_result)
    TextView noResults;
    @BindView(R.id.filterRecycler)
    RecyclerView filterRecycler;
    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Number of lines the description shows collapsed; the description click handler also uses it
     * as the threshold for expanding.
     */
    private static final int MAX_LINE_COUNT = 5;

    private Realm realm;
    /**
     * Holds "Bearer " plus the stored token for logged-in users; for guests it stays null and is
     * passed to the view model unchanged.
     */
    private String AUTHORIZATION;
    /**
     * The one countdown currently running; starting a new countdown interrupts the previous
     * thread, and onDestroy interrupts the last one.
     */
    private Thread countdownThread;

    // Judge Data
    private List<Judge> judgeList;

    // Contestant Data
    private ContestantRecyclerAdapter contestantRecyclerAdapter;
    /**
     * Source list for search, reassigned on every query change from selectedFilterPosition so it
     * follows the last chosen filter.
     */
    private List<Contestant> contestantList;

    /**
     * Replaced by the response's list in setDataToView; filterContestant then derives the three
     * lists below from it.
     */
    private List<Contestant> allContestantList = new ArrayList<>();
    /**
     * Active and eliminated contestants are disjoint and together cover allContestantList; votable
     * contestants are a subset of the active ones.
     */
    private List<Contestant> activeContestantList = new ArrayList<>();
    private List<Contestant> eliminatedContestantList = new ArrayList<>();
    private List<Contestant> votableContestantList = new ArrayList<>();

    // Filter Data
    private String[] filterList = {"Vote Now", "All", "Active", "Eliminated", "Sort By Name", "Sort By Number"};
    /**
     * Indexes filterList and the cases in filterItemClicked; 0 matches the adapter, which is first
     * created with the votable list.
     */
    private int selectedFilterPosition = 0;

    // Voting Package Data
    private List<VotingPackage> votingPackageList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_detail_activity);
        ButterKnife.bind(this);

        // Kept hidden until a successful response arrives, so an error leaves only the error text
        // and progress area.
        votingLayout.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        realm = Realm.getDefaultInstance();

        // Guests (user type equal to LOGIN_GUEST, ignoring case) get no authorization header.
        UserData userData = RealmRead.findUser(realm);
        if (!userData.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + userData.getToken();
        }

        judgeRecycler.setHasFixedSize(true);
        judgeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        contestantRecycler.setHasFixedSize(true);
        contestantRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        ViewGroup.LayoutParams layoutParams = timerLayout.getLayoutParams();
        // The timer box is sized from the screen width; on a 1080 px wide screen it becomes 1080 /
        // 1.4 = 771 px wide and 1080 / 4 = 270 px high. Both variables refer to the same
        // LayoutParams object.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.4);

        ViewGroup.LayoutParams layoutParams1 = timerLayout.getLayoutParams();
        layoutParams1.height = getResources().getDisplayMetrics().widthPixels / 4;

        // The request is started first and the observer is registered right after; the response is
        // handled by the observer in setVotingData.
        votingViewModel = ViewModelProviders.of(this).get(VotingViewModel.class);
        votingViewModel.getVotingData(AUTHORIZATION, Utils.fetchDeviceInfo());
        setVotingData();

        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler.setAdapter(new FilterRecyclerAdapter(this, filterList, new FilterRecyclerAdapter.OnFilterClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicks on a chip re-filter the contestant list; each chip's position maps to a
                // label in filterList.
                filterItemClicked(position);
            }
        }));

        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets the SearchView perform its default close behaviour after
                // focus and the no-results text are cleared.
                searchView.clearFocus();
                noResults.setVisibility(View.GONE);
                return false;
            }
        });

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {

                // When the search box leaves the window, its focus, the no-results message and the
                // soft keyboard are cleared so none of them outlive the view.
                searchView.clearFocus();
                noResults.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });
    }

    /**
     * Sorts each contestant into a bucket by flag: eliminated == 1 goes to the eliminated list
     * only; every other contestant goes to the active list, and also to the votable list when
     * isVotable == 1. The lists are appended to, not cleared, so each call adds to whatever they
     * already hold.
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

    /**
     * The shuffle cases reorder their list in place, and the sort cases sort allContestantList in
     * place. The search and the vote button therefore see the same order. Positions outside 0 to 5
     * only update selectedFilterPosition.
     */
    private void filterItemClicked(int position) {

        selectedFilterPosition = position;

        switch (position) {
            case 0:
                // to show contestant whose voting eligible
                Collections.shuffle(votableContestantList);
                contestantRecyclerAdapter.dataChanged(votableContestantList);
                break;

            case 1:
                // to show all type of contestant
                Collections.shuffle(allContestantList);
                contestantRecyclerAdapter.dataChanged(allContestantList);
                break;

            case 2:
                // to show contestant of active list
                Collections.shuffle(activeContestantList);
                contestantRecyclerAdapter.dataChanged(activeContestantList);
                break;

            case 3:
                // to show contestant whose are eliminated
                Collections.shuffle(eliminatedContestantList);
                contestantRecyclerAdapter.dataChanged(eliminatedContestantList);
                break;

            case 4:
                // to sort by contestant name
                Collections.sort(allContestantList, new Comparator<Contestant>() {
                    @Override
                    public int compare(Contestant o1, Contestant o2) {
                        // String.compareTo is case-sensitive, so names starting with capitals sort
                        // before lowercase ones.
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                contestantRecyclerAdapter.dataChanged(allContestantList);
                break;

            case 5:
                // to sort by contestant contestant no
                Collections.sort(allContestantList, new Comparator<Contestant>() {
                    @Override
                    public int compare(Contestant o1, Contestant o2) {
                        return o1.getContestantNo().compareTo(o2.getContestantNo());
                    }
                });
                contestantRecyclerAdapter.dataChanged(allContestantList);
                break;
        }
    }

    // Set all data to view
    private void setDataToView(VotingDataResponse votingData) {

        votingLayout.setVisibility(View.VISIBLE);

        toolbarTitle.setText(votingData.getTitle());

        // Loading is skipped when the banner URL is null or empty, leaving the image view as the
        // layout defines it.
        if (votingData.getBanner() != null && !votingData.getBanner().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(votingData.getBanner())
                    .placeholder(R.drawable.placeholder_lil_champ_banner)
                    .into(banner);
        }

        // Start and close times are in seconds and are multiplied by 1000 to compare with the
        // clock in milliseconds. A start of 1,700 s, for example, becomes 1,700,000 ms. Inside the
        // window, the countdown runs to the close time; outside it, the closed panel shows even
        // though the open flag is set.
        if (votingData.getIsVotingOpen()) {
            if (votingData.getVotingStartTime() * 1000L <= System.currentTimeMillis() && System.currentTimeMillis() <= (votingData.getVotingCloseTime() * 1000L)) {
                votingOpenLayout.setVisibility(View.VISIBLE);
                votingClosedLayout.setVisibility(View.GONE);
                showTimeCountdown(votingData.getVotingCloseTime() * 1000L);
            } else {
                votingOpenLayout.setVisibility(View.GONE);
                votingClosedLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The three checks below run in order and each later match overrides the visibility
            // set by an earlier one.
            voteButton.setVisibility(View.GONE);

            // A start or close time of zero marks the closed panel.
            if (votingData.getVotingCloseTime() == 0 || votingData.getVotingStartTime() == 0) {
                votingOpenLayout.setVisibility(View.GONE);
                votingClosedLayout.setVisibility(View.VISIBLE);
            }

            // A start time in the future switches to the "soon" line and counts down to the start
            // rather than the close.
            if (votingData.getVotingStartTime() * 1000L > System.currentTimeMillis()) {
                votingOpenLayout.setVisibility(View.VISIBLE);
                votingClosedLayout.setVisibility(View.GONE);
                votingLine.setText(getString(R.string.voting_soon));
                showTimeCountdown(votingData.getVotingStartTime() * 1000L);
            }

            // A close time already past forces the closed panel again, even if the start check
            // above showed the countdown.
            if (votingData.getVotingCloseTime() * 1000L < System.currentTimeMillis()) {
                votingOpenLayout.setVisibility(View.GONE);
                votingClosedLayout.setVisibility(View.VISIBLE);
            }
        }

        description.setText(votingData.getDescription(), MAX_LINE_COUNT);
        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a collapsed description (max lines at or above the limit) is expanded, by
                // removing the ellipsis and lifting the line cap to Integer.MAX_VALUE.
                if (description.getMaxLines() >= MAX_LINE_COUNT) {
                    description.setEllipsize(null);
                    description.setMaxLines(Integer.MAX_VALUE);
                    description.setText(votingData.getDescription(), description.getMaxLines());
                }

                // Animates the maxLines property to its current value over 200 ms.
                ObjectAnimator.ofInt(description, "maxLines", description.getMaxLines())
                        .setDuration(200)
                        .start();

            }
        });

        judgeList = votingData.getJudges();
        allContestantList = votingData.getContestants();

        // The initial order is random, which matches the shuffle applied by the default "Vote Now"
        // filter.
        Collections.shuffle(allContestantList);

        // Judge and contestant sections are hidden when the response has none; the rest of the
        // screen still shows.
        if (judgeList.size() <= 0) {
            judgeLayout.setVisibility(View.GONE);
        }
        if (allContestantList.size() <= 0) {
            contestantLayout.setVisibility(View.GONE);
        }

        // Runs after the shuffle, so the derived lists start in the same random relative order.
        filterContestant();

        // Store Voting Package in Local Database
        votingPackageList = votingData.getVotingPackages();
        // Deleting every stored VotingPackage before inserting leaves the local store holding only
        // the packages from this response.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(VotingPackage.class);
                realm.insertOrUpdate(votingPackageList);

            }
        });

        final boolean freeVote = votingData.getHasFreeVote();
        judgeRecycler.setAdapter(new JudgeRecyclerAdapter(this, judgeList));
        // The adapter starts on the votable list, matching the default selectedFilterPosition of
        // 0.
        contestantRecyclerAdapter = new ContestantRecyclerAdapter(this, votableContestantList, votingData.getIsVotingOpen(), freeVote);
        contestantRecycler.setAdapter(contestantRecyclerAdapter);

        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the full contestant list, in whatever order the last shuffle or sort left
                // it, plus the open and free-vote flags to ContestantListActivity.
                Intent mIntent = new Intent(VotingDetailActivity.this, ContestantListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("contestant", (ArrayList) allContestantList);
                bundle.putBoolean("isVotingOpen", votingData.getIsVotingOpen());
                bundle.putBoolean("freeVote", freeVote);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
            }
        });
    }

    private void setVotingData() {

        votingViewModel.sendDataToObserver().observe(this, new Observer<VotingDataResponse>() {
            @Override
            public void onChanged(VotingDataResponse votingDataResponse) {
                // The progress bar is hidden on both success and error.
                progressBar.setVisibility(View.GONE);
                // On success, the ad banner is stored on MainApplication before the view is
                // filled; otherwise the server's error text is shown inline and in a snackbar.
                if (votingDataResponse.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    MainApplication.setAdBannerForVote(votingDataResponse.getAdBanner());
                    setDataToView(votingDataResponse);
                } else {
                    errorText.setText(votingDataResponse.getError());
                    errorText.setVisibility(View.VISIBLE);
                    Utils.getSnackbar(VotingDetailActivity.this, findViewById(android.R.id.content), votingDataResponse.getError()).show();
                }
            }
        });
    }

    private void showTimeCountdown(final long timeInMillis) {

        // Each loop posts one UI update and then sleeps one second. An interrupt during the sleep
        // throws InterruptedException, which ends the loop and the thread.
        Thread thread = new Thread() {
            @Override
            public void run() {

                try {
                    while (!isInterrupted()) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clamped at zero so a passed target shows 00:00:00. For a gap of
                                // 3,725,000 ms: 3725 s gives 1 hour, 125 s left, then 2 minutes
                                // and 5 seconds, shown as 01, 02 and 05. Hours are not capped at
                                // 24.
                                long dif = Math.max(0L, timeInMillis - System.currentTimeMillis());

                                int seconds = (int) (dif / 1000);
                                int hr = seconds / 3600;
                                int rem = seconds % 3600;
                                int mn = rem / 60;
                                int sec = rem % 60;

                                hourText.setText(String.format("%02d", hr));
                                minuteText.setText(String.format("%02d", mn));
                                secText.setText(String.format("%02d", sec));
                            }
                        });

                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        // The previous countdown is stopped first so that two threads never write to the same
        // timer text views.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownThread = thread;
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before closing Realm so that no more UI updates are posted after the
        // activity goes away.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing extra, because filtering already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        List<Contestant> tempList = new ArrayList<>();

        // The source list follows the last filter: position 0 uses the votable list, positions 1,
        // 4 and 5 use allContestantList (4 and 5 only sort it), 2 uses the active list and 3 the
        // eliminated list.
        if (selectedFilterPosition == 0) {
            contestantList = votableContestantList;
        }
        if (selectedFilterPosition == 1 || selectedFilterPosition == 4 || selectedFilterPosition == 5) {
            contestantList = allContestantList;
        }
        if (selectedFilterPosition == 2) {
            contestantList = activeContestantList;
        }
        if (selectedFilterPosition == 3) {
            contestantList = eliminatedContestantList;
        }

        // A contestant matches on a case-insensitive name substring or a substring of its number.
        // For example, "12" matches contestant 112. Each contestant is added at most once, because
        // the number check is in the else branch.
        if (newText.length() >= 1) {
            int contestantCount = 0;
            for (int i = 0; i < contestantList.size(); i++) {
                if (contestantList.get(i).getName().toLowerCase().contains(newText.toLowerCase())) {
                    tempList.add(contestantList.get(i));
                    contestantCount++;
                } else if (contestantList.get(i).getContestantNo().toString().contains(newText)) {
                    tempList.add(contestantList.get(i));
                    contestantCount++;
                }
            }
            // The no-results message shows only when a non-empty query matched nobody.
            if (contestantCount == 0) {
                noResults.setVisibility(View.VISIBLE);
            } else {
                noResults.setVisibility(View.GONE);
            }

            if (contestantRecyclerAdapter != null) {
                contestantRecyclerAdapter.dataChanged(tempList);
            }

        } else {
            // An empty query restores the unfiltered source list and hides the no-results message.
            noResults.setVisibility(View.GONE);
            if (contestantRecyclerAdapter != null) {
                contestantRecyclerAdapter.dataChanged(contestantList);
            }
        }

        return false;
    }
}
