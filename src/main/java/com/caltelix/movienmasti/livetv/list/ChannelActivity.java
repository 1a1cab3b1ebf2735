/*
 * Shows the live TV channel list. onCreate reads the stored user from Realm, builds a bearer
 * authorization value and asks ChannelPresImpl to fetch channels; the presenter then calls
 * setChannelList or onError on the main thread. setChannelList groups channels into "Recently
 * Added", "Recommended" and one section per category, and keeps the fetched ChannelsData for
 * searching. The toolbar search filters that stored data locally through offlineSearch. Picking a
 * result opens playback, the subscription screen or the package list, depending on the user's
 * trial and premium state and on whether the channel is free or bought.
 */
package com.caltelix.movienmasti.livetv.list;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.livetv.ChannelRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.search.SearchListAdapter;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.livetv.ChannelData;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.packages.subscription.nettv.SubscriptionNettvActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.RecyclerItemClickListener;
import com.caltelix.movienmasti.utils.NetworkUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ChannelActivity extends AppCompatActivity implements ChannelApiInterface.ChannelView {

    public String TAG = ChannelActivity.class.getSimpleName();

    int id;
    /**
     * Holds "Bearer " plus the stored token; it is sent with every channel list request, including
     * retries and the reload in onResume.
     */
    String AUTHORIZATION;

    Realm realm;
    /**
     * Maps each section header to its channels; keyHash holds the same headers in display order
     * because a HashMap keeps no order.
     */
    HashMap<String, ArrayList<Channel>> channelHash;
    /**
     * Matching Channel objects from the last offlineSearch; while any match exists, entry i here
     * belongs to row i of searchChannelNameList, so a clicked row position picks its channel
     * directly.
     */
    List<Channel> searchResultList = new ArrayList<>();
    /**
     * Row labels for the search adapter; the adapter gets this same list object, so clearing or
     * refilling it and then calling notifyDataSetChanged updates the rows in place.
     */
    ArrayList<String> searchChannelNameList = new ArrayList<>();

    SearchView searchView;
    /**
     * Last fetched list; offlineSearch and the search click handler read its categories, so they
     * depend on setChannelList having run first.
     */
    private ChannelsData channelsData;

    String headerTitle;
    ArrayList<Channel> channels;
    /**
     * Holds only the picked search result while its category and index are looked up, then is
     * cleared.
     */
    ArrayList<Channel> searchedChannels;

    SearchListAdapter searchAdapter;
    ChannelPresImpl channelPres;

    List<String> keyHash;

    /**
     * Set once setChannelList runs; onCreateOptionsMenu reads it to decide whether the search item
     * starts disabled.
     */
    boolean isDataLoaded;

    MenuItem searchViewItem;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.channel_recycler_view)
    RecyclerView channelRecyclerView;
    @BindView(R.id.search_list_view)
    RecyclerView searchListView;
    @BindView(R.id.search_overlay_relative)
    RelativeLayout searchOverlayRelative;
    @BindView(R.id.channelProgress)
    ProgressBar mProgressBar;
    @BindView(R.id.upFAB)
    FloatingActionButton scrollUpBtn;
    @BindView(R.id.retry_loading)
    LinearLayout retry_loading;
    @BindView(R.id.retry_text)
    TextView retry_text;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    private ChannelsData channelsDataToPurchase;
    private ArrayList<Channel> channelsToPurchase;
    private int tabposToPurchase;
    private int positionToPurchase;
    /**
     * When true, onResume fetches the channel list again so the screen shows the current state
     * after a purchase.
     */
    private boolean didPurchased;
    private UserData user;

    /**
     * Rebuilds both search lists from channelsData with a case-insensitive substring match, in
     * category order and then channel order; for example "news" matches "BBC News". A channel
     * listed under two categories appears twice. When nothing matches, only a "not found" label
     * goes into the name list and searchResultList stays empty, which the click handler relies on
     * to ignore taps on that row.
     */
    public void offlineSearch(String query) {
        searchResultList.clear();
        searchChannelNameList.clear();
        for (int i = 0; i < channelsData.getChannels().size(); i++) {
            ChannelData channelData = channelsData.getChannels().get(i);
            for (int j = 0; j < channelData.getChannels().size(); j++) {
                Channel channel = channelData.getChannels().get(j);
                if (channel.getName().toLowerCase().contains(query.toLowerCase())) {
                    searchResultList.add(channel);
                    searchChannelNameList.add(channel.getName());
                }
            }
        }

        // The placeholder Channel is used only for its name and is never put into
        // searchResultList.
        if (searchResultList.isEmpty()) {
            Channel c = new Channel();
            c.setName("Channel " + query + " not found.");
            searchChannelNameList.add(c.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate: ");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_channel);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // A stored user must exist here, because its id and token are read at once.
        realm    = Realm.getDefaultInstance();
        user     = RealmRead.findUser(realm);
        id       = user.getUserId();
        AUTHORIZATION = "Bearer " + user.getToken();

        channelPres = new ChannelPresImpl(this);
        // Without a connection no request is made; the retry panel is shown and the spinner hidden
        // instead, and tapping the panel repeats this check.
        if (NetworkUtil.isConnected(ChannelActivity.this)) {
            channelPres.getChannelList(AUTHORIZATION);
        } else {
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
            mProgressBar.setVisibility(View.GONE);
        }

        scrollUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                channelRecyclerView.fling(0, 0);
                channelRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Tapping the overlay behind the search box collapses the search view and empties the
        // suggestion list.
        searchOverlayRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e("ChannelActivity onClick: searchOverlayRelative");
                searchView.clearFocus();
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    MenuItemCompat.collapseActionView(searchViewItem);
                }

                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchChannelNameList.clear();

                // searchAdapter exists only after the first non-empty query, hence the null check.
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        retry_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.isConnected(ChannelActivity.this)) {
                    retry_loading.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // The spinner is shown before the request so that the next setChannelList or
                    // onError call is what hides it again.
                    channelPres.getChannelList(AUTHORIZATION);
                } else {
                    retry_loading.setVisibility(View.VISIBLE);
                    retry_text.setText("No Internet Connection!" + getResources().getString(R.string.try_again));
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        searchViewItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewItem);

        searchView.setQueryHint("Enter a channel name");

        // search_src_text is the AppCompat SearchView's inner text field; it is looked up here
        // only to tint the hint.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.search_title));
        // The menu may be built before the list arrives; the item then stays disabled until
        // setChannelList enables it, because searching reads channelsData.
        if (!isDataLoaded) {
            searchViewItem.setEnabled(false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("onQueryTextSubmit: ");
                offlineSearch(query);

                searchListView.setVisibility(View.VISIBLE);

                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("onQueryTextChange: ");
                // Every change first clears and hides the list. Non-empty text then filters again
                // and builds a fresh adapter and layout manager over searchChannelNameList, while
                // empty text leaves the list hidden.
                searchChannelNameList.clear();
                searchListView.setVisibility(View.GONE);
                if (newText.length() >= 1) {
                    offlineSearch(newText);

                    searchListView.setVisibility(View.VISIBLE);

                    searchListView.setHasFixedSize(true);

                    searchAdapter = new SearchListAdapter(ChannelActivity.this, searchChannelNameList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ChannelActivity.this,
                            LinearLayoutManager.VERTICAL, false);
                    searchListView.setLayoutManager(layoutManager);
                    searchListView.setAdapter(searchAdapter);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        searchListView.setNestedScrollingEnabled(true);
                    }
                    searchAdapter.notifyDataSetChanged();
                    searchListView.addOnItemTouchListener(new RecyclerItemClickListener(ChannelActivity.this, searchListView,
                            new RecyclerItemClickListener.ClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Timber.d("onItemClick: position: %s", position);
                                    // A row exists even when nothing matched, but searchResultList
                                    // is then empty and the tap does nothing.
                                    if (!searchResultList.isEmpty()) {
                                        searchedChannels = new ArrayList<>();
                                        searchedChannels.add(searchResultList.get(position));

                                        // locate the category and index of the picked channel
                                        int selectedCategoryPosition = 0;
                                        int selectedChannelPosition = 0;
                                        // The loop does not stop at a match, so if the same id
                                        // appears in several categories the last one wins; if no
                                        // id matches, both indexes stay 0. For example, an id
                                        // found at category 2 index 5 and again at category 4
                                        // index 1 gives 4 and 1.
                                        for (int i = 0; i < channelsData.getChannels().size(); i++) {
                                            for (int j = 0; j < channelsData.getChannels().get(i).getChannels().size(); j++) {
                                                if (searchedChannels.get(searchedChannels.size() - 1).getId() ==
                                                        channelsData.getChannels().get(i).getChannels().get(j).getId()) {
                                                    selectedCategoryPosition = i;
                                                    selectedChannelPosition = j;
                                                }
                                            }
                                        }

                                        // Trial or premium users can play free or bought channels
                                        // and are sent to the channel subscription screen for any
                                        // other channel; every other user goes to the package list
                                        // whatever channel was picked.
                                        if (user.isTrial() || user.getUserPremium().getPremium()) {
                                            if (searchResultList.get(position).isFree()) {
                                                // Playback gets the whole category that holds the
                                                // channel, all categories and the category index;
                                                // the channel's index inside that category is handed
                                                // over through the static position field.
                                                ChannelPlayingActivity.start(ChannelActivity.this, true,
                                                        channelsData.getChannels().get(selectedCategoryPosition).getChannels(),
                                                        channelsData.getChannels(),
                                                        selectedCategoryPosition, "inner");

                                                ChannelPlayingActivity.position = selectedChannelPosition;
                                            } else if (searchResultList.get(position).isBought()) {

                                                ChannelPlayingActivity.start(ChannelActivity.this, true,
                                                        channelsData.getChannels().get(selectedCategoryPosition).getChannels(),
                                                        channelsData.getChannels(),
                                                        selectedCategoryPosition, "inner");

                                                ChannelPlayingActivity.position = selectedChannelPosition;
                                            } else {
                                                SubscriptionNettvActivity.start(ChannelActivity.this, "Channel");
                                            }
                                        } else {
                                            Intent intent = new Intent(ChannelActivity.this, AllPackagesActivity.class);
                                            startActivity(intent);
                                        }

                                        // After every outcome the search state is reset: the list
                                        // is hidden, both lists are emptied and the search view is
                                        // collapsed, so the next query starts fresh.
                                        searchListView.setVisibility(View.GONE);
                                        searchChannelNameList.clear();
                                        searchAdapter.notifyDataSetChanged();
                                        searchedChannels.clear();
                                        searchResultList.clear();

                                        searchView.setIconified(true);
                                        searchViewItem.collapseActionView();
                                        searchView.clearFocus();
                                    }
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {

                                }
                            }));


                } else {
                    searchListView.setVisibility(View.GONE);
                    searchChannelNameList.clear();
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }


        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Timber.d("onClose: ");
                return false;
            }
        });

        // The search action view is attached when the item expands and detached when it collapses,
        // so the overlay is visible only while searching; detaching also empties the suggestions.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Timber.d("onViewAttachedToWindow: ");
                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.VISIBLE);

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Timber.d("onViewDetachedFromWindow: ");

                searchListView.setVisibility(View.GONE);
                searchOverlayRelative.setVisibility(View.GONE);
                searchChannelNameList.clear();

                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }

            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onError(String message) {
        retry_loading.setVisibility(View.VISIBLE);
        retry_text.setText(message + getResources().getString(R.string.try_again));
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (didPurchased) {
            retry_loading.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            channelPres.getChannelList(AUTHORIZATION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setChannelList(ChannelsData channelsData) {
        isDataLoaded = true;
        keyHash = new ArrayList<>();
        channelHash = new HashMap<>();
        channels = new ArrayList<>();
        this.channelsData = new ChannelsData();

        this.channelsData = channelsData;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        // Sections enter keyHash in display order: Recently Added, Recommended, then the server's
        // categories, and the first two are added even when empty. A repeated header title is
        // added to keyHash again but replaces the earlier list in channelHash.
        headerTitle = "Recently Added";
        channels = new ArrayList<>();
        channels.addAll(channelsData.getRecentlyAdded());
        keyHash.add(headerTitle);
        channelHash.put(headerTitle, channels);

        headerTitle = "Recommended";
        channels = new ArrayList<>();
        channels.addAll(channelsData.getRecommended());
        keyHash.add(headerTitle);
        channelHash.put(headerTitle, channels);

        // The adapter is set and the spinner and retry panel hidden only when at least one
        // category exists; a null or empty category list shows the no-channels message and leaves
        // any earlier adapter in place.
        if (channelsData.getChannels() != null) {
            if (channelsData.getChannels().size() > 0) {
                for (int i = 0; i < channelsData.getChannels().size(); i++) {
                    headerTitle = channelsData.getChannels().get(i).getCategoryTitle();
                    channels = new ArrayList<>();
                    channels.addAll(channelsData.getChannels().get(i).getChannels());
                    keyHash.add(headerTitle);
                    channelHash.put(headerTitle, channels);
                    Timber.d("channels data %s", channelsData.getChannels().get(0).getCategoryTitle());
                    channelRecyclerView.setHasFixedSize(true);
                    // An adapter is created and attached on each pass; every one gets the same
                    // keyHash and channelHash objects, which hold all sections once the loop ends.
                    ChannelRecyclerViewAdapter _ChannelAdapter = new ChannelRecyclerViewAdapter(this, keyHash, channelHash,
                            channelsData.getChannels());
                    channelRecyclerView.setLayoutManager(layoutManager);
                    channelRecyclerView.setAdapter(_ChannelAdapter);
                    mProgressBar.setVisibility(View.GONE);
                    retry_loading.setVisibility(View.GONE);
                }

            } else {
                retry_loading.setVisibility(View.VISIBLE);
                retry_text.setText("There are no channels available at this moment.");
                mProgressBar.setVisibility(View.GONE);

            }
        } else {
            retry_loading.setVisibility(View.VISIBLE);
            retry_text.setText("There are no channels available at this moment.");
            mProgressBar.setVisibility(View.GONE);

        }
        // Enables search now that channelsData is set; if the menu is not built yet,
        // onCreateOptionsMenu reads isDataLoaded instead.
        if (searchViewItem != null) {
            searchViewItem.setEnabled(true);
        }

    }
}
