/*
 * Hosts the app's main sections in one fragment container and runs the work done once per start.
 * onCreate reads the stored user from Realm and builds a bearer header, which stays null for
 * guests. It picks the starting tab from intent extras and, for signed-in users only, starts the
 * notification service and sends the version check, play logs and menu-click counts. Sticky
 * EventBus events from other screens arrive between onStart and onStop and open the song and
 * playlist menus, load or hide the bottom ad and store the premium status. The featured banner is
 * filled in two steps, the banner answer and then, when it holds channels, the channel list, and
 * it shows only on the home tab.
 */
package com.caltelix.movienmasti;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.adapter.main.AutoScrollMainAdapter;
import com.caltelix.movienmasti.audio.AudioFragment;
import com.caltelix.movienmasti.audio.DownloadEventItem;
import com.caltelix.movienmasti.audio.SlideUpMenu;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.playlistfragment.UserPlaylistFragment;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.subscriptionfragment.MusicSubscriptionFragment;
import com.caltelix.movienmasti.channel.ChannelActivity;
import com.caltelix.movienmasti.elearning.ELearningFragment;
import com.caltelix.movienmasti.entity.AppDestroyed;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.ads.AdUnits;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.entity.main.Banner;
import com.caltelix.movienmasti.entity.main.MainBanner;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.playtime.PlayDateTime;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMovies;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos;
import com.caltelix.movienmasti.entity.playtime.PlayTime;
import com.caltelix.movienmasti.entity.playtime.PlayVideo;
import com.caltelix.movienmasti.entity.playtime.PlayVideoResponse;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;
import com.caltelix.movienmasti.fm.FmActivity;
import com.caltelix.movienmasti.footer_menu.MenuClick;
import com.caltelix.movienmasti.footer_menu.MenuClickViewModel;
import com.caltelix.movienmasti.home.HomePageFragment;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.livetv.list.ChannelPresImpl;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.main.MainApiInterface;
import com.caltelix.movienmasti.main.MainPresenterImpl;
import com.caltelix.movienmasti.main.OnClearFromRecentService;
import com.caltelix.movienmasti.movie.list.MovieFragment;
import com.caltelix.movienmasti.musicvideos.list.MusicVideosFragment;
import com.caltelix.movienmasti.notificationlist.NotificationApiHitService;
import com.caltelix.movienmasti.onlinenews.list.OnlineNewsActivity;
import com.caltelix.movienmasti.playtime.PlayTimeViewModel;
import com.caltelix.movienmasti.publicawareness.list.PublicAwarenessFragment;
import com.caltelix.movienmasti.purchaseditems.KoseliFragment;
import com.caltelix.movienmasti.purchaseditems.PurchasedItemsActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.setting.MoreFragment;
import com.caltelix.movienmasti.setting.SettingActivity;
import com.caltelix.movienmasti.setting.SettingFragment;
import com.caltelix.movienmasti.tvshows.TvShowFragment;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.validatelogin.ValidateLoginApiInterface;
import com.caltelix.movienmasti.validatelogin.validate.ValidateLoginPresImpl;
import com.dordevex.TvShowActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hub every start and login lands on. The bottom navigation holds home, music, movies, music
 * videos and More; the menu behind ham_menu reaches the sections that have no other way in. It
 * also runs what the app does once per start: the version check, the play-time and menu-click
 * uploads, the featured banner and the bottom banner ad, and it receives the song and playlist
 * menus that the music tabs post.
 */
