/*
 * Plays a channel's DVR stream in a JW Player view and lists the channel's past programmes in a
 * sticky-header list grouped by weekday. onCreate builds a Bearer header from the user that
 * RealmRead.findUser returns and reads the Channel from the intent. It then asks DvrPresImpl for
 * the stream and, when the channel has an EPG url and token, for the guide. Results come back
 * through setDvrPlaying, which loads and plays the link, and setDvrEpg, which trims each day's
 * entries against the current time before building the adapter. Request and player errors reveal a
 * reload control that repeats both requests.
 */
package com.caltelix.movienmasti.livetv.dvr;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.DvrStickyListAdapter;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.EpgTokenList;
import com.caltelix.movienmasti.entity.livetv.Streaming;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.Utils;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

public class DvrActivity extends Activity implements DvrApiInterface.DvrView {

    final String TAG = DvrActivity.class.getSimpleName();
    String AUTHORIZATION;
    int channelId;
    int id;
    String channelName;
    String channelImageUrl;
    long duration;
    DvrPresImpl dvrPres;
    JWPlayerView playerView;
    @BindView(R.id.player_rl)
    RelativeLayout playerRl;
    @BindView(R.id.reload_rl)
    RelativeLayout reloadRL;
    @BindView(R.id.reload_imgview)
    ImageView reloadImgView;
    @BindView(R.id.epgDvr_fl)
    FrameLayout epgDVRFL;
    @BindView(R.id.dvr_list)
    StickyListHeadersListView stickyListHeadersListView;
    @BindView(R.id.output)
    TextView outputTextView;
    @BindView(R.id.channel_imgView)
    ImageView channelIcon;
    @BindView(R.id.channel_name_txt)
    TextView channelNameTextView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.dvr_not_found_tv)
    TextView dvrNotFound;
    private HashMap<String, List<EpgTokenList>> epgHash;
    private List<String> dayList;
    private String formattedDate;
    List<Epg> epgsList;
    String streamUrl;
    boolean isDVRPLAYING = false;
    Realm realm;
    DvrStickyListAdapter dvrStickyListAdapter;
    Channel channel;
    /**
     * setDvrPlaying runs again on every reload, and this flag makes sure the seek and error
     * listeners are attached to the player only once.
     */
    private boolean playerListenersAdded = false;

    /**
     * Landscape sets the player box to full width and to the display's pixel height, centred.
     * Portrait sets it to display width by width × 0.5625, which is 16:9 (a 1080 px width gives
     * (int) 607.5 = 607 px), aligned to the top.
     */
    private void makeFullScreen(boolean isFullScreen) {
        Log.d(TAG, "updateMetadata: ");

        if (isFullScreen) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Timber.e("onconfigurationchanged landscape" + metrics.widthPixels + "" + metrics.heightPixels);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            playerRl.setLayoutParams(params);
        } else {
            Point videoSize = Utils.getDisplaySize(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoSize.x, (int) (videoSize.x * 0.5625f));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            playerRl.setLayoutParams(params);
            playerRl.invalidate();
        }
    }

    /**
     * Seeks only when offsetMillis is greater than the player's reported duration. Any other value shows
     * "DVR Not Available" instead.
     */
    public void seekTo(long offsetMillis) {
        Timber.d("duration %s", playerView.getDuration());
        if (offsetMillis > playerView.getDuration()) {
            playerView.seek(offsetMillis);
        } else {
            Snackbar.make(findViewById(android.R.id.content), "DVR Not Available.", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Both ends are inclusive, so a date equal to from or to counts as between.
     */
    public boolean isBetween(Date date, Date from, Date to) {
        return !date.before(from) && !date.after(to);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            makeFullScreen(true);

        } else {

            makeFullScreen(false);
            epgDVRFL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvr_activity);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON stops the display sleeping during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view; the reloadRL call on the next line depends on it.
        ButterKnife.bind(this);
        reloadRL.setVisibility(View.GONE);


        // The player view has no @BindView annotation, so it is looked up by hand.
        playerView = findViewById(R.id.playerView);

        epgsList = new ArrayList<>();


        realm = Realm.getDefaultInstance();
        UserData user = RealmRead.findUser(realm);
        id = user.getUserId();
        // Every DVR request sends this value as its Authorization header.
        AUTHORIZATION = "Bearer " + user.getToken();

        // The intent must carry a Channel under "channel"; it and its getEpg() result are
        // dereferenced below without null checks.
        channel = getIntent().getParcelableExtra("channel");
        channelName = channel.getName();
        channelImageUrl = channel.getLogo();
        channelNameTextView.setText(channelName);
        // An exception thrown while starting the logo load is printed, so onCreate still
        // continues.
        try {

            Picasso.get().load(channelImageUrl).placeholder(R.drawable.placeholder_channel).into(channelIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }
        channelId = channel.getId();

        dvrPres = new DvrPresImpl(this);
        dvrPres.getDvrPlaying(AUTHORIZATION, channelId);
        Calendar cal = Calendar.getInstance();
        // The yyyy-MM-dd string is sent as the EPG date and is reused in updateRecycler as the
        // cutoff for which days to show.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = simpleDateFormat.format(cal.getTime());
        Timber.d("value of date %s", formattedDate);
        TimeZone tz = TimeZone.getDefault();


        // If either the EPG url or the token is empty, no guide request is sent: the spinner is
        // hidden and the not-found text is shown.
        if (channel.getEpg().getUrl().equalsIgnoreCase("") || channel.getEpg().getToken().equalsIgnoreCase("")) {

            progressBar.setVisibility(View.GONE);
            dvrNotFound.setVisibility(View.VISIBLE);

        } else {
            // The query string carries the token, today's date, the device time zone ID (such as
            // "Europe/London") and dvr=1. Because "?" is always appended, the stored url must not
            // already contain a query string.
            dvrPres.getDvrEpg(channel.getEpg().getUrl() + "?token=" + channel.getEpg().getToken() + "&date=" + formattedDate + "&location=" + tz.getID() + "&dvr=1");

        }


        // Only a landscape start needs the layout changed here; portrait keeps the layout file's
        // own sizing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            makeFullScreen(true);

        }

        // Reload repeats both requests with the formattedDate and tz captured when onCreate ran.
        reloadImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dvrPres.getDvrPlaying(AUTHORIZATION, channelId);

                if (channel.getEpg().getUrl().equalsIgnoreCase("") || channel.getEpg().getToken().equalsIgnoreCase("")) {

                    progressBar.setVisibility(View.GONE);
                    dvrNotFound.setVisibility(View.VISIBLE);

                } else {
                    dvrPres.getDvrEpg(channel.getEpg().getUrl() + "?token=" + channel.getEpg().getToken() + "&date=" + formattedDate + "&location=" + tz.getID() + "&dvr=1");

                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate, once, if it is still open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onError(String error) {
        progressBar.setVisibility(View.GONE);
        reloadRL.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onPause() {
        // The JW Player view is sent pause and resume along with the activity's lifecycle.
        playerView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    /**
     * Returns a copy of epgOnAir that keeps only the entries passing the time test, leaving the
     * input list untouched. All times are parsed as HH:mm:ss on the same base day. For a non-last
     * day an entry survives if its end time lies between now and 23:59:59; for the last day it
     * survives if its start time lies between 00:00:00 and now. At 14:00:00, an entry ending at
     * 13:30 is dropped from a non-last day, and one starting at 15:00 is dropped from the last
     * day. Any time string that fails to parse throws ParseException.
     */
    public List<EpgTokenList> removeEpgsByTime(List<EpgTokenList> epgOnAir, String datetime, boolean isLastday) throws ParseException {

        List<EpgTokenList> epgFinal = new ArrayList<>();
        epgFinal.addAll(epgOnAir);

        for (int i = 0; i < epgOnAir.size(); i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date startDate = sdf.parse(epgOnAir.get(i).getStartTime());
            Date endDate = sdf.parse(epgOnAir.get(i).getEndTime());
            Date currentDate = sdf.parse(datetime);
            Date lastCompareDate = sdf.parse("23:59:59");
            Date startCompareDate = sdf.parse("00:00:00");
            if (!isLastday) {
                if (!isBetween(endDate, currentDate, lastCompareDate)) {
                    // Removal goes by object through List.remove, so it takes out the first
                    // element equal to the current one in the copy.
                    epgFinal.remove(epgOnAir.get(i));
                }

            } else {
                if (!isBetween(startDate, startCompareDate, currentDate)) {
                    epgFinal.remove(epgOnAir.get(i));
                }

            }

        }
        return epgFinal;
    }

    @Override
    public void setDvrEpg(List<Epg> epg) {
        updateRecycler(epg);
    }

    @Override
    public void setDvrPlaying(Streaming streaming) {
        reloadRL.setVisibility(View.GONE);
        // The link from the response is loaded as a new single-item playlist and playback starts
        // at once.
        streamUrl = streaming.getLink();

        PlaylistItem playlistItem = new PlaylistItem(streamUrl);
        playerView.load(playlistItem);
        playerView.play();

        // On later calls, such as from reload, only the stream is reloaded and the existing
        // listeners stay in place.
        if (playerListenersAdded) {
            return;
        }
        playerListenersAdded = true;
        playerView.addOnSeekListener(new VideoPlayerEvents.OnSeekListener() {
            @Override
            public void onSeek(int position, int offset) {
                Log.d(TAG, "onSeek: " + position + ":" + offset);
                // The guide may not have arrived yet, so the seek offset reaches the adapter's
                // changeSelector only once an adapter exists.
                if (dvrStickyListAdapter != null)
                    dvrStickyListAdapter.changeSelector(offset);
            }
        });
        playerView.addOnErrorListener(new VideoPlayerEvents.OnErrorListenerV2() {
            @Override
            public void onError(ErrorEvent errorEvent) {
                Timber.d("Error Occured");
                // Any player error shows the reload control so the user can request the stream
                // again.
                reloadRL.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Keeps only guide days up to today, trims the first and last of them against the current time
     * and shows the result grouped by weekday. An empty list shows the not-found text instead. The
     * spinner is hidden in both cases.
     */
    public void updateRecycler(List<Epg> epgsList) {
        this.epgsList = epgsList;
        if (this.epgsList.size() != 0) {
            this.dayList = new ArrayList<>();

            this.epgHash = new HashMap<>();
            // Stripping the dashes turns yyyy-MM-dd into an eight-digit number whose order matches
            // calendar order, so days can be compared with <=.
            long formattedDate_int = Long.parseLong(formattedDate.replaceAll("-", ""));

            // Days after today are skipped, and dayList keeps the server's order. If two entries
            // share a date, epgHash keeps the later one's list while dayList holds both.
            for (int f = 0; f < this.epgsList.size(); f++) {
                Log.e(TAG, "aja ko dat" + Long.parseLong(this.epgsList.get(f).getDate().replaceAll("-", "")));
                if (Long.parseLong(this.epgsList.get(f).getDate().replaceAll("-", "")) <= formattedDate_int) {
                    this.dayList.add(this.epgsList.get(f).getDate());
                    this.epgHash.put(this.epgsList.get(f).getDate(), this.epgsList.get(f).getEpgTokenList());
                }
            }
            // The current time of day is the reference point for trimming in removeEpgsByTime.
            Date currentTime = Calendar.getInstance().getTime();
            // Hours 00–23, as removeEpgsByTime parses them.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            String msgDate = dateFormat.format(currentTime.getTime());
            System.out.println("current Date: " + msgDate);
            // Keys are short English weekday names such as "Mon". Two dates that fall on the same
            // weekday share a key, so the later one replaces the earlier entry, while
            // dayOfWeekList keeps both names.
            HashMap<String, List<EpgTokenList>> dayHash = new HashMap<>();
            ArrayList<String> dayOfWeekList = new ArrayList<>();


            for (int a = 0; a < this.dayList.size(); a++) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this.dayList.get(a));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {
                    String dayOfWeek = new SimpleDateFormat("EE", Locale.ENGLISH).format(date);
                    dayOfWeekList.add(dayOfWeek);

                    // Index 0 is filtered as the first day and the last index as the last day.
                    // Days in between are kept whole. A single-day list is filtered as the last
                    // day.
                    if (a == 0 && this.dayList.size() > 1) {
                        dayHash.put(dayOfWeek, removeEpgsByTime(this.epgHash.get(this.dayList.get(a)), msgDate, false));
                    } else if (a == this.dayList.size() - 1) {
                        dayHash.put(dayOfWeek, removeEpgsByTime(this.epgHash.get(this.dayList.get(a)), msgDate, true));
                    } else
                        dayHash.put(dayOfWeek, this.epgHash.get(this.dayList.get(a)));

                    System.out.println("Milliseconds to Date: " + dayHash + dayOfWeekList);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // Today's short English weekday, matching the dayHash keys, is passed so the adapter
            // can recognise the current day.
            String curdayofweek = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH);

            dvrStickyListAdapter = new DvrStickyListAdapter(this, dayHash, dayOfWeekList, curdayofweek);
            this.stickyListHeadersListView.setAdapter(dvrStickyListAdapter);
            // Scrolls to the position held in the adapter's static onAirEpgPosition field.
            this.stickyListHeadersListView.setSelection(DvrStickyListAdapter.onAirEpgPosition);

            dvrNotFound.setVisibility(View.GONE);
        } else {
            dvrNotFound.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }
}
