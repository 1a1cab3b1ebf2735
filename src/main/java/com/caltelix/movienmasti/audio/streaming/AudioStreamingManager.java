/*
 * Control runs from onPlay through load into AudioPlaybackListener, whose asynchronous prepare
 * calls back into onPrepared, which starts playback and the once-a-second position reports;
 * onCompletion then picks repeat, the next media or stop. index, currentAudio and loadedId are the
 * shared state: index is the position of currentAudio in mediaList or -1, and loadedId names the
 * media actually handed to the player. Every state change goes through setState, which informs the
 * subscribed screen and, with notifications on, reaches AudioStreamingService again. A screen must
 * subscribe before it acts to get playCurrent, playNext and the other callbacks, since with no
 * callback these are skipped.
 */
package com.caltelix.movienmasti.audio.streaming;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.caltelix.movienmasti.audio.SongEncryption;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The one music engine of the app, for songs and FM alike: it holds the list being played and the
 * current media, plays it through AudioPlaybackListener, moves through the list (next, previous,
 * shuffle, repeat, on to the next when a song ends) and reports to the subscribed screen through
 * CurrentSessionCallback. AudioStreamingService keeps it running in the background with its
 * notification.
 * <p>
 * A media without a URL yet is made current and waits: the song screens fetch the URL in playNext
 * and playPrevious and call onPlay with it. A downloaded song (isLocal) plays from a decrypted copy
 * of its file. The list is kept in Realm as CurrentSongList, from which the player screens rebuild
 * their queue when they resume.
 */
public class AudioStreamingManager {

    /**
     * Created once by getInstance and kept for the life of the process.
     */
    public static AudioStreamingManager instance;

    /**
     * Set only by setState, and left public so other code can read the last state reported.
     */
    public int mLastPlaybackState = PlaybackStateCompat.STATE_NONE;

    private static final long SEEK_BAR_UPDATE_INTERVAL = 1000;

    private final Context context;
    private final AudioPlaybackListener playback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private CurrentSessionCallback callback;
    private List<MediaMetaData> mediaList = new ArrayList<>();
    private MediaMetaData currentAudio;
    /**
     * -1 means currentAudio is not in mediaList, which makes the next plain skip go to position 0.
     */
    private int index = -1;
    /**
     * Null whenever nothing is loaded or a load failed; onPlay compares against it to resume
     * rather than reload.
     */
    private String loadedId;
    private boolean playMultiple;
    private boolean showPlayerNotification;
    private boolean repeat;
    private boolean shuffle;
    private PendingIntent pendingIntentAct;

    /**
     * Reposts itself only while the player is playing, so the chain ends by itself after a pause
     * or a completion.
     */
    private final Runnable seekBarUpdate = new Runnable() {
        @Override
        public void run() {
            if (callback != null && playback.isPrepared()) {
                callback.currentSeekBarPosition(playback.getCurrentPosition());
            }
            if (playback.isPlaying()) {
                handler.postDelayed(this, SEEK_BAR_UPDATE_INTERVAL);
            }
        }
    };

    private AudioStreamingManager(Context context) {
        this.context = context;
        playback = new AudioPlaybackListener(this);
    }

