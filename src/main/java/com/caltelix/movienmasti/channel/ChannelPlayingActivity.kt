/*
 * Plays a live TV channel with DVR seeking and shows its programme guide next to the player,
 * switching between a 35%-height portrait layout and a full-screen landscape layout. onCreate
 * reads the channel list and index from the intent and builds the player with setExoPlayer. It
 * then asks ChannelViewModel for a playable link and EPGViewModel for the guide, and their
 * LiveData results flow into playVideo and getOnAirEPG. Player callbacks update the LIVE/DVR
 * label, the on-air programme through setCurrentProgram and the quality menu through setQuality,
 * while sticky DvrEventBus events seek the stream. Shared mutable fields such as currentChannel,
 * channelPosition, epgList, position and onAirPosition tie these paths together, and favourites
 * are read and written through Realm.
 */
package com.caltelix.movienmasti.channel

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.mancj.slideup.SlideUp
import com.mancj.slideup.SlideUpBuilder
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.adapter.epg.DaysAdapter
import com.caltelix.movienmasti.adapter.epg.OneDayEPGAdapter
import com.caltelix.movienmasti.adapter.epg.WeekEPGAdapter
import com.caltelix.movienmasti.channel.models.ChannelViewModel
import com.caltelix.movienmasti.channel.models.EPGViewModel
import com.caltelix.movienmasti.entity.channel.Channel
import com.caltelix.movienmasti.entity.channel.DvrEventBus
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.epg.EPGDay
import com.caltelix.movienmasti.entity.channel.epg.EPGList
import com.caltelix.movienmasti.entity.channel.play.ChannelPlayData
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate
import com.caltelix.movienmasti.realmOperations.RealmDelete
import com.caltelix.movienmasti.utils.LinkConfig
import com.squareup.picasso.Picasso

import io.realm.Realm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.new_channel_playing_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen activity that also receives day taps from DaysAdapter through onDayClicked. Its views are
 * reached through the synthetic properties of new_channel_playing_activity, so they can only be
 * used after setContentView in onCreate.
 */
class ChannelPlayingActivity : AppCompatActivity(), DaysAdapter.DayClickListener {
    /**
     * Shared by the player built in setExoPlayer and by setQuality, which reads its mapped track
     * info and writes selection overrides back to it.
     */
    private lateinit var trackSelector: DefaultTrackSelector
    lateinit var channelViewModel: ChannelViewModel
    lateinit var epgViewModel: EPGViewModel
    lateinit var playLiveData: LiveData<ChannelPlayData>
    lateinit var epgLiveData: LiveData<List<EPGList>>
    lateinit var playData: ChannelPlayData
    lateinit var exoPlayer: SimpleExoPlayer
    private lateinit var currentChannel: Channel
    /**
     * Last playback state seen while playWhenReady is true, using ExoPlayer's Player.STATE_*
     * values (IDLE 1, BUFFERING 2, READY 3, ENDED 4); onTracksChanged rebuilds the quality menu
     * only when it equals 3.
     */
    var STATE: Int = 1
    /**
     * Index of currentChannel within the intent's channel list; the next and previous buttons step
     * it inside 0 to size - 1.
     */
    var channelPosition: Int = -1
    var genreName: String? = ""
    lateinit var dataSourceFactory: DefaultDataSourceFactory
    lateinit var programRecyclerView: RecyclerView
    lateinit var dayRecyclerView: RecyclerView
    lateinit var epgSlideUp: SlideUp
    lateinit var epgLandscapeSlideUp: SlideUp
    lateinit var epgMoreLandSlideUp: SlideUp
    lateinit var weekEPGAdapter: WeekEPGAdapter
    lateinit var daysAdapter: DaysAdapter
    lateinit var popupMenu: PopupMenu
    var isFullscreen: Boolean = false
    /**
     * Set once a non-empty guide arrives; exitFullScreen checks it so the portrait guide section
     * appears only when there is something to show.
     */
    var epgLoaded: Boolean = false
    lateinit var todayEpg: List<EPGDay>
    /**
     * Index in today's programme strip that the arrow buttons scroll to. It is shared by the
     * portrait and landscape strips and reset to the on-air index by getOnAirEPG.
     */
    var position: Int = 0
    /**
     * Index of the programme judged to be on air, passed to OneDayEPGAdapter and used by
     * showFullEPG to scroll the landscape strip.
     */
    var onAirPosition: Int = 0
    lateinit var epgList: List<EPGList>
    lateinit var oneDayEPGAdapter: OneDayEPGAdapter
    private lateinit var orientationListener: OrientationEventListener
    /**
     * Kept so playVideo can remove the previous listener before adding a new one, which leaves one
     * listener on the player however many streams are played.
     */
    private var playerListener: Player.EventListener? = null

