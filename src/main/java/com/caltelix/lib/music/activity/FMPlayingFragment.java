/*
 * Shows a list of media items passed in as arguments and a sliding panel with a mini and a full
 * player, and drives playback through AudioStreamingManager. getInstance packs the arguments;
 * onCreate obtains the context and preferences; onCreateView reads the arguments, binds the views,
 * configures the streamer and then restores the UI from saved preferences if the streaming service
 * is already running. Tapping a list item calls playSong, and the manager reports back through the
 * CurrentSessionCallback methods, which update the buttons, seek bars and adapter; that
 * subscription is made in onStart and dropped in onDestroy. showMediaInfo is the shared step: it
 * sets currentSong and writes the media to preferences, which checkAlreadyPlaying reads back on a
 * later creation. The host activity must implement OnClickCallback.
 */
package com.caltelix.lib.music.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.lib.music.R;
import com.caltelix.lib.music.adapter.AdapterMusic;
import com.caltelix.lib.music.slideup.SlidingUpPanelLayout;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingService;
import com.caltelix.movienmasti.audio.streaming.CurrentSessionCallback;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CurrentSessionCallback so the streaming manager can push playback events here, and
 * View.OnClickListener so a single onClick dispatches the transport buttons by view id.
 */
public class FMPlayingFragment extends Fragment implements CurrentSessionCallback, View.OnClickListener {

    /**
     * Contract the host activity must fulfil; onAttach casts the context to it. onFmClick is
     * raised when a guest taps a list item, and onAddToRecentlyPlayed each time playSong starts an
     * item.
     */
    public interface OnClickCallback{
        void onFmClick();
        void onAddToRecentlyPlayed(MediaMetaData mediaMetaData);
    }
    private OnClickCallback callback;

    /**
     * Static, so it is shared by every instance of this fragment and reassigned each time
     * uiInitialization runs.
     */
    public static SlidingUpPanelLayout slidingUpPanelLayout;
    RelativeLayout slidingPanelChild;
    RelativeLayout miniPlayerLayout;
    TextView titleText, ownerText;
    ImageView closeFullImage;
    ImageView closePlayerImage;
    RelativeLayout miniPlayBtnLayout, playBtnLayout;
    ImageButton audioPlayButton, playButton, audioPauseButton, pauseButton;
    ProgressBar progressBar, fullProgressBar;
    TextView miniTitleText, miniOwnerText;
    TextView lengthText, progressText;
    LinearLayout seekBarLayout;
    SeekBar seekBar, fullSeekBar;
    ImageView albumImage;
    ImageView fullAlbumImage;
    ImageButton previousButton, nextButton, repeatButton, shuffleButton, miniNextButton, miniPreviousButton;
    /**
     * Set to true by the slide listener when the panel is fully expanded and to false when it is
     * fully collapsed.
     */
    private boolean isExpand = false;

    /**
     * Starts empty and is replaced in onCreateView by the argument list; that same list instance
     * is then given to both the adapter and the streaming manager.
     */
    private List<MediaMetaData> listOfSongs = new ArrayList<>();
    private AudioStreamingManager streamingManager;
    private RecyclerView musicList;
    SharedPreferences preferences;
    private AdapterMusic adapterMusic;
    /**
     * Length of the current item in milliseconds, derived in showMediaInfo from a duration in
     * seconds; it becomes the seek bar maximum and the source of the length text.
     */
    private int songDuration;
    /**
     * Media last shown in the player; play/pause clicks are ignored while it is null, and playback
     * state callbacks write their state into it before notifying the adapter.
     */
    private MediaMetaData currentSong;
    /**
     * Shuffle and repeat are kept mutually exclusive: onClick turns one off whenever it turns the
     * other on.
     */
    boolean isShuffle = false;
    boolean isRepeat = false;
    private boolean isGuestUser;
    private boolean isPremium;
    /**
     * Copied from ViewManager in onCreateView; when true the repeat, shuffle and seek bar controls
     * are hidden and showMediaInfo leaves the seek bars untouched.
     */
    private boolean typeRadio=false;
    private Context context;
    /**
     * Name of the private preferences file that holds the last shown media for
     * checkAlreadyPlaying.
     */
    private String SHARED_PREFERENCE = "haancha";
    private String fbAdUnit;
    private boolean isTrial;

