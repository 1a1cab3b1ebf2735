/*
 * Shows one public-awareness item full screen. onCreate reads the data wrapper, a list selector
 * and an index from the launching Intent, then setPublicAwarenessSingle takes that entry from
 * either the vendors list or the recents list and fills the header image, title, date and body.
 * Both branches run the same steps on their own list: load the image from the cache first and then
 * online, fill the texts, attach a scroll listener that puts the full title in the toolbar only
 * while the app bar is collapsed, and make the floating button share the title. ButterKnife.bind
 * must run before any bound view is touched, and tvTitleToobar must be looked up before the scroll
 * listener can fire.
 */
package com.caltelix.movienmasti.publicawareness.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.entity.awareness.Recent;
import com.caltelix.movienmasti.entity.awareness.Vendor;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * ButterKnife injects views into the package-private fields below, so they cannot be private; the
 * binding class assigns them directly.
 */
public class  PublicAwarenessSingleActivity extends AppCompatActivity {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;
    @BindView(R.id.textViewTitle)
    TextView mTitleTv;
    @BindView(R.id.textViewDate)
    TextView mDateTv;
    @BindView(R.id.textViewContent)
    TextView mContentTv;
    @BindView(R.id.progressBar_news)
    ProgressBar progressBar;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    private String urlContent;
    /**
     * Text view nested inside the toolbar layout. It is looked up by hand in onCreate rather than
     * bound, and the scroll listeners write the collapsed title into it.
     */
    TextView tvTitleToobar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_awareness_single);
        ButterKnife.bind(this);

        // The search runs inside the toolbar rather than the whole window, so the id only has to
        // be unique within the toolbar's layout.
        tvTitleToobar = toolbar.findViewById(R.id.tvTitleToolbar);

        // Tags the app bar with the transition name EXTRA_IMAGE so a shared-element transition
        // from the launching screen can target it.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "EXTRA_IMAGE");
        //CollapseToolBar Title
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));

        //Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The launcher must supply sortBy and awarenessData, because a missing sortBy makes
        // equalsIgnoreCase throw a NullPointerException. A missing position defaults to 0, the
        // first entry.
        Intent intent = getIntent();
        String sortBy = intent.getStringExtra("sortBy");
        AwarenessData awarenessData = intent.getParcelableExtra("awarenessData");
        int position = intent.getIntExtra("position", 0);


        setPublicAwarenessSingle(awarenessData, sortBy, position);

    }

    /**
     * Picks the source list by sortBy, compared ignoring case, so VENDOR and vendor both select
     * the vendor list; any other value, including an empty string, uses the recents list. position
     * must be a valid index into the chosen list, otherwise get throws IndexOutOfBoundsException.
     */
    public void setPublicAwarenessSingle(final AwarenessData awarenessData, final String sortBy, final int position) {


        if (sortBy.equalsIgnoreCase("vendor")) {

            // An empty image string skips loading and leaves the header image as the layout
            // defines it; a null image string would throw here.
            if (!awarenessData.getVendors().get(position).getImage().isEmpty()) {

                // The first attempt reads only Picasso's local cache through
                // NetworkPolicy.OFFLINE, so a cached image shows without a network round trip.
                Picasso.get()
                        .load(awarenessData.getVendors().get(position).getImage())
                        .placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(toolbar_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            // The retry drops the offline policy and has no callback, so a second
                            // failure is not reported back.
                            @Override
                            public void onError(Exception e) {

                                //Try again online if cache failed
                                Picasso.get()
                                        .load(awarenessData.getVendors().get(position).getImage())
                                        .placeholder(R.drawable.placeholder_nt_square)
                                        .into(toolbar_image);
                            }
                        });
            }

            mTitleTv.setText(awarenessData.getVendors().get(position).getTitle());
            // Keeps only the first ten characters of the date, so a value shaped
            // YYYY-MM-DDThh:mm:ss becomes YYYY-MM-DD. A date shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            mDateTv.setText(awarenessData.getVendors().get(position).getDate().substring(0, 10));
            mContentTv.setText(awarenessData.getVendors().get(position).getDesc());
            // The collapsing layout gets only the first character of the title. Because onCreate
            // made its expanded title colour transparent, that text is hidden while the bar is
            // expanded. An empty title throws here.
            collapsingToolbarLayout.setTitle(awarenessData.getVendors().get(position).getTitle().substring(0, 1));

            // isShow and scrollRange live inside this anonymous listener, so each registration
            // keeps its own state.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = false;
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // -1 marks the range as not yet measured; the range is read on the first
                    // callback and then cached.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // verticalOffset runs from 0 when fully expanded down to minus the total
                    // scroll range when fully collapsed, so the sum is zero only when collapsed.
                    // For example, with a range of 400, an offset of -400 shows the title.
                    if (scrollRange + verticalOffset == 0) {
                        tvTitleToobar.setText(awarenessData.getVendors().get(position).getTitle());
                        isShow = true;
                    } else if (isShow) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
                        tvTitleToobar.setText(" ");
                        isShow = false;
                    }
                }
            });

            // Shares the title, as the subject and the body text, through a chooser titled "Share link!".
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, awarenessData.getVendors().get(position).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, awarenessData.getVendors().get(position).getTitle());
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));

                }
            });

            // The progress bar is hidden only after every view is filled; INVISIBLE keeps its
            // layout space, unlike GONE.
            progressBar.setVisibility(View.INVISIBLE);

        } else {

            // Runs the same steps as the vendor branch, reading getRecents() instead of
            // getVendors().
            if (!awarenessData.getRecents().get(position).getImage().isEmpty()) {

                Picasso.get()
                        .load(awarenessData.getRecents().get(position).getImage())
                        .placeholder(R.drawable.placeholder_nt_square)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(toolbar_image, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {

                                //Try again online if cache failed
                                Picasso.get()
                                        .load(awarenessData.getRecents().get(position).getImage())
                                        .placeholder(R.drawable.placeholder_nt_square)
                                        .into(toolbar_image);
                            }
                        });
            }

            mTitleTv.setText(awarenessData.getRecents().get(position).getTitle());
            mDateTv.setText(awarenessData.getRecents().get(position).getDate().substring(0, 10));
            mContentTv.setText(awarenessData.getRecents().get(position).getDesc());
            collapsingToolbarLayout.setTitle(awarenessData.getRecents().get(position).getTitle().substring(0, 1));

            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = false;
                int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    if (scrollRange + verticalOffset == 0) {
                        tvTitleToobar.setText(awarenessData.getRecents().get(position).getTitle());
                        isShow = true;
                    } else if (isShow) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
                        tvTitleToobar.setText(" ");
                        isShow = false;
                    }
                }
            });

            // Shares the recents entry's title in the same way as the vendor branch's share
            // button.
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, awarenessData.getRecents().get(position).getTitle());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, awarenessData.getRecents().get(position).getTitle());
                    startActivity(Intent.createChooser(sendIntent, "Share link!"));

                }
            });

            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
