/*
 * Shows one contestant's detail screen, built from a Contestant parcel and two voting flags in the
 * launching intent, and fetches that contestant's highlight playlist to show as a horizontal list.
 * onCreate binds the views, reads the stored user to build the bearer value, fills the header,
 * photo, banner, description and number, starts the highlight request and sets up the vote button.
 * The request result reaches the observer in getHighlightVideos on the main thread, where the
 * progress bar is swapped for the list, and onDestroy disposes that subscription. The vote button
 * either opens the voting package screen for the same contestant or shows a snackbar when voting
 * is closed.
 */
package com.caltelix.movienmasti.voting;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.ExpandableTextView;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.adapter.EpisodeRecyclerAdapter;
import com.caltelix.movienmasti.voting.entity.Contestant;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.HighlightLiveData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import retrofit2.Response;

public class ContestantDetailActivity extends AppCompatActivity {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.banner_image)
    ImageView bannerImage;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.number)
    TextView consNumber;
    @BindView(R.id.short_desc)
    ExpandableTextView description;
    @BindView(R.id.vote_btn)
    Button voteButton;
    @BindView(R.id.placeholder_text)
    TextView placeholderName;
    @BindView(R.id.highlights_recycler)
    RecyclerView highLightRecycler;
    @BindView(R.id.highlight_progress)
    ProgressBar highlightProgress;
    @BindView(R.id.button_layout)
    LinearLayout voteButtonLayout;
    @BindView(R.id.header)
    TextView highlightHeader;

    /**
     * Set once in onCreate from the intent extra "contestant". The rest of the activity reads the
     * name, photo, banner, about text, number, votable flag and highlight id from it, and passes
     * it on to VotingPackageActivity.
     */
    private Contestant contestantData;
    /**
     * Both flags come from intent extras, and Bundle.getBoolean yields false when a key is absent,
     * so missing extras mean voting is closed and there is no free vote.
     */
    private Boolean isVotingOpen;
    private Boolean freeVote;
    /**
     * Holds "Bearer " plus the stored token, but only for non-guest users. For guests it stays
     * null and is passed to the highlight request as null.
     */
    private String AUTHORIZATION;
    /**
     * Line cap for the collapsed description. The click handler compares against it to decide
     * whether to lift the cap.
     */
    private int MAX_LINE_COUNT = 5;
    /**
     * Kept from onSubscribe so that onDestroy can cancel the highlight request. It is null until
     * the subscription starts.
     */
    private Disposable highlightDisposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_contestant_detail_activity);
        ButterKnife.bind(this);

        // All three reads assume the launching intent carried extras. If it carried none,
        // getExtras() returns null and onCreate stops here.
        contestantData = getIntent().getExtras().getParcelable("contestant");
        isVotingOpen = getIntent().getExtras().getBoolean("isVotingOpen");
        freeVote = getIntent().getExtras().getBoolean("freeVote");

        // The token is copied into a plain string while this Realm instance is open. The instance
        // is closed right after and is not kept by the activity.
        Realm realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        // Guest logins, matched case-insensitively against LinkConfig.LOGIN_GUEST, get no bearer
        // value.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }
        realm.close();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title is blanked because the contestant name goes into the separate
        // toolbarTitle view.
        getSupportActionBar().setTitle("");
        toolbarTitle.setText(contestantData.getName());

        // Stays visible until the highlight request answers, and both onNext and onError hide it.
        highlightProgress.setVisibility(View.VISIBLE);

        highLightRecycler.setHasFixedSize(true);
        // Highlights scroll sideways in a single row. The adapter is attached later, and only when
        // the request returns items.
        highLightRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        getHighlightVideos(contestantData.getHighlight());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This text stands in for the photo. The Picasso callback hides it on a successful load
        // and shows it again on a failed one.
        placeholderName.setText(contestantData.getName());

        // A null or empty photo URL skips loading entirely, which leaves the image view and the
        // name placeholder as the layout defines them.
        if (contestantData.getPhoto() != null && !contestantData.getPhoto().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(contestantData.getPhoto())
                    .placeholder(R.drawable.placeholder_nt_square)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            placeholderName.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            placeholderName.setVisibility(View.VISIBLE);

                        }
                    });
        }

        // The banner load has no callback, so a failed load just leaves the placeholder drawable.
        if (contestantData.getBanner() != null && !contestantData.getBanner().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(contestantData.getBanner())
                    .placeholder(R.drawable.placeholder_nt_square)
                    .into(bannerImage);
        }

        name.setText(contestantData.getName());
        location.setText(contestantData.getLocation());

        // The description starts collapsed to MAX_LINE_COUNT lines.
        description.setText(contestantData.getAbout(), MAX_LINE_COUNT);

        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap lifts the cap. While maxLines is at least MAX_LINE_COUNT, ellipsizing is
                // dropped, maxLines becomes Integer.MAX_VALUE and the text is reset with that
                // count. maxLines is then animated over 200 ms to the value it now holds.
                if (description.getMaxLines() >= MAX_LINE_COUNT) {
                    description.setEllipsize(null);
                    description.setMaxLines(Integer.MAX_VALUE);
                    description.setText(contestantData.getAbout(), description.getMaxLines());
                }

                ObjectAnimator animator = ObjectAnimator.ofInt(description, "maxLines", description.getMaxLines());
                animator.setDuration(200).start();
            }
        });

        // Numbers of two or more digits are shown as they are. A single digit gets one leading
        // zero, so 7 shows as "07" and 123 as "123".
        if (contestantData.getContestantNo().toString().length() >= 2) {
            consNumber.setText(String.valueOf(contestantData.getContestantNo()));
        } else {
            consNumber.setText("0" + contestantData.getContestantNo());
        }

        // A contestant with isVotable 0 gets no vote button at all, and any other value keeps the
        // button.
        if (contestantData.getIsVotable() == 0) {
            voteButtonLayout.setVisibility(View.GONE);

        }

        voteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open flag was fixed in onCreate and is only checked here, at click time.
                if (isVotingOpen) {
                    Intent intent = new Intent(ContestantDetailActivity.this, VotingPackageActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putParcelable("contestant", contestantData);
                    bundle.putBoolean("freeVote", freeVote);
                    // fromHome is always false when the package screen is opened from this
                    // activity.
                    bundle.putBoolean("fromHome", false);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {

                    // With voting closed the button stays visible, but a tap only shows the
                    // no_vote message over the content view.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.no_vote), Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });
    }

    /**
     * Requests the highlight playlist named by the contestant's highlight value, sending the
     * optional bearer value and LinkConfig.GUEST_SECRET_KEY. The call runs on the io scheduler and
     * its results arrive on the main thread, so the observer can change views directly.
     */
    private void getHighlightVideos(String highlightPlaylist) {
        ApiManager.getVotingAdapter().create(VotingApiInterface.class)
                .getHighlightData(AUTHORIZATION, LinkConfig.GUEST_SECRET_KEY, highlightPlaylist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<HighlightLiveData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        highlightDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Response<HighlightLiveData> response) {
                        highlightProgress.setVisibility(View.GONE);
                        // The list and its header appear only for a success code with a body that
                        // holds at least one item. Any other response just hides the progress bar
                        // and leaves the section empty.
                        if (response.code() == LinkConfig.CODE_SUCCESS && response.body() != null && !response.body().getItems().isEmpty()) {

                            highlightHeader.setVisibility(View.VISIBLE);

                            // EpisodeRecyclerAdapter takes an EpisodeData, so the playlist
                            // response is copied into one field by field, with the slug set to the
                            // empty string.
                            EpisodeData episodeData = new EpisodeData();
                            episodeData.setSlug("");
                            episodeData.setName(response.body().getName());
                            episodeData.setNextPageUrl(response.body().getNextPageUrl());
                            episodeData.setPerPageItems(response.body().getPerPageItems());
                            episodeData.setPrevPageUrl(response.body().getPrevPageUrl());
                            episodeData.setTotalItems(response.body().getTotalItems());
                            episodeData.setTotalPage(response.body().getTotalPage());
                            episodeData.setItems(response.body().getItems());
                            EpisodeRecyclerAdapter fullEpisodeAdapter = new EpisodeRecyclerAdapter(ContestantDetailActivity.this, episodeData);
                            highLightRecycler.setAdapter(fullEpisodeAdapter);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure does nothing beyond hiding the progress bar: there is no
                        // message and no retry.
                        highlightProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending highlight result from reaching the views of a destroyed
        // activity. The null check covers the case where onSubscribe never ran.
        if (highlightDisposable != null) {
            highlightDisposable.dispose();
        }
        super.onDestroy();
    }
}