    /**
     * Wires the screen in a fixed order: view models, window flags, layout, slide-up panels and
     * lists, then the channel from the intent, then the player. Only after setExoPlayer are the
     * play-link and EPG requests made, because playVideo needs exoPlayer and dataSourceFactory.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelViewModel = ViewModelProviders.of(this).get(ChannelViewModel::class.java)
        epgViewModel = ViewModelProviders.of(this).get(EPGViewModel::class.java)
        // Keeps the display awake for the whole activity; the player view also toggles
        // keepScreenOn according to the playback state.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE marks the window content as secure, which blocks it from screenshots and
        // from non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.new_channel_playing_activity)
        // All three panels start hidden. The full guide slides in from the bottom in portrait, and
        // the two landscape panels slide in from the right.
        epgSlideUp = SlideUpBuilder(findViewById<View>(R.id.full_epg)).withStartGravity(
            Gravity.BOTTOM
        ).withStartState(SlideUp.State.HIDDEN).build()
        epgLandscapeSlideUp =
            SlideUpBuilder(findViewById<View>(R.id.epgInLandscape)).withStartGravity(
                Gravity.END or Gravity.RIGHT
            ).withStartState(SlideUp.State.HIDDEN).build()
        epgMoreLandSlideUp =
            SlideUpBuilder(findViewById<View>(R.id.landscape_whole_epg)).withStartGravity(
                Gravity.END or Gravity.RIGHT
            ).withStartState(SlideUp.State.HIDDEN).build()
        // Sets the slider to the screen height divided by 1.9 and rounded, so a 1900-pixel-tall
        // screen gives a 1000-pixel slider.
        slider.layoutParams.height = (resources.displayMetrics.heightPixels.toDouble() / 1.9).roundToInt()
        // The day and program lists of the portrait full-guide panel are looked up inside full_epg
        // and cast to RecyclerView.
        val dayLayout = full_epg.findViewById<View>(R.id.epg_day)
        dayRecyclerView = dayLayout as RecyclerView
        val programLayout = full_epg.findViewById<View>(R.id.epg_program)
        programRecyclerView = programLayout as RecyclerView
        // All four guide lists use fixed-size linear layouts, with days scrolling horizontally and
        // programmes vertically in both orientations.
        dayRecyclerView.setHasFixedSize(true)
        dayRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        programRecyclerView.setHasFixedSize(true)
        programRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        epg_day_land.setHasFixedSize(true)
        epg_day_land.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        epg_program_land.setHasFixedSize(true)
        epg_program_land.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val channelList = intent.getParcelableArrayListExtra<Channel>("channels")
        channelPosition = intent.getIntExtra("position", -1)
        // Requires the "channels" extra and a "position" inside it; a missing list or the default
        // of -1 makes this line throw.
        currentChannel = channelList!![channelPosition]
        genreName = intent.getStringExtra("genre")
        // For a "notification" launch (case ignored) the channel comes from the "channel" extra
        // and the genre labels stay unset. channelPosition still indexes the list for next and
        // previous.
        if (genreName.equals("notification", true)) {
            currentChannel = intent.getParcelableExtra<Channel>("channel")!!
        } else {
            genre_name.text = genreName
            land_genre_name.text = genreName
        }
        country.text = currentChannel.country?.countryName
        land_country.text = currentChannel.country?.countryName
        setExoPlayer()
        channel_name.text = currentChannel.channelName
        // logo must be non-null here or the !! throws; an empty logo skips the Picasso load.
        if (currentChannel.logo?.length!! > 0)
            Picasso.get().load(currentChannel.logo).into(channel_logo)
        // The guide section stays hidden until the EPG observer receives a non-empty guide.
        non_player_layout.visibility = View.GONE
        // The second HATEOAS link is the one handed to the view model to obtain the stream, so the
        // list needs at least two entries and that entry needs an href.
        val mPlayLink : String = currentChannel.linksHATEOAS!![1]?.href!!
        getChannelPlayableLink(mPlayLink)
        var epgUrl = currentChannel.epgUrl.toString()
        var epgToken = currentChannel.epgToken.toString()
        getEPGData(epgUrl, epgToken)
        checkCurrentChannelFavStatus(currentChannel)
        updateCurrentChannelDetails(currentChannel)
        // Next channel. The button is made unclickable at once, and playVideo makes it clickable
        // again when the new link arrives, so repeated taps cannot queue several link requests. On
        // the last channel no request is made.
        exo_next.setOnClickListener {
            exo_next.isClickable = false
            if (channelPosition != channelList.size - 1) {
                channelPosition += 1
                currentChannel = channelList[channelPosition]
                updateCurrentChannelDetails(currentChannel)
                val mPlayLink1 : String = currentChannel.linksHATEOAS!![1]?.href!!
                getChannelPlayableLink(mPlayLink1)
                getEPGData(currentChannel.epgUrl.toString(), currentChannel.epgToken.toString())


            }
        }
        // Previous channel, the mirror of next, stopping at index 0.
        exo_prev.setOnClickListener {
            exo_prev.isClickable = false
            if (channelPosition != 0) {
                channelPosition -= 1
                currentChannel = channelList[channelPosition]
                updateCurrentChannelDetails(currentChannel)
                val mPlayLink1 : String = currentChannel.linksHATEOAS!![1]?.href!!
                getChannelPlayableLink(mPlayLink1)
                getEPGData(currentChannel.epgUrl.toString(), currentChannel.epgToken.toString())

            }
        }
        // The quality popup is created only from KitKat up. On older versions popupMenu stays
        // uninitialised, and the try in the click handler below catches the resulting exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupMenu =
                PopupMenu(this, quality_text, Gravity.TOP)
        }
        quality_text.isClickable = true
        quality_text.setOnClickListener {
            try {
                popupMenu.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Needs epgList to be loaded already. It fills the week guide, marks the on-air programme
        // again, then shows the landscape full-guide panel.
        more_schedule_land.setOnClickListener {
            showFullEPG(epgList)
            getOnAirEPG(epgList)
            epgMoreLandSlideUp.show()
        }
        fullScreen.setOnClickListener {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setFullScreen()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                exitFullScreen()
            }
        }
        // Switches back to sensor-driven rotation when the device is held near sideways, releasing
        // an orientation that was forced by the full-screen buttons.
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (epsilonCheck(orientation, 90, 10) || epsilonCheck(orientation, 270, 10)) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }

            // True only strictly inside b ± epsilon. With b 90 and epsilon 10, 95 matches but 80
            // and 100 do not, so the accepted ranges are 81–99 and 271–289 degrees.
            private fun epsilonCheck(a: Int, b: Int, epsilon: Int): Boolean {
                return a > b - epsilon && a < b + epsilon
            }
        }.also { it.enable() }
        // Both favourite controls run the same toggle, as do both share controls below.
        favourite.setOnClickListener {
            updateFavourite()
        }
        share_layout.setOnClickListener {
            share()
        }
       share.setOnClickListener {
            share()
        }
        // Any channel error shows the tappable error overlay, whose tap retries the play link,
        // along with a long toast carrying the message.
        channelViewModel.error().observe(this,
            Observer<ErrorHandling> { errorHandling ->
                error_layout.visibility = View.VISIBLE
                Toast.makeText(this, errorHandling.message, Toast.LENGTH_LONG).show()
            })
        // Behaves the same as the fullScreen button.
        fullscreen_icon.setOnClickListener {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setFullScreen()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                exitFullScreen()
            }
        }
        // The left and right arrows move position by one step and clamp it to 0 and todayEpg.size
        // - 1. A step that hits a limit is undone without scrolling: with five programmes at
        // position 4, right gives 5, which is reset to 4.
        epg_left.setOnClickListener {
            position -= 1
            if (position < 0) position = 0
            else {
                today_epg_recycler.smoothScrollToPosition(position)
            }
        }
        epg_right.setOnClickListener {
            position += 1
            if (position > todayEpg.size -1) position = todayEpg.size-1
            else {
                today_epg_recycler.smoothScrollToPosition(position)
            }
        }
        // The same stepping for the landscape strip. It shares position, so movement in one
        // orientation carries over to the other.
        epg_left_land.setOnClickListener {
            position -= 1
            if (position < 0) position = 0
            else {
                land_today_epg_recycler.smoothScrollToPosition(position)
            }
        }
        epg_right_land.setOnClickListener {
            position += 1
            if (position > todayEpg.size -1) position = todayEpg.size-1
            else {
                land_today_epg_recycler.smoothScrollToPosition(position)
            }
        }
        // Tapping the error overlay hides it and requests the play link again for the same
        // channel.
        error_layout.setOnClickListener {
            error_layout.visibility = View.GONE
            var playLink = currentChannel.linksHATEOAS!![1]?.href!!
            getChannelPlayableLink(playLink)
        }
        favourite_layout.setOnClickListener {
            updateFavourite()
        }
        // EPG errors only stop the spinner and show a toast; the guide section is left as it was.
        epgViewModel.error().observe(this,
            Observer<ErrorHandling> { errorHandling ->
                epg_progress.visibility = View.GONE
                Toast.makeText(this, errorHandling.message, Toast.LENGTH_LONG).show()
            })
    }

    /**
     * Requests the guide and observes it twice. The inline observer stores a non-empty list, sets
     * epgLoaded, reveals the guide section in portrait and marks the on-air programme, while
     * EpgDataObserver receives the same list. A null or empty list only hides the spinner.
     */
    private fun getEPGData(epgUrl: String, epgToken: String) {
        epgLiveData = epgViewModel.getEPGData(epgUrl, epgToken)
        epgLiveData.observe(this, Observer<List<EPGList>> { list ->
            epg_progress.visibility = View.GONE
            if (list != null && list.isNotEmpty()) {
                epgList = list
                epgLoaded = true
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    non_player_layout.visibility = View.VISIBLE
                getOnAirEPG(list)
            }
        })
        epgLiveData.observe(this, EpgDataObserver(this))
    }

