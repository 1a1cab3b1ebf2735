/*
 * Plays one live TV channel at a time in a VideoView or on a cast device, and lets the user change
 * channel by swiping, with the arrows, from a horizontal channel strip or through a category list.
 * When launched with "from" equal to "home", it asks ChannelPresImpl for every category and
 * setChannelList picks the channel by the "channelID" extra; otherwise the channel lists arrive as
 * intent extras. Either path ends in populateData, which wires the views and starts the first
 * checkToGetChannelUrl. Each channel change then flows through getChannelUrl to
 * ChannelPlayingPresImpl, which answers through setChannelPlaying and setChannelEpg (or
 * onPlayError and onEpgError), and setChannelPlaying hands the link to loadViewUrl or Casty.
 * Static fields such as channelList, position and STREAM_TYPE are shared across instances, and
 * ChannelRetainFragment keeps the current channel, list and link across recreation.
 */
package com.caltelix.movienmasti.livetv.playing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.ChannelTwoWayViewAdapter;
import com.caltelix.movienmasti.adapter.livetv.EpgDaysRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.livetv.EpgDvrRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.livetv.EpgLandDaysListAdapter;
import com.caltelix.movienmasti.adapter.livetv.EpgLandRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.livetv.SimpleListAdapter;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.livetv.ChannelPrice;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.entity.livetv.ChannelsObjectData;
import com.caltelix.movienmasti.entity.livetv.CurrentChannels;
import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.EpgTokenList;
import com.caltelix.movienmasti.entity.livetv.Streaming;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.playtime.PlayDateTime;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.failed_to_load_record.FailedToLoadViewModel;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.livetv.ChannelRetainFragment;
import com.caltelix.movienmasti.livetv.dvr.DvrActivity;
import com.caltelix.movienmasti.livetv.list.ChannelPresImpl;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.packages.subscription.nettv.SubscriptionNettvActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.AnimationUtil;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.OnSwipeTouchListener;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lucasr.twowayview.TwoWayView;

import pl.droidsonroids.casty.Casty;
import pl.droidsonroids.casty.CastyPlayer;
import pl.droidsonroids.casty.MediaData;

import timber.log.Timber;

/**
 * Acts as the view for both the playing presenter and the channel-list presenter, and as the ads
 * listener of MainApplication; most state lives in fields that the click listeners, MediaPlayer
 * callbacks and presenter callbacks below all read and write on the main thread.
 */