    public static AudioStreamingManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to an Activity.
            instance = new AudioStreamingManager(context.getApplicationContext());
        }
        return instance;
    }

    public void subscribesCallBack(CurrentSessionCallback callback) {
        this.callback = callback;
    }

    public void unSubscribeCallBack() {
        callback = null;
    }

    public void setPlayMultiple(boolean playMultiple) {
        this.playMultiple = playMultiple;
    }

    public void setShowPlayerNotification(boolean showPlayerNotification) {
        this.showPlayerNotification = showPlayerNotification;
    }

    public void setPendingIntentAct(PendingIntent pendingIntentAct) {
        this.pendingIntentAct = pendingIntentAct;
    }

    /**
     * Takes the list to play through; the current media keeps playing and takes its place in it.
     */
    public void setMediaList(List<MediaMetaData> mediaList) {
        // A null list becomes an empty one, so later isEmpty and size calls need no null check.
        this.mediaList = mediaList != null ? mediaList : new ArrayList<>();
        if (currentAudio != null) {
            // Recomputes the position in the new list; if the current media is missing it becomes
            // -1, and a plain skip then goes to (-1 + 1) % size = 0.
            index = indexOf(currentAudio);
        }
        // Rewrites the stored list on every call, running a Realm transaction on the calling
        // thread.
        saveCurrentSongList();
    }

    public MediaMetaData getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    /**
     * Plays the media, or resumes it when it is the one loaded.
     */
    public void onPlay(MediaMetaData media) {
        if (media == null) {
            return;
        }
        // For the media already loaded, only a prepared and paused player is started; while it is
        // still buffering nothing happens, because onPrepared will start it.
        if (loadedId != null && loadedId.equals(media.getMediaId())) {
            if (playback.isPrepared() && !playback.isPlaying()) {
                playback.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
                scheduleSeekBarUpdate();
            }
            return;
        }
        currentAudio = media;
        int i = indexOf(media);
        // A media outside the list keeps the old index, so next and previous still move from where
        // the list was.
        if (i >= 0) {
            index = i;
        }
        if (callback != null) {
            // The screen hears of the new media before buffering starts.
            callback.playCurrent(index, media);
        }
        load(media);
    }

    public void onMusicPause() {
        if (playback.isPlaying()) {
            playback.pause();
            handler.removeCallbacks(seekBarUpdate);
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    public void onSeekTo(long position) {
        if (playback.isPrepared()) {
            // MediaPlayer takes an int of milliseconds, so the long is narrowed.
            playback.seekTo((int) position);
        }
    }

    /**
     * Reports the position to the screen now, and every second while it plays.
     */
    public void scheduleSeekBarUpdate() {
        // Removing first keeps a single chain running; two chains would report the position twice
        // a second.
        handler.removeCallbacks(seekBarUpdate);
        handler.post(seekBarUpdate);
    }

    public void onSkipToNext() {
        if (mediaList.isEmpty()) {
            return;
        }
        int next;
        // Repeat keeps the same position, so skipping reloads the current song from the start.
        if (repeat && index >= 0) {
            next = index;
        } else if (shuffle) {
            next = randomIndex();
        } else {
            // Wraps around: at index 4 of 5 songs the next is (4 + 1) % 5 = 0, and from -1 it is
            // 0.
            next = (index + 1) % mediaList.size();
        }
        skipTo(next);
        if (callback != null) {
            // currentAudio was just set by skipTo, so the screen receives the media now being
            // loaded.
            callback.playNext(next, currentAudio);
        }
    }

    public void onSkipToPrevious() {
        if (mediaList.isEmpty()) {
            return;
        }
        int previous;
        if (repeat && index >= 0) {
            previous = index;
        } else if (shuffle) {
            previous = randomIndex();
        } else {
            // From the first song, or from -1, previous goes to the last one, e.g. size - 1 = 4
            // for five songs.
            previous = index <= 0 ? mediaList.size() - 1 : index - 1;
        }
        skipTo(previous);
        if (callback != null) {
            callback.playPrevious(previous, currentAudio);
        }
    }

    public void onRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void onShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    /**
     * Stops playback and lets the player go; the next onPlay starts afresh.
     */
    public void cleanupPlayer(Context context, boolean removeNotification, boolean stopService) {
        handler.removeCallbacks(seekBarUpdate);
        // Releasing nulls the static player, so the next load builds a new MediaPlayer.
        playback.release();
        loadedId = null;
        setState(PlaybackStateCompat.STATE_NONE);
        // Either flag is enough to stop the service.
        if (removeNotification || stopService) {
            context.stopService(new Intent(context, AudioStreamingService.class));
        }
    }

    boolean isShowPlayerNotification() {
        return showPlayerNotification;
    }

    PendingIntent getPendingIntentAct() {
        return pendingIntentAct;
    }

    void onPrepared() {
        // Called only once preparing has finished, since starting an unprepared MediaPlayer is an
        // error.
        playback.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
        if (callback != null) {
            // Duration is read after preparing, because before that the listener reports 0.
            callback.mediaDuration(playback.getDuration(), currentAudio);
            callback.successfullyPlayed(currentAudio);
        }
        scheduleSeekBarUpdate();
    }

    /**
     * A finished song plays again on repeat; otherwise, when playing a list, the next one plays,
     * and after the last one playback stops.
     */
    void onCompletion() {
        handler.removeCallbacks(seekBarUpdate);
        if (callback != null) {
            callback.playSongComplete();
        }
        if (repeat) {
            // Repeat replays the prepared media from 0 without reloading it.
            playback.seekTo(0);
            playback.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            scheduleSeekBarUpdate();
        } else if (playMultiple && (shuffle ? mediaList.size() > 1 : index >= 0 && index < mediaList.size() - 1)) {
            onSkipToNext();
        } else {
            setState(PlaybackStateCompat.STATE_STOPPED);
        }
    }

    void onError(String error) {
        handler.removeCallbacks(seekBarUpdate);
        // Clearing it makes the next onPlay of the same media reload instead of trying to resume a
        // failed player.
        loadedId = null;
        setState(PlaybackStateCompat.STATE_STOPPED);
        if (callback != null) {
            callback.onPlayError(error);
        }
    }

    private void skipTo(int position) {
        index = position;
        // The skip methods only pass positions from 0 to size - 1, so this lookup stays in range.
        currentAudio = mediaList.get(position);
        load(currentAudio);
    }

    private void load(MediaMetaData media) {
        handler.removeCallbacks(seekBarUpdate);
        playback.stop();
        // Cleared before loading, so an empty URL or a failed load leaves nothing marked as
        // loaded.
        loadedId = null;
        String url = media.getMediaUrl();
        // A media without a URL stays in BUFFERING until onPlay brings one with a URL.
        setState(PlaybackStateCompat.STATE_BUFFERING);
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            playback.load(media.isLocal() ? decryptedCopy(url) : url);
            // Set only after the player accepted the source without throwing.
            loadedId = media.getMediaId();
            if (showPlayerNotification) {
                context.startService(new Intent(context, AudioStreamingService.class));
            }
        } catch (Exception e) {
            // getMessage can be null, and String.valueOf turns that into the text "null" rather
            // than failing.
            onError(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Downloaded songs are stored encrypted; a decrypted copy in the cache is what plays.
     */
    private String decryptedCopy(String path) throws Exception {
        // One fixed file name, so each local song overwrites the copy made for the previous one.
        File copy = new File(context.getCacheDir(), "playing.mp3");
        // try-with-resources closes both streams before decrypt runs on the copy.
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // The stored download is only read, so it stays as it was; what plays is the copy's path
        // after decrypt has run on it.
        new SongEncryption().decrypt(copy.getPath());
        return copy.getPath();
    }

    private void setState(int state) {
        mLastPlaybackState = state;
        if (callback != null) {
            callback.updatePlaybackState(state);
        }
        // The notification service is reached only once a media is loaded, and each state change
        // starts it again so that it can update.
        if (showPlayerNotification && loadedId != null) {
            context.startService(new Intent(context, AudioStreamingService.class));
        }
    }

    private int indexOf(MediaMetaData media) {
        for (int i = 0; i < mediaList.size(); i++) {
            MediaMetaData item = mediaList.get(i);
            // Matches by identity or by an equal media id; an item whose id is null matches only
            // itself.
            if (item == media || (item.getMediaId() != null && item.getMediaId().equals(media.getMediaId()))) {
                return i;
            }
        }
        return -1;
    }

    private int randomIndex() {
        // Needed because with one song at index 0, nextInt(1) always returns 0 and the loop below
        // would never end.
        if (mediaList.size() == 1) {
            return 0;
        }
        int next;
        // Draws again until the result differs from the current position, so with two or more
        // songs shuffle never plays the same one twice in a row.
        do {
            next = random.nextInt(mediaList.size());
        } while (next == index);
        return next;
    }

    private void saveCurrentSongList() {
        // A copy is taken so the transaction walks a snapshot of the list as it stood at this
        // call.
        final List<MediaMetaData> list = new ArrayList<>(mediaList);
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The whole table is emptied and rewritten in list order, so the stored queue
                // always matches the latest list.
                realm.delete(CurrentSongList.class);
                for (MediaMetaData media : list) {
                    Item song = new Item();
                    song.setSlug(media.getMediaId());
                    song.setTitle(media.getMediaTitle());
                    song.setArtist(media.getMediaArtist());
                    song.setLogo(media.getMediaArt());
                    song.setDuration(media.getMediaDuration());
                    song.setCrbtMessage(media.getCrbtMsg());
                    song.setCrbtReceipent(media.getCrbtNum());
                    // Every row is stored with type track, whatever the media was.
                    song.setType("track");
                    CurrentSongList row = new CurrentSongList();
                    row.setSong(song);
                    realm.insertOrUpdate(row);
                }
            }
        });
        } finally {
            // Closing in finally releases the Realm instance even when the transaction throws.
            realm.close();
        }
    }
}
