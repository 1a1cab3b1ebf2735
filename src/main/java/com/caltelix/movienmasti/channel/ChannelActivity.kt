/*
 * Shows the channel catalogue as genre rows under a banner carousel, with a search overlay and two
 * slide-up panels for channel details and the programme guide. Every load, whether from cached
 * Realm data, ChannelViewModel live data, pull-to-refresh, Retry or the reload layout, ends in
 * checkFavouriteList. That method marks the channels listed in favouriteListString as favourite in
 * a background Realm transaction, then getOfflineData rebuilds both adapters from Realm. Search
 * reads Realm directly through offlineSearch, which fills two parallel lists for the suggestion
 * list and the player launch. The details panel is driven by sticky EventBus events received
 * between onStart and onStop, and its guide button loads EPG data into showFullEPG.
 */
package com.caltelix.movienmasti.channel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.mancj.slideup.SlideUp
import com.mancj.slideup.SlideUpBuilder
import com.caltelix.movienmasti.R
import com.caltelix.movienmasti.adapter.channel.ChannelBannerAdapter
import com.caltelix.movienmasti.adapter.channel.ChannelListRecyclerViewAdapter
import com.caltelix.movienmasti.adapter.epg.DaysAdapter
import com.caltelix.movienmasti.adapter.epg.WeekEPGAdapter
import com.caltelix.movienmasti.adapter.search.SearchListAdapter
import com.caltelix.movienmasti.channel.models.ChannelViewModel
import com.caltelix.movienmasti.channel.models.EPGViewModel
import com.caltelix.movienmasti.entity.channel.Channel
import com.caltelix.movienmasti.entity.channel.ChannelDetailsEventBus
import com.caltelix.movienmasti.entity.channel.ChannelMainData
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.GenreWiseChannelList
import com.caltelix.movienmasti.entity.channel.epg.EPGDay
import com.caltelix.movienmasti.entity.channel.epg.EPGList
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate
import com.caltelix.movienmasti.realmOperations.RealmDelete
import com.caltelix.movienmasti.realmOperations.RealmRead
import com.caltelix.movienmasti.utils.LinkConfig
import com.caltelix.movienmasti.utils.RecyclerItemClickListener
import com.caltelix.movienmasti.utils.Utils
import com.squareup.picasso.Picasso
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.channel_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements DaysAdapter.DayClickListener, so taps on the guide's day strip arrive in
 * onDayClicked.
 */
class ChannelActivity : AppCompatActivity(), DaysAdapter.DayClickListener {