    /**
     * position indexes epgList. The day label of that day's first programme highlights the day,
     * and the week adapter switches to that day's programmes, so every day list must be non-empty.
     */
    override fun onDayClicked(position: Int) {
        Log.e("postion", position.toString())
        daysAdapter.notifyDayClicked(epgList[position].dayKoEPG[0].day)
        weekEPGAdapter.notifyDataChanged(epgList[position].dayKoEPG)
    }

    /**
     * Asks ChannelViewModel for the stream behind href and plays each non-null result it emits;
     * null emissions are ignored.
     */
    private fun getChannelPlayableLink(href: String) {
        playLiveData = channelViewModel.getChannelDVRLink(href)
        playLiveData.observe(this, object: Observer<ChannelPlayData> {
            override fun onChanged(t: ChannelPlayData?) {
                if (t != null) {
                    playVideo(t.href)
                }
            }

        })
    }

    /**
     * Refreshes name, description, logo, country and favourite state on a channel switch. Unlike
     * onCreate it requires logo to be non-null and leaves the genre labels untouched.
     */
    private fun updateCurrentChannelDetails(currentChannel: Channel) {
        channel_name.text = currentChannel.channelName
        channel_description.text = currentChannel.description
        if (currentChannel.logo!!.isNotEmpty()) Picasso.get().load(currentChannel.logo).into(
            channel_logo
        )
        country.text = currentChannel.country?.countryName
        checkCurrentChannelFavStatus(currentChannel)
    }