@SuppressWarnings("deprecation")
public class ChannelPlayingActivity extends AppCompatActivity implements ChannelApiInterface.ChannelPlayingView,
        ChannelApiInterface.ChannelView, MainApplication.AdsListener {
    private static final String TAG = "ChannelPlayingActivity";
    private static final String TAG_RETAINED_FRAGMENT = "RetainFragment";
    /**
     * Source of the random margins, from 0 to 499 pixels on each side, that randomDisplayUserID
     * gives the user-id label each time it is shown or hidden.
     */
    final Random random = new Random();
    /**
     * Maps a lowercase English short day name such as "mon" to that day's program entries;
     * setChannelEpg rebuilds it from scratch for every channel, and the EPG adapters read it
     * directly.
     */
    public HashMap<String, List<EpgTokenList>> epgHash;
    /**
     * Posts only the first appearance of the user-id label; the next two handlers carry the
     * repeating show and hide steps, and onPrepared and onDestroy remove pending runnables from
     * all three.
     */
    final Handler handler = new Handler();
    final Handler handlerToShowUserId = new Handler();
    final Handler handlerToHideUserId = new Handler();
    public boolean adsLoadedNitvGrid;
    public boolean adsLoadedNativeGrid;
    public ArrayList<Channel> categoryChannelList = new ArrayList<>();
    /**
     * Holds "Bearer " followed by the stored user token, set in onCreate and passed to every
     * presenter and ViewModel request; it is static, so the last instance created sets it for all.
     */
    static String AUTHORIZATION;
    /**
     * The list the arrows and swipes walk through, indexed by count; populateData, setChannelList,
     * the strip click and getChannelCateogryName each replace it, the last with a copy of the
     * category that holds the playing channel.
     */
    public static ArrayList<Channel> channelList;
    static List<Channel> newChannels;
    public static List<Channel> fetchedChannelList;
    static List<ChannelData> newChannelsData;
    /**
     * Index of the starting channel in channelList; set by the EventBus message, by setChannelList
     * or from the retained fragment, and used by populateData and the cast disconnect handler.
     */
    public static int position;
    static int newPosition;
    static int newTabPos;
    /**
     * Seconds of local playback counted by UpdatePlayVideoTask on the Timer thread while
     * mPlayVideoTimer runs; it is static and only ever increased here.
     */
    public static int mPlayVideoCounter;
    /**
     * Day keys of the loaded EPG in the order the server returned them; the day list views show
     * this list and index into it by position.
     */
    public static List<String> epgKey;
    /**
     * Static so the nested callbacks and state updates can toggle the same progress bar; assigned
     * in onCreate from the inflated layout.
     */
    static ProgressBar mLoading;
    static ViewPagerAdapter fragmentPagerAdapter;
    ArrayList<Channel> channels;
    List<ChannelsObjectData> channelsObjectData;
    HashMap<String, ArrayList<Channel>> channelHash;
    @BindView(R.id.bListSelector)
    TextView bListSelector;
    @BindView(R.id.bEpgDaysListSelector)
    TextView bListEpgDaysSelector;
    @BindView(R.id.epg_close)
    ImageView epgCloseImageView;
    @BindView(R.id.imageViewDVR)
    ImageView ivDvr;
    @BindView(R.id.ivShare) ImageView ivShare;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.controllers)
    View mControllers;
    @BindView(R.id.llCategory)
    FrameLayout mCateogryFrameLayout;
    @BindView(R.id.nettv_watermark)
    RelativeLayout nettv_watermark;
    @BindView(R.id.rvEpgGuide)
    RecyclerView rvEpgGuide;
    @BindView(R.id.controller_background)
    ImageView mControllerBackgroundImageView;
    @BindView(R.id.coverArtView)
    ImageView mCoverArt;
    @BindView(R.id.ivEpg)
    ImageView ivEpg;
    @BindView(R.id.imageView2)
    ImageView mPlayPause;
    @BindView(R.id.play_circle)
    ImageButton mPlayCircle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageViewHq)
    ImageView imageViewHq;
    @BindView(R.id.mtunes_img)
    ImageView ivCurrentChannelImageEpgLand;
    @BindView(R.id.mtunes_txt)
    TextView tvCurrentChannelEpgLand;
    @BindView(R.id.tvDate)
    TextView tvCurrentDateEpgLand;
    @BindView(R.id.recyclerViewEpg)
    RecyclerView recyclerViewEpg;
    @BindView(R.id.recyclerViewDays)
    RecyclerView recyclerViewDays;
    @BindView(R.id.lvCategory)
    ListView lvCategory;
    @BindView(R.id.lvDays)
    ListView lvDays;
    @BindView(R.id.llEpgSelector)
    LinearLayout llEpgSelector;
    @BindView(R.id.epgUpDownArrow)
    ImageView epgUpDownArrow;
    @BindView(R.id.tvCurrentProg)
    TextView tvCurrentProgram;
    @BindView(R.id.onair_txt_time)
    TextView tvOnAirTime;
    @BindView(R.id.on_air_txt_name)
    TextView tvOnAirName;
    @BindView(R.id.timetxtUpNext)
    TextView tvUpNextTime;
    @BindView(R.id.nametxtUpNext)
    TextView tvUpNextName;
    @BindView(R.id.ivCurrentChannel)
    ImageView ivCurrentImage;
    @BindView(R.id.tvUpDownArrow)
    ImageView ivUpDownArrow;
    @BindView(R.id.twoWayView)
    TwoWayView twoWayView;
    @BindView(R.id.imageView3)
    ImageView mFullScreen;
    @BindView(R.id.videoView1)
    VideoView mVideoView;
    @BindView(R.id.relatedContentPager)
    ViewPager viewPager;
    @BindView(R.id.rl)
    RelativeLayout mVideoViewRelativeLayout;
    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.img_re)
    ImageView errorImageView;
    @BindView(R.id.errorMsg)
    LinearLayout errorMsg;
    @BindView(R.id.buyMsg) LinearLayout buyMsg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.buyTextView) TextView buyTextView;
    @BindView(R.id.img_buy) Button img_buy;
    @BindView(R.id.view_dim_overlay)
    View dim;
    @BindView(R.id.slide_view)
    View slideView;
    @BindView(R.id.land_epg_close)
    ImageView landEPGCloseImageView;
    @BindView(R.id.epgInLandscape)
    View epgInLandscapeView;
    @BindView(R.id.errorTv)
    RelativeLayout errorTv;
    @BindView(R.id.errorTextView)
    TextView errorTextView;
    /**
     * Support fragment manager used to look up or add the retained fragment by
     * TAG_RETAINED_FRAGMENT and to back the category ViewPager.
     */
    FragmentManager fm;
    SlideUp slideUpDetails;
    private MenuItem mediaRouteMenuItem;
    MediaRouteButton mediaRouteButton;
    List<Epg> epgsList;
    List<ChannelData> channelsData;
    ChannelsData channelsDatas;
    ChannelPlayingPresImpl channelPlayingPres;
    ChannelPresImpl channelPres;
    /**
     * Index of the program on air now within today's EPG list, from getpositionofOnAir;
     * setChannelEpg later adds one to it to show the program up next.
     */
    int onAirEpgPosition;
    /**
     * True when the current channel has an EPG URL and the last EPG answer was non-empty; the EPG
     * button opens a panel only while it is true.
     */
    boolean isEpg = false;
    /**
     * Set when the user taps the quality button; the MediaPlayer error handler leaves STREAM_TYPE
     * alone while it is true.
     */
    boolean hdsdClicked;
    /**
     * The channel whose stream is being requested or played; swipes, strip clicks, the retained
     * fragment and the quality and DVR buttons all reassign it.
     */
    Channel currentChannel;
    Channel lastCurrentChannel;
    /**
     * Set once in populateData and read by playvideoDataSave, so every play-time log names the
     * channel that was current when populateData ran.
     */
    Channel previousChannel;
    TextView tvToolbarTitle;
    ImageView imgBackChannel;
    boolean isInternet;
    InternetConnectionDetector detector;
    private UserData user;
    /**
     * Index of currentChannel within channelList for the arrows and swipes; swipeNext and
     * swipePrevious clamp it to the list bounds.
     */
    int count;
    /**
     * Index of the category page shown first in the ViewPager and used to pick the title for
     * bListSelector; must be a valid index into channelsData.
     */
    int tabPos;
    List<String> keyHash;
    /**
     * The logged-in user's id, shown in the floating label by randomDisplayUserID.
     */
    int id;
    String headerTitle;
    RealmList<PlayDateTime> playDateTimeRealmList;
    ProgressDialog progressDialog;
    Realm realm;
    /**
     * Read from the first PremiumCheck row in onCreate; premium users get no overlay image ad,
     * both at load time and in showVideoViewAds.
     */
    private boolean isUserPremium;
    private int categoryCount;
    String category;
    Handler handlerToPlayVideo = new Handler();
    CountDownTimer videoAdSkipCountDownTimer;
    Handler handlerToPlayVideoCounter = new Handler();

    @BindView(R.id.nitvad_videoview_rl)
    RelativeLayout nitvAdVideoViewRL;
    @BindView(R.id.nitvad_videoview_imgview)
    ImageView nitvAdVideoViewImgView;
    @BindView(R.id.nitvad_close_videoview_tv)
    TextView nitvAdCloseTv;

    /**
     * Where playback happens; REMOTE stops startControllersTimer from scheduling the auto-hide of
     * the controls, and it stays null until togglePlayback sets it.
     */
    private PlaybackLocation mLocation;
    /**
     * Null until loadViewUrl sets PLAYING; togglePlayback switches on it, so it must not be called
     * before a link has loaded.
     */
    private PlaybackState mPlaybackState;

    private ChannelRetainFragment mRetainedFragment;
    private final Handler mHandler = new Handler();
    /**
     * True only while controls are shown by a centre tap; HideControllersTask resets it to false
     * after the five-second timeout.
     */
    private boolean mControllersVisible;
    private Timer mControllersTimer;
    private Casty casty;
    private Runnable runnableToHideUserId;
    private Runnable runnableToShowUserId;
    private Timer mPlayVideoTimer;

    private Timer mPlayVideoDataTimer;

    /**
     * These two flags are kept opposite by every writer and decide which EPG panel opens and
     * whether swipes re-enter full screen.
     */
    private boolean ACTIVITY_IN_LANDSCAPE = false;
    private boolean ACTIVITY_IN_PORTRAIT = true;

    /**
     * EventBus delivers this on the main thread only between register in onStart and unregister in
     * onStop. It moves position and count to the chosen channel, stores the list and event in the
     * retained fragment and logs the play time so far, but does not start playback itself; the
     * list must be non-empty, since element 0 is read for logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentChannels currentChannels) {
        ArrayList<Channel> channelArrayList = currentChannels.getChannelArrayList();
        position = currentChannels.getPosition();
        count = position;
        setImmediateChannelInfos(count);
        mRetainedFragment.setCurrentChannel(channelArrayList.get(position));
        mRetainedFragment.setChannelList(channelArrayList);
        mRetainedFragment.setCurrentChannels(currentChannels);
        Timber.d("1st channel %s", channelArrayList.get(0).getName());
        showOrHidePrevNextArrow(position);
        currentChannel = channelArrayList.get(position);
        lastCurrentChannel = currentChannel;
        playvideoDataSave("");
    }

    /**
     * Saves the current channel to the home screen's recently played list through Realm. The EPG
     * token must parse as an integer, and the channel needs non-null price and EPG objects,
     * because this runs from onPrepared without a try block.
     */
    private void addRecentlyPlayed() {
        HomeItem homeItem = new HomeItem();
        homeItem.setChannelId(currentChannel.getId());
        homeItem.setChannelName(currentChannel.getName());
        homeItem.setChannelCategoryId(currentChannel.getCategoryId());
        homeItem.setChannelLogo(currentChannel.getLogo());
        RealmList<ChannelPrice> channelPriceRealmList = new RealmList<>();
        // Builds one ChannelPrice per price entry of the channel, each copy taking its price,
        // duration and type from entry 0.
        for (int i = 0; i < currentChannel.getPrice().size(); i++) {
            ChannelPrice channelPrice = new ChannelPrice();
            channelPrice.setPrice(currentChannel.getPrice().get(0).getPrice());
            channelPrice.setDuration(currentChannel.getPrice().get(0).getDuration());
            channelPrice.setType(currentChannel.getPrice().get(0).getType());
            channelPriceRealmList.add(channelPrice);
        }
        homeItem.setChannelPrice(channelPriceRealmList);
        homeItem.setChannelPriority(currentChannel.getPriority());
        homeItem.setEpgToken(Integer.valueOf(currentChannel.getEpg().getToken()));
        homeItem.setEpgUrl(currentChannel.getEpg().getUrl());
        homeItem.setType("Channel");
        RecentlyPlayed recentlyPlayed = new RecentlyPlayed();
        // The channel id doubles as the record id, so replaying a channel passes the same id with
        // a fresh timestamp to addRecentlyPlayedForHome.
        recentlyPlayed.setId(String.valueOf(currentChannel.getId()));
        recentlyPlayed.setDate(System.currentTimeMillis());
        recentlyPlayed.setHomeItem(homeItem);
        RealmCreateOrUpdate.addRecentlyPlayedForHome(recentlyPlayed, Realm.getDefaultInstance());
    }

    /**
     * Counts the seconds of playback while the play timer runs.
     */
    private class UpdatePlayVideoTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread, first after 100 ms and then every 1000 ms, as
            // scheduled by restartPlayVideoTimer.
            mPlayVideoCounter++;
        }
    }

    /**
     * Passed to TelephonyManager.listen with LISTEN_NONE in onDestroy to stop call-state updates.
     */
    private MyPhoneStateListener phoneStateListener;

    /**
     * Both grid-ad callbacks only store the loaded ad in a MainApplication static for other
     * screens to read; nothing in this activity shows them.
     */
    @Override
    public void onGridLargeAdsSucess(NitvAds nitvGridLargeAds, int i) {
        MainApplication.nitvGridLargeAds = nitvGridLargeAds;
        Timber.e("Ads Nitv Grid Large : %s", nitvGridLargeAds);
    }

    @Override
    public void onGridAdsSucess(NitvAds nitvGridAds, int i) {
        MainApplication.nitvGridAds = nitvGridAds;
        Timber.e("Ads Nitv Grid : %s", nitvGridAds);
    }

    /**
     * Quality values sent to the playing presenter; STREAM_TYPE holds the one requested next and
     * is reset to SD on every channel change, retry, play error and cast disconnect.
     */
    private static final String STREAM_TYPE_SD = "sd";
    private static final String STREAM_TYPE_HD = "hd";
    public static String STREAM_TYPE = STREAM_TYPE_SD;

    /**
     * Drives togglePlayback and updatePlayButton; BUFFERING is set on each new request and PLAYING
     * as soon as a link is handed to the VideoView.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }


    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Last stream URL given to loadViewUrl; an empty value marks a locked or cleared channel, and
     * the MediaPlayer error handler shows its error screen only when this is non-empty.
     */
    private String channelLink = "";
    private ChannelTwoWayViewAdapter twoWayAdapter;
    SlideUp slideUp, slideUpInLandscape;
    /**
     * Countdown for the ad skip label; showVideoViewAds sets it to 5, and a new overlay ad is
     * shown on prepare only when it is 0, which each swipe restores.
     */
    int skipCount = 0;
    private int channelID;

    /**
     * The launch extras, read in loadViewUrl; if the activity was started without extras,
     * loadViewUrl returns before loading anything.
     */
    private Bundle bundle;

    /**
     * Shows the user id at a random spot after 90000 ms, keeps it for 5000 ms, hides it for 90000
     * ms and repeats, each step choosing new margins. Both runnables share one params object
     * copied once from the label's layout params. Callers must remove pending runnables first, as
     * onPrepared does, or two cycles overlap.
     */
    private void randomDisplayUserID() {
        TextView tvBoxID = findViewById(R.id.tvUserID);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tvBoxID.getLayoutParams());
        runnableToHideUserId = new Runnable() {
            @Override
            public void run() {
                // Margins are moved while hiding as well, so the next appearance does not start
                // from the previous spot before the show step moves it again.
                params.setMargins(random.nextInt(500), random.nextInt(500), random.nextInt(500), random.nextInt(500));
                tvBoxID.setLayoutParams(params);
                tvBoxID.setVisibility(View.INVISIBLE);
                Log.e("box is invisible", "box is invisible");
                handlerToShowUserId.postDelayed(runnableToShowUserId, 90000);
            }
        };
        runnableToShowUserId = new Runnable() {
            @Override
            public void run() {
                params.setMargins(random.nextInt(500), random.nextInt(500), random.nextInt(500), random.nextInt(500));
                tvBoxID.setText(String.valueOf(id));
                // Brought to front each time so the label stays above the video and overlays added
                // since the last show.
                tvBoxID.bringToFront();
                tvBoxID.setLayoutParams(params);
                tvBoxID.setVisibility(View.VISIBLE);
                Log.e("box is visible", "box is visible");
                handlerToHideUserId.postDelayed(runnableToHideUserId, 5000);
            }
        };
        /*First display of the user id*/
        handler.postDelayed(runnableToShowUserId, 90000);
    }

    /**
     * Check To Get Channel Url
     */
    public void checkToGetChannelUrl(Channel channel, int channelPosition, String streamType) {
        nettv_watermark.setVisibility(View.GONE);
        if (channel.isFree()) {
            getChannelUrl(channel, channelPosition, streamType);
        } else {
            if (channel.isBought()) {
                getChannelUrl(channel, channelPosition, streamType);
            } else {
                // Setting an empty path stops the previous channel's stream, and emptying
                // channelLink first keeps the MediaPlayer error handler from showing an error
                // screen for it.
                if (!channelLink.equalsIgnoreCase("")) {
                    channelLink = "";
                    mVideoView.setVideoPath(channelLink);
                }
                // Stopped so the auto-hide timer does not hide the buy prompt's controls after
                // five seconds.
                stopControllersTimer();

                mPlayPause.setVisibility(View.INVISIBLE);

                mControllerBackgroundImageView.setVisibility(View.VISIBLE);
                mControllers.setVisibility(View.VISIBLE);

                mLoading.setVisibility(View.INVISIBLE);
                Timber.e("ChannelPlayingActivity%s", "checkToGetChannelUrl: ");

                buyTextView.setText("You have to subscribe " + channel.getName());
                buyMsg.setVisibility(View.VISIBLE);

                mRetainedFragment.setCurrentChannel(channel);
                mVideoView.setOnTouchListener(new OnSwipeTouchListener(this) {
                    public void onSwipeRight() {
                        Timber.d("value of position right before %s", position);
                        playvideoDataSave("");
                        skipCount = 0;
                        swipePrevious();
                    }

                    public void onSwipeLeft() {
                        playvideoDataSave("");
                        skipCount = 0;
                        swipeNext();
                    }

                    // Centre taps only show controls for a playable channel; while casting they
                    // are hidden instead, and the five-second hide timer is restarted either way.
                    public void onCenterTouch() {
                        if (currentChannel.isFree() || currentChannel.isBought()) {
                            if (!mControllersVisible) {
                                if (casty.isConnected()) {
                                    updateControllersVisibility(false);
                                } else {
                                    updateControllersVisibility(true);
                                }
                            }
                            startControllersTimer();
                        }
                    }
                });
            }
        }
    }

    /**
     * Get Channel Playing video formats (url)
     */
    public void getChannelUrl(Channel currentChannel, int position, String streamType) {
        mVideoView.stopPlayback();

        errorTv.setVisibility(View.GONE);

        buyMsg.setVisibility(View.GONE);

        setCurrentChannelInfos(currentChannel);
        setImmediateChannelInfos(position);
        this.currentChannel = currentChannel;
        Timber.d("current channel %s", this.currentChannel.getName());

        // The retained fragment's channel is what the quality and DVR buttons and the overlay ad
        // request read back, so it must be updated before the stream request.
        mRetainedFragment.setCurrentChannel(currentChannel);
        mRetainedFragment.setViewPagerPos(position);

        updatePlayButton(PlaybackState.BUFFERING);

        mPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_pause));

        // Besides returning the category title, this replaces channelList with a copy of the
        // category holding the channel, so count may no longer index the same list afterwards.
        category = getChannelCateogryName(currentChannel);

        bListSelector.setText(category);

        mLoading.bringToFront();

        if (currentChannel.getEpg().getUrl() != null
                && !currentChannel.getEpg().getUrl().equalsIgnoreCase("")) {
            // Set optimistically before the EPG answer; setChannelEpg or onEpgError overwrite it
            // when the request completes.
            isEpg = true;

            Calendar calendar = Calendar.getInstance();
            // The EPG request carries the token, today's local date as MM/dd/yyyy, and the
            // device's default time zone ID as location.
            SimpleDateFormat mdformat = new SimpleDateFormat("MM/dd/yyyy");
            String strDate = mdformat.format(calendar.getTime());
            Timber.d("value of date %s", strDate);

            TimeZone tz = TimeZone.getDefault();
            TimeZone tz_from_id = TimeZone.getTimeZone(tz.getID());
            Timber.d("time zone from id %s", tz_from_id);
            channelPlayingPres.getChannelEpg(currentChannel.getEpg().getUrl() +
                    "?token=" + currentChannel.getEpg().getToken() + "&date=" + strDate
                    + "&location=" + tz.getID());
        } else {
            isEpg = false;
        }
        channelPlayingPres.getChannelPlaying(AUTHORIZATION, currentChannel.getId(), streamType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_channel_playing);
        ButterKnife.bind(this);

        mainApplication = (MainApplication) getApplicationContext();

        adsLoadedNativeGrid = false;

        fm = getSupportFragmentManager();

        detector = new InternetConnectionDetector(this);
        // Checked only here; on the "home" path a missing connection shows the detector's dialog
        // and nothing else loads.
        isInternet = detector.isConnectingToInternet();

        mRetainedFragment = (ChannelRetainFragment) fm.findFragmentByTag(TAG_RETAINED_FRAGMENT);
        CheckNetworkType.flagForFragment = "ChannelPlayingActivity";
        new CheckNetworkType(this);

        realm = Realm.getDefaultInstance();
        epgsList = new ArrayList<>();

        channelPres = new ChannelPresImpl(this);

        user = RealmRead.findUser(realm);
        // Assumes a PremiumCheck row and a stored user exist; with none, findFirst or getUserId
        // fails and onCreate throws.
        isUserPremium = realm.where(PremiumCheck.class).findFirst().isPremium();
        mLoading = findViewById(R.id.progressBar1);

        id = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /**
         * Google Cast code
         */
        casty = Casty.create(this)
                .withMiniController();
        bundle = getIntent().getExtras();
        // Sets the class loader so the Channel parcelables in the extras can be rebuilt when read
        // below.
        getIntent().setExtrasClassLoader(Channel.class.getClassLoader());
        // Requires a non-null "from" extra. The "home" path shows a blocking dialog and loads
        // every category; setChannelList then calls populateData and dismisses the dialog, or
        // onError closes the screen.
        if (getIntent().getStringExtra("from").equalsIgnoreCase("home")) {
            if (isInternet) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                channelPres.getChannelList(AUTHORIZATION);
            } else {
                detector.showNoInternetAlertDialog(this);
            }
        } else {
            // count starts from the static position left by an earlier instance or event.
            // channelList comes from the extras on a first start and from the retained fragment
            // after recreation, so a rotation keeps the list the user last switched to.
            tabPos = getIntent().getIntExtra("tab-pos", 0);
            count = position;
            channelsData = getIntent().getParcelableArrayListExtra("channel-datas");


            if (mRetainedFragment == null) {
                channelList = bundle.getParcelableArrayList("channel-list");
            } else {
                channelList = (ArrayList<Channel>) mRetainedFragment.getChannelList();
            }
            populateData();
        }

    }

    @Override
    public void onBackPressed() {
        // finish after super is a no-op when super already finished the activity, and closes it
        // otherwise.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for CurrentChannels events only while the activity is started, so events
        // posted while stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Logs the play time so far before the activity becomes invisible; a later play logs again
        // from the same start time unless a new stream is prepared in between.
        playvideoDataSave("");
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Changing of Channels Swipe Functions Here
     */
    @SuppressWarnings("MethodOnlyUsedFromInnerClass")
    public void swipeNext() {
        playvideoDataSave("");
        mVideoView.stopPlayback();
        if (ACTIVITY_IN_LANDSCAPE) {
            setActivityToFullScreen();
        }
        count++;

        if (count > channelList.size() - 1) {
            count = channelList.size() - 1;
        } else {
            Timber.d("value of count left %s", count);
            currentChannel = channelList.get(count);
            STREAM_TYPE = STREAM_TYPE_SD;
            AnimationUtil animationUtil = new AnimationUtil();
            animationUtil.SlideRight(mVideoView, this);
            checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);

            showOrHidePrevNextArrow(count);

            tvToolbarTitle.setText(currentChannel.getName());

            setCurrentChannelInfos(currentChannel);
            setImmediateChannelInfos(count);

            // In landscape the strip is rebuilt and count is re-found by channel id, since
            // getChannelUrl may have swapped channelList for the channel's own category list.
            if (ACTIVITY_IN_LANDSCAPE) {
                twoWayAdapter = new ChannelTwoWayViewAdapter(this,
                        R.layout.grid_item_channel, channelList);
                twoWayView.setAdapter(twoWayAdapter);

                for (int i = 0; i < channelList.size(); i++) {
                    if (channelList.get(i)
                            .getId() == currentChannel.getId()) {
                        twoWayAdapter.setItemPosition(i);
                        count = i;
                        break;
                    }
                }
                twoWayAdapter.notifyDataSetChanged();
            }
            mPlayPause.setVisibility(View.INVISIBLE);

            mRetainedFragment.setCurrentChannel(currentChannel);
            mRetainedFragment.setChannelList(channelList);
            Timber.d("time zone %s", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        }
    }

    @SuppressWarnings("MethodOnlyUsedFromInnerClass")
    public void swipePrevious() {
        playvideoDataSave("");
        mVideoView.stopPlayback();
        if (ACTIVITY_IN_LANDSCAPE) {
            setActivityToFullScreen();
        }
        count--;
        if (count < 0)
            count = 0;
        else {
            Timber.d("value of count right %s", count);
            currentChannel = channelList.get(count);
            STREAM_TYPE = STREAM_TYPE_SD;

            showOrHidePrevNextArrow(count);


            AnimationUtil animationUtil = new AnimationUtil();
            animationUtil.SlideLeft(mVideoView, this);
            checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);

            tvToolbarTitle.setText(currentChannel.getName());

            setCurrentChannelInfos(currentChannel);
            setImmediateChannelInfos(count);

            if (ACTIVITY_IN_LANDSCAPE) {
                twoWayAdapter = new ChannelTwoWayViewAdapter(this,
                        R.layout.grid_item_channel, channelList);
                twoWayView.setAdapter(twoWayAdapter);

                for (int i = 0; i < channelList.size(); i++) {
                    if (channelList.get(i)
                            .getId() == currentChannel.getId()) {
                        twoWayAdapter.setItemPosition(i);
                        count = i;
                        break;
                    }
                }
                twoWayAdapter.notifyDataSetChanged();
            }
            mPlayPause.setVisibility(View.INVISIBLE);

            mRetainedFragment.setCurrentChannel(currentChannel);
            mRetainedFragment.setChannelList(channelList);
        }
    }

    /**
     * Show Or Hide Prev Next Arrow Here
     */
    public void showOrHidePrevNextArrow(int position) {
        if (position == 0) {
            ivPrev.setVisibility(View.GONE);
        } else {
            ivPrev.setVisibility(View.VISIBLE);
        }

        if (position == channelList.size() - 1) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set Info Of Current Channel For All Views here
     */
    public void setCurrentChannelInfos(Channel currentChannel) {
        ivCurrentImage.setVisibility(View.VISIBLE);
        tvCurrentProgram.setVisibility(View.VISIBLE);

        try {
            // An empty logo string loads the placeholder drawable so the previous channel's logo
            // is not left in the view.
            if (!currentChannel.getLogo().equalsIgnoreCase(""))
                Picasso.get().load(currentChannel.getLogo())
                        .placeholder(R.drawable.placeholder_channel)
                        .into(ivCurrentImage);
            else
                Picasso.get().load(R.drawable.placeholder_channel)
                        .placeholder(R.drawable.placeholder_channel)
                        .into(ivCurrentImage);

            tvToolbarTitle.setText(currentChannel.getName());

            tvCurrentProgram.setText(currentChannel.getName());

            /*EPG overlay on player*/
            if (!currentChannel.getLogo().equalsIgnoreCase(""))
                Picasso.get().load(currentChannel.getLogo())
                        .placeholder(R.drawable.placeholder_channel)
                        .into(ivCurrentChannelImageEpgLand);
            else
                Picasso.get().load(R.drawable.placeholder_channel)
                        .placeholder(R.drawable.placeholder_channel)
                        .into(ivCurrentChannelImageEpgLand);

            tvCurrentChannelEpgLand.setText(currentChannel.getName());


            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = mdformat.format(calendar.getTime());
            Timber.d("value of date %s", strDate);
            tvCurrentDateEpgLand.setText(strDate);

            // Disabled buttons get a lower image alpha and ignore taps; their click listeners are
            // set once in populateData.
            if (!currentChannel.getEpg().getUrl().equalsIgnoreCase("")) {
                ivEpg.setImageAlpha(500);
                ivEpg.setEnabled(true);
            } else {
                ivEpg.setImageAlpha(100);
                ivEpg.setEnabled(false);
            }

            if (currentChannel.isHasDvr()) {
                ivDvr.setImageAlpha(500);
                ivDvr.setEnabled(true);
            } else {
                ivDvr.setImageAlpha(100);
                ivDvr.setEnabled(false);
            }

            if (currentChannel.isHasHd()) {
                imageViewHq.setImageAlpha(500);
                imageViewHq.setEnabled(true);
            } else {
                imageViewHq.setImageAlpha(100);
                imageViewHq.setEnabled(false);
            }

            if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
                imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.hq));
            } else {
                imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set Immediate Channel Info Here
     */
    public void setImmediateChannelInfos(int count) {
        int prev = count - 1;
        int next = count + 1;

        if (prev < 0) {
            ivPrev.setVisibility(View.INVISIBLE);
        } else {
            ivPrev.setVisibility(View.VISIBLE);
        }

        if (next >= channelList.size()) {
            ivNext.setVisibility(View.INVISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches with the lists as parcelable extras; "from" must not be "home" for them to be used,
     * and "shouldStart" is read back by loadViewUrl.
     */
    public static void start(Context context, boolean shouldStart, List<Channel> channels, List<ChannelData> channelsData, int tabPosition, String from) {
        Intent starter = new Intent(context, ChannelPlayingActivity.class);
        starter.putExtra("shouldStart", shouldStart);
        starter.putParcelableArrayListExtra("channel-datas", (ArrayList<? extends Parcelable>) channelsData);
        starter.putExtra("tab-pos", tabPosition);
        starter.putParcelableArrayListExtra("channel-list", (ArrayList<? extends Parcelable>) channels);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Change configuration
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Timber.d("onconfigurationchanged");
        if (slideUp.isVisible()) {
            slideUp.hide();

        }
        if (slideUpInLandscape.isVisible()) {
            slideUpInLandscape.hide();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setmFullScreen();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
    }

    /**
     * Each setSystemUiVisibility call replaces the previous flags rather than adding to them, so
     * the window ends with only LAYOUT_FULLSCREEN set plus FLAG_FULLSCREEN.
     */
    public void exitActivityFromFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Restores the portrait layout: a video 200 dp high aligned to the top, inside a container
     * pushed down 50 dp. Pixels are dp times density plus 0.5, truncated; at density 2.0 that is
     * 400 px high and a 100 px margin. Hides the channel strip and category frame and shows the
     * action bar.
     */
    public void exitFullScreen() {
        mFullScreen.setImageResource(R.drawable.maximize);
        ACTIVITY_IN_PORTRAIT = true;
        ACTIVITY_IN_LANDSCAPE = false;

        final float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (200 * scale + 0.5f);
        Timber.e("onconfigurationchanged potrait");
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpAsPixels);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mVideoView.setLayoutParams(params);
        final float scale1 = getResources().getDisplayMetrics().density;
        int dpAsPixels1 = (int) (50 * scale1 + 0.5f);
        layoutParams.setMargins(0, dpAsPixels1, 0, 0);
        mVideoViewRelativeLayout.setLayoutParams(layoutParams);

        twoWayView.setVisibility(View.GONE);
        mCateogryFrameLayout.setVisibility(View.GONE);
        getSupportActionBar().show();

    }

    /**
     * Landscape layout: the video and its container fill the display height, system bars hide, and
     * the channel strip and category frame appear. The strip is rebuilt from channelList and
     * scrolled to the current channel by id, or to index 0 when the id is not in the list.
     */
    public void setmFullScreen() {

        ACTIVITY_IN_PORTRAIT = false;
        ACTIVITY_IN_LANDSCAPE = true;
        mFullScreen.setImageResource(R.drawable.minimize);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        Timber.e("onconfigurationchanged landscape" + width + height);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoViewRelativeLayout.setLayoutParams(layoutParams);
        mVideoView.setLayoutParams(layoutParams);
        setActivityToFullScreen();

        twoWayView.setVisibility(View.VISIBLE);
        mCateogryFrameLayout.setVisibility(View.VISIBLE);
        twoWayAdapter = new ChannelTwoWayViewAdapter(this,
                R.layout.grid_item_channel, channelList);
        twoWayView.setAdapter(twoWayAdapter);
        int currentItemPos = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i)
                    .getId() == currentChannel.getId()) {
                twoWayAdapter.setItemPosition(i);
                currentItemPos = i;
                break;
            }
        }
        twoWayView.smoothScrollToPosition(currentItemPos);
        twoWayAdapter.notifyDataSetChanged();
    }

    /**
     * From KitKat on, immersive sticky mode lets the user swipe the bars back briefly before they
     * hide again; older versions use a legacy flag value plus FLAG_FULLSCREEN.
     */
    public void setActivityToFullScreen() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(8);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Wires the whole screen for the channel at position in channelList: toolbar, EPG panels,
     * strip, category list and pager, button listeners and cast listener, and starts the first
     * stream. Needs channelList, channelsData, tabPos and position set first, which is why both
     * launch paths call it only after those fields are filled.
     */
    public void populateData() {
        if (channelList.size() > 0)
            currentChannel = channelList.get(position);

        /**
         * Toolbar Here
         */
        tvToolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        imgBackChannel = toolbar.findViewById(R.id.back_channel);

        imgBackChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setCurrentChannelInfos(currentChannel);

        // The only place previousChannel is set; every play-time log from this instance reports
        // this channel.
        previousChannel = currentChannel;

        channelPlayingPres = new ChannelPlayingPresImpl(this);
        STREAM_TYPE = STREAM_TYPE_SD;

        if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
            imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.hq));
        } else {
            imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));
        }


        /*===========================Top View Slide Up Starts Here================================*/
        slideUp = new SlideUpBuilder(slideView)
                .withListeners(new SlideUp.Listener.Slide() {
                    @Override
                    public void onSlide(float percent) {
                        dim.setAlpha(1 - (percent / 100));
                    }
                })
                .withStartGravity(Gravity.END)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        // Landscape EPG panel built the same way; the EPG button and close button choose between
        // the two panels by the orientation flags.
        slideUpInLandscape = new SlideUpBuilder(epgInLandscapeView)
                .withListeners(new SlideUp.Listener.Slide() {
                    @Override
                    public void onSlide(float percent) {
                        dim.setAlpha(1 - (percent / 100));
                    }
                })
                .withStartGravity(Gravity.END)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();

        /**
         * Clicking a channel in the channel strip plays it
         */
        twoWayView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Centres the tapped channel over 2500 ms: the offset is half the strip width minus
            // half the item width, e.g. 1000 and 200 px give 400. It then makes the list shown in
            // the strip, kept in the retained fragment, the new channelList, so the arrows walk
            // that category, plays the tapped channel and sets count to its index.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Timber.d("position %s", position);
                int offset = (twoWayView.getWidth() / 2)
                        - (view.getWidth() / 2);
                twoWayView.smoothScrollToPositionFromOffset(position, offset,
                        2500);
                twoWayAdapter.setItemPosition(position);
                twoWayAdapter.notifyDataSetChanged();
                showOrHidePrevNextArrow(position);

                categoryChannelList = (ArrayList<Channel>) mRetainedFragment.getChannelList();

                channelList = new ArrayList<>();
                channelList = categoryChannelList;

                STREAM_TYPE = STREAM_TYPE_SD;

                mRetainedFragment.setChannelList(channelList);
                mVideoView.stopPlayback();
                checkToGetChannelUrl(channelList.get(position), position, STREAM_TYPE);
                setCurrentChannelInfos(channelList.get(position));
                setImmediateChannelInfos(position);

                lastCurrentChannel = currentChannel;
                count = position;
            }
        });

        /*===========================Top View Slide Up Ends Here==================================*/

        Calendar currentDate = Calendar.getInstance();
        int dow = currentDate.get(Calendar.DAY_OF_WEEK);

        try {
            category = getIntent().getStringExtra("category");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // count here still holds the starting index, so the arrows match it before the retained
        // fragment and strip are set up below.
        showOrHidePrevNextArrow(count);

        // Builds channelsObjectData, which the ViewPagerAdapter below needs, so it must run before
        // either branch.
        channelsDataToObject();

        //First start: create the retained fragment
        if (mRetainedFragment == null) {
            mRetainedFragment = new ChannelRetainFragment();
            fm.beginTransaction().add(mRetainedFragment, TAG_RETAINED_FRAGMENT).commit();
            mRetainedFragment.setChannelList(channelList);
            mRetainedFragment.setChannelCategories(channelsData);
            mRetainedFragment.setViewPagerPos(position);

            lvCategory.setAdapter(new SimpleListAdapter(this, R.layout.simple_list, channelsData));

            fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), channelsObjectData);

            /**
             * Adding Tabs and view pager here
             */
            viewPager.setAdapter(fragmentPagerAdapter);

            // Opens the pager on the launching category; tabPos must be below the category count.
            viewPager.setCurrentItem(tabPos);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.setupWithViewPager(viewPager);

            setImmediateChannelInfos(mRetainedFragment.getViewPagerPos());

            twoWayAdapter = new ChannelTwoWayViewAdapter(this,
                    R.layout.grid_item_channel, channelList);

            twoWayView.setAdapter(twoWayAdapter);

            // Finds the current channel in the strip by id and sets count to that index, so the
            // arrows step from the right place.
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getId() == currentChannel.getId()) {
                    twoWayAdapter.setItemPosition(i);
                    count = i;
                    break;
                }
            }
            twoWayAdapter.notifyDataSetChanged();


            bListSelector.setText(channelsData.get(tabPos).getCategoryTitle());
            lvCategory.setVisibility(View.INVISIBLE);
            ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_up));
            lvCategory.setAdapter(new SimpleListAdapter(this,
                    R.layout.simple_list, channelsData));
            // Picking a category shows its channels in the strip and stores them in the retained
            // fragment, but does not change channelList or playback; a later tap on the strip
            // makes it the walking list.
            lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bListSelector.setText(channelsData.get(position).getCategoryTitle());
                    lvCategory.setVisibility(View.INVISIBLE);
                    ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                            R.drawable.arrow_up));
                    categoryChannelList = new ArrayList<>(channelsData.get(position).getChannels());
                    mRetainedFragment.setChannelList(categoryChannelList);

                    twoWayAdapter = new ChannelTwoWayViewAdapter(ChannelPlayingActivity.this,
                            R.layout.grid_item_channel, categoryChannelList);
                    twoWayView.setAdapter(twoWayAdapter);
                    int currentItemPosition = 0;
                    for (int i = 0; i < categoryChannelList.size(); i++) {
                        if (categoryChannelList.get(i)
                                .getId() == currentChannel.getId()) {
                            twoWayAdapter.setItemPosition(i);
                            currentItemPosition = i;
                            break;
                        }
                    }
                    twoWayView.smoothScrollToPosition(currentItemPosition);
                    twoWayAdapter.notifyDataSetChanged();
                }
            });

            // Starts the first stream for the current channel at the index found above.
            if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
                checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
            } else {
                checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
            }

        } else {
            Timber.d("motherfucker link %s", mRetainedFragment.getChannelLink());
            currentChannel = mRetainedFragment.getCurrentChannel();
            lastCurrentChannel = currentChannel;
            Timber.d("retained current channel %s", currentChannel.getName());

            position = mRetainedFragment.getViewPagerPos();

            fragmentPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), channelsObjectData);
            viewPager.setAdapter(fragmentPagerAdapter);

            viewPager.setCurrentItem(tabPos);

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.setupWithViewPager(viewPager);


            showOrHidePrevNextArrow(position);

            channelList = (ArrayList<Channel>) mRetainedFragment.getChannelList();

            Timber.e("1st channel retain %s", channelList.get(position)
                    .getName());

            setCurrentChannelInfos(currentChannel);

            setImmediateChannelInfos(mRetainedFragment.getViewPagerPos());

            twoWayAdapter = new ChannelTwoWayViewAdapter(this,
                    R.layout.grid_item_channel, channelList);
            twoWayView.setAdapter(twoWayAdapter);
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getId() == currentChannel.getId()) {
                    twoWayAdapter.setItemPosition(i);
                    count = i;
                    break;
                }
            }
            twoWayAdapter.notifyDataSetChanged();


            bListSelector.setText(channelsData.get(tabPos).getCategoryTitle());
            lvCategory.setVisibility(View.INVISIBLE);
            ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_up));
            lvCategory.setAdapter(new SimpleListAdapter(this, R.layout.simple_list, channelsData));
            lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bListSelector.setText(channelsData.get(position).getCategoryTitle());
                    lvCategory.setVisibility(View.INVISIBLE);
                    ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this, R.drawable.arrow_up));
                    categoryChannelList = new ArrayList<>(channelsData.get(position).getChannels());
                    mRetainedFragment.setChannelList(categoryChannelList);
                    twoWayAdapter = new ChannelTwoWayViewAdapter(ChannelPlayingActivity.this, R.layout.grid_item_channel, categoryChannelList);
                    twoWayView.setAdapter(twoWayAdapter);
                    int currentItemPosition = 0;
                    for (int i = 0; i < categoryChannelList.size(); i++) {
                        if (categoryChannelList.get(i)
                                .getId() == currentChannel.getId()) {
                            twoWayAdapter.setItemPosition(i);
                            currentItemPosition = i;
                            break;
                        }
                    }
                    twoWayView.smoothScrollToPosition(currentItemPosition);
                    twoWayAdapter.notifyDataSetChanged();
                }
            });

            if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
                checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
            } else {
                checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
            }
        }

        // Requests the overlay image ad for non-premium users when none has been cached yet; the
        // retained fragment's current channel must be set, which both branches above ensure.
        if (!isUserPremium && NettvAdUtil.videoViewAdsImageLink.equals("")) {
            mainApplication.loadNitvVideoViewAd(this, mainApplication.getNitvOverlayAdCode(),
                    nitvAdVideoViewImgView, mRetainedFragment.getCurrentChannel().getId());
            mainApplication.setOnAdsListener(this);
        }

        casty.setUpMediaRouteButton(mediaRouteButton);

        ivPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipePrevious();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeNext();
            }
        });

        mLoading.setVisibility(View.VISIBLE);

        // For a locked channel it first brings up the buy prompt; the EPG panel then opens for the
        // current orientation when EPG data exists, otherwise a snackbar says it is unavailable.
        ivEpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentChannel.isFree() && !currentChannel.isBought()) {

                    stopControllersTimer();

                    mPlayPause.setVisibility(View.INVISIBLE);

                    mControllerBackgroundImageView.setVisibility(View.VISIBLE);
                    mControllers.setVisibility(View.VISIBLE);

                    mLoading.setVisibility(View.INVISIBLE);

                    buyTextView.setText("You have to subscribe " + currentChannel.getName());
                    buyMsg.setVisibility(View.VISIBLE);
                }

                if (isEpg) {
                    if (ACTIVITY_IN_PORTRAIT) {
                        slideUp.show();
                    } else {
                        slideUpInLandscape.show();
                    }
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "EPG not available for this channel.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        bListSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvCategory.getVisibility() == View.INVISIBLE) {
                    lvCategory.setVisibility(View.VISIBLE);
                    ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                            R.drawable.arrow_down));
                } else {
                    lvCategory.setVisibility(View.INVISIBLE);
                    ivUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this, R.drawable.arrow_up));
                }
            }
        });

        epgCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ACTIVITY_IN_PORTRAIT) {
                    slideUp.hide();
                } else {
                    slideUpInLandscape.hide();
                }
            }
        });

        // Flips STREAM_TYPE before asking for the new link, then requests it for free or bought
        // channels; a locked channel only gets the snackbar. setChannelPlaying decides the icon
        // and whether the HD link exists.
        imageViewHq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hdsdClicked = true;
                if (!currentChannel.isFree() && !currentChannel.isBought()) {

                    stopControllersTimer();

                    mPlayPause.setVisibility(View.INVISIBLE);

                    mControllerBackgroundImageView.setVisibility(View.VISIBLE);
                    mControllers.setVisibility(View.VISIBLE);

                    mLoading.setVisibility(View.INVISIBLE);

                    buyTextView.setText("You have to subscribe " + currentChannel.getName());
                    buyMsg.setVisibility(View.VISIBLE);
                }

                currentChannel = mRetainedFragment.getCurrentChannel();
                if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
                    STREAM_TYPE = STREAM_TYPE_HD;
                } else {
                    STREAM_TYPE = STREAM_TYPE_SD;
                }

                if (currentChannel.isFree()) {
                    if (currentChannel.isHasHd()) {
                        if (currentChannel.isBought()) {
                            checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
                            mLoading.setVisibility(View.VISIBLE);
                        } else {
                            checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
                            mLoading.setVisibility(View.VISIBLE);
                        }
                    } else {
                        checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
                        mLoading.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (currentChannel.isBought()) {
                        checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
                        mLoading.setVisibility(View.VISIBLE);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), "You have to subscribe this channel for HD streaming."
                                , Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Requesting an orientation locks the screen to it and triggers onConfigurationChanged,
        // which rebuilds the layout; the flags and icon are set here as well so taps made before
        // that callback see the new state.
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    ACTIVITY_IN_PORTRAIT = true;
                    ACTIVITY_IN_LANDSCAPE = false;

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mFullScreen.setImageResource(R.drawable.minimize);
                    getSupportActionBar().show();
                } else {

                    ACTIVITY_IN_PORTRAIT = false;
                    ACTIVITY_IN_LANDSCAPE = true;

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getSupportActionBar().hide();
                    mFullScreen.setImageResource(R.drawable.maximize);
                }
            }
        });

        // Free channels open the DVR screen whatever their DVR flag; paid channels open it only
        // when bought and DVR-capable, otherwise a snackbar explains why. The channel goes to
        // DvrActivity as the "channel" parcelable extra.
        ivDvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!currentChannel.isFree() && !currentChannel.isBought()) {
                    stopControllersTimer();

                    mPlayPause.setVisibility(View.INVISIBLE);

                    mControllerBackgroundImageView.setVisibility(View.VISIBLE);
                    mControllers.setVisibility(View.VISIBLE);

                    mLoading.setVisibility(View.INVISIBLE);

                    buyTextView.setText("You have to subscribe " + currentChannel.getName());
                    buyMsg.setVisibility(View.VISIBLE);
                }
                currentChannel = mRetainedFragment.getCurrentChannel();
                if (currentChannel.isFree()) {
                    if (currentChannel.isHasDvr()) {
                        if (currentChannel.isBought()) {
                            Intent intent = new Intent(ChannelPlayingActivity.this, DvrActivity.class);
                            intent.putExtra("channel", currentChannel);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChannelPlayingActivity.this, DvrActivity.class);
                            intent.putExtra("channel", currentChannel);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(ChannelPlayingActivity.this, DvrActivity.class);
                        intent.putExtra("channel", currentChannel);
                        startActivity(intent);
                    }
                } else {
                    if (currentChannel.isBought()) {
                        if (currentChannel.isHasDvr()) {
                            Intent intent = new Intent(ChannelPlayingActivity.this, DvrActivity.class);
                            intent.putExtra("channel", currentChannel);
                            startActivity(intent);
                        } else {
                            Snackbar.make(findViewById(android.R.id.content), "DVR not Available."
                                    , Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), "You have to subscribe this channel to watch DVR."
                                , Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Shares a text message naming the current channel and the app's store page through the
        // system chooser; any exception is swallowed so the tap does nothing on failure.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "MOMO - More Music More Movies");
                    String sAux = "\nI am watching " + currentChannel.getName() +
                            " on MOMO - More Music More Movies \n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        landEPGCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ACTIVITY_IN_LANDSCAPE)
                    slideUpInLandscape.hide();
            }
        });

        // Touching the category list or the strip restarts the five-second auto-hide for playable
        // channels; returning false lets the list still handle the touch.
        lvCategory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentChannel.isFree() || currentChannel.isBought()) {
                    stopControllersTimer();
                    startControllersTimer();
                }
                return false;
            }
        });

        twoWayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentChannel.isFree() || currentChannel.isBought()) {
                    stopControllersTimer();
                    startControllersTimer();
                }
                return false;
            }
        });

        // The retry button requests the current channel again in SD.
        errorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                STREAM_TYPE = STREAM_TYPE_SD;
                checkToGetChannelUrl(currentChannel, count, STREAM_TYPE);
            }
        });

        // On connect, local playback stops and the last loaded link goes to the cast receiver with
        // the controls hidden. On disconnect, the channel at the static position, not at count, is
        // requested again in SD for local playback.
        casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
            @Override
            public void onConnected() {
                if (casty.isConnected()) {
                    Snackbar.make(findViewById(android.R.id.content), "Connected with Chromecast.", Snackbar.LENGTH_SHORT).show();
                    if (channelLink != null) {
                        if (mVideoView.isPlaying())
                            mVideoView.stopPlayback();
                        dim.setVisibility(View.VISIBLE);
                        mPlayCircle.setVisibility(View.VISIBLE);
                        mLoading.setVisibility(View.INVISIBLE);
                        mControllers.setVisibility(View.GONE);
                        mControllersVisible = false;
                        CastyPlayer castyPlayer = casty.getPlayer();
                        castyPlayer.loadMediaAndPlay(createMediaData(channelLink));
                    }
                }
            }

            @Override
            public void onDisconnected() {
                Snackbar.make(findViewById(android.R.id.content), "Disonnected with Chromecast.", Snackbar.LENGTH_SHORT).show();
                dim.setVisibility(View.GONE);
                mPlayCircle.setVisibility(View.INVISIBLE);
                STREAM_TYPE = STREAM_TYPE_SD;
                checkToGetChannelUrl(channelList.get(position), position, STREAM_TYPE);
            }
        });

        img_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscriptionNettvActivity.start(ChannelPlayingActivity.this, "Channel");
            }
        });

        // Applies the layout for the orientation the activity opened in; this needs the strip
        // adapter and channelList set up above.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setmFullScreen();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen();
        }
    }

    /**
     * Looks for the channel's id in every category; on a match channelList becomes a copy of that
     * category and its title is kept. break leaves only the inner loop, so a later category with
     * the same channel overrides the earlier one. Returns "" and leaves channelList as it was when
     * nothing matches.
     */
    public String getChannelCateogryName(Channel currentChannel) {
        List<String> channelCategories = new ArrayList<>();
        String categoryName = "";
        for (int i = 0; i < channelsData.size(); i++) {
            channelCategories.add(channelsData.get(i).getCategoryTitle());
        }
        try {
            for (int i = 0; i < channelCategories.size(); i++) {
                for (int j = 0; j < channelsData.get(i).getChannels().size(); j++) {
                    if (channelsData.get(i).getChannels().get(j).getId() == currentChannel.getId()) {
                        channelList = new ArrayList<>(channelsData.get(i).getChannels());
                        categoryName = channelsData.get(i).getCategoryTitle();
                        break;
                    }
                }

                channelCategories.get(i).equalsIgnoreCase(categoryName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryName;
    }

    /**
     * Converts each category into a ChannelsObjectData with the same id, title and description and
     * its channels as a List of Object, for the ViewPagerAdapter; categoryCount is set to the
     * category count.
     */
    public void channelsDataToObject() {

        categoryCount = channelsData.size();
        channelsObjectData = new ArrayList<>();
        for (int i = 0; i < categoryCount; i++) {
            ChannelsObjectData channelsObjectData1 = new ChannelsObjectData();
            List<Object> listObject = new ArrayList<>();
            for (int j = 0; j < channelsData.get(i).getChannels().size(); j++) {
                listObject.add(channelsData.get(i).getChannels().get(j));
            }
            channelsObjectData1.setCategoryId(channelsData.get(i).getCategoryId());
            channelsObjectData1.setCategoryTitle(channelsData.get(i).getCategoryTitle());
            channelsObjectData1.setCategoryDesc(channelsData.get(i).getCategoryDesc());
            channelsObjectData1.setChannels(listObject);
            channelsObjectData.add(channelsObjectData1);
        }
    }

    @Override
    public void setChannelList(ChannelsData channelsData) {
        try {
            channelID = getIntent().getIntExtra("channelID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        channelList = new ArrayList<>();
        this.channelsData = channelsData.getChannels();

        for (int i = 0; i < this.channelsData.size(); i++) {
            for (int j = 0; j < this.channelsData.get(i).getChannels().size(); j++) {
                if (channelID == this.channelsData.get(i).getChannels().get(j).getId()) {
                    channelList.addAll(this.channelsData.get(i).getChannels());
                    position = j;
                    tabPos = i;
                    break;
                }
            }
        }

        populateData();
        // The dialog was created only on the "home" path, the only path that reaches this
        // callback.
        progressDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Loading data of channel url in video view.
     */
    private void loadViewUrl(String url) {
        if (bundle == null)
            return;

        // Stored before loading so the cast connect handler, the error handler and
        // togglePlayback's IDLE case see the link now in use.
        channelLink = url;
        /*Get the playback location and start time before loading the video url*/

        final boolean shouldStart = bundle.getBoolean("shouldStart");
        int startPosition = bundle.getInt("startPosition", 0);
        /*Load the video Url*/
        try {
            if (casty.isConnected()) {
                Snackbar.make(findViewById(android.R.id.content), currentChannel.getName() + " is Casted to Cast Device", Snackbar.LENGTH_SHORT)
                        .show();
            } else {
                mVideoView.setVideoURI(Uri.parse(channelLink));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlaybackState = PlaybackState.PLAYING;
        // On prepare it starts playback locally or pauses while casting. Locally it shows the
        // watermark and play button, restarts the user-id label cycle after removing pending
        // runnables, saves the recently played entry and handles the ad counter; in both cases it
        // records the start time and restarts the play-time counter.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                /* Hide the loader once the video size is known*/
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mLoading.setVisibility(View.GONE);
                    }
                });
                /* When video url loaded successfully then play it*/
                if (casty.isConnected()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                    mLoading.setVisibility(View.GONE);
                    nettv_watermark.setVisibility(View.VISIBLE);
                    mPlayPause.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(runnableToShowUserId);
                    handlerToShowUserId.removeCallbacks(runnableToShowUserId);
                    handlerToHideUserId.removeCallbacks(runnableToHideUserId);
                    randomDisplayUserID();

                    addRecentlyPlayed();
                    /**
                     * Video Ads On Channel Loaded Here.
                     */
                    channelClickCount = mainApplication.CHANNEL_CLICK_COUNT;
                    Timber.e("Warning Value: %s", channelClickCount);
                    nitvAdVideoViewRL.setVisibility(View.GONE);
                    if (channelClickCount < 9) {
                        mainApplication.setChannelClickCount(channelClickCount + 1);
                    } else {
                        mainApplication.setChannelClickCount(0);
                    }
                    if (channelClickCount == 0) {
                        if (!NettvAdUtil.videoViewAdsImageLink.equals("")) {
                            if (skipCount == 0)
                                showVideoViewAds(NettvAdUtil.videoViewAdsImageLink);
                        }
                    } else {
                        nitvAdVideoViewRL.setVisibility(View.GONE);
                    }
                }
                /*For Play Time*/
                startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                restartPlayVideoTimer();
            }
        });

        // Only logs buffering and rendering events; returning true marks each event as handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    Timber.e("ChannelPlayingActivity%s", "OnInfoListener: VideoView encountered an " +
                            "error, what: " + what + ", extra: " + extra);
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        Timber.e("MediaPlayer Buffering start");
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        Timber.e("MediaPlayer Buffering end");
                    } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        Timber.e("MediaPlayer Rendering start");
                    } else {
                        Timber.e("MediaPlayer Nothing");
                    }
                    return true;
                }
            });
        }

        /* When video url loaded successfully and Can't be streamed
        Again from the server then show error message*/
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mControllers.setVisibility(View.VISIBLE);
                if (!channelLink.equalsIgnoreCase("")) {
                    String whatError;
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        whatError = "Media error unknown.";
                        sendErrorReason(whatError, 1);
                    } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        whatError = getString(R.string.video_error_server_unaccessible);
                        sendErrorReason(whatError, 1);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                        whatError = "Media error i/o";
                        sendErrorReason(whatError, 3);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
                        whatError = "Media error malformed.";
                        sendErrorReason(whatError, 1);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                        whatError = "Media error unsupported.";
                        sendErrorReason(whatError, 1);
                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                        whatError = getString(R.string.video_error_media_load_timeout);
                        sendErrorReason(whatError, 1);
                    } else {
                        /*If Some unknown errors should happen
                        Then the message will be fetched from strings*/
                        whatError = getString(R.string.video_error_unknown_error);
                        sendErrorReason(whatError, 5);
                    }

                    mLoading.setVisibility(View.INVISIBLE);

                    mPlayPause.setVisibility(View.INVISIBLE);

                    errorTv.setVisibility(View.VISIBLE);
                    errorTv.setBackgroundResource(R.drawable.player_bg_gradient_dark);

                    errorMsg.setVisibility(View.VISIBLE);
                    buyMsg.setVisibility(View.GONE);

                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(whatError);

                    errorImageView.setVisibility(View.VISIBLE);

                    mVideoView.stopPlayback();
                    // Unless the user chose a quality, the next request uses SD for free channels
                    // and HD for paid ones.
                    if (!hdsdClicked) {
                        if (currentChannel.isFree()) {
                            STREAM_TYPE = STREAM_TYPE_SD;
                        } else {
                            STREAM_TYPE = STREAM_TYPE_HD;
                        }
                        hdsdClicked = false;
                    }
                    playvideoDataSave(whatError);
                }
                /* If we Return True, onCompletion will not be called*/
                return true;
            }
        });

        /**
         * On SwipeTouchListener For Video Player
         */
        mVideoView.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                Timber.d("value of position right before %s", position);
                playvideoDataSave("");
                skipCount = 0;
                swipePrevious();
            }

            public void onSwipeLeft() {
                playvideoDataSave("");
                skipCount = 0;
                swipeNext();
            }

            public void onCenterTouch() {
                if (currentChannel.isFree() || currentChannel.isBought()) {
                    if (!mControllersVisible) {
                        if (casty.isConnected()) {
                            updateControllersVisibility(false);
                        } else {
                            updateControllersVisibility(true);
                        }
                    }
                    startControllersTimer();
                }
            }
        });

        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
    }

    /**
     * Reports the failed channel and reason through a ViewModel scoped to this activity.
     */
    private void sendErrorReason(String errorMessage, int reasonCode) {
        ViewModelProviders.of(this).get(FailedToLoadViewModel.class).sendFailedToLoad(AUTHORIZATION, currentChannel.getId(), errorMessage, reasonCode);
    }

    /**
     * If the ad URL has an "id" query parameter it opens the market scheme's details page for that
     * id, otherwise the URL itself. When no activity can handle the market scheme, it falls back
     * to the web store page for the same id.
     */
    public void openPlaystore(String url) {
        String id = null;
        try {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter("id");
            if (id != null)
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            else
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + id))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }


    //----------------------
    // Check Playing Errors
    //-----------------------
    @Override
    public void onPlayError(String message) {

        if (message.equalsIgnoreCase("cleardata")) {
            Toast.makeText(this, "Your session has been expired.", Toast.LENGTH_LONG).show();
            LoginManager mLoginManager = LoginManager.getInstance();
            AccessToken fb_access_token = AccessToken.getCurrentAccessToken();
            if (fb_access_token != null) {
                Timber.d("accesssToken" + fb_access_token);
                mLoginManager.logOut();
            }
            Intent intent = new Intent(this, LoginMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            RealmDelete.deleteAllSchemas(realm);
        }

        mLoading.setVisibility(View.INVISIBLE);

        mPlayPause.setVisibility(View.INVISIBLE);

        errorTv.setVisibility(View.VISIBLE);
        errorTv.setBackgroundResource(R.drawable.player_bg_gradient_dark);

        errorMsg.setVisibility(View.VISIBLE);
        buyMsg.setVisibility(View.GONE);

        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(message);

        errorImageView.setVisibility(View.VISIBLE);

        if (message.equalsIgnoreCase("noterror")) {
            buyMsg.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
        }
        mVideoView.stopPlayback();

        // Quality is reset so the retry button and later requests start from SD.
        STREAM_TYPE = STREAM_TYPE_SD;

    }


    /**
     * Pause all actions When activity paused and play all video
     * actions when Activity resumed.
     */
    @Override
    protected void onPause() {
        // Only pauses the VideoView; the stream link is fetched again in onResume, and onStop logs
        // the play time.
        mVideoView.pause();
        Timber.d("onPause");
        super.onPause();
        errorTv.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        Timber.d("onResume");
        mLoading.setVisibility(View.VISIBLE);
        CheckNetworkType.flagForFragment = "ChannelPlayingActivity";
        super.onResume();
        if (currentChannel != null) {
            if (currentChannel.isFree()) {
                channelPlayingPres = new ChannelPlayingPresImpl(this);
                channelPlayingPres.getChannelPlaying(AUTHORIZATION, currentChannel.getId(), STREAM_TYPE);
            } else {
                if (currentChannel.isBought()) {
                    channelPlayingPres = new ChannelPlayingPresImpl(this);
                    channelPlayingPres.getChannelPlaying(AUTHORIZATION, currentChannel.getId(), STREAM_TYPE);
                }
            }
            mVideoView.resume();
            nitvAdVideoViewRL.setVisibility(View.GONE);
            nitvAdCloseTv.setEnabled(false);
            if (casty.isConnected()) {
                mVideoView.stopPlayback();
            } else {
                if (currentChannel.isFree() || currentChannel.isBought()) {
                    if (!mVideoView.isPlaying())
                        mLoading.setVisibility(View.VISIBLE);
                    else {
                        mLoading.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mLoading.setVisibility(View.INVISIBLE);
                }

                // Re-applies the window flags for the current orientation, since pausing may have
                // restored the system bars.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    ACTIVITY_IN_PORTRAIT = false;
                    ACTIVITY_IN_LANDSCAPE = true;

                    setActivityToFullScreen();

                    mFullScreen.setImageResource(R.drawable.minimize);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    ACTIVITY_IN_PORTRAIT = true;
                    ACTIVITY_IN_LANDSCAPE = false;
                    Timber.d("ooo");
                    exitActivityFromFullScreen();

                    mFullScreen.setImageResource(R.drawable.maximize);
                }
            }
        }
    }

    @Override
    public void setChannelPlaying(Streaming streaming) {
        Timber.d("value of streaming %s", streaming.getLink());
        if (STREAM_TYPE.equalsIgnoreCase(STREAM_TYPE_SD)) {
            imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.hq));
            mRetainedFragment.setChannelLink(streaming.getLink());
            if (casty.isConnected()) {
                if (mVideoView.isPlaying())
                    mVideoView.stopPlayback();
                mPlayCircle.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.INVISIBLE);
                CastyPlayer castyPlayer = casty.getPlayer();
                castyPlayer.loadMediaAndPlay(createMediaData(streaming.getLink()));
            } else {
                loadViewUrl(streaming.getLink());
            }
            STREAM_TYPE = STREAM_TYPE_SD;
        } else {
            /**
             * No HD link: tell the user and keep playing the retained link.
             */
            if (streaming.getLink() == null || streaming.getLink().equalsIgnoreCase("")) {
                Snackbar.make(findViewById(android.R.id.content), "HD stream is not available for this channel."
                        , Snackbar.LENGTH_SHORT).show();
                imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));
                if (casty.isConnected()) {
                    if (mVideoView.isPlaying())
                        mVideoView.stopPlayback();
                    mPlayCircle.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.INVISIBLE);
                    CastyPlayer castyPlayer = casty.getPlayer();
                    castyPlayer.loadMediaAndPlay(createMediaData(streaming.getLink()));
                } else {
                    loadViewUrl(mRetainedFragment.getChannelLink());
                }
                STREAM_TYPE = STREAM_TYPE_HD;
            } else {
                imageViewHq.setImageDrawable(getResources().getDrawable(R.drawable.ic_sd));

                mRetainedFragment.setChannelLink(streaming.getLink());
                if (casty.isConnected()) {
                    if (mVideoView.isPlaying())
                        mVideoView.stopPlayback();
                    mPlayCircle.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.INVISIBLE);
                    CastyPlayer castyPlayer = casty.getPlayer();
                    castyPlayer.loadMediaAndPlay(createMediaData(streaming.getLink()));
                } else {
                    loadViewUrl(streaming.getLink());
                }
                STREAM_TYPE = STREAM_TYPE_HD;
            }
        }
    }

    @Override
    public void setChannelEpg(List<Epg> epgsList) {
        this.epgsList.clear();
        this.epgsList = epgsList;
        epgKey = new ArrayList<>();
        epgHash = new HashMap<>();

        if (this.epgsList.size() != 0) {
            try {
                for (Epg epg : this.epgsList) {
                    Date epgDate = null;
                    try {
                        epgDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(epg.getDate());
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    // An unparsable date leaves epgDate null, so format throws and the outer catch
                    // ends the whole grouping loop.
                    String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(epgDate).toLowerCase();
                    epgKey.add(day);
                    // Two entries with the same weekday keep both keys in epgKey, but the later
                    // entry's programs replace the earlier in epgHash.
                    epgHash.put(day, epg.getEpgTokenList());
                }

                Date currentDate = Calendar.getInstance().getTime();
                String currentDay = new SimpleDateFormat("EE", Locale.ENGLISH)
                        .format(currentDate).toLowerCase();
                if (epgKey.contains(currentDay)) {
                    int positionKey = 0;
                    for (int i = 0; i < this.epgsList.size(); i++) {
                        if (epgKey.get(i).equals(currentDay)) {
                            positionKey = i;
                        }
                    }

                    onAirEpgPosition = getpositionofOnAir(epgHash.get(new SimpleDateFormat("EE",
                            Locale.ENGLISH).format(currentDate.getTime()).toLowerCase()));

                    LinearLayoutManager epgDayLinearLayoutManager = new LinearLayoutManager
                            (this, LinearLayoutManager.VERTICAL, false);

                    LinearLayoutManager epgLinearLayoutManager = new LinearLayoutManager
                            (this, LinearLayoutManager.VERTICAL, false);

                    recyclerViewDays.setLayoutManager(epgDayLinearLayoutManager);
                    recyclerViewEpg.setLayoutManager(epgLinearLayoutManager);

                    recyclerViewDays.setAdapter(new EpgDaysRecyclerViewAdapter(ChannelPlayingActivity.this,
                            epgHash, epgKey, recyclerViewEpg, positionKey, onAirEpgPosition));

                    EpgDvrRecyclerViewAdapter recyclerViewAdapter = new EpgDvrRecyclerViewAdapter(this,
                            epgHash, currentDay, onAirEpgPosition);
                    recyclerViewEpg.setAdapter(recyclerViewAdapter);
                    recyclerViewEpg.smoothScrollToPosition(onAirEpgPosition);
                    recyclerViewEpg.setSelected(true);
                    recyclerViewAdapter.notifyDataSetChanged();


                    lvDays.setAdapter(new EpgLandDaysListAdapter(this, R.layout.simple_list, epgKey));
                    LinearLayoutManager epgGuideLayoutManager = new LinearLayoutManager
                            (this, LinearLayoutManager.VERTICAL, false);
                    rvEpgGuide.setLayoutManager(epgGuideLayoutManager);
                    rvEpgGuide.setAdapter(new EpgLandRecyclerViewAdapter(this,
                            epgHash, currentDay, onAirEpgPosition));

                    bListEpgDaysSelector.setText(currentDay);
                    llEpgSelector.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (lvDays.getVisibility() == View.INVISIBLE) {
                                lvDays.setVisibility(View.VISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                                        R.drawable.arrow_down));
                            } else {
                                lvDays.setVisibility(View.INVISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                                        R.drawable.arrow_up));
                            }
                        }
                    });

                    lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            bListEpgDaysSelector.setText(epgKey.get(position));

                            if (lvDays.getVisibility() == View.INVISIBLE) {
                                lvDays.setVisibility(View.VISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                                        R.drawable.arrow_down));
                            } else {
                                lvDays.setVisibility(View.INVISIBLE);
                                epgUpDownArrow.setImageDrawable(ContextCompat.getDrawable(ChannelPlayingActivity.this,
                                        R.drawable.arrow_up));
                            }
                            rvEpgGuide.setAdapter(new EpgLandRecyclerViewAdapter(ChannelPlayingActivity.this, epgHash,
                                    epgKey.get(position), onAirEpgPosition));
                        }
                    });

                    // The on-air and up-next rows read the first EPG day, not necessarily today,
                    // at the on-air index; times are cut to hours and minutes, so "18:30:00" shows
                    // as "18:30".
                    String startTimeArray[] = epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getStartTime().split(":");
                    String endTimeArray[] = epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getEndTime().split(":");

                    tvOnAirTime.setText(startTimeArray[0] + ":" + startTimeArray[1] + " - " + endTimeArray[0] + ":" + endTimeArray[1]);
                    tvOnAirName.setText(epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getProgramName());

                    onAirEpgPosition++;

                    // When the on-air program is the last of the day, both up-next fields show
                    // "-".
                    if (onAirEpgPosition >= epgsList.get(0).getEpgTokenList().size()) {
                        tvUpNextTime.setText("-");
                        tvUpNextName.setText("-");
                    } else {
                        String startTimeArray1[] = epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getStartTime().split(":");
                        String endTimeArray2[] = epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getEndTime().split(":");

                        tvUpNextTime.setText(startTimeArray1[0] + ":" + startTimeArray1[1] + " - " + endTimeArray2[0] + ":" + endTimeArray2[1]);
                        tvUpNextName.setText(epgsList.get(0).getEpgTokenList().get(onAirEpgPosition).getProgramName());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            isEpg = true;
        } else {
            isEpg = false;
        }

    }

    @Override
    public void onEpgError(String message) {
        isEpg = false;
    }

    /**
     * Compares times as HHmmss numbers: at 14:05:30 the value is 140530, and a program from
     * "14:00:00" to "14:30:00" gives 140000 and 143000, which bracket it. Returns the first match,
     * or 0 when none does, e.g. a program from "23:30:00" to "00:30:00", whose end 3000 is below
     * every time after midnight. Times must be digits and colons or parseInt throws.
     */
    private int getpositionofOnAir(List<EpgTokenList> epgTokenList) {
        int position = 0;
        Date presentTime = Calendar.getInstance().getTime();
        int presentTimeInt = Integer.parseInt(new SimpleDateFormat("HHmmss")
                .format(presentTime));

        for (int i = 0; i < epgTokenList.size(); i++) {

            EpgTokenList epgToken = epgTokenList.get(i);

            if ((Integer.parseInt(epgToken.getStartTime().replace(":", ""))
                    <= presentTimeInt)) {
                if ((presentTimeInt)
                        <= Integer.parseInt(epgToken
                        .getEndTime().replace(":", ""))) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * Finds the current channel's index in the given list and only logs it.
     */
    public void setChannelFromBundle(List<Channel> channelList) {

        int scroollToPos = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (currentChannel.getId() == channelList.get(i).getId()) {
                scroollToPos = i;
                break;
            }
        }
        Timber.d("scrool to post %s", scroollToPos);

    }

    /**
     * ViewPagerAdapter For ViewPager.
     */

    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        List<ChannelsObjectData> channelsData;

        public ViewPagerAdapter(FragmentManager manager, List<ChannelsObjectData> channelsData) {
            super(manager);
            this.channelsData = channelsData;
        }

        @Override
        public int getCount() {
            return channelsData.size();
        }

        @Override
        public Fragment getItem(int position) {
            Timber.e("ChannelInclude Viewpager Position: %s", position);
            Fragment fragment = new ChannelListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("channelsObjectData", (ArrayList<? extends Parcelable>) channelsData);
            bundle.putInt("tabPos", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channelsData.get(position).getCategoryTitle();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unused")
        public void setObjectDataNotify(List<ChannelsObjectData> channelsData) {
            this.channelsData = channelsData;
            notifyDataSetChanged();
        }
    }

    /**
     * PAUSED resumes locally and restarts the play-time counter; PLAYING pauses and stops it; IDLE
     * reloads the link from the start; BUFFERING changes nothing. The button is then redrawn for
     * the resulting state.
     */
    private void togglePlayback() {
        stopControllersTimer();
        switch (mPlaybackState) {
            case PAUSED:
                startControllersTimer();
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                mVideoView.start();
                Timber.d("ChannelPlayingActivity %s", "Playing locally...");
                mPlaybackState = PlaybackState.PLAYING;
                startControllersTimer();
                restartPlayVideoTimer();
                break;

            case PLAYING:
                mPlaybackState = PlaybackState.PAUSED;
                mVideoView.pause();
                stopPlayVideoTimer();
                break;

            case IDLE:

                mVideoView.setVideoURI(Uri.parse(channelLink));
                mVideoView.seekTo(0);
                mVideoView.start();
                mPlaybackState = PlaybackState.PLAYING;
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                stopPlayVideoTimer();
                break;

            default:
                break;
        }
        updatePlayButton(mPlaybackState);
    }

    /**
     * A cancelled Timer cannot schedule again, which is why restartPlayVideoTimer builds a new one
     * each time.
     */
    private void stopPlayVideoTimer() {
        if (mPlayVideoTimer != null) {
            mPlayVideoTimer.cancel();
        }
    }

    private void restartPlayVideoTimer() {
        stopPlayVideoTimer();
        mPlayVideoTimer = new Timer();
        mPlayVideoTimer.scheduleAtFixedRate(new UpdatePlayVideoTask(), 100, 1000);
    }

    /**
     * Any pending hide is cancelled first, so each call gives the controls a full five seconds;
     * nothing is scheduled while playing remotely.
     */
    private void startControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
        if (mLocation == PlaybackLocation.REMOTE) {
            return;
        }
        mControllersTimer = new Timer();
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    private void stopControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
    }

    /**
     * Runs on the Timer thread and posts to the main-thread handler, since views may only be
     * changed on the UI thread.
     */
    private class HideControllersTask extends TimerTask {

        @Override
        public void run() {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });

        }
    }

    /**
     * With show true it acts as a toggle: the controls appear only when hidden and the loader is
     * not visible, otherwise they hide. The action bar is shown only outside landscape and hidden
     * outside portrait.
     */
    private void updateControllersVisibility(boolean show) {
        if (show) {
            if (!mControllers.isShown() && mLoading.getVisibility() != View.VISIBLE) {
                if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                    getSupportActionBar().show();
                mControllers.setVisibility(View.VISIBLE);
                mControllers.requestLayout();
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getSupportActionBar().hide();
                }
                mControllers.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!Utils.isOrientationPortrait(this)) {
                getSupportActionBar().hide();
            }
            mControllers.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * PLAYING hides the controls but keeps the pause button; PAUSED shows the play icon; IDLE
     * shows the cover art and hides the video; BUFFERING shows only the loader.
     */
    private void updatePlayButton(PlaybackState state) {
        Timber.d("ChannelPlayingActivity %s", "Controls: PlayBackState: " + state);
        switch (state) {
            case PLAYING:
                mControllers.setVisibility(View.GONE);
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_pause));
                break;
            case PAUSED:
                mLoading.setVisibility(View.INVISIBLE);

                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(getResources().getDrawable(R.drawable.movie_controller_play));
                mPlayCircle.setVisibility(View.GONE);
                break;
            case IDLE:
                mPlayCircle.setVisibility(View.VISIBLE);
                mControllers.setVisibility(View.GONE);
                mCoverArt.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.INVISIBLE);
                break;
            case BUFFERING:
                mPlayCircle.setVisibility(View.INVISIBLE);
                mPlayPause.setVisibility(View.INVISIBLE);
                mControllers.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The controls auto-hide while playing or buffering; in other states any pending hide is
     * cancelled so they stay visible.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        mLocation = location;
        if (mPlaybackState == PlaybackState.PLAYING
                || mPlaybackState == PlaybackState.BUFFERING) {
            startControllersTimer();
        } else {
            stopControllersTimer();
        }
    }

    /**
     * Uses currentChannel for the title and image, so the cast receiver shows the channel current
     * when the link is sent.
     */
    private MediaData createMediaData(String streamUrl) {
        // Stream type 2 is a live stream, media type 1 a movie
        return new MediaData.Builder(streamUrl)
                .setStreamType(2)
                .setContentType("videos/mp4")
                .setMediaType(1)
                .setTitle(currentChannel.getName())
                .addPhotoUrl(currentChannel.getLogo())
                .build();
    }

    @Override
    protected void onDestroy() {
        Timber.d("ChannelPlayingActivity%s", "onDestroy: ");
        handler.removeCallbacks(runnableToShowUserId);
        handlerToShowUserId.removeCallbacks(runnableToShowUserId);
        handlerToHideUserId.removeCallbacks(runnableToHideUserId);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Pauses playback when an incoming call rings.
     */
    public class MyPhoneStateListener extends PhoneStateListener {

        public String incomingNumber;
        private Context context;


        public MyPhoneStateListener(Context context) {
            Log.i("CallRecorder", "PhoneListener constructor");
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (!TextUtils.isEmpty(incomingNumber)) {
                this.incomingNumber = incomingNumber;
            }

            if (state == TelephonyManager.CALL_STATE_RINGING) {
                Log.d("CallRecorder", "CALL_STATE_RINGING");
                mPlaybackState = PlaybackState.PLAYING;
                togglePlayback();
            }
        }


    }

    /**
     * Launches the "home" path: only the channel id and "from" are passed, and setChannelList
     * later locates the channel among all categories.
     */
    public static void start(Activity context, int id, String from) {
        Intent starter = new Intent(context, ChannelPlayingActivity.class);
        starter.putExtra("channelID", id);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Assigned in onCreate; holds the app-wide channel click counter and loads the overlay ad.
     */
    MainApplication mainApplication;

    @Override
    public void onAdsSucess() {
    }

    @Override
    public void onAdsFailure() {
    }

    @Override
    public void onAdsSucess(NitvAds nitvAds, int position) {

    }


    /**
     * Copy of the app-wide counter read on each prepare, used to decide whether this prepare shows
     * the overlay ad.
     */
    private int channelClickCount = 0;


    /**
     * Zero until the first stream is prepared; it is not reset after a save, so two saves in a
     * row, as in onSwipeLeft followed by swipeNext, both measure from the same start.
     */
    private long startVideoTime;
    private long endVideoTime;

    /**
     * Stops the play-time counter and writes a log row to Realm with the user's details and the
     * seconds since startVideoTime. If no stream has prepared yet, the start is set to now, giving
     * 0 seconds and a not-successful flag. Any exception, such as a missing user, is printed and
     * the row is skipped.
     */
    private void playvideoDataSave(String errorMessage) {
        stopPlayVideoTimer();
        // Each save takes a fresh default Realm instance and keeps it in the realm field.
        realm = Realm.getDefaultInstance();
        try {

            if (startVideoTime == 0) {
                startVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                Timber.e("Play Time Updated: Video Start Time Next: " + startVideoTime);
            }

            endVideoTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            Timber.e("Play Time Updated: Video End Time: " + endVideoTime);

            int playTimeInSecond = (int) (endVideoTime - startVideoTime);

            // The id is the sum of the current milliseconds and the user id, since the parentheses
            // add before the string join; 1000 ms and user 7 give "1007".
            String UniqueLogNO = "" + (System.currentTimeMillis() + user.getUserId());
            LogData logData = new LogData();
            logData.setLogId(UniqueLogNO);
            logData.setDate(System.currentTimeMillis() + "");
            logData.setUserId(user.getUserId() + "");
            logData.setUserEmail(user.getUserEmail());
            logData.setUserName(user.getName());
            logData.setPhone(user.getTelephone());
            logData.setCountry(user.getCountryName());
            logData.setApp(getResources().getString(R.string.app_name));
            logData.setPlatform("android");
            logData.setMobileVersion(Build.VERSION.RELEASE);
            logData.setIpAddress("");
            logData.setContentType("liveTV");
            logData.setContentId(previousChannel.getId() + "");
            logData.setContentName(previousChannel.getName());
            logData.setPlayedTime(playTimeInSecond + "");
            logData.setPurchaseType("");
            logData.setGenre(previousChannel.getCategoryId() + "");
            logData.setErrorMessage(errorMessage);

            // A play counts as successful only when at least one whole second passed between the
            // start and this save.
            if (playTimeInSecond > 0) {
                logData.setPlayedSuccessfully("1");
            } else {
                logData.setPlayedSuccessfully("0");
            }

            RealmCreateOrUpdate.addLogData(logData, realm);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For non-premium users it loads the ad image and, once loaded, shows the overlay with a
     * six-second countdown ticking each second. Each tick shows "Skip in" with skipCount and
     * lowers it from 5; the tick that finds it at 0 enables the plain "Skip" text. Tapping the ad
     * opens its action URL and stops the countdown, and tapping the close text hides it.
     */
    private void showVideoViewAds(String url) {
        if (!isUserPremium) {
            // Set before the image loads, so no other overlay ad shows on prepare until a swipe
            // resets it to 0.
            skipCount = 5;
            Picasso.get().load(url).into(nitvAdVideoViewImgView, new Callback() {

                @Override
                public void onSuccess() {
                    nitvAdVideoViewRL.setVisibility(View.VISIBLE);
                    nitvAdVideoViewImgView.setVisibility(View.VISIBLE);

                    videoAdSkipCountDownTimer = new CountDownTimer(6000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (skipCount != 0) {
                                nitvAdCloseTv.setText("Skip in " + skipCount);
                                skipCount--;
                            } else {
                                onFinish();
                            }
                        }

                        @Override
                        public void onFinish() {
                            nitvAdCloseTv.setText("Skip");
                            nitvAdCloseTv.setEnabled(true);
                        }
                    }.start();

                    nitvAdVideoViewRL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NettvAdUtil.videoViewAdsAction.equals("")) {
                                openPlaystore(NettvAdUtil.videoViewAdsAction);
                            }
                            videoAdSkipCountDownTimer.cancel();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {

                }
            });

            // Attached even if the image fails to load; the close text stays disabled, as onResume
            // leaves it, until the countdown enables it.
            nitvAdCloseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nitvAdVideoViewRL.setVisibility(View.GONE);
                    videoAdSkipCountDownTimer.cancel();
                }
            });
        }
    }
}