    // Restores the player UI from the last saved media when the service is already running
    private void checkAlreadyPlaying() {
        if (isMyServiceRunning(AudioStreamingService.class)) {
            String mediaId = preferences.getString("mediaId", "");
            String mediaTitle = preferences.getString("mediaTitle", "");
            String mediaUrl = preferences.getString("mediaUrl", "");
            String mediaImage = preferences.getString("mediaImage", "");
            MediaMetaData mediaMetaData = new MediaMetaData();
            mediaMetaData.setMediaId(mediaId);
            mediaMetaData.setMediaUrl(mediaUrl);
            mediaMetaData.setMediaArt(mediaImage);
            mediaMetaData.setMediaTitle(mediaTitle);
            // showMediaInfo parses this as an integer, so it must be a numeric string; "0" yields
            // a seek bar maximum of 0.
            mediaMetaData.setMediaDuration("0");
            // Only paused, playing and buffering adjust the panel and buttons; for any other last
            // state the panel stays hidden as uiInitialization left it, while the media info and
            // adapter are still updated below.
            if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                audioPlayButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                audioPauseButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_PLAYING) {
                // showMediaInfo below reassigns currentSong to the object rebuilt from
                // preferences.
                currentSong = streamingManager.getCurrentAudio();
                if (currentSong != null) {
                    currentSong.setPlayState(streamingManager.mLastPlaybackState);
                    mediaMetaData.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            } else if (streamingManager.mLastPlaybackState == PlaybackStateCompat.STATE_BUFFERING) {
                mediaMetaData.setPlayState(PlaybackStateCompat.STATE_BUFFERING);
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                audioPlayButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                audioPauseButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                fullProgressBar.setVisibility(View.VISIBLE);
            }
            // Writes the same values back to preferences, sets currentSong, and lets the adapter
            // mark the restored item.
            showMediaInfo(mediaMetaData);
            notifyAdapter(mediaMetaData);
        }
    }

    private void configAudioStreamer() {
        // Gives the manager the same list instance the adapter displays, and a notification whose
        // tap opens the host activity.
        streamingManager = AudioStreamingManager.getInstance(context);
        streamingManager.setPlayMultiple(true);

        streamingManager.setMediaList(listOfSongs);

        streamingManager.setShowPlayerNotification(true);
        streamingManager.setPendingIntentAct(getNotificationPendingIntent());
    }

