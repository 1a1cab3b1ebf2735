/*
 * Shows one news item read from the "news" Parcelable extra: its image in a collapsing app bar,
 * its title, date, cleaned description, category and source. onCreate binds the views, sets up the
 * toolbar and a banner ad chosen by MainApplication, then fills everything through
 * setOnlineNewsSingle. The share action sends the item's guid as text. Load more opens
 * NewsWebActivity with the guid as the URL and the source as the title. A scroll listener on the
 * app bar shows a shortened title in the toolbar only while the bar is fully collapsed.
 */
package com.caltelix.movienmasti.onlinenews.single;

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
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.news.News;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.regex.Pattern;

import timber.log.Timber;

public class OnlineNewsSingleActivity extends AppCompatActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;
    @BindView(R.id.textViewTitle)
    TextView mTitleTv;
    @BindView(R.id.textViewDate)
    TextView mDateTv;
    @BindView(R.id.textViewContent)
    TextView mContentTv;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.progressBar_news)
    ProgressBar progressBar;

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;

    OnlineNewsSinglePresenterImpl onlineNewsSinglePresenterImpl;
    private String urlContent;
    TextView tvTitleToobar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_news_single);
        ButterKnife.bind(this);

        // Both show and hide run inside onCreate, around work that finishes synchronously, so the
        // bar is hidden by the time onCreate returns.
        showProgress();


        // This text view sits inside the toolbar and holds the collapsed title that the offset
        // listener sets and clears.
        tvTitleToobar=(TextView)toolbar.findViewById(R.id.tvTitleToolbar);
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "EXTRA_IMAGE");
        // A transparent expanded title hides the collapsing layout's own title while the bar is
        // open.
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        MainApplication mainApplication=(MainApplication)getApplicationContext();
        // MainApplication decides which banner to load into adLinlay. In both cases the AdMob
        // banner code is passed.
        if(mainApplication.isNitvBannerAd()){
            mainApplication.loadNitvBannerAd(this,adLinlay
                    ,mainApplication.nitvBannerAdCode,MainApplication.adCodeAdMobBanner
                    ,nitvAdImageView);
        }
        else{
            mainApplication.loadAdMobBannerAd(this,adLinlay
                    ,MainApplication.adCodeAdMobBanner);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A missing extra gives null here, and setOnlineNewsSingle then throws at getImg.
        News newsSingleExtra = getIntent().getParcelableExtra("news");
        setOnlineNewsSingle(newsSingleExtra);
        hideProgress();
    }


    public void onError(String message) {
        // Snackbar.make looks up a suitable parent starting from the content root.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public void setOnlineNewsSingle(final News newsSingleContent) {

        Timber.e("setNewsSingle: " + newsSingleContent);

        // An empty image string skips loading and leaves the image view as it is. The check itself
        // needs getImg to be non-null.
        if (!newsSingleContent.getImg().equals("")) {


            // The first attempt uses only Picasso's cache, through NetworkPolicy.OFFLINE. On
            // failure, onError repeats the load without that policy, so it can go to the network.
            Picasso.get()
                    .load(newsSingleContent.getImg())
                    .placeholder(R.drawable.placeholder_news_slider)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(toolbar_image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            //Try again online if cache failed
                            Picasso.get()
                                    .load(newsSingleContent.getImg())
                                    .placeholder(R.drawable.placeholder_news_slider)
                                    .into(toolbar_image);
                        }
                    });
        }


        mTitleTv.setText(newsSingleContent.getTitle());
        // Keeps the first 16 characters of the published date. A shorter string throws
        // StringIndexOutOfBoundsException.
        mDateTv.setText(newsSingleContent.getPublishedDate().substring(0, 16));

        // Each entity, such as "&amp;" or "&#39;", becomes one space. For example, "A &amp; B; C"
        // gives "A   B; C".
        String contentStripped = Pattern.compile("&#?[A-Za-z0-9]+;").matcher(newsSingleContent.getDescription()).replaceAll(" ");
        mContentTv.setText(contentStripped);

        tvCategory.setText(newsSingleContent.getCategory().trim());
        tvSource.setText(newsSingleContent.getSource());

        // Uses at most 10 characters: a 25-character title gives its first 10, and a 6-character
        // title is used whole.
        collapsingToolbarLayout.setTitle(newsSingleContent.getTitle().substring(0, Math.min(10, newsSingleContent.getTitle().length())));


        // verticalOffset is 0 when the bar is fully open and equals minus the total scroll range
        // when it is fully collapsed. With a range of 400, an offset of -400 makes the sum 0 and
        // shows up to 30 title characters. isShow makes the clearing branch run only once after
        // the bar leaves the collapsed state.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The range is read on the first callback, when the layout has been measured, and
                // is reused after that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    tvTitleToobar.setText(newsSingleContent.getTitle().substring(0, Math.min(30, newsSingleContent.getTitle().length())));
                    isShow=true;


                } else if (isShow) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));

                    tvTitleToobar.setText(" ");

                    isShow = false;
                }


            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


                sendIntent.putExtra(Intent.EXTRA_SUBJECT, newsSingleContent.getTitle());
                // The shared text is the guid, a space and the app name, followed by a line that
                // adds a store link built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, newsSingleContent.getGuid() + " " +
                        getResources().getString(R.string.app_name)+ "\nAvailable at https://play.google.com/store/apps/details?id=" + getPackageName());


                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });


        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The source becomes NewsWebActivity's title and is upper-cased there, so it must
                // not be null.
                NewsWebActivity.start(OnlineNewsSingleActivity.this, newsSingleContent.getGuid(),newsSingleContent.getSource());

            }
        });
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
