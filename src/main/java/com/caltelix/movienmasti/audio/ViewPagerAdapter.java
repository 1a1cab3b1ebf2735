/*
 * Supplies the four tabs of a fragment pager. The title array fixes both the page count and the
 * tab labels, and getItem maps each position to a new fragment for the matching tab.
 */
package com.caltelix.movienmasti.audio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltelix.movienmasti.audio.favouritefragment.FavouriteFragment;
import com.caltelix.movienmasti.audio.musicdownloadedfragment.DownloadedMusicFragment;
import com.caltelix.movienmasti.audio.musichomefragment.MusicHomeFragment;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;

import timber.log.Timber;

class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order must match the branches in getItem: index 0 is MusicHomeFragment, 1
     * DownloadedMusicFragment, 2 UserPlaylistFragment and 3 FavouriteFragment.
     */
    private String title[] = {"For You", "Downloads", "My Playlist", "Favourite"};

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {

        return title.length;
    }

    @Override
    public Fragment getItem(int position) {

        Timber.e("ChannelFragment ChannelInclude Viewpager Position: %s", position);
        if (position == 0) {
            return new MusicHomeFragment(); //Position 0 category
        } else if (position == 1) {
            return new DownloadedMusicFragment();
        } else if (position == 2) {
            return new UserPlaylistFragment();
        } else {
            return new FavouriteFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return title[position];
    }

}