public class MainSectionActivity extends AppCompatActivity implements MainApiInterface.MainView,
        ChannelApiInterface.ChannelView, ValidateLoginApiInterface.ValidateLoginView {

    /**
     * The song that is playing, read by the music lists to mark its row; null when none plays.
     */
    public static MediaMetaData currentPlayingSong;
    /**
     * The tab of the downloads page to open (0 downloaded songs, 2 downloading), -1 for none.
     */
    public static int downloadListPosition = -1;
    public static String secretkey;

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ham_menu)
    ImageView ham_menu;
    @BindView(R.id.title_menu)
    TextView title_menu;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottom_navigation;
    @BindView(R.id.main_progress)
    ProgressBar main_progress;
    @BindView(R.id.popup_menu)
    View popupMenu;
    @BindView(R.id.playlist_popup)
    View playlistPopUpMenu;
    @BindView(R.id.dim)
    View dim;

    /**
     * Opened in onCreate and closed in onDestroy; every query and transaction in this class runs
     * on it, on the main thread.
     */
    Realm realm;
    private UserData user;
    /**
     * Stays null for guest users; the null check at the end of onCreate uses this to skip the
     * signed-in-only work, while the banner and channel requests are sent with it either way.
     */
    private String AUTHORIZATION;
    private MainApplication mainApplication;
    /**
     * Song and playlist menus slide up from the bottom and start hidden; the dim overlay closes
     * both.
     */
    private SlideUp songSlideUp;
    private SlideUp playlistSlideUp;
    /**
     * Looked up directly rather than bound; its visibility is set by openSection, the section menu
     * and setChannelList.
     */
    private AutoScrollViewPager featuredBanner;
    /**
     * Null until a banner answer with a non-null banner part arrives, so openSection keeps the
     * featured banner hidden until then; setChannelList reads the sections from it.
     */
    private MainBanner mainBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_section);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        featuredBanner = findViewById(R.id.featured_banner);

        realm = Realm.getDefaultInstance();
        // The code calls getUserType on the result without a null check, so a stored user must
        // exist before this activity starts.
        user = RealmRead.findUser(realm);
        mainApplication = (MainApplication) getApplicationContext();
        // Guests send no token; every other user sends the stored one.
        if (!user.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + user.getToken();
        }

        // The service tells the hub, through AppDestroyed, when the app is swiped from recents.
        startService(new Intent(this, OnClearFromRecentService.class));

        // Each SlideUp wraps an already inflated view from the layout; the builder only adds the
        // sliding behaviour.
        songSlideUp = new SlideUpBuilder(popupMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        playlistSlideUp = new SlideUpBuilder(playlistPopUpMenu)
                .withStartGravity(Gravity.BOTTOM)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
        // Tapping the dim overlay closes whichever menu is open; hiding one that is already hidden
        // does nothing visible.
        dim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                songSlideUp.hide();
                playlistSlideUp.hide();
                dim.setVisibility(View.GONE);
            }
        });

        ham_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSectionMenu();
            }
        });

        // Extras that can choose the start: position picks a tab index, downloadPosition picks the
        // downloads tab, and fragment "audio" forces index 1 whatever position says.
        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            position = extras.getInt("position", 0);
            downloadListPosition = extras.getInt("downloadPosition", -1);
            if ("audio".equalsIgnoreCase(extras.getString("fragment"))) {
                position = 1;
            }
        }
        // The index maps into this array: 1, or fragment "audio", selects nav_tvshows, which
        // openSection shows as the music tab, and an index of -1 or 7 falls back to home.
        int[] sections = {R.id.nav_home, R.id.nav_tvshows, R.id.nav_movies, R.id.nav_musicvideos, R.id.nav_more};
        int section = sections[position >= 0 && position < sections.length ? position : 0];
        // Selected before the listener is set, so the section opens once, here.
        bottom_navigation.setSelectedItemId(section);
        openSection(section);
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return openSection(item.getItemId());
            }
        });

        // An alert push carries its text in the intent; it is shown over the home tab.
        if (extras != null && "alert".equalsIgnoreCase(extras.getString("redirect")) && extras.getString("message") != null) {
            new AlertDialog.Builder(this)
                    .setTitle(extras.getString("title"))
                    .setMessage(extras.getString("message"))
                    .setPositiveButton("OK", null)
                    .show();
        }

        // Sent for guests too, with a null header; the answer comes back through setMainBannerData
        // or onError.
        new MainPresenterImpl(this).getMainBannerData(AUTHORIZATION);

        if (AUTHORIZATION != null) {
            startService(new Intent(this, NotificationApiHitService.class));
            checkVersion();
            sendPlayTime();
            sendMenuClicks();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart makes EventBus deliver any sticky event posted while this screen
        // was stopped, which is why each sticky handler removes its event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each return so that music lists opened from here mark the song the player
        // now holds, or nothing when no player exists.
        currentPlayingSong = AudioStreamingManager.instance != null ? AudioStreamingManager.instance.getCurrentAudio() : null;
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, so no event is handled by a stopped screen; posts made
        // while stopped wait as sticky events where they are sticky.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance taken in onCreate; Realm counts getDefaultInstance calls per thread,
        // so this releases only this activity's reference.
        realm.close();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The hosted fragments name their section through setTitle.
        if (title_menu != null) {
            title_menu.setText(title);
        }
    }

    /*---------------------------- Sections ----------------------------*/

    private boolean openSection(int id) {
        // A new fragment is made on every tab change, so no tab keeps its old state. The boolean
        // tells BottomNavigationView to mark the item selected, and false for an unknown id leaves
        // the selection unchanged.
        Fragment fragment;
        if (id == R.id.nav_home) {
            fragment = new HomePageFragment();
            setTitle(R.string.nav_home);
        } else if (id == R.id.nav_tvshows) {
            fragment = new AudioFragment();
            setTitle(R.string.nav_music);
        } else if (id == R.id.nav_movies) {
            fragment = new MovieFragment();
            setTitle(R.string.nav_movies);
            // Only movies and music videos are counted here; live TV and news are counted from the
            // section menu.
            countMenuClick(id);
        } else if (id == R.id.nav_musicvideos) {
            fragment = new MusicVideosFragment();
            setTitle(R.string.nav_music_videos);
            countMenuClick(id);
        } else if (id == R.id.nav_more) {
            fragment = new MoreFragment();
            setTitle(R.string.nav_more);
        } else {
            return false;
        }
        // The banner shows only on home and only after banner data has arrived; setChannelList
        // sets it again if the data comes later.
        featuredBanner.setVisibility(id == R.id.nav_home && mainBanner != null ? View.VISIBLE : View.GONE);
        showFragment(fragment);
        return true;
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever the container held, including sections opened from the section
        // menu or settings.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    /**
     * The menu behind ham_menu: the sections that nothing else opens.
     */
    private void showSectionMenu() {
        // Anchored to the menu icon, so the popup opens beside it.
        PopupMenu sectionMenu = new PopupMenu(this, ham_menu);
        sectionMenu.inflate(R.menu.main_section_menu);
        sectionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Sections shown in the container hide the featured banner, while items that start
                // another activity leave it as it was.
                if (id == R.id.nav_awareness || id == R.id.nav_elearning || id == R.id.nav_tv_shows
                        || id == R.id.nav_koseli || id == R.id.nav_music_subscription) {
                    featuredBanner.setVisibility(View.GONE);
                }
                if (id == R.id.nav_livetv) {
                    countMenuClick(id);
                    startActivity(new Intent(MainSectionActivity.this, ChannelActivity.class));
                } else if (id == R.id.nav_news) {
                    countMenuClick(id);
                    startActivity(new Intent(MainSectionActivity.this, OnlineNewsActivity.class));
                } else if (id == R.id.nav_awareness) {
                    showFragment(new PublicAwarenessFragment());
                } else if (id == R.id.nav_elearning) {
                    showFragment(new ELearningFragment());
                } else if (id == R.id.nav_tv_shows) {
                    showFragment(new TvShowFragment());
                } else if (id == R.id.nav_tvshow_module) {
                    // Premium status comes from the first stored PremiumCheck row, which the
                    // package-purchase handler below rewrites as a single row.
                    startActivity(new Intent(MainSectionActivity.this, TvShowActivity.class)
                            .putExtra("clientId", getResources().getInteger(R.integer.tvshow_module_client_id))
                            .putExtra("secret-key", getString(R.string.tvshow_module_secret))
                            .putExtra("grant-type", getString(R.string.tvshow_module_grant_type))
                            .putExtra("premium", realm.where(PremiumCheck.class).findFirst().isPremium())
                            .putExtra("trial", user.isTrial()));
                } else if (id == R.id.nav_koseli) {
                    // These sections are not in openSection, so the title is taken from the menu
                    // item itself.
                    setTitle(item.getTitle());
                    showFragment(new KoseliFragment());
                } else if (id == R.id.nav_music_subscription) {
                    setTitle(item.getTitle());
                    showFragment(new MusicSubscriptionFragment());
                } else if (id == R.id.nav_purchased_items) {
                    purchasedItemsFragmentCreate(id);
                } else if (id == R.id.nav_settings) {
                    startActivity(new Intent(MainSectionActivity.this, SettingActivity.class));
                }
                return true;
            }
        });
        sectionMenu.show();
    }

    /**
     * Selecting the item fires the navigation listener, which calls openSection, so fragments can
     * switch tabs the same way the user does.
     */
    public void audioFragmentCreate(int id) {
        bottom_navigation.setSelectedItemId(id);
    }

    public void movieFragmentCreate(int id) {
        bottom_navigation.setSelectedItemId(id);
    }

    public void musicVideosFragmentCreate(int id) {
        bottom_navigation.setSelectedItemId(id);
    }

    public void purchasedItemsFragmentCreate(int id) {
        startActivity(new Intent(this, PurchasedItemsActivity.class));
    }

    public void karaokeSongsFragmentCreate(int id) {
        startActivity(new Intent(this, KaraokeSongsActivity.class));
    }

    public void fmFragmentCreate() {
        Intent intent = new Intent(this, FmActivity.class);
        intent.putExtra("from", "");
        startActivity(intent);
    }

    /**
     * Replaces the container without changing the bottom navigation's selected item.
     */
    public void settingFragmentCreate(int id) {
        setTitle(R.string.nav_settings);
        showFragment(new SettingFragment());
    }

    /**
     * Opens this app's page in the store app, or on the store's web site when no store app is
     * installed.
     */
    public void rateUsFragmentCreate(int id) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Opens a mail to the support address, with the app's name as subject.
     */
    public void contactUsFragmentCreate(int id) {
        // ACTION_SENDTO with a mailto address offers only mail apps; with none installed, the
        // address is shown in a toast instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.contact_email), Toast.LENGTH_LONG).show();
        }
    }

    /*---------------------------- Song and playlist menus ----------------------------*/

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.caltelix.movienmasti.audio.entity.MenuItem menuItem) {
        // Removing the sticky event stops the next onStart registration from delivering it again
        // and reopening the same menu.
        EventBus.getDefault().removeStickyEvent(menuItem);
        // The song menu gets the popup view, the dim overlay and its SlideUp, plus the item,
        // downloaded slug and source flag carried by the event.
        new SlideUpMenu(this, popupMenu, dim, songSlideUp, menuItem.getItem(), null,
                menuItem.getDownloadedItemSlug(), menuItem.isFrom()).showPopupMenu();
    }

    /**
     * A downloaded song is played by the single-song player, which plays the stored file.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEventItem downloadEventItem) {
        EventBus.getDefault().removeStickyEvent(downloadEventItem);
        // The download entries are reduced to their items, and the event's position indexes that
        // list as the song to start with.
        ArrayList<Item> items = new ArrayList<>();
        for (int i = 0; i < downloadEventItem.getDownloadData().size(); i++) {
            items.add(downloadEventItem.getDownloadData().get(i).getItem());
        }
        Intent intent = new Intent(this, SingleSongPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", items);
        bundle.putInt("position", downloadEventItem.getPosition());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The menu of a user playlist: rename it or delete it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UserSavedPlaylistList playlistList) {
        EventBus.getDefault().removeStickyEvent(playlistList);
        ((TextView) playlistPopUpMenu.findViewById(R.id.playlist_title)).setText(playlistList.getName());
        dim.setVisibility(View.VISIBLE);
        playlistSlideUp.show();
        playlistPopUpMenu.findViewById(R.id.edit_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistSlideUp.hide();
                dim.setVisibility(View.GONE);
                editPlaylist(playlistList);
            }
        });
        playlistPopUpMenu.findViewById(R.id.delete_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistSlideUp.hide();
                dim.setVisibility(View.GONE);
                final String name = playlistList.getName();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Deletes every stored playlist with exactly this name, then re-queries
                        // the rest newest first by date for the shared adapter.
                        realm.where(UserSavedPlaylistList.class).equalTo("name", name).findAll().deleteAllFromRealm();
                    }
                });
                RealmResults<UserSavedPlaylistList> playlist = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
                // The playlist fragment exposes its adapter through a static field; it is handed
                // fresh results rather than being left to observe the change.
                UserPlaylistFragment.adapter.notify(playlist);
                Toast.makeText(MainSectionActivity.this, "Playlist deleted successfully.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renames a playlist.
     */
    private void editPlaylist(final UserSavedPlaylistList playlistList) {
        // RealmResults update themselves after commits, so the duplicate check in the dialog sees
        // playlists saved after this query ran.
        final RealmResults<UserSavedPlaylistList> userSavedPlaylist = realm.where(UserSavedPlaylistList.class).findAll();
        final EditText playlistName = new EditText(this);
        playlistName.setText(playlistList.getName());
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Edit Playlist")
                .setView(playlistName)
                .setPositiveButton("Save", null)
                .setNegativeButton("Cancel", null)
                .create();
        // The positive button is wired after the dialog is shown, because getButton returns null before
        // that. Replacing its click listener keeps the dialog open when validation fails.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // Empty names are rejected before the duplicate check runs.
                        if (!TextUtils.isEmpty(playlistName.getText())) {
                            boolean playlistExists = false;

                            // The name is compared case-insensitively against every saved
                            // playlist, including the one being edited, so saving it under its
                            // own name reports "already exists".
                            for (int index = 0; index < userSavedPlaylist.size(); index++) {
                                if (userSavedPlaylist.get(index).getName()
                                        .equalsIgnoreCase(playlistName.getText().toString())) {
                                    playlistExists = true;
                                }
                            }

                            if (!playlistExists) {
                                // The dialog closes only after validation passes. The transaction
                                // runs synchronously, and the list is then re-queried newest first
                                // by date for the fragment adapter.
                                dialog.dismiss();
                                // Runs inside the edit transaction. It copies the typed name onto the
                                // playlist and upserts that object.
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm bgRealm) {
                                        playlistList.setName(playlistName.getText().toString());
                                        bgRealm.insertOrUpdate(playlistList);
                                    }
                                });
                                RealmResults<UserSavedPlaylistList> playlist = realm.where(UserSavedPlaylistList.class).sort("date", Sort.DESCENDING).findAll();
                                UserPlaylistFragment.adapter.notify(playlist);
                                Toast.makeText(MainSectionActivity.this, "Playlist edited successfully.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainSectionActivity.this, "Playlist already exists.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(MainSectionActivity.this, "Playlist Name is empty.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Showing the dialog fires the show listener above, which is when the Save button gets its
        // validating listener.
        dialog.show();
    }

    /*---------------------------- Ads, premium, app removed ----------------------------*/

    /**
     * The splash posts the ad settings once they arrive; the bottom banner is loaded from them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdUnits adUnits) {
        // Which loader runs depends on the application's flag; the first one also receives the
        // AdMob unit code and the image view.
        EventBus.getDefault().removeStickyEvent(adUnits);
        if (mainApplication.isNitvBannerAd()) {
            mainApplication.loadNitvBannerAd(this, adLinlay, MainApplication.adCodeNitvBanner, MainApplication.adCodeAdMobBanner, nitvAdImageView);
        } else {
            mainApplication.loadAdMobBannerAd(this, adLinlay, MainApplication.adCodeAdMobBanner);
        }
    }

    /**
     * A premium user sees no banner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PremiumCheck premiumCheck) {
        EventBus.getDefault().removeStickyEvent(premiumCheck);
        // Only a premium answer changes anything: a non-premium one leaves the banner views as
        // they are.
        if (premiumCheck.isPremium()) {
            adLinlay.setVisibility(View.GONE);
            nitvAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A package bought through NTC makes the stored premium status that of the answer.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NtcPackageEventBus ntcPackageEventBus) {
        EventBus.getDefault().removeStickyEvent(ntcPackageEventBus);
        final boolean premium = ntcPackageEventBus.getNtcPackageSuccessResponse().isPremium();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting every row before the insert leaves exactly one PremiumCheck row, the
                // one the section menu reads with findFirst.
                realm.delete(PremiumCheck.class);
                PremiumCheck check = new PremiumCheck();
                check.setPremium(premium);
                realm.insertOrUpdate(check);
            }
        });
    }

    /**
     * This event is not sticky, so it is handled only while this screen is registered, between
     * onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDestroyed appDestroyed) {
        if (AudioStreamingManager.instance != null) {
            AudioStreamingManager.instance.cleanupPlayer(this, true, true);
        }
    }

    /*---------------------------- Featured banner ----------------------------*/

    @Override
    public void setMainBannerData(MainBanner mainBanner) {
        // An empty answer is ignored, which keeps any banner data already held.
        if (mainBanner == null || mainBanner.getBanner() == null) {
            return;
        }
        this.mainBanner = mainBanner;
        // A live TV banner opens the channel player inside its channel list, so that list is
        // fetched before the pages are built.
        if (mainBanner.getBanner().getChannel() != null && !mainBanner.getBanner().getChannel().isEmpty()) {
            // Both branches end in setChannelList: the channel answer through the presenter
            // callback, or directly with null when the banner holds no channels.
            new ChannelPresImpl(this).getChannelList(AUTHORIZATION);
        } else {
            setChannelList(null);
        }
    }

    @Override
    public void setChannelList(ChannelsData channelsData) {
        // Each page's type is the section it came from, which is what the adapter's play button
        // matches on.
        List<Banner> banners = new ArrayList<>();
        // Pages are added in a fixed order: movies, channels, TV shows, karaoke, then music
        // videos, so one movie and two channels give pages 0, 1 and 2.
        if (mainBanner.getBanner().getMovie() != null) {
            for (Movie movie : mainBanner.getBanner().getMovie()) {
                banners.add(banner(movie.getId(), movie.getBannerTitle(), "Movie", movie.getBannerImage(), movie.getName()));
            }
        }
        if (mainBanner.getBanner().getChannel() != null) {
            for (Channel channel : mainBanner.getBanner().getChannel()) {
                banners.add(banner(channel.getId(), channel.getName(), "Live TV", channel.getLogo(), channel.getName()));
            }
        }
        if (mainBanner.getBanner().getTvshow() != null) {
            for (Tvshows tvshow : mainBanner.getBanner().getTvshow()) {
                banners.add(banner(tvshow.getId(), tvshow.getBannerTitle(), "TV Show", tvshow.getBannerImage(), tvshow.getTitle()));
            }
        }
        if (mainBanner.getBanner().getKaraoke() != null) {
            for (Karaoke karaoke : mainBanner.getBanner().getKaraoke()) {
                banners.add(banner(karaoke.getId(), karaoke.getName(), "Karaoke", karaoke.getLogo(), karaoke.getName()));
            }
        }
        if (mainBanner.getBanner().getMusicVideo() != null) {
            for (MusicVideos musicVideo : mainBanner.getBanner().getMusicVideo()) {
                banners.add(banner(musicVideo.getId(), musicVideo.getTitle(), "Music Video", musicVideo.getLogo(), musicVideo.getTitle()));
            }
        }
        // With no pages, the adapter is never set, and the banner keeps whatever it showed before.
        if (banners.isEmpty()) {
            return;
        }
        featuredBanner.setAdapter(new AutoScrollMainAdapter(this, mainBanner, banners, channelsData));
        featuredBanner.startAutoScroll(4000);
        // Visibility is worked out again here, because the answer can arrive after the user has
        // left the home tab.
        featuredBanner.setVisibility(bottom_navigation.getSelectedItemId() == R.id.nav_home ? View.VISIBLE : View.GONE);
    }

    private Banner banner(int id, String bannerTitle, String bannerType, String bannerLogo, String itemTitle) {
        Banner banner = new Banner();
        banner.setId(id);
        // Missing strings become empty ones, so the adapter always receives non-null text.
        banner.setBannerTitle(bannerTitle == null ? "" : bannerTitle);
        banner.setBannerType(bannerType == null ? "" : bannerType);
        banner.setBannerLogo(bannerLogo == null ? "" : bannerLogo);
        banner.setItemTitle(itemTitle == null ? "" : itemTitle);
        return banner;
    }

    /**
     * One empty handler serves both presenters, so a failed channel request also leaves out the
     * movie and other pages that came with the banner.
     */
    @Override
    public void onError(String errorMsg) {
        // The featured banner and its channel list are extras: without them the hub shows none.
    }

    /*---------------------------- Version check ----------------------------*/

    private void checkVersion() {
        // The version comes from the application when it holds one, otherwise from the package
        // info; if that lookup fails, null is sent.
        String version = MainApplication.version;
        if (version == null) {
            try {
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        new ValidateLoginPresImpl(this).getValidateLoginData(AUTHORIZATION, "android", version);
    }

    @Override
    public void onFinishedGettingValidateLoginData(ValidateLogin validateLogin) {
        // An answer that comes after onDestroy finds the Realm closed; the next hub checks again.
        if (validateLogin == null || isDestroyed()) {
            return;
        }
        // A content area whose server time is newer than the one last seen is marked for reload;
        // its tab reads the flag and fetches again.
        LastUpdated stored = RealmRead.getLastUpdated(realm);
        LastUpdated lastUpdated = new LastUpdated();
        if (stored != null) {
            // copyFromRealm gives an unmanaged copy, so the setters below can run outside a
            // transaction.
            lastUpdated = realm.copyFromRealm(stored);
        }
        // Each flag is ORed with its old value, so once set it stays set until its tab clears it.
        // For example, stored home time 100 and server time 120 set the flag and store 120; a
        // later 120 leaves the flag as it was.
        lastUpdated.setUpdateHome(lastUpdated.isUpdateHome() || validateLogin.getHomeLastModified() > lastUpdated.getHomeLast());
        lastUpdated.setUpdateMovie(lastUpdated.isUpdateMovie() || validateLogin.getMovieLastModified() > lastUpdated.getMovieLast());
        lastUpdated.setUpdateSong(lastUpdated.isUpdateSong() || validateLogin.getTrackLastModified() > lastUpdated.getSongLast());
        lastUpdated.setUpdateVideos(lastUpdated.isUpdateVideos() || validateLogin.getMusicVideoLastModified() > lastUpdated.getMusicVideoLast());
        lastUpdated.setHomeLast(validateLogin.getHomeLastModified());
        lastUpdated.setMovieLast(validateLogin.getMovieLastModified());
        lastUpdated.setSongLast(validateLogin.getTrackLastModified());
        lastUpdated.setMusicVideoLast(validateLogin.getMusicVideoLastModified());
        // The old row is deleted before the new one is added, so the table holds one LastUpdated
        // row.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(LastUpdated.class);
            }
        });
        RealmCreateOrUpdate.addLastUpdated(lastUpdated, realm);

        // Maintenance is checked before updates, so a server that is down never shows the update
        // dialog.
        if (!validateLogin.isServerStatus()) {
            // The server is down for maintenance: its message is all the app can show.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.server_maintenance)
                    .setMessage(validateLogin.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        } else if (validateLogin.getForceUpdate() || validateLogin.getUpdateRequired()) {
            // A forced update cannot be cancelled, and its Update button opens the store page and
            // then closes the hub; an optional one can be dismissed or put off.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.update_title)
                    .setMessage(validateLogin.getForceUpdate() ? R.string.update_forced : R.string.update_available)
                    .setCancelable(!validateLogin.getForceUpdate())
                    .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The store page is opened the same way as from the rate-us item, with
                            // the web fallback.
                            rateUsFragmentCreate(R.id.nav_rateus);
                            if (validateLogin.getForceUpdate()) {
                                finish();
                            }
                        }
                    });
            // Only an optional update can be put off.
            if (!validateLogin.getForceUpdate()) {
                builder.setNegativeButton(R.string.later, null);
            }
            builder.show();
        }
    }

    @Override
    public void onErrorGettingValidateLoginData(String message) {
    }

    @Override
    public void onRegionChanged(RegionChangedResponse response) {
        // The move to the new region is offered from More, whose refresh runs the same check.
    }

    /*---------------------------- Play time and menu clicks ----------------------------*/

    /**
     * Sends the play logs that the movie and music-video players kept, one entry per play, and
     * deletes them once the server has them.
     */
    private void sendPlayTime() {
        // Each log row becomes one entry with one start-end pair in seconds: a date of 10000 ms
        // and a played time of 4 give end 10 and start 6.
        final RealmResults<LogData> logs = RealmRead.findLogData(realm);
        List<PlayDurationMovies> movies = new ArrayList<>();
        List<PlayDurationMusicVideos> musicVideos = new ArrayList<>();
        for (LogData log : logs) {
            long end = Long.parseLong(log.getDate()) / 1000;
            int viewTime = Integer.parseInt(log.getPlayedTime());
            PlayDateTime playDateTime = new PlayDateTime();
            playDateTime.setStartDate(String.valueOf(end - viewTime));
            playDateTime.setEndDate(String.valueOf(end));
            RealmList<PlayDateTime> dateTime = new RealmList<>();
            dateTime.add(playDateTime);
            // Rows of any other content type are not sent; the success handler below clears the
            // whole LogData table, those rows included.
            if (log.getContentType().equalsIgnoreCase("movie")) {
                PlayDurationMovies movie = new PlayDurationMovies();
                movie.setId(Integer.parseInt(log.getContentId()));
                movie.setViewTime(viewTime);
                movie.setDateTime(dateTime);
                movies.add(movie);
            } else if (log.getContentType().equalsIgnoreCase("musicvideo")) {
                PlayDurationMusicVideos musicVideo = new PlayDurationMusicVideos();
                musicVideo.setId(Integer.parseInt(log.getContentId()));
                musicVideo.setViewTime(viewTime);
                musicVideo.setDateTime(dateTime);
                musicVideos.add(musicVideo);
            }
        }
        // With nothing to send, no request is made and the stored logs stay.
        if (movies.isEmpty() && musicVideos.isEmpty()) {
            return;
        }
        PlayTime playTime = new PlayTime();
        playTime.setPlayMovies(movies);
        playTime.setPlayMusicVideos(musicVideos);
        PlayVideo playVideo = new PlayVideo();
        playVideo.setPlayTime(playTime);
        // The ViewModel is scoped to this activity, and its observer is tied to this activity's
        // lifecycle.
        PlayTimeViewModel playTimeViewModel = ViewModelProviders.of(this).get(PlayTimeViewModel.class);
        playTimeViewModel.sendPlayTime(AUTHORIZATION, playVideo);
        playTimeViewModel.sendPlayTimeObservable().observe(this, new Observer<PlayVideoResponse>() {
            @Override
            public void onChanged(PlayVideoResponse playVideoResponse) {
                // The response code is compared as a string against the text of CODE_SUCCESS; any
                // other answer keeps the logs for the next start.
                if (playVideoResponse != null && String.valueOf(LinkConfig.CODE_SUCCESS).equals(playVideoResponse.getResponseCode())) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.delete(LogData.class);
                        }
                    });
                }
            }
        });
    }

    /**
     * Counts a visit to movies, music videos, live TV or news; the counts are sent at the next
     * start.
     */
    private void countMenuClick(final int id) {
        // The stored row is a managed object, so incrementing it inside this transaction saves it.
        // A new row is inserted only when none exists, so a stored count of 3 movies becomes 4.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MenuClick stored = RealmRead.findMenuClick(realm);
                MenuClick menuClick = stored != null ? stored : new MenuClick();
                if (id == R.id.nav_movies) {
                    menuClick.setMovies(menuClick.getMovies() + 1);
                } else if (id == R.id.nav_musicvideos) {
                    menuClick.setMusicVideos(menuClick.getMusicVideos() + 1);
                } else if (id == R.id.nav_livetv) {
                    menuClick.setChannels(menuClick.getChannels() + 1);
                } else if (id == R.id.nav_news) {
                    menuClick.setNews(menuClick.getNews() + 1);
                }
                if (stored == null) {
                    realm.insertOrUpdate(menuClick);
                }
            }
        });
    }

    private void sendMenuClicks() {
        // Counts are sent only when a row exists; copyFromRealm hands the ViewModel a detached
        // copy that it can use apart from this activity's Realm.
        MenuClick menuClick = RealmRead.findMenuClick(realm);
        if (menuClick != null) {
            // The data model deletes the stored counts once the server has them.
            ViewModelProviders.of(this).get(MenuClickViewModel.class).sendMenuClickData(AUTHORIZATION, realm.copyFromRealm(menuClick));
        }
    }
}