    lateinit var bannerAdapter: ChannelBannerAdapter
    lateinit var channelListRecyclerViewAdapter: ChannelListRecyclerViewAdapter
    /**
     * Set to true by checkFavouriteList and getOfflineData. onCreateOptionsMenu disables the
     * search item while it is false.
     */
    var isDataLoaded = false
    lateinit var channelDetailsSlideUp: SlideUp
    lateinit var channelEpgDetailsSlideUp: SlideUp
    /**
     * Obtained when the activity object is constructed. The search click handler uses it to look
     * up the user type.
     */
    var realm: Realm = Realm.getDefaultInstance()
    /**
     * Channel ids, stored as strings, that checkFavouriteList marks as favourite. It is filled in
     * onCreate, on refresh and in onResume, and trimmed when a favourite is removed.
     */
    val favouriteListString: MutableList<String> = ArrayList()
    var searchView: SearchView? = null
    lateinit var daysAdapter: DaysAdapter
    lateinit var weekEPGAdapter: WeekEPGAdapter
    var searchViewItem: MenuItem? = null
    var searchAdapter: SearchListAdapter? = null
    /**
     * Kept in step with searchChannelNameList by offlineSearch. A tapped suggestion position
     * indexes this list when the player is launched.
     */
    var searchResultList: MutableList<Channel> = ArrayList()
    /**
     * The names the suggestion adapter shows. When nothing matches it holds a single not-found
     * row, while searchResultList stays empty.
     */
    var searchChannelNameList = ArrayList<String>()
    /**
     * Genre of the last channel matched by offlineSearch. It is passed to the player as the
     * "genre" extra.
     */
    private var genreName = ""
    private lateinit var liveData: LiveData<ChannelMainData>
    lateinit var epgLiveData: LiveData<List<EPGList>>
    /**
     * Latest guide data from getEPGData. onDayClicked indexes it, so it must be set before a day
     * can be tapped.
     */
    lateinit var epgList: List<EPGList>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.channel_fragment)
        val model = ViewModelProviders.of(this).get(ChannelViewModel::class.java)
        // The spinner stays up until getOfflineData finishes or the error observer hides it.
        progress_bar.visibility = View.VISIBLE
        epg_day.setHasFixedSize(true)
        epg_day.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        epg_program.setHasFixedSize(true)
        epg_program.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        setSupportActionBar(toolbar)

        back_btn.setOnClickListener { onBackPressed() }

        // Tapping the dim overlay collapses the search view and empties the suggestions.
        // searchView is only set once the options menu has been created.
        search_overlay.setOnClickListener {

            searchView!!.clearFocus()
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
                searchView!!.onActionViewCollapsed()
                MenuItemCompat.collapseActionView(searchViewItem)
            }
            search_listview.visibility = View.GONE
            search_overlay.visibility = View.GONE
            searchChannelNameList.clear()
            if (searchAdapter != null)
                searchAdapter?.notifyDataSetChanged()
        }

        // Seeds the favourite ids from Realm before the first checkFavouriteList, so stored
        // favourites are flagged on the fresh channel rows.
        var favChannelList = RealmRead.realFavouriteChannelList(Realm.getDefaultInstance())
        if (!favChannelList.isEmpty()) {
            for (channel in favChannelList) {

                favouriteListString.add(channel.id.toString())
            }
        }

        Log.e("fav_list", favChannelList.size.toString())

        val data = RealmRead.readChannelData(Realm.getDefaultInstance())
        channelDetailsSlideUp = SlideUpBuilder(slideViewDetails)
            .withStartState(SlideUp.State.HIDDEN)
            .withStartGravity(Gravity.BOTTOM)
            .build()

        channelEpgDetailsSlideUp = SlideUpBuilder(slideView)
            .withStartState(SlideUp.State.HIDDEN)
            .withStartGravity(Gravity.BOTTOM)
            .build()

        swipe_to_refresh.isEnabled = true
        // Pull-to-refresh reads the favourites again and requests channel data anew. Each non-null
        // emission rebuilds the lists through checkFavouriteList.
        swipe_to_refresh.setOnRefreshListener {
            favChannelList = RealmRead.realFavouriteChannelList(Realm.getDefaultInstance())
            if (!favChannelList.isEmpty()) {
                for (channel in favChannelList) {

                    favouriteListString.add(channel.id.toString())
                }
            }

            Log.e("fav_list", favChannelList.size.toString())

            liveData = model.getChannelData()
            liveData.observe(this, Observer {
                if (it != null) {
                    checkFavouriteList()
                }
            })
        }
        if (data != null) {
            checkFavouriteList()
        }

        // Network load. Any non-null ChannelMainData emission reruns the favourite-marking and
        // list-building pipeline.
        liveData = model.getChannelData()
        liveData.observe(this, Observer {
            if (it != null) {
                checkFavouriteList()
            }
        })

        // On a load error the spinner is hidden and a snackbar shows the message. Its Retry action
        // requests the data again with the same observer logic.
        model.error().observe(this, Observer<ErrorHandling> {
            progress_bar.visibility = View.GONE
            val snackbar = Snackbar.make(findViewById(android.R.id.content), it.message.toString(), Snackbar.LENGTH_LONG)
            snackbar.setAction("Retry") {
                progress_bar.visibility = View.VISIBLE
                liveData = model.getChannelData()
                liveData.observe(this, Observer {
                    if (it != null) {
                        checkFavouriteList()
                    }
                })
            }
            snackbar.show()
        })
        // The reload layout repeats the load exactly as Retry does.
        reload_data_layout.setOnClickListener {
            progress_bar.visibility = View.VISIBLE
            liveData = model.getChannelData()
            liveData.observe(this, Observer {
                if (it != null) {
                    checkFavouriteList()
                }
            })
        }
    }

    /**
     * Entry point for every list refresh. It marks favourites in Realm first, then builds the
     * lists from the updated data.
     */
    fun checkFavouriteList() {

        isDataLoaded = true
        Log.e("list", favouriteListString.toString())

        Realm.getDefaultInstance().use {
            // The transaction runs on a Realm background thread. OnSuccess is delivered back on
            // the calling thread, which is the main thread here, so getOfflineData can touch
            // views.
            it.executeTransactionAsync(Realm.Transaction { bgRealm ->
                favouriteListString.forEach { favId ->

                    val channel = bgRealm.where(Channel::class.java).equalTo("id", favId).findFirst()
                    // Ids with no stored channel are skipped. Channels not in the list keep
                    // whatever isFavourite value they already have.
                    if (channel != null) {
                        channel.isFavourite = true
                        bgRealm.insertOrUpdate(channel)
                    }
                }

            }, Realm.Transaction.OnSuccess {
                // The lists are built only after the favourite flags are written, so the
                // "Favourite" group reads the updated flags.
                getOfflineData()
            })
        }
    }


    /**
     * Fetches the guide for one channel through EPGViewModel. Every emission hides the spinner,
     * and only non-null data opens the guide panel.
     */
    private fun getEPGData(epgUrl: String, epgToken: String) {
        val model = ViewModelProviders.of(this).get(EPGViewModel::class.java)
        epgLiveData = model.getEPGData(epgUrl, epgToken)
        epgLiveData.observe(this, Observer {
            progress_bar.visibility = View.GONE
            if (it != null) {

                epgList = it
                showFullEPG(it)
            }

        })
    }

    /**
     * Builds the rows shown on screen. A "Favourite" group comes first when any favourites exist,
     * then one group per genre in the order stored in Realm.
     */
    private fun getOfflineData() {
        val favouriteChannelList = RealmRead.realFavouriteChannelList(Realm.getDefaultInstance())
        val channelADBData = RealmRead.readChannelData(Realm.getDefaultInstance())
        val list = ArrayList<GenreWiseChannelList>()
        if (!favouriteChannelList.isEmpty()) {
            val obj = GenreWiseChannelList()
            obj.setGenreName("Favourite")
            obj.channelList?.addAll(favouriteChannelList)
            list.add(obj)
        }

        // readChannelData must return data with a channel list here, otherwise the non-null
        // assertions throw.
        for (genreGroup in channelADBData!!.channelList!!) {
            val obj = GenreWiseChannelList()
            obj.setGenreName(genreGroup.genre?.genreName)
            obj.channelList?.addAll(genreGroup.channelList!!)
            list.add(obj)
        }
        // Stops the pull-to-refresh spinner only when the layout still holds the refresh view.
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh) != null)
            swipe_to_refresh.isRefreshing = false

        val bannerList = ArrayList<Channel>()
        isDataLoaded = true
        // Search was disabled in onCreateOptionsMenu while no data was loaded. It is enabled once
        // the lists exist.
        searchViewItem?.isEnabled = true
        // The banner list must be non-null. When it is empty, the carousel gets an empty adapter.
        if (channelADBData.bannerList?.size!! > 0) {

            for (banner in channelADBData.bannerList!!) {

                bannerList.add(banner)
            }
        }
        bannerAdapter = ChannelBannerAdapter(this, bannerList)
        autoscroll_channel.adapter = bannerAdapter
        // The carousel is set with 4000 as its interval and 6000 as its start value, and the page
        // indicator follows the same pager.
        autoscroll_channel.setInterval(4000)
        autoscroll_channel.startAutoScroll(6000)
        indicator_autoscroll.setViewPager(autoscroll_channel)

        // A new adapter is made on each call, so the list always reflects the latest Realm read.
        channelListRecyclerViewAdapter = ChannelListRecyclerViewAdapter(this, list)
        recylcer_channel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recylcer_channel.setHasFixedSize(true)
        recylcer_channel.adapter = channelListRecyclerViewAdapter

        progress_bar.visibility = View.GONE
    }


    /**
     * Opens the guide panel, selects today's day and scrolls the programme list to the show
     * currently on air.
     */
    private fun showFullEPG(epgList: List<EPGList>) {
        channelEpgDetailsSlideUp.show()
        // The weekday name is taken in English, the language of the EPG day labels, so it matches
        // whatever the device's language.
        val sdf = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val c = Calendar.getInstance()
        val formattedDate = sdf.format(c.time)

        var epgDate: List<EPGDay>? = null
        // The current time as an HHmmss integer, e.g. 14:30:05 becomes 143005.
        val currentTime = SimpleDateFormat("HHmmss").format(Date()).toInt()
        for (i in 0 until epgList.size) {
            // The day is matched by the weekday name of its first entry against today's English
            // name. The contains check also accepts names that carry extra text. An empty dayKoEPG
            // makes index 0 throw.
            if ((epgList[i].dayKoEPG[0].day).contains(formattedDate)) {

                epgDate = epgList[i].dayKoEPG

                (epg_day.layoutManager as LinearLayoutManager).scrollToPosition(i)

                // scroll the program list to the show that is on air right now
                for (epg in epgList[i].dayKoEPG) {
                    // Colons are stripped so times compare as plain numbers. Matching the HHmmss
                    // value needs HH:mm:ss strings, e.g. "14:00:00" gives 140000 and 140000 <=
                    // 143005. A non-numeric time makes toInt throw.
                    val startTime = epg.startTime.replace(":", "").toInt()

                    // If several entries cover the current time, the scroll to the last one wins.
                    if (startTime <= currentTime && epg.endTime.replace(":", "").toInt() >= currentTime) {
                        (epg_program.layoutManager as LinearLayoutManager).scrollToPosition(epgList[i].dayKoEPG.indexOf(epg))
                    }
                }
            }
        }

        // The adapter receives today's English weekday name, so it can mark the current day.
        daysAdapter = DaysAdapter(this, epgList, formattedDate, this)
        epg_day.adapter = daysAdapter

        // epgDate stays null when no day matched today, and the non-null assertion then throws.
        weekEPGAdapter = WeekEPGAdapter(this, epgDate!!)
        epg_program.adapter = weekEPGAdapter

        progress_bar.visibility = View.GONE
    }


    /**
     * Sets up the search action view: hint, colours, enablement and the listeners that drive the
     * suggestion list and overlay.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu_item, menu)
        searchViewItem = menu.findItem(R.id.action_search)
        searchView = MenuItemCompat.getActionView(searchViewItem) as SearchView
        searchView!!.queryHint = "Enter a channel name"
        val searchEditText = searchView!!.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setHintTextColor(resources.getColor(R.color.search_title))
        searchEditText.setTextColor(resources.getColor(R.color.white))
        // Sets TextView's private cursor-drawable field to 0 by reflection. Any exception, such as
        // the field being absent, is swallowed and the default cursor is kept.
        try {
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            f.set(searchEditText, 0)
        } catch (ignored: Exception) {
        }
        // Search stays disabled until the first list build has finished.
        if (!isDataLoaded) {
            searchViewItem!!.isEnabled = false
        }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // A non-empty query reruns offlineSearch and puts a new adapter on the suggestion
            // list. An empty query hides and clears the suggestions. Returning false leaves
            // SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                Timber.d("onQueryTextChange: ")
                searchChannelNameList.clear()
                search_listview.visibility = View.GONE
                if (newText.isNotEmpty()) {
                    offlineSearch(newText)
                    search_listview.visibility = View.VISIBLE
                    search_listview.setHasFixedSize(true)
                    searchAdapter = SearchListAdapter(this@ChannelActivity, searchChannelNameList)
                    val layoutManager = LinearLayoutManager(this@ChannelActivity, LinearLayoutManager.VERTICAL, false)
                    search_listview.layoutManager = layoutManager
                    search_listview.adapter = searchAdapter

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        search_listview.isNestedScrollingEnabled = true
                    }
                    searchAdapter?.notifyDataSetChanged()
                    search_listview.addOnItemTouchListener(RecyclerItemClickListener(this@ChannelActivity, search_listview, object : RecyclerItemClickListener.ClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            Timber.d("onItemClick: position: %s", position)
                            // With no real matches, only the not-found row is shown and
                            // searchResultList is empty, so a tap on it does nothing.
                            if (searchResultList.isNotEmpty()) {
                                val user = RealmRead.findUser(realm)
                                // Guest users get a login snackbar instead of the player.
                                if (!user.userType.equals(LinkConfig.LOGIN_GUEST, true)) {
                                    val toStartFullActivityVideo = Intent(this@ChannelActivity, ChannelPlayingActivity::class.java)
                                    // The player receives every matched channel, the last matched
                                    // genre and the tapped position, which indexes that list.
                                    toStartFullActivityVideo.putParcelableArrayListExtra("channels", ArrayList(searchResultList))
                                    toStartFullActivityVideo.putExtra("genre", genreName)
                                    toStartFullActivityVideo.putExtra("position", position)
                                    startActivity(toStartFullActivityVideo)
                                } else {
                                    //show login dialog
                                    Utils.getSnackBarWithLogin(this@ChannelActivity, findViewById(android.R.id.content), "").show()
                                }
                                // After a tap, the suggestions and results are cleared and the
                                // search view is collapsed, whichever branch ran.
                                search_listview.visibility = View.GONE
                                searchChannelNameList.clear()
                                searchAdapter!!.notifyDataSetChanged()
                                searchResultList.clear()
                                searchView!!.isIconified = true
                                searchViewItem!!.collapseActionView()
                                searchView!!.clearFocus()
                            }
                        }

                        override fun onLongItemClick(view: View, position: Int) {
                            // long press is not handled
                        }
                    }))

                } else {
                    search_listview.visibility = View.GONE
                    searchChannelNameList.clear()
                    if (searchAdapter != null)
                        searchAdapter?.notifyDataSetChanged()
                }
                return false
            }

            // Submitting runs the same search but keeps the existing adapter, which shares
            // searchChannelNameList and is refreshed in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                Timber.d("onQueryTextSubmit: ")
                offlineSearch(query)
                search_listview.visibility = View.VISIBLE

                if (searchAdapter != null)
                    searchAdapter?.notifyDataSetChanged()
                return false
            }
        })

        searchView!!.setOnCloseListener {

            Timber.d("onClose: ")

            false
        }

        // The action view is attached when search expands and detached when it collapses. The dim
        // overlay is shown and hidden in step with that.
        searchView!!.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                Timber.d("onViewAttachedToWindow: ")
                search_listview.visibility = View.GONE
                search_overlay.visibility = View.VISIBLE
            }

            override fun onViewDetachedFromWindow(v: View) {
                Timber.d("onViewDetachedFromWindow: ")
                search_listview.visibility = View.GONE
                search_overlay.visibility = View.GONE
                searchChannelNameList.clear()
                if (searchAdapter != null)
                    searchAdapter?.notifyDataSetChanged()
            }

        })
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Case-insensitive substring match over every channel in every genre stored in Realm. For
     * example, "news" matches "World News". Every channel must have a name, otherwise the
     * assertion throws.
     */
    fun offlineSearch(query: String) {
        searchResultList.clear()
        searchChannelNameList.clear()
        val channels: MutableList<Channel> = ArrayList()
        val channelADBData = RealmRead.readChannelData(Realm.getDefaultInstance())
        for (i in 0 until channelADBData.channelList!!.size) {
            val channelCategory = channelADBData.channelList!![i]!!
            for (j in 0 until channelCategory.channelList!!.size) {

                val channel = channelCategory.channelList!![j]!!
                if (channel.channelName?.toLowerCase()!!.contains(query.toLowerCase())) {
                    // This is overwritten on each match, so the genre of the last matching channel
                    // is kept.
                    genreName = channelCategory.genre?.genreName!!
                    channels.add(channel)
                }
            }
        }

        // The HashSet drops channels found more than once, judged by Channel's equals and
        // hashCode. The result order then follows the set's iteration rather than the genre order.
        for (channel in HashSet(channels)) {
            searchResultList.add(channel)
            searchChannelNameList.add(channel.channelName!!)
        }
        // With no matches, a single message row is added to the names only, so the list shows the
        // not-found text.
        if (searchResultList.isEmpty()) {

            val channel = com.caltelix.movienmasti.entity.livetv.Channel()
            channel.name = "Channel $query not found."
            searchChannelNameList.add(channel.name)
        }
    }

    /**
     * Highlights the tapped day by the label of its first entry and shows that day's programmes.
     */
    override fun onDayClicked(position: Int) {
        Log.e("postion", position.toString())
        daysAdapter.notifyDayClicked(epgList[position].dayKoEPG[0].day)
        weekEPGAdapter.notifyDataChanged(epgList[position].dayKoEPG)
    }

    /**
     * Sticky delivery on the main thread means an event posted before onStart registers the
     * activity is still received. Registering immediately delivers the most recent sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(channelDetails: ChannelDetailsEventBus?) {

        if (channelDetails != null) {

            channel_dim.visibility = View.VISIBLE
            channelDetailsSlideUp.show()

            // The logo must be non-null. Picasso loads it only when it is a non-empty URL.
            if (channelDetails.selectedChannel?.logo!!.isNotEmpty()) {
                Picasso.get().load(channelDetails.selectedChannel?.logo).placeholder(R.drawable.placeholder).into(ivChannelImg)
            }
            tvChannelName.text = channelDetails.selectedChannel?.channelName
            tvChannelPublisher.text = "Published By : " + channelDetails.selectedChannel?.publisher
            tvDesc.text = channelDetails.selectedChannel?.description
            description.text = "Description"
            txtProgram.text = "Program Guide"
            // The label and icon reflect the channel's current favourite flag, which must be
            // non-null.
            if (channelDetails.selectedChannel?.isFavourite!!) {
                txtFav.text = "Set as UnFavorite"
                img_fav.setImageResource(R.drawable.is_fav)
            } else {
                txtFav.text = "Set as Favorite"
                img_fav.setImageResource(R.drawable.fav)
            }


            ivClose.setOnClickListener {
                channel_dim.visibility = View.GONE
                channelDetailsSlideUp.hide()
            }

            // Tapping the dim layer closes both panels at once, with no animation.
            channel_dim.setOnClickListener {
                channelDetailsSlideUp.hideImmediately()
                channelEpgDetailsSlideUp.hideImmediately()
                channel_dim.visibility = View.GONE
            }

            // Toggles the favourite in Realm and updates the label and icon to match, then
            // rebuilds the lists through checkFavouriteList.
            llFAV.setOnClickListener {
                val realm = Realm.getDefaultInstance()
                val channel = realm.where(Channel::class.java).equalTo("id", channelDetails.selectedChannel?.id).findFirst()
                if (channel != null) {

                    if (channel.isFavourite!!) {
                        RealmDelete.deleteFavoriteChannel(channel.id!!, Realm.getDefaultInstance())
                        // Drops the id so that the next checkFavouriteList call does not set the
                        // flag again.
                        favouriteListString.removeAll { it == channel.id }
                        img_fav.setImageResource(R.drawable.fav)
                        txtFav.text = "Set as Favorite"
                    } else {
                        RealmCreateOrUpdate.addFavoriteChannel(channelDetails.selectedChannel?.id.toString(), Realm.getDefaultInstance())
                        img_fav.setImageResource(R.drawable.is_fav)
                        txtFav.text = "Set as UnFavorite"
                    }
                }

                progress_bar.visibility = View.VISIBLE

                checkFavouriteList()
            }

            // Shows the spinner and loads this channel's guide. showFullEPG opens the guide panel
            // once data arrives.
            llEPG.setOnClickListener {
                progress_bar.visibility = View.VISIBLE
                getEPGData(channelDetails.selectedChannel?.epgUrl.toString(), channelDetails.selectedChannel?.epgToken.toString())
            }

            ivCloseEpg.setOnClickListener {
                channelEpgDetailsSlideUp.hide()
            }

            // Removing the sticky event stops it from being delivered again on the next onStart.
            EventBus.getDefault().removeStickyEvent(channelDetails)
        }

    }

    override fun onResume() {
        super.onResume()

        Log.e("udpate", LinkConfig.updatePreviousChannel.toString())
        // The flag is cleared first, so the favourites reload runs once each time it is set.
        if (LinkConfig.updatePreviousChannel) {
            LinkConfig.updatePreviousChannel = false
            // The player may have changed favourites, so their ids are read again from Realm.
            favouriteListString.clear()
            RealmRead.realFavouriteChannelList(Realm.getDefaultInstance()).forEach { favouriteListString.add(it.id.toString()) }
            checkFavouriteList()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events reach this activity only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
