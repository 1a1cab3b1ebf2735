/*
 * Shows the user's downloaded audio in three tabs (single songs, albums and downloads still in
 * progress), each tab title carrying its item count. The song and album counts come from two Realm
 * queries sorted newest first, and the in-progress count comes from the application's in-memory
 * download list. If all three are empty, only the empty-state text is shown. The same
 * load-and-build sequence runs in onCreateView and again each time the page becomes visible.
 * Sticky EventBus messages, registered for between onStart and onStop, rewrite one tab title at a
 * time without rebuilding the pager.
 */
package com.caltelix.movienmasti.audio.musicdownloadedfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.audio.entity.DownloadTabTitle;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedMusicFragment extends Fragment {

    @BindView(R.id.emptyView)
    TextView emptyView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_container)
    ViewPager viewPager;

    /**
     * Opened in onCreateView and closed and nulled in onDestroyView. setUserVisibleHint checks it
     * for null, so a visibility change before the view exists or after it is destroyed does no
     * querying.
     */
    private Realm realm;
    private MainApplication mainApplication;

    private List<DownloadList> downloadingSongList;
    private List<DownloadRealmData> downloadRealmData;
    private List<AlbumDownloadRealmData> albumDownloadRealmData;

    /**
     * Tab titles in page order: songs, albums, downloading. The adapter's getCount is this array's
     * length, so whenever the pager is shown it has three pages.
     */
    String[] data;

    private String singleSong, album, downloading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ButterKnife.bind(this, view);

        realm = Realm.getDefaultInstance();
        mainApplication = (MainApplication) getActivity().getApplicationContext();

        // Both queries sort on the date field descending, but only their sizes are used in this
        // class.
        downloadRealmData = realm.where(DownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
        albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
        // This list may be null, which every check below treats as zero downloads.
        downloadingSongList = mainApplication.getDownloadLists();

        singleSong = "Songs (" + downloadRealmData.size() + ")";
        album = "Albums (" + albumDownloadRealmData.size() + ")";

        // Example: a list of 2 gives "Downloading (2)", while null or an empty list gives the
        // fixed zero title.
        if (downloadingSongList != null && downloadingSongList.size() > 0) {
            downloading = "Downloading (" + downloadingSongList.size() + ")";
        } else {
            downloading = "Downloading(0)";
        }

        data = new String[]{singleSong, album, downloading};

        // Pages are built if any one source has at least one item. For example, 0 songs, 0 albums
        // and 1 active download still shows all three tabs, with the first two at zero.
        if (downloadRealmData.size() > 0 || albumDownloadRealmData.size() > 0 || (downloadingSongList != null ? downloadingSongList.size() : 0) > 0) {

            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), data);
            viewPager.setAdapter(viewPagerAdapter);

            // This must follow setAdapter, because setupWithViewPager creates its tabs from the
            // adapter's page titles.
            tabLayout.setupWithViewPager(viewPager);

            // A shared static index picks the starting tab. A value of -1 or lower leaves the
            // pager on its first page.
            if (MainSectionActivity.downloadListPosition > -1) {
                viewPager.setCurrentItem(MainSectionActivity.downloadListPosition);
            }

            emptyView.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Sticky, so a title update posted before this fragment registers is still delivered once
     * register runs in onStart. It is handled on the main thread because it changes tab views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadTabTitle downloadTabTitle) {

        // No tabs exist while only the empty view is shown.
        if (tabLayout.getTabCount() == 0) {
            return;
        }

        // The tab is chosen from the "from" string, ignoring case: song goes to tab 0 and album to
        // tab 1. Any other value, not only a downloading one, goes to tab 2.
        if (downloadTabTitle.getFrom().equalsIgnoreCase("song")) {
            tabLayout.getTabAt(0).setText("Songs (" + downloadTabTitle.getItemSize() + ")");
        } else if (downloadTabTitle.getFrom().equalsIgnoreCase("album")) {
            tabLayout.getTabAt(1).setText("Albums (" + downloadTabTitle.getItemSize() + ")");
        } else {
            tabLayout.getTabAt(2).setText("Downloading (" + downloadTabTitle.getItemSize() + ")");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    /**
     * When the hosting page becomes visible, this repeats the onCreateView load with a fresh
     * adapter, so counts and pages reflect downloads finished or started meanwhile. Unlike
     * onCreateView, it also shows or hides the tabs and pager themselves, so if every list has
     * since emptied, only the empty text remains.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            if (realm != null) {

                downloadRealmData = realm.where(DownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                albumDownloadRealmData = realm.where(AlbumDownloadRealmData.class).sort("date", Sort.DESCENDING).findAll();
                downloadingSongList = mainApplication.getDownloadLists();

                singleSong = "Songs (" + downloadRealmData.size() + ")";
                album = "Albums (" + albumDownloadRealmData.size() + ")";

                if (downloadingSongList != null && downloadingSongList.size() > 0) {
                    downloading = "Downloading (" + downloadingSongList.size() + ")";
                } else {
                    downloading = "Downloading(0)";
                }

                data = new String[]{singleSong, album, downloading};

                if (downloadRealmData.size() > 0 || albumDownloadRealmData.size() > 0 || (downloadingSongList != null ? downloadingSongList.size() : 0) > 0) {

                    // A new adapter replaces the old one each time rather than the titles being
                    // edited in place, so the pages and titles are rebuilt from the data just
                    // read.
                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), data);
                    viewPager.setAdapter(viewPagerAdapter);

                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);

                    emptyView.setVisibility(View.GONE);

                } else {

                    emptyView.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Supplies one page per title. Each page is a new DownloadListFragment given its page index
     * under the argument key "position", in the same order as the titles.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        String[] titleList;

        public ViewPagerAdapter(@NonNull FragmentManager fm, String[] data) {
            super(fm);
            titleList = data;
        }

        @Override
        public int getCount() {
            return titleList.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new DownloadListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList[position];
        }
    }
}
