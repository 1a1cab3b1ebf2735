/*
 * Loads a YouTube item listing for one channel and shows each returned item as a tab, with a
 * TVShowsPagerFragment as that tab's page. onCreate reads the channel id from the launching
 * intent, shows the progress bar and asks YoutubePresImpl for data, passing this activity as the
 * YoutubeView that gets the answer. The presenter then calls back either setYoutubeDataToList or
 * errorMessage, and both hide the progress bar. setYoutubeDataToList builds the inner
 * ViewPagerAdapter over the returned items and links the TabLayout to the ViewPager, so there is
 * one tab and one page per item.
 */
package com.caltelix.movienmasti.elearning;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.Item;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;
import com.caltelix.movienmasti.tvshows.TVShowsPagerFragment;
import com.caltelix.movienmasti.tvshows.YoutubeApiInterface;
import com.caltelix.movienmasti.tvshows.YoutubePresImpl;

import java.util.List;

public class ElearningViewPagerActivity extends AppCompatActivity implements YoutubeApiInterface.YoutubeView {

    /**
     * Read from the "channelID" intent extra; getStringExtra gives null when that extra is absent,
     * and the value goes to the presenter unchanged.
     */
    String channelId;
    YoutubePresImpl youtubePres;
    @BindView(R.id.elearning_progress)
    ProgressBar progressBar;
    @BindView(R.id.yoututbe_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.youtube_tab_viewpager)
    ViewPager viewPager;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearning_view_pager);
        // Must run after setContentView, because it looks up the three @BindView fields in the
        // inflated layout; until then they are null.
        ButterKnife.bind(this);

        channelId = getIntent().getStringExtra("channelID");

        // Stays visible until the presenter calls back, either with data or with an error.
        progressBar.setVisibility(View.VISIBLE);

        youtubePres = new YoutubePresImpl(this);
        // Only the channel id comes from the intent; the other arguments are fixed values handed
        // to the presenter as they are.
        youtubePres.sendYoutubeData(channelId, "10", "", "items", 0);

    }


    @Override
    public void setYoutubeDataToList(YoutubePlaylist youtubePlaylist) {
        progressBar.setVisibility(View.GONE);
        // A new adapter is built each time data arrives, so a later callback replaces every
        // existing page and tab.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), youtubePlaylist.getItems());
        viewPager.setAdapter(adapter);
        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.white));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Runs after setAdapter, so setupWithViewPager can create the tabs from the adapter's
        // getPageTitle, one tab for each item.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void setNextPageYoutubeDataToList(YoutubePlaylist youtubePlaylist) {

    }

    @Override
    public void setPlaylistDataToList(FeaturedPlaylist featuredPlaylist) {

    }

    @Override
    public void errorMessage(String message) {
        progressBar.setVisibility(View.GONE);
        // The message from the presenter is shown as given; the pager stays without an adapter, so
        // no tabs appear.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps position i to item i of the list, in the order the presenter returned the items.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        List<Item> youtubeItemsList;

        public ViewPagerAdapter(@NonNull FragmentManager fm, List<Item> youtubeItemsList) {
            super(fm);
            this.youtubeItemsList = youtubeItemsList;
        }

        @Override
        public int getCount() {
            // An empty list gives zero pages and no tabs.
            return youtubeItemsList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter can destroy off-screen pages and call getItem again later,
            // so each call builds a new fragment whose arguments carry everything the page needs.
            TVShowsPagerFragment fragment = new TVShowsPagerFragment();
            Bundle bundle = new Bundle();
            // The same title is used again in getPageTitle, so a page and its tab show the same
            // name.
            bundle.putString("playlist_name", youtubeItemsList.get(position).getSnippet().getTitle());
            // The item's id is what identifies the page's content to the fragment, under the key
            // "playlist_id".
            bundle.putString("playlist_id", youtubeItemsList.get(position).getId());
            fragment.setArguments(bundle);

            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return youtubeItemsList.get(position).getSnippet().getTitle();
        }
    }
}