    /**
     * Any rotation first closes all three guide panels and the dim overlay, so no panel stays open
     * at the other orientation's size, and then resizes the player.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (epgSlideUp.isVisible) epgSlideUp.hide()
        if (epgLandscapeSlideUp.isVisible) epgLandscapeSlideUp.hide()
        if (epgMoreLandSlideUp.isVisible) epgMoreLandSlideUp.hide()
        dim.visibility = View.GONE
        when (newConfig.orientation) {
            ORIENTATION_LANDSCAPE -> setFullScreen()
            Configuration.ORIENTATION_PORTRAIT -> exitFullScreen()
        }
    }

    /**
     * Registered only while started, so sticky DVR events posted earlier reach this screen on the
     * main thread once it is visible; onStop unregisters.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Reapplies both the player size and the system bar state for the current orientation whenever
     * the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            setFullScreen()
            setActivityToFullScreen()
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            exitFullScreen()
            exitActivityFromFullScreen()
        }
    }

    /**
     * Pausing stops playback but keeps the prepared source; only onDestroy releases the player.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.playWhenReady = false
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Disables the orientation listener and releases the player, so exoPlayer must not be used
     * after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener.disable()
        exoPlayer.playWhenReady = false
        exoPlayer.release()
    }

    /**
     * Back closes the innermost open layer first: the portrait guide, then the landscape full
     * guide, then the landscape side panel, each time also hiding the dim overlay. With no panel
     * open, landscape returns to portrait, and only from portrait does back leave the screen.
     */
    override fun onBackPressed() {
        if (epgSlideUp.isVisible) {
            epgSlideUp.hide()
            dim.visibility = View.GONE
        } else{
            if (epgMoreLandSlideUp.isVisible) {
                epgMoreLandSlideUp.hide()
                dim.visibility = View.GONE
            } else {
                if (epgLandscapeSlideUp.isVisible) {
                    epgLandscapeSlideUp.hide()
                    dim.visibility = View.GONE
                } else {
                    if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        setFullScreen()
                    } else {
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Prepares a new source for url on the single player and starts it, so each call replaces
     * whatever was playing. The label starts as LIVE, and the channel buttons are re-enabled here.
     */
    fun playVideo(url: String?) {
        val uri: Uri = Uri.parse(url)
        val mediaSource: MediaSource = buildMediaSource(uri)
        exoPlayer.prepare(mediaSource)
        exoPlayer.playWhenReady = true
        liveOrDvr.text = "LIVE"
        exo_prev.isClickable = true
        exo_next.isClickable = true
        // Removes the listener from the previous call before adding a fresh one, so callbacks are
        // not doubled after channel switches.
        playerListener?.let { exoPlayer.removeListener(it) }
        playerListener = object : Player.EventListener {
            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {

            }

            // After a seek the position is compared with the duration: behind it means DVR,
            // exactly at it means LIVE, and past it leaves the label blank. The gap duration -
            // currentPosition, in milliseconds, is how far playback lags real time, and it is
            // passed on to find the programme airing at that moment.
            override fun onSeekProcessed() {
                val dvrOrLive = when {
                    exoPlayer.currentPosition < exoPlayer.duration -> "DVR"
                    exoPlayer.currentPosition == exoPlayer.duration -> "LIVE"
                    else -> ""
                }
                liveOrDvr.text = dvrOrLive
                // Any exception from setCurrentProgram, such as a ParseException or epgList not
                // yet loaded, is only printed, so a seek never stops playback.
                try {
                    setCurrentProgram(epgList, exoPlayer.duration - exoPlayer.currentPosition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTracksChanged(
                trackGroups: TrackGroupArray?,
                trackSelections: TrackSelectionArray?
            ) {
                // 3 is Player.STATE_READY, so the quality menu is rebuilt only when tracks change
                // while the player is ready.
                if (STATE == 3) {
                    setQuality()
                }
            }

            // Playback errors show the error overlay, whose tap requests the link again.
            override fun onPlayerError(error: ExoPlaybackException?) {
                error_layout.visibility = View.VISIBLE
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            // States are recorded only while playWhenReady is true, so changes after onPause
            // clears it leave STATE untouched. The player view keeps the screen on in every state
            // except idle, and the watermark appears once the player is ready.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playWhenReady) {
                    when (playbackState) {
                        Player.STATE_IDLE -> {
                            STATE = Player.STATE_IDLE
                            videoView.keepScreenOn = false
                        }
                        Player.STATE_BUFFERING -> {
                            STATE = Player.STATE_BUFFERING
                            videoView.keepScreenOn = true
                        }
                        Player.STATE_READY -> {
                            STATE = Player.STATE_READY
                            watermark.visibility = View.VISIBLE
                            videoView.keepScreenOn = true
                        }
                        Player.STATE_ENDED -> {
                            STATE = Player.STATE_ENDED
                            videoView.keepScreenOn = true
                        }
                    }
                }
            }
        }.also { exoPlayer.addListener(it) }
    }

    /**
     * Rebuilds the quality popup from the video renderer's current tracks. Item 0 is "Auto", and
     * item trackIndex + 1 is labelled with that track's height plus "p". Returns early when there
     * is no mapped track info yet.
     */
    private fun setQuality() {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        // These locals are captured by the click listener registered below and filled in by the
        // loop after it. The closure shares the variables, so a later click sees the values the
        // loop wrote.
        var type = ""
        var qualityArray = intArrayOf()
        var videoTrackGroups = TrackGroupArray()
        var refRenderer = 0
        // Maps a height to its track index; when two tracks have the same height, the later index
        // wins.
        val hashMap = SparseIntArray()
        var isAutoSelected = true
        var refIndex = 0
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Choosing Auto clears all overrides and lets the adaptive selector choose. Any
                // other title, such as "720p", is stripped to "720" and matched against the
                // recorded heights.
                isAutoSelected = when {
                    item.title.toString() == "Auto" -> true
                    else -> false
                }
                item.isChecked = true
                if (isAutoSelected) {
                    quality_text.text = "Auto"
                    val parametersBuilder = trackSelector.buildUponParameters()
                    parametersBuilder.clearSelectionOverrides()
                    trackSelector.setParameters(parametersBuilder)
                } else {
                    type = item.title.toString()
                    quality_text.text = type
                    val resolution = type.replace("p", "")
                    for (each in qualityArray) {
                        if (resolution == each.toString()) {
                            refIndex = hashMap.get(each)
                            // The SelectionOverride is built from refRenderer and refIndex and
                            // applied to videoTrackGroups for renderer refRenderer, with that
                            // renderer kept enabled.
                            val selectionOverride =
                                DefaultTrackSelector.SelectionOverride(refRenderer, refIndex, refIndex)
                            val parametersBuilder = trackSelector.buildUponParameters()
                            parametersBuilder.setRendererDisabled(refRenderer, false)
                            parametersBuilder.setSelectionOverride(
                                refRenderer,
                                videoTrackGroups,
                                selectionOverride
                            )
                            trackSelector.setParameters(parametersBuilder)
                        }
                    }
                }
                return false
            }
        })

        val menu = popupMenu.menu
        // The menu is cleared before each rebuild, so repeated track changes do not pile up
        // duplicate items.
        menu.clear()
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            if (trackGroups.length != 0) {
                // Only the video renderer adds items, and refRenderer records its index for later
                // overrides.
                if (exoPlayer.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                    videoTrackGroups = trackGroups
                    refRenderer = rendererIndex
                    qualityArray = IntArray(videoTrackGroups[rendererIndex].length)
                    menu.add(0, 0, 0, "Auto")
                    for (trackIndex in 0 until videoTrackGroups[rendererIndex].length) {
                        val format = videoTrackGroups[rendererIndex].getFormat(trackIndex)
                        qualityArray[trackIndex] = format.height
                        hashMap.put(format.height, trackIndex)
                        menu.add(
                            0,
                            trackIndex + 1,
                            trackIndex + 1,
                            format.height.toString() + "p"
                        )
                    }
                }
            }
            // Items in group 0 are exclusive checkables, so checking one unchecks the rest.
            menu.setGroupCheckable(0, true, true)
            // isAutoSelected is a fresh local that starts as true in each call, and only the click
            // listener changes it, so during the rebuild the Auto item gets the check when it
            // exists.
            if (isAutoSelected) {
                if (menu.findItem(0) != null) {
                    menu.findItem(0).isChecked = true
                }
            } else {
                for (i in qualityArray.indices) {
                    if (type.contains(menu.findItem(i + 1).title.toString())) {
                        menu.findItem(i + 1).isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Picks the source type with Util.inferContentType, which looks at the URI's extension (for
     * example .mpd for DASH or .m3u8 for HLS, otherwise OTHER). Every type uses dataSourceFactory,
     * and anything unmatched throws IllegalStateException.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val type = Util.inferContentType(uri)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_OTHER -> {
                try {
                    ExtractorMediaSource.Factory(
                        dataSourceFactory
                    ).createMediaSource(uri)
                } catch (e: Exception) {
                    throw IllegalStateException("Unsupported type: $type")
                }
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * Builds the player with an adaptive track selector, so quality changes on its own until
     * setQuality adds an override. It attaches the player to videoView and creates the data source
     * factory that every media source uses, so it must run before any playVideo call.
     */
    private fun setExoPlayer() {
        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector =
            DefaultTrackSelector(adaptiveTrackSelectionFactory)
        val renderersFactory = DefaultRenderersFactory(this)
        exoPlayer = ExoPlayerFactory.newSimpleInstance(
            this,
            renderersFactory,
            trackSelector
        )
        videoView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        videoView.player = exoPlayer
        val userAgent =
            Util.getUserAgent(this, resources.getString(R.string.app_name))
        // HTTP requests carry the app-name user agent and the default timeouts, and may follow
        // redirects between http and https.
        val defaultHttpDataSourceFactory =
            DefaultHttpDataSourceFactory(
                userAgent,
                null,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true /* allowCrossProtocolRedirects */
            )
        // Wraps the HTTP factory so that non-network URIs such as local files can also be read; no
        // transfer listener is attached.
        dataSourceFactory = DefaultDataSourceFactory(
            this,
            null,
            defaultHttpDataSourceFactory
        )
    }

    /**
     * Looks the channel up in Realm by id and sets the favourite icon and label. When no stored
     * row exists the UI keeps its current state. isFavourite must be non-null, and the Realm
     * instance is closed before returning.
     */
    private fun checkCurrentChannelFavStatus(nowchannel : Channel) {
        val realm = Realm.getDefaultInstance()
        val channel = realm.where(Channel::class.java).equalTo(Channel::id.name, nowchannel.id).findFirst()
        channel?.let {
            if (channel.isFavourite!!) {
                fav_image.setImageResource(R.drawable.is_fav)
                fav_text.text = "UnFavorite"
            } else {
                fav_image.setImageResource(R.drawable.fav)
                fav_text.text = "Favorite"
            }
        }
        realm.close()
    }

    /**
     * Sticky, so an event posted before the onStart registration is still delivered. It is removed
     * at the end, so it fires once instead of on every later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DvrEventBus?) {
        Log.e("position %s", event?.dvrTime.toString())
        event?.let {
            // isLive re-requests the play link, which prepares a fresh source at the live edge.
            // Otherwise dvrTime is the programme's start as a (negative) offset from now, and the
            // live edge is the duration, so the seek goes to the duration plus that offset.
            if (event.isLive!!) {
                val mPlayLink : String = currentChannel.linksHATEOAS!![1]?.href!!
                getChannelPlayableLink(mPlayLink)
            } else {
                exoPlayer.seekTo(exoPlayer.duration + event.dvrTime!!)
            }
            // A choice made in the landscape guide panel also closes that panel and its dim
            // overlay.
            if (epgLandscapeSlideUp.isVisible) {
                dim.visibility = View.GONE
                epgLandscapeSlideUp.hide()
            }
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Toggles the stored favourite: an existing favourite is deleted, otherwise the id is added,
     * and the icon and label flip to match. A channel missing from Realm changes nothing but still
     * sets LinkConfig.updatePreviousChannel to true.
     */
    private fun updateFavourite() {
        val realm = Realm.getDefaultInstance()
        val channel = realm.where(Channel::class.java).equalTo(Channel::id.name, currentChannel.id).findFirst()
        channel?.let {
            if (channel.isFavourite!!) {
                RealmDelete.deleteFavoriteChannel(channel.id!!, realm)
                fav_image.setImageResource(R.drawable.fav)
                fav_text.text = "Favorite"
            } else {
                RealmCreateOrUpdate.addFavoriteChannel(currentChannel.id.toString(), realm)
                fav_image.setImageResource(R.drawable.is_fav)
                fav_text.text = "UnFavorite"
            }
        }
        realm.close()
        LinkConfig.updatePreviousChannel = true
    }

    /**
     * Finds today's guide entry by its yyyy-MM-dd date, where the last match wins and no match
     * makes the !! throw. It stores that entry's programmes in todayEpg and marks the programme
     * whose start and end bracket the current time.
     */
    internal fun getOnAirEPG(epgList: List<EPGList>) {
        val date = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = formatter.format(date)
        Log.d("haancha", today)
        var todayDayEPG: EPGList? = null
        for (each in epgList) {
            if (each.date == today) todayDayEPG = each

        }
        todayEpg = todayDayEPG!!.dayKoEPG
        today_epg_recycler.setHasFixedSize(true)
        today_epg_recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        land_today_epg_recycler.setHasFixedSize(true)
        land_today_epg_recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Times are compared as HHmmss integers. At 14:45:10 time is 144510, so a programme with
        // startTime "14:30:00" (143000) and endTime "15:00:00" (150000) matches. A programme that
        // crosses midnight never matches, because its end number is smaller than its start number.
        val dateFormat = SimpleDateFormat("HHmmss")
        val currentTime: String = dateFormat.format(Date()) // current time as HHmmss
        val time = currentTime.toInt()
        var currentProgram: EPGDay? = null
        for (i in 0 until todayDayEPG.dayKoEPG.size) {
            if (todayDayEPG.dayKoEPG[i].startTime.replace(":", "").toInt() <= time && todayDayEPG.dayKoEPG[i].endTime.replace(":", "").toInt() >= time) {
                currentProgram = todayDayEPG.dayKoEPG[i]
                position = i
                onAirPosition = position
                // Scrolls to the programme before the on-air one when one exists, so the previous
                // programme stays visible to its left.
                if (i > 0) {
                    (today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i - 1)
                    (land_today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i - 1)
                } else {
                    (today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i)
                    (land_today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i)
                }
            }
        }
        // New adapters for both strips receive the list and onAirPosition, which keeps its old
        // value when no programme brackets the current time.
        val portraitOneDayEPGAdapter = OneDayEPGAdapter(this, todayDayEPG.dayKoEPG, onAirPosition, "portrait")
        today_epg_recycler.adapter = portraitOneDayEPGAdapter
        val landOneDayEPGAdapter =  OneDayEPGAdapter(this, todayDayEPG.dayKoEPG, onAirPosition, "landscape")
        land_today_epg_recycler.adapter = landOneDayEPGAdapter
        // The range 0..4 takes five characters, so "14:30:00" shows as "14:30". With no current
        // programme the fields are set to null and show nothing.
        start_time.text = currentProgram?.startTime?.substring(0..4)
        end_time.text = currentProgram?.endTime?.substring(0..4)
        land_start_time.text = currentProgram?.startTime?.substring(0..4)
        land_end_time.text = currentProgram?.endTime?.substring(0..4)
        program_name.text = currentProgram?.programName
        land_program_name.text = currentProgram?.programName
    }

    /**
     * Offers a plain-text share naming the current channel and the app, with the store listing for
     * this package name. Any exception, such as no app to receive it, is ignored.
     */
    private fun share() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, LinkConfig.APP_NAME)
            val shareMessage =
                "\nI am watching ${currentChannel.channelName} on ${LinkConfig.APP_NAME}\n\n"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "${shareMessage}https://play.google.com/store/apps/details?id=$packageName \n\n"
            )
            startActivity(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
        }
    }


    /**
     * Works like getOnAirEPG, but for the moment seekBarDuration milliseconds before now, and it
     * compares full start date-times. Each programme that starts before that moment overwrites the
     * choice: with starts at 18:00, 19:00 and 20:00 in list order, 20:00 now and a 30-minute lag,
     * the 19:00 programme is chosen.
     */
    @Throws(ParseException::class)
    private fun setCurrentProgram(epgList: List<EPGList>, seekBarDuration: Long) {
        val date = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = formatter.format(date)
        var todayDayEPG: EPGList? = null
        for (each in epgList) {
            if (each.date == today) todayDayEPG = each

        }
        today_epg_recycler.setHasFixedSize(true)
        today_epg_recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        land_today_epg_recycler.setHasFixedSize(true)
        land_today_epg_recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val now = Date()
        var currentProgram: EPGDay? = null
        // todayDayEPG must exist, so a guide with no entry dated today makes this !! throw.
        for (i in 0 until todayDayEPG!!.dayKoEPG.size) {
            val startDate: Date?
            startDate = simpleDateFormat.parse(todayDayEPG.dayKoEPG[i].startDate + " " + todayDayEPG.dayKoEPG[i].startTime)
            val start: Long = startDate!!.time
            val current: Long = now.time
            if (now.time - seekBarDuration > start) {
                currentProgram = todayDayEPG.dayKoEPG[i]
                onAirPosition = i
                if (i > 0) {
                    (today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i - 1)
                    (land_today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i - 1)
                } else {
                    (today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i)
                    (land_today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(i)
                }
            }
        }
        val oneDayEPGAdapter = OneDayEPGAdapter(this, todayDayEPG.dayKoEPG, onAirPosition, "portrait")
        today_epg_recycler.adapter = oneDayEPGAdapter
        val landOneDayEPGAdapter = OneDayEPGAdapter(this, todayDayEPG.dayKoEPG, onAirPosition, "landscape")
        land_today_epg_recycler.adapter = landOneDayEPGAdapter
        start_time.text = currentProgram?.startTime?.substring(0..4)
        end_time.text = currentProgram?.endTime?.substring(0..4)
        land_start_time.text = currentProgram?.startTime?.substring(0..4)
        land_end_time.text = currentProgram?.endTime?.substring(0..4)
        program_name.text = currentProgram?.programName
        land_program_name.text = currentProgram?.programName

    }

    /**
     * Opens the full weekly guide for the current orientation, first showing the dim overlay whose
     * tap closes the open panel. It scrolls the day list to today and the programme list to the
     * programme airing now, then installs new DaysAdapter and WeekEPGAdapter instances on that
     * orientation's lists.
     */
    internal fun showFullEPG(mEPGDayList: List<EPGList>) {
        dim.visibility = View.VISIBLE
        dim.isClickable = true
        // In landscape, a tap while the full guide is open closes it and keeps the dim, and a
        // later tap removes the dim and the side panel. In portrait, one tap closes the bottom
        // panel.
        dim.setOnClickListener {
            if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                if (epgMoreLandSlideUp.isVisible) {
                    epgMoreLandSlideUp.hide()
                } else {
                    dim.visibility = View.GONE
                    epgLandscapeSlideUp.hide()
                }
            } else {
                dim.visibility = View.GONE
                epgSlideUp.hide()
            }
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) epgSlideUp.show()
        else {
            (land_today_epg_recycler.layoutManager as LinearLayoutManager).scrollToPosition(onAirPosition)
            if (!epgLandscapeSlideUp.isVisible) epgLandscapeSlideUp.show()
        }
        val mFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val day = mFormat.format(Calendar.getInstance().time)
        val dateFormat = SimpleDateFormat("HHmmss")
        val currentTime: String = dateFormat.format(Date()) // current time as HHmmss
        val time = currentTime.toInt()
        var mEPGProgramList: List<EPGDay>? = null
        for (i in 0 until mEPGDayList.size) {
            val weekDay = mEPGDayList[i].dayKoEPG[0].day
            // The weekday is taken in English, the language of the EPG day labels, and is matched
            // against the day of each day's first program, so every day list must be non-empty.
            if (weekDay.contains(day)) {
                mEPGProgramList = mEPGDayList[i].dayKoEPG
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) (epg_day_land.layoutManager as LinearLayoutManager).scrollToPosition(i)
                else {
                    (dayRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(i)
                }
                for (eachEPG in mEPGDayList[i].dayKoEPG) {
                    if (eachEPG.startTime.replace(":", "").toInt() <= time && eachEPG.endTime.replace(":", "").toInt() >= time) {
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) (epg_program_land.layoutManager as LinearLayoutManager).scrollToPosition(mEPGDayList[i].dayKoEPG.indexOf(eachEPG))
                        else {
                            (programRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
                                mEPGDayList[i].dayKoEPG.indexOf(eachEPG)
                            )
                        }
                    }
                }
            }

        }
        daysAdapter = DaysAdapter(this, mEPGDayList, day, this)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) dayRecyclerView.adapter = daysAdapter
        else {
            epg_day_land.adapter = daysAdapter
        }
        // mEPGProgramList is set only when some day's label contains today's weekday, so the guide
        // must include today or this !! throws.
        weekEPGAdapter = WeekEPGAdapter(this, mEPGProgramList!!)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) programRecyclerView.adapter = weekEPGAdapter
        else {
            epg_program_land.adapter = weekEPGAdapter
        }
    }

    /**
     * Portrait layout: the player takes 35% of the display height, computed in integers as height
     * / 100 * 35, so 1920 pixels gives 19 * 35 = 665. The system bars and toolbar come back, and
     * the guide shows if it has loaded.
     */
    private fun exitFullScreen() {
        val width: Int
        val height: Int
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        width = size.x
        height = size.y /100*35
        val params1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        player_layout.layoutParams = params1
        videoView.layoutParams = params1
        exitActivityFromFullScreen()
        toolbar.visibility = View.VISIBLE
        if (epgLoaded)
            non_player_layout.visibility = View.VISIBLE
    }

    /**
     * Landscape layout: the player spans the full display height anchored to the bottom, and the
     * system bars, toolbar and guide section are hidden.
     */
    private fun setFullScreen() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val params1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        player_layout.layoutParams = params1
        videoView.layoutParams = params1
        setActivityToFullScreen()
        toolbar.visibility = View.GONE
        non_player_layout.visibility = View.GONE
    }

    /**
     * SYSTEM_UI_FLAG_VISIBLE clears every system UI flag that setActivityToFullScreen set; older
     * versions drop FLAG_FULLSCREEN instead.
     */
    private fun exitActivityFromFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * From KitKat up this uses sticky immersive mode, which hides the status and navigation bars
     * and lays content out beneath them. A swipe shows the bars briefly before they hide again.
     */
    private fun setActivityToFullScreen() {
        val decorView: View  //hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView = this.window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } else {
            decorView = this.window.decorView
            decorView.systemUiVisibility = 8
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