    /**
     * The bundle keys must match those read in onCreateView; the guest flag is read with a default
     * of true, so a missing argument treats the user as a guest.
     */
    public static Fragment getInstance(ArrayList<MediaMetaData> list, boolean isPremium, boolean isTrial, boolean isGuestUser, String adUnit) {
        Fragment fragment = new FMPlayingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("fmList",list);
        bundle.putBoolean("premium", isPremium);
        bundle.putBoolean("trial", isTrial);
        bundle.putBoolean("guest", isGuestUser);
        bundle.putString("fbAdUnit", adUnit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Targets the host activity's own class with the action open_fm; FLAG_ACTIVITY_CLEAR_TASK
     * clears the existing task when the notification is tapped.
     */
    private PendingIntent getNotificationPendingIntent() {
        Intent intent = new Intent(context, context.getClass());
        intent.putExtra("from", "");
        intent.setAction("open_fm");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    // checks whether the given service is currently running
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the cap on how many running services are returned; matching is
        // by fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title and artist go to both the mini and full views. A non-empty art URL is loaded by
     * Picasso into both image views, with the radio placeholder shown while loading and on
     * failure; a null or empty URL sets the placeholder directly without a load.
     */
    private void loadSongDetails(MediaMetaData mediaMetaData) {
        titleText.setText(mediaMetaData.getMediaTitle());
        ownerText.setText(mediaMetaData.getMediaArtist());

        miniTitleText.setText(mediaMetaData.getMediaTitle());
        miniOwnerText.setText(mediaMetaData.getMediaArtist());

        if (mediaMetaData.getMediaArt() != null && !mediaMetaData.getMediaArt().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(mediaMetaData.getMediaArt())
                    .placeholder(R.drawable.placeholder_radio)
                    .error(R.drawable.placeholder_radio)
                    .into(albumImage);
            Picasso.get()
                    .load(mediaMetaData.getMediaArt())
                    .placeholder(R.drawable.placeholder_radio)
                    .error(R.drawable.placeholder_radio)
                    .into(fullAlbumImage);
        } else {
            albumImage.setImageResource(R.drawable.placeholder_radio);
            fullAlbumImage.setImageResource(R.drawable.placeholder_radio);
        }
    }

    /**
     * The adapter uses the play state carried in the given media to mark it in the list.
     */
    private void notifyAdapter(MediaMetaData mediaMetaData) {
        adapterMusic.notifyPlayState(mediaMetaData);
    }

    /**
     * Decides from the manager's own isPlaying rather than local state; resuming calls onPlay with
     * currentSong. The mini and full button pairs are switched together so both panels stay in
     * step.
     */
    private void playPauseEvent(View v) {
        if (streamingManager.isPlaying()) {
            streamingManager.onMusicPause();

            audioPlayButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            audioPauseButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);


        } else {
            streamingManager.onPlay(currentSong);

            audioPlayButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            audioPauseButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats songDuration and position as mm:ss with zero padding below 10. For example
     * songDuration 125000 gives minute 2 and seconds 5, shown as 02:05, and position 61000 gives
     * 01:01; 600000 gives 10:00 with no padding. Both seek bars share lengthText and progressText,
     * so calling it for each bar writes the same text twice. The change listener is reinstalled on
     * every call.
     */
    private void setUpSeekBar(final SeekBar seekBar, int position) {
        int minute = songDuration / 1000 / 60;
        int seconds = songDuration / 1000 % 60;
        if (minute < 10) {
            if (seconds < 10) {
                lengthText.setText("0" + minute + ":0" + seconds);
            } else {
                lengthText.setText("0" + minute + ":" + seconds);
            }
        } else {
            if (seconds < 10) {
                lengthText.setText(minute + ":0" + seconds);
            } else {
                lengthText.setText(minute + ":" + seconds);
            }
        }
        seekBar.setProgress(position);
        long progressMinutes = (position / 1000) / 60;
        long sec = (position / 1000) % 60;
        if (progressMinutes < 10) {
            if (sec < 10) {
                progressText.setText("0" + progressMinutes + ":0" + sec);
            } else {
                progressText.setText("0" + progressMinutes + ":" + sec);
            }
        } else {
            if (sec < 10) {
                progressText.setText(progressMinutes + ":0" + sec);
            } else {
                progressText.setText(progressMinutes + ":" + sec);
            }
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress called from the position callback also fires
                // onProgressChanged but with fromUser false, so it does not loop back into a seek.
                if (fromUser) {
                    streamingManager.onSeekTo(progress);
                    // Reschedules the position updates from the new point after the seek.
                    streamingManager.scheduleSeekBarUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Duration is in seconds and is converted to milliseconds, e.g. "215" becomes 215000;
     * Integer.valueOf throws NumberFormatException on a null or non-numeric value.
     */
    private void showMediaInfo(MediaMetaData mediaObject) {
        currentSong = mediaObject;
        songDuration = Integer.valueOf(mediaObject.getMediaDuration()) * 1000;


        // Persists the item so checkAlreadyPlaying can rebuild the player after the fragment is
        // recreated; apply() commits the write in the background.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mediaId", mediaObject.getMediaId());
        editor.putString("mediaTitle", mediaObject.getMediaTitle());
        editor.putString("mediaUrl", mediaObject.getMediaUrl());
        editor.putString("mediaImage", mediaObject.getMediaArt());
        editor.apply();

        // In radio mode the seek bar layout is hidden, so its range is not reset.
        if(!typeRadio) {
            seekBar.setProgress(0);
            fullSeekBar.setProgress(0);

            seekBar.setMax(songDuration);
            fullSeekBar.setMax(songDuration);
        }

        loadSongDetails(mediaObject);
    }

    /**
     * Must run after typeRadio, listOfSongs, isPremium and fbAdUnit are set, because it hides
     * radio controls and builds the adapter from them.
     */
    private void uiInitialization(View mainView) {
        slidingUpPanelLayout = mainView.findViewById(R.id.sliding_layout);
        slidingPanelChild = mainView.findViewById(R.id.include_sliding_panel_childtwo);
        //small
        ImageView backgroundImage = (ImageView) slidingPanelChild.findViewById(R.id.background_image);
        miniTitleText = slidingPanelChild.findViewById(R.id.audio_title);
        miniOwnerText = slidingPanelChild.findViewById(R.id.audio_owner);
        miniPlayBtnLayout = slidingPanelChild.findViewById(R.id.mini_play_btn_layout);
        playBtnLayout = slidingPanelChild.findViewById(R.id.play_btn_layout);
        audioPlayButton = slidingPanelChild.findViewById(R.id.audioPlay);
        playButton = slidingPanelChild.findViewById(R.id.play_btn);
        audioPauseButton = slidingPanelChild.findViewById(R.id.audioPause);
        pauseButton = slidingPanelChild.findViewById(R.id.pause_btn);
        lengthText = slidingPanelChild.findViewById(R.id.audio_length);
        progressText = slidingPanelChild.findViewById(R.id.audio_progress);
        miniPlayerLayout = slidingPanelChild.findViewById(R.id.mini_player_layout);
        titleText = slidingPanelChild.findViewById(R.id.audioTitle);
        ownerText = slidingPanelChild.findViewById(R.id.audioOwner);
        seekBarLayout = slidingPanelChild.findViewById(R.id.seekbar_layout);
        seekBar = slidingPanelChild.findViewById(R.id.seekBar);
        albumImage = slidingPanelChild.findViewById(R.id.audio_image);
        progressBar = slidingPanelChild.findViewById(R.id.player_progress_bar);

        //full
        LinearLayout fullPlayerLayout = slidingPanelChild.findViewById(R.id.full_player_layout);
        fullAlbumImage = slidingPanelChild.findViewById(R.id.full_audio_image);
        previousButton = slidingPanelChild.findViewById(R.id.previous_btn);
        miniNextButton = slidingPanelChild.findViewById(R.id.mini_next);
        miniPreviousButton = slidingPanelChild.findViewById(R.id.mini_previous);
        nextButton = slidingPanelChild.findViewById(R.id.next_btn);
        repeatButton = slidingPanelChild.findViewById(R.id.repeat_btn);
        shuffleButton = slidingPanelChild.findViewById(R.id.shuffle_btn);
        fullSeekBar = slidingPanelChild.findViewById(R.id.full_audio_seekBar);
        fullProgressBar = slidingPanelChild.findViewById(R.id.full_player_progress_bar);
        closeFullImage = slidingPanelChild.findViewById(R.id.close_full_layout);
        closePlayerImage = slidingPanelChild.findViewById(R.id.close_player);
        // Radio streams get no repeat, shuffle or seek bar.
        if(typeRadio){
            repeatButton.setVisibility(View.GONE);
            shuffleButton.setVisibility(View.GONE);
            seekBarLayout.setVisibility(View.GONE);
        }

        closeFullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        closePlayerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the panel entirely and then cleans up the player.
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                streamingManager.cleanupPlayer(getContext(), true, true);
            }
        });
        // All of these route to this fragment's onClick, which tells them apart by view id.
        playBtnLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        miniPlayBtnLayout.setOnClickListener(this);
        miniNextButton.setOnClickListener(this);
        miniPreviousButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);

        musicList = (RecyclerView) mainView.findViewById(R.id.musicList);

        // The panel starts hidden; it is only shown collapsed when an item is played or a running
        // session is restored.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        miniPlayerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        });

        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Offset 0 is fully collapsed: the mini player fades back in and is made visible
                // when the fade ends or resumes. Offset 1 is fully expanded: it fades out and is
                // set to GONE afterwards.
                if (slideOffset == 0) {//expanded to collapsed
                    isExpand = false;
                    miniPlayerLayout.animate().alpha(1.0f).setDuration(10).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            miniPlayerLayout.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAnimationResume(Animator arg0) {
                            super.onAnimationResume(arg0);
                            miniPlayerLayout.setVisibility(View.VISIBLE);

                        }
                    });
                    slidingUpPanelLayout.getChildAt(1).setOnClickListener(null);

                } else if (slideOffset > 0 && slideOffset < 1) {//on drag

                } else if (slideOffset == 1) {
                    isExpand = true;
                    miniPlayerLayout.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            miniPlayerLayout.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAnimationResume(Animator arg0) {
                            super.onAnimationResume(arg0);
                            miniPlayerLayout.setVisibility(View.GONE);

                        }
                    });
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        // Seek bars have no range until showMediaInfo supplies a duration.
        seekBar.setMax(0);
        fullSeekBar.setMax(0);


        musicList.setHasFixedSize(true);

        musicList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter receives the same list instance as the streaming manager.
        adapterMusic = new AdapterMusic(context, listOfSongs, isPremium, fbAdUnit);
        musicList.setAdapter(adapterMusic);

        adapterMusic.setListItemListener(new AdapterMusic.ListItemListener() {
            @Override
            public void onItemClickListener(MediaMetaData mediaMetaData) {
                //guest users are handed to the host instead of playing
                if (!isGuestUser) {
                    //check if network available
                    if (new InternetConnectionDetector(getActivity()).isConnectingToInternet()) {
                        // Collapses the panel so the mini player is visible as soon as playback
                        // starts.
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        playSong(mediaMetaData);
                    } else {
                        Toast.makeText(context, "Check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    callback.onFmClick();
                }
            }
        });
    }


    @Override
    public void currentSeekBarPosition(int position) {
        setUpSeekBar(seekBar, position);
        setUpSeekBar(fullSeekBar, position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement OnClickCallback.
        callback = (OnClickCallback)context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next_btn || view.getId() == R.id.mini_next)
            streamingManager.onSkipToNext();
        if (view.getId() == R.id.previous_btn || view.getId() == R.id.mini_previous)
            streamingManager.onSkipToPrevious();

        if ((view.getId() == R.id.play_btn_layout || view.getId() == R.id.mini_play_btn_layout) && currentSong != null) {
            playPauseEvent(view);
        }
        if (view.getId() == R.id.repeat_btn) {
            // Enabling repeat clears shuffle and greys its icon; the new repeat flag is then
            // passed to the manager.
            if (isRepeat) {
                isRepeat = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
            } else {

                isRepeat = true;
                isShuffle = false;
                repeatButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                shuffleButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
            }
            streamingManager.onRepeat(isRepeat);
        }
        if (view.getId() == R.id.shuffle_btn) {
            // Mirrors the repeat branch: enabling shuffle clears repeat and greys its icon before
            // the shuffle flag is passed to the manager.
            if (isShuffle) {

                isShuffle = false;
                shuffleButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
            } else {
                isShuffle = true;
                isRepeat = false;
                shuffleButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
                repeatButton.setColorFilter(getResources().getColor(R.color.md_grey_500));
            }
            streamingManager.onShuffle(isShuffle);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_music, container, false);
        // Read before uiInitialization because that method hides controls based on it.
        typeRadio = ViewManager.getInstance().isRadioType();

        listOfSongs = getArguments().getParcelableArrayList("fmList");
        isPremium = getArguments().getBoolean("premium", false);
        isGuestUser = getArguments().getBoolean("guest", true);
        fbAdUnit = getArguments().getString("fbAdUnit", "");

        // The order matters: views and adapter first, then the streamer, then the restore step,
        // which needs both the manager and the views.
        uiInitialization(view);

        configAudioStreamer();

        checkAlreadyPlaying();
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            if (streamingManager != null) {
                streamingManager.unSubscribeCallBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPlayError(String message) {
        Toast.makeText(context, "Error playing url", Toast.LENGTH_SHORT).show();
        currentSong.setPlayState(PlaybackStateCompat.STATE_STOPPED);
        notifyAdapter(currentSong);
    }

    @Override
    public void onResume() {

        super.onResume();
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            miniPlayerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (streamingManager != null) {
                streamingManager.subscribesCallBack(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void playCurrent(int indexP, MediaMetaData currentMedia) {
        showMediaInfo(currentMedia);
        notifyAdapter(currentMedia);
    }

    @Override
    public void playNext(int indexP, MediaMetaData currentMedia) {
        showMediaInfo(currentMedia);

    }

    @Override
    public void playPrevious(int indexP, MediaMetaData currentMedia) {
        showMediaInfo(currentMedia);
    }


    /**
     * Does nothing when called before onCreateView has configured the manager. Otherwise starts
     * playback, updates the player views and reports the item to the host as recently played.
     */
    public void playSong(MediaMetaData currentMedia) {
        if (streamingManager != null) {
            streamingManager.onPlay(currentMedia);
            showMediaInfo(currentMedia);
            callback.onAddToRecentlyPlayed(currentMedia);
        }
    }

    @Override
    public void playSongComplete() {
        streamingManager.onSeekTo(0);
        streamingManager.scheduleSeekBarUpdate();
        audioPlayButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        audioPauseButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
    }

    @Override
    public void updatePlaybackState(int state) {
        Log.e("updatePlaybackState: ", state + "");
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                progressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.GONE);
                audioPlayButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                audioPauseButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PLAYING);
                    notifyAdapter(currentSong);
                }
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                progressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.GONE);
                audioPlayButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                audioPauseButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_PAUSED);
                    notifyAdapter(currentSong);
                }
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                fullProgressBar.setVisibility(View.VISIBLE);
                audioPlayButton.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.INVISIBLE);
                audioPauseButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.INVISIBLE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                    notifyAdapter(currentSong);
                }
                break;
            case PlaybackStateCompat.STATE_NONE:
                progressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.GONE);
                audioPlayButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                audioPauseButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                    notifyAdapter(currentSong);
                }
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                progressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.GONE);
                audioPlayButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                audioPauseButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                if (currentSong != null) {
                    currentSong.setPlayState(PlaybackStateCompat.STATE_NONE);
                    notifyAdapter(currentSong);
                }
                break;
        }
    }
}
