/*
 * Runs the TV show home screen: a banner pager, a vertical list of categories, and a search box
 * whose results appear in an overlay list. Loading is chained through the shared view model.
 * fetchData checks connectivity and requests an access token with the client id, secret and grant
 * type from the intent. A successful token response is joined into a bearer string, which is
 * stored and used to request both the show data and the banners. Typing is debounced through
 * searchHandler, and results fill searchResults for the list adapter. Tapping a result opens the
 * playing screen only when the static trial or premium flag is set.
 */
package com.dordevex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dordevex.adapter.AutoScrollTVShowAdapter;
import com.dordevex.adapter.TvSHowSearchListAdapter;
import com.dordevex.adapter.TvShowRecyclerAdapter;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.Categories;
import com.dordevex.entity.Datum;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.Tvshow;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.tvshowlisting.TVShowViewModel;
import com.caltelix.movienmasti.utils.AutoScrollViewPager;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.LinkConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TvShowActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
  AutoScrollViewPager bannerPager;
  RecyclerView tvShowRecycler;
  ProgressBar progressBar;
  private int      clintId;
  private String   clientSecretKey;
  AutoScrollTVShowAdapter bannerAdapter;
  List<Object> items;
  List<Categories> categories;
  TvShowRecyclerAdapter tvShowAdapter;
  private String       grantType;
  String bearerToken;

  LinearLayout noInternetLayout;
  FrameLayout searchProgress;
  View dimView;
  ListView searchListView;
  RelativeLayout searchOverlay;
  SearchView searchView;
  /**
   * Static, so every instance shares the values last read from an intent in onCreate; the search
   * result click handler checks them.
   */
  public static boolean isTrial =false,isPremium=false;

  TextView noChannelText;
  TvSHowSearchListAdapter searchAdapter;
  /**
   * Latest non-empty search text; the delayed runnable reads it when it fires, so it searches
   * whatever was typed last.
   */
  String                                                      searchQuery;
  /**
   * Last successful show response; offlineSearch only scans categories when this is set.
   */
  TVShowMainData      tvShowData;
  ImageView backButton;
  /**
   * One list instance, cleared and refilled in place and handed to each new search adapter; clicks
   * index into it by position.
   */
  List<Tvshow> searchResults = new ArrayList<>();
  Handler searchHandler = new Handler();

  private void bindViews(){
    bannerPager = findViewById(R.id.tvshowslider);
    tvShowRecycler = findViewById(R.id.tvShowRecycler);
    progressBar = findViewById(R.id.progressBar);
    noInternetLayout = findViewById(R.id.no_internet_layout);
    backButton = findViewById(R.id.back_btn);
    searchProgress = findViewById(R.id.search_progress);
    searchView = findViewById(R.id.search_view);
    dimView = findViewById(R.id.dim);
    searchOverlay = findViewById(R.id.search_overlay_relative);
    searchListView = findViewById(R.id.search_listview);
    noChannelText = findViewById(R.id.txt_nochannel);

    // The text field inside the SearchView, found through the appcompat id.
    AutoCompleteTextView searchEditText = (AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);

    // Tint the search field cursor through the hidden TextView field
    try {
      // Any failure of the reflective lookup or write is swallowed, so the screen still opens with
      // the default cursor.
      Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
      field.setAccessible(true);
      field.set(searchEditText, R.drawable.search_view_red_cursor);
    } catch (Exception e) {
    }

    // Tapping outside the results dismisses search: the query is cleared without submitting, the
    // search views are hidden and the results are emptied.
    searchOverlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Log.d("ChannelFragment", "onClick: searchOverlayRelative");
        searchView.clearFocus();
        // Clearing the text can call onQueryTextChange with empty text, which shows the overlay
        // again, so the hide calls come after this line.
        searchView.setQuery("", false);
        searchListView.setVisibility(View.GONE);
        searchOverlay.setVisibility(View.GONE);
        noChannelText.setVisibility(View.GONE);
        searchProgress.setVisibility(View.GONE);
        searchResults.clear();
        if (searchAdapter != null) {
          searchAdapter.notifyDataSetChanged();
        }
        dimView.setVisibility(View.INVISIBLE);
      }
    });

    searchView.setOnQueryTextListener((SearchView.OnQueryTextListener) this);

    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
      @Override
      public boolean onClose() {
        Log.e("onClose: ", "sd");
        searchView.clearFocus();
        // Returning false lets the SearchView carry on with its default close handling.
        return false;
      }
    });

    searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View view) {

      }

      @Override
      public void onViewDetachedFromWindow(View view) {
        // Unlike the overlay click, detaching hides the search views but keeps searchResults as
        // they are.
        searchView.clearFocus();
        searchProgress.setVisibility(View.GONE);
        searchListView.setVisibility(View.GONE);
        searchOverlay.setVisibility(View.GONE);
        noChannelText.setVisibility(View.GONE);
        if (searchAdapter != null) {
          searchAdapter.notifyDataSetChanged();
        }
      }
    });

    backButton.setOnClickListener(v->onBackPressed());
  }


  public static TvShowActivity getInstance(){
    // Creates an object with new rather than through an intent, so its onCreate never runs and its
    // views stay unbound.
    return new TvShowActivity();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_tvshows);
    // Missing extras give client id 0 and null secret and grant type.
    clintId = getIntent().getIntExtra("clientId", 0);
    clientSecretKey = getIntent().getStringExtra("secret-key");
    grantType = getIntent().getStringExtra("grant-type");
    isTrial = getIntent().getBooleanExtra("trial",false);
    isPremium = getIntent().getBooleanExtra("premium",false);
    bindViews();

    // The spinner is later hidden by fetchData when offline, by a failed token response, or when
    // the show data observer is registered.
    progressBar.setVisibility(View.VISIBLE);
    fetchData();
    // The no-internet layout doubles as a retry button that runs the same fetch again.
    noInternetLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        fetchData();
      }
    });
  }




  public void fetchData(){
    // Without a connection no request is made and only the retry layout is shown.
    if (NetworkUtil.isConnected(this)) {
      TVShowViewModel model = ViewModelProviders.of(TvShowActivity.this).get(TVShowViewModel.class);
      model.sendRetriveTokenData(clintId, clientSecretKey, grantType);
      observeRetriveToken(model);
      noInternetLayout.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.GONE);
      noInternetLayout.setVisibility(View.VISIBLE);
    }
  }

  private void obserTvShowData(TVShowViewModel model) {
    // The spinner is hidden as soon as the observer is registered, before any show data arrives.
    progressBar.setVisibility(View.GONE);
    model.observeTVShowData().observe(this, new Observer<TVShowMainData>() {
      @Override
      public void onChanged(@Nullable TVShowMainData tvShowMainData) {
        if (tvShowMainData.getResposneCode().equalsIgnoreCase("200")){
          tvShowData = tvShowMainData;
          // All categories are wrapped in a single Datum, so the adapter receives a list with
          // exactly one item.
          Datum datum = new Datum();
          categories  = new ArrayList<>();

          // categories is kept as a field because offlineSearch scans it.
          categories.addAll(tvShowMainData.getData().getCategories());
          datum.setCategories(categories);
          items = new ArrayList<>();
          items.add(datum);
          if(items!=null){
            tvShowRecycler.setHasFixedSize(true);
            tvShowRecycler.setNestedScrollingEnabled(false);
            tvShowAdapter = new TvShowRecyclerAdapter(TvShowActivity.this,items);
            tvShowRecycler.setLayoutManager(new LinearLayoutManager(TvShowActivity.this, RecyclerView.VERTICAL, false));
            tvShowRecycler.setAdapter(tvShowAdapter);
          }
        }
      }
    });
  }



  private void observeRetriveToken(TVShowViewModel model) {
    model.observeRetriveToken().observe(this, new Observer<RetriveToken>() {
      @Override
      public void onChanged(@Nullable RetriveToken retriveToken) {
        if (retriveToken.getResponseCode().equalsIgnoreCase("200")){
          TVShowViewModel tvShowVM = ViewModelProviders.of(TvShowActivity.this).get(TVShowViewModel.class);
          // The bearer string is the token type, a space and the access token; type "Bearer" with
          // token "abc" gives "Bearer abc". The same string is sent for shows and banners and
          // stored for search.
          tvShowVM.sendTVShowData(retriveToken.getTokenType()+" "+retriveToken.getAccessToken());
          obserTvShowData(tvShowVM);
          tvShowVM.sendTokenBannerData(retriveToken.getTokenType()+" "+retriveToken.getAccessToken());
          setBeareToken(retriveToken.getTokenType()+" "+retriveToken.getAccessToken());
          observeBannerdata(tvShowVM);
        }else {
          // On a failed token no show or banner requests are made, and the screen only stops its
          // spinner.
          progressBar.setVisibility(View.GONE);
        }

      }
    });
  }

  private void observeBannerdata(TVShowViewModel model) {
    model.observeBannerData().observe(this, new Observer<BannerData>() {
      @Override
      public void onChanged(@Nullable BannerData bannerData) {
        if (bannerData.getResponseCode().equalsIgnoreCase("200")){
          bannerAdapter = new AutoScrollTVShowAdapter(TvShowActivity.this,bannerData);
          bannerPager.setAdapter(bannerAdapter);
          // Auto-scrolling starts only after a successful banner response.
          bannerPager.startAutoScroll(4000);
          Log.d("ContentValues", "onChanged: bannnerdata ayo hai");
        }
      }
    });
  }





  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submitting cancels any pending debounced search and runs the search at once.
    searchHandler.removeCallbacksAndMessages(null);
    onlineSearch(query);
    if (searchAdapter != null) {
      searchAdapter.notifyDataSetChanged();
    }
    searchOverlay.setVisibility(View.VISIBLE);
    // Returning false leaves the SearchView's default submit handling in place.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Every text change hides the old result list and shows the overlay until new results arrive.
    searchListView.setVisibility(View.GONE);
    searchOverlay.setVisibility(View.VISIBLE);
    // Each non-empty change cancels the pending search and posts a new one 500 ms later. Typing
    // "a" then "b" quickly leaves a single search for "ab", run 500 ms after the last key.
    if (newText.length() >= 1) {
      searchQuery = newText;
      noChannelText.setVisibility(View.GONE);
      searchHandler.removeCallbacksAndMessages(null);
      if (searchHandler != null) {
        searchHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            onlineSearch(searchQuery);
          }
        }, 500);
      }
      searchProgress.setVisibility(View.VISIBLE);
    } else {
      // Empty text cancels any pending search and hides the spinner, but the overlay stays
      // visible.
      searchHandler.removeCallbacksAndMessages(null);
      searchProgress.setVisibility(View.GONE);
    }

    // The click listener is set again on every text change; each one reads searchResults at click
    // time.
    searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Connectivity is checked on each tap, not when the results were loaded.
        if (NetworkUtil.isConnected(TvShowActivity.this)){
          if (isTrial||isPremium){
            Intent intent = new Intent(TvShowActivity.this, TvShowPlayingActivity.class);
            intent.putExtra("tvshow",searchResults.get(position));
            intent.putExtra("cate",searchResults.get(position).getName());
            intent.putExtra("position",position);
            // The playlist flag is checked first, then season. Only the "single" case also passes
            // the whole result list as data_list.
            if (searchResults.get(position).getPlaylist()) {
              intent.putExtra("type", "playlist");
            } else if (searchResults.get(position).getSeason()) {
              intent.putExtra("type", "season");
            } else {
              intent.putParcelableArrayListExtra("data_list", (ArrayList) searchResults);
              intent.putExtra("type", "single");
            }
            startActivity(intent);
          }else {
            Toast.makeText(TvShowActivity.this, "You should buy at least one package to play TV Show.", Toast.LENGTH_SHORT).show();
          }

        }else {
          Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!", Snackbar.LENGTH_SHORT).show();
        }
      }
    });
    return false;
  }

  /**
   * Sends the query with the stored bearer string, which stays null until a token response
   * succeeds, and a fixed request-type value.
   */
  private void onlineSearch(String query) {
    TVShowViewModel model = ViewModelProviders.of(TvShowActivity.this).get(TVShowViewModel.class);
    model.sendSearchData(query, getBeareToken(), "XMLHttpRequest");
    model.observeSearchMainData().observe(this, new Observer<SearchMainData>() {
      @Override
      public void onChanged(@Nullable SearchMainData searchMainData) {
        // A null response only stops the spinner and leaves any earlier results on screen.
        if (searchMainData != null) {
          searchProgress.setVisibility(View.GONE);
          // This response code is numeric, unlike the string "200" checks elsewhere. New results
          // replace the contents of searchResults.
          if (searchMainData.getResponseCode() == LinkConfig.CODE_SUCCESS && searchMainData.getData() != null) {
            searchResults.clear();
            searchResults.addAll(searchMainData.getData());
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter = new TvSHowSearchListAdapter(TvShowActivity.this, R.layout.tv_show_search_single_item, searchResults);
            searchListView.setAdapter(searchAdapter);
          } else {
            // The "not found" text appears only when no earlier results exist, so a failed search
            // after a successful one keeps the previous list.
            if (searchResults.isEmpty()) {
              searchOverlay.setVisibility(View.VISIBLE);
              noChannelText.setText("Tvshow not found.");
              noChannelText.setVisibility(View.VISIBLE);
              searchListView.setVisibility(View.GONE);
            }
          }
          if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
          }
        } else {
          searchProgress.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Filters the already loaded categories locally instead of calling the server.
   */
  private void offlineSearch(String query){
    searchResults.clear();
    searchListView.setVisibility(View.VISIBLE);

    if (tvShowData!=null){
      for (int i= 0 ; i<categories.size();i++){
        for (int j =0 ;j<categories.get(i).getTvshows().size();j++){
          Tvshow tvshow = categories.get(i).getTvshows().get(j);
          // Each show name is lowercased before the contains check, while the query is used as
          // given; query "news" matches "Evening News".
          if(tvshow.getName().toLowerCase().contains(query)){
            searchResults.add(tvshow);
          }
        }
      }
      searchAdapter = new TvSHowSearchListAdapter(this,R.layout.tv_show_search_single_item,searchResults);
      searchListView.setAdapter(searchAdapter);
      searchAdapter.notifyDataSetChanged();
    }

    // The spinner is shown again after filtering.
    searchProgress.setVisibility(View.VISIBLE);
  }


  @Override
  protected void onDestroy() {
    // Removing pending callbacks stops a debounced search from running after the activity is
    // destroyed.
    searchHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public String getBeareToken() {
    // Null until a token response succeeds and setBeareToken is called.
    return bearerToken;
  }

  public void setClintId(int clintId) {
    this.clintId = clintId;
  }


  public void setClientSecretKey(String clientSecretKey) {
    this.clientSecretKey = clientSecretKey;
  }

  public void setBeareToken(String bearerToken) {
    this.bearerToken = bearerToken;
  }

  public void setGrantType(String grantType) {
    this.grantType = grantType;
  }
}
