/*
 * Shows the signed-in user's notification list and opens whatever each notification points to. On
 * create it reads the stored user from Realm to build a Bearer header and asks
 * NotificationViewModel for the first page. Once a successful page arrives, it fills the list,
 * zeroes the stored unread count and reports the list as seen. A scroll listener asks the view
 * model for further pages while notificationData still holds a next-page URL, and
 * handlePaginatedData folds each page into the same list and paging state. Taps are dispatched on
 * the item type: some open screens at once, others first fetch the content over Retrofit and
 * RxJava and then start a player screen.
 */
package com.caltelix.movienmasti.notificationlist;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistDataMain;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.pushnotification.RedirectContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMovieContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMusicVideosContent;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.pushnotification.RedirectApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.VotingDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Acts as its own adapter click listener, so each row tap arrives in onNotificationClicked with
 * the tapped item.
 */
public class NotificationActivity extends AppCompatActivity implements NotificationRecyclerAdapter.NotificationClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.new_noti_count)
    TextView newNotiCount;
    @BindView(R.id.todayLayout)
    LinearLayout todayLayout;
    @BindView(R.id.today_recycler)
    RecyclerView todayRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Accumulates every loaded item across pages. It is handed to the adapter on the first load,
     * and each later page is appended to it.
     */
    private List<NotificationItem> todayNotificationItemList;
    private NotificationRecyclerAdapter todayAdapter;
    private NotificationViewModel notificationViewModel;
    /**
     * Latest paging state. It is set by the first successful load and then updated in place by
     * each page, so its next-page URL points one page ahead. The scroll listener and click handler
     * read it, so both rely on a first load having succeeded.
     */
    private NotificationData notificationData;
    /**
     * True from the moment a page request is made until its result reaches the paginated observer.
     * This keeps repeated scroll events from requesting the same page again while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Bearer header value built once from the stored user token and sent with every request made
     * from this screen.
     */
    private String AUTHORIZATION;
    /**
     * Recreated on each tap and dismissed by whichever request callback runs, success or error.
     */
    private ProgressDialog progressDialog;
    /**
     * Opened in onCreate and closed in onDestroy; also used for the unread-count write after the
     * first load.
     */
    private Realm realm;
    private UserData userData;
    private RedirectApiInterface redirectApiInterface;
    private Snackbar snackbar;
    /**
     * Collects the subscriptions of the redirect lookups so onDestroy can cancel any that are
     * still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // ButterKnife.bind must run after setContentView, since it looks up the @BindView ids in
        // the inflated layout; every bound field is null before it.
        ButterKnife.bind(this);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // ViewModelProviders ties the view model to this activity, so it outlives configuration
        // changes and carries both the first-page and the paginated LiveData.
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);

        // One shared snackbar, shown by the scroll listener whenever a further page is needed
        // while offline.
        snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), "");

        // Realm instances are per-thread and must be closed; this one is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        userData = RealmRead.findUser(realm);
        // The stored user is dereferenced directly, so a signed-in user must exist in Realm when
        // this screen opens.
        AUTHORIZATION = "Bearer " + userData.getToken();

        // The RecyclerView's own size does not depend on its content, so it can skip relayout when
        // the adapter changes.
        todayRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        todayRecyclerView.setLayoutManager(linearLayoutManager);

        getNotificationData();

        todayRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Measured from the layout manager on each scroll event, so the check below sees
                // the rows as they stand after this scroll.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                // load the next page once the last item is visible
                if (notificationData.getNextPageUrl() != null && !notificationData.getNextPageUrl().isEmpty()) {
                    // Offline, no request is made and the snackbar is shown instead, once for each
                    // scroll event that reaches this point.
                    if (NetworkUtil.isConnected(NotificationActivity.this)) {
                        // The last item is visible when the first visible position plus the
                        // visible count reaches the total. For example, 5 rows shown from position
                        // 15 of 20 gives 20 >= 20 and triggers a load. On an empty list
                        // findFirstVisibleItemPosition returns -1, which the last check rejects.
                        if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            // Made visible here and hidden again by the paginated observer when
                            // the result arrives.
                            progressBar.setVisibility(View.VISIBLE);
                            // The request is fired first and the observer for its result is
                            // registered right after. LiveData then delivers the value while the
                            // activity is at least started.
                            notificationViewModel.getNotificationPaginatedData(AUTHORIZATION, notificationData.getNextPageUrl());
                            handlePaginatedData();
                        }
                    } else {
                        snackbar.show();
                    }
                }
            }
        });
    }

    /**
     * Requests the first page and observes the result for the activity's lifecycle. The observer
     * acts only on a non-null response whose code equals LinkConfig.CODE_SUCCESS; otherwise it
     * just hides the progress bar.
     */
    private void getNotificationData() {
        notificationViewModel.getNotificationData(AUTHORIZATION);
        notificationViewModel.sendDataToObserver().observe(this, new Observer<NotificationData>() {
            @Override
            public void onChanged(NotificationData notificationData) {
                // Hidden on every delivery, failures included.
                progressBar.setVisibility(View.GONE);
                if (notificationData != null) {
                    if (notificationData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        NotificationActivity.this.notificationData = notificationData;
                        // A fresh list replaces any earlier one, so a repeated first-page delivery
                        // rebuilds the adapter instead of appending to it.
                        todayNotificationItemList = new ArrayList<>();
                        todayNotificationItemList.addAll(NotificationActivity.this.notificationData.getItems());
                        // With no items, no adapter is set and todayLayout keeps the visibility it
                        // has in the layout, while the header below still shows the count.
                        if (!todayNotificationItemList.isEmpty()) {
                            todayLayout.setVisibility(View.VISIBLE);
                            // This activity is passed both as context and as click listener,
                            // together with the server's new-count.
                            todayAdapter = new NotificationRecyclerAdapter(todayNotificationItemList, NotificationActivity.this, NotificationActivity.this, NotificationActivity.this.notificationData.getNewCount());
                            todayRecyclerView.setAdapter(todayAdapter);
                        }

                        // Shown after every successful load, even when the list is empty.
                        header.setVisibility(View.VISIBLE);
                        // Label built from the server count: a newCount of 3 reads "3 new
                        // Notifications".
                        newNotiCount.setText(NotificationActivity.this.notificationData.getNewCount() + " new Notifications");

                        // after fetching the notification update count as 0 in realm db and update seen to server
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // userData came from this Realm instance, so it is changed inside
                                // the transaction and insertOrUpdate writes it back.
                                userData.setNotificationCount(0);
                                realm.insertOrUpdate(userData);
                            }
                        });
                        // Runs after the local write, so the stored count is already zero whatever
                        // this server call returns.
                        notificationViewModel.setNotificationSeen(AUTHORIZATION);
                    }
                }
            }
        });
    }

    /**
     * Called once per page request. It sets isLoading before observing so the scroll listener
     * stops asking for pages until this page's result arrives, and the observer clears it whatever
     * the outcome.
     */
    private void handlePaginatedData() {
        isLoading = true;
        notificationViewModel.sendPaginatedDataToObserver().observe(this, new Observer<NotificationData>() {
            @Override
            public void onChanged(NotificationData notificationData) {
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                // A null or failed page leaves the list and paging state unchanged, so a later
                // scroll retries the same next-page URL.
                if (notificationData != null) {
                    if (notificationData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        // New items are appended to the list held since the first load; for
                        // example, 20 loaded plus a page of 20 gives 40.
                        todayNotificationItemList.addAll(notificationData.getItems());
                        // Copies every paging field from the page onto the held notificationData,
                        // keeping current the object the scroll listener reads. The next-page URL
                        // copied here is what ends paging once the server sends none.
                        NotificationActivity.this.notificationData.setNewCount(notificationData.getNewCount());
                        NotificationActivity.this.notificationData.setStatus(notificationData.getStatus());
                        NotificationActivity.this.notificationData.setTotalItems(notificationData.getTotalItems());
                        NotificationActivity.this.notificationData.setNextPageUrl(notificationData.getNextPageUrl());
                        NotificationActivity.this.notificationData.setPrevPageUrl(notificationData.getPrevPageUrl());
                        NotificationActivity.this.notificationData.setPerPageItems(notificationData.getPerPageItems());
                        // Points the held data at the accumulated list rather than at the page's
                        // own items.
                        NotificationActivity.this.notificationData.setItems(todayNotificationItemList);
                        // The adapter is given the whole accumulated list, not only the newly
                        // loaded page.
                        todayAdapter.addPaginatedData(NotificationActivity.this.notificationData.getItems());
                    }
                }
            }
        });
    }

    @Override
    public void onNotificationClicked(NotificationItem notificationItem) {
        // Only the label changes, to one below the held count: with newCount 3 it reads "2 new
        // Notifications". notificationData keeps 3, so each tap shows that same value.
        if (notificationData.getNewCount() > 0) {
            newNotiCount.setText(notificationData.getNewCount() - 1 + " new Notifications");
        }

        // Not cancelable, so it stays on screen until a request callback dismisses it.
        progressDialog = new ProgressDialog(NotificationActivity.this);
        progressDialog.setMessage("Fetching Data. Please wait...");
        progressDialog.setCancelable(false);

        // crbt takes the same single-track lookup as track; redirectToTrack differs only by a flag
        // it adds for crbt.
        if (notificationItem.getType().equalsIgnoreCase("track") || notificationItem.getType().equalsIgnoreCase("crbt")) {
            progressDialog.show();
            redirectToTrack(notificationItem);
        } else if (notificationItem.getType().equalsIgnoreCase("album") || notificationItem.getType().equalsIgnoreCase("artist") || notificationItem.getType().equalsIgnoreCase("playlist")) {
            // Album, artist and playlist all load through the same playlist endpoint, with the
            // notification type passed along in the request.
            progressDialog.show();
            redirectToPlaylist(notificationItem);
        } else if (notificationItem.getType().equalsIgnoreCase("movie") || notificationItem.getType().equalsIgnoreCase("movies")
                || notificationItem.getType().equalsIgnoreCase("musicvideo") || notificationItem.getType().equalsIgnoreCase("musicVideos")
                || notificationItem.getType().equalsIgnoreCase("karaoke")) {
            // Movie, music video and karaoke content comes from one redirect endpoint;
            // sendRedirectContent maps the type to that endpoint's category.
            progressDialog.show();
            sendRedirectContent(notificationItem);
        } else if (notificationItem.getType().equalsIgnoreCase("package")) {
            startActivity(new Intent(NotificationActivity.this, AllPackagesActivity.class));
        } else if (notificationItem.getType().equalsIgnoreCase("ads")) {
            // Opens the redirect URL in whatever app handles ACTION_VIEW for it.
            String notificationUrl = notificationItem.getRedirectUrl();
            Log.d("haancha", "showNotification: " + notificationUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(notificationUrl));
            startActivity(intent);
        } else if (notificationItem.getType().equalsIgnoreCase("voting")) {
            startActivity(new Intent(NotificationActivity.this, VotingDetailActivity.class));
        } else if (notificationItem.getType().equalsIgnoreCase("alert")) {
            // Alert notifications carry their whole content in title and message, so they are
            // shown here without any request.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NotificationActivity.this);
            alertDialogBuilder.setTitle(notificationItem.getTitle());
            alertDialogBuilder.setMessage(notificationItem.getMessage());
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
    }

    /**
     * Fetches a collection by type and content id, sending the guest secret key along. On success
     * it opens the audio player with the collection's title, logo, slug and track count rather
     * than the tracks themselves.
     */
    private void redirectToPlaylist(final NotificationItem notificationItem) {
        final Retrofit adapter = ApiManager.getAdapter();
        AudioApiInterface audioApiInterface = adapter.create(AudioApiInterface.class);
        audioApiInterface.getPlaylistData(AUTHORIZATION,
                notificationItem.getType(),
                notificationItem.getContentId(),
                LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Response<PlaylistDataMain>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can dispose of the request if the activity goes
                        // away first.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<PlaylistDataMain> playlistDataMainResponse) {
                        // Dismissed first so the dialog is gone on every response path, success or
                        // error.
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        // Non-success codes still arrive in onNext because the call returns a
                        // Response wrapper; only transport and parsing failures reach onError.
                        if (playlistDataMainResponse.code() == LinkConfig.CODE_SUCCESS) {
                            PlaylistDataMain playlistDataMain = playlistDataMainResponse.body();
                            if (playlistDataMain != null) {
                                PlaylistData playlistData = playlistDataMain.getPlaylistData();
                                Intent intent = new Intent(NotificationActivity.this, AudioPlayerActivity.class);
                                // The type tells the player which kind of collection it is given.
                                intent.putExtra("type", notificationItem.getType());
                                intent.putExtra("title", playlistData.getTitle());
                                intent.putExtra("logo", playlistData.getLogo());
                                // Only the number of tracks is sent, next to the slug, not the
                                // track list itself.
                                intent.putExtra("count", playlistData.getTracks().size());
                                intent.putExtra("slug", playlistData.getSlug());
                                startActivity(intent);
                            }
                        } else {
                            // Errors are reported in order: a server error header wins, then the
                            // no-content code, then 500, and only otherwise is the error body
                            // parsed as JSON. For example, code 403 with body {"error":"Denied"}
                            // shows "[403]Denied".
                            if (playlistDataMainResponse.headers().get("error") != null) {
                                String errorMessage = "[" + playlistDataMainResponse.code() + "]" + playlistDataMainResponse.headers().get("error");
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (playlistDataMainResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                // Labelled [404] as a literal rather than with the response code.
                                String errorMessage = "[" + 404 + "]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION;
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (playlistDataMainResponse.code() == 500) {
                                String errorMessage = "[" + 500 + "]" + "Error: Internal server error";
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else {
                                try {
                                    // Any failure reading or parsing the error body is only
                                    // printed, so that case shows no message.
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(playlistDataMainResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    String errorMessage = "[" + playlistDataMainResponse.code() + "]" + errorMessageResponse.getError();
                                    Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                    snackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failure: the exception class picks a LinkConfig
                        // message. Connect and no-route failures share one message, and anything
                        // unmatched falls back to the internal-server message.
                        progressDialog.dismiss();
                        String errorMessage = "";
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            errorMessage = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            errorMessage = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            errorMessage = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof NoRouteToHostException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof JsonSyntaxException) {
                            errorMessage = LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION;
                        } else {
                            errorMessage = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                        snackbar.show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up one track by content id, sent as a string, and opens the single-song player on it.
     */
    private void redirectToTrack(final NotificationItem notificationItem) {
        final Retrofit adapter = ApiManager.getAdapter();
        redirectApiInterface = adapter.create(RedirectApiInterface.class);
        redirectApiInterface.getTrackRedirect(
                AUTHORIZATION
                ,
                String.valueOf(notificationItem.getContentId())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<Item>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<Item> itemResponse) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        if (itemResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (itemResponse.body() != null) {
                                Item item = itemResponse.body();
                                List<Item> items = new ArrayList<>();
                                // Wrapped in a one-item list at position 0 because the player
                                // takes a list plus a start position.
                                items.add(0, item);

                                Intent intent = new Intent(NotificationActivity.this, SingleSongPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                // The cast holds since the list was created as an ArrayList just
                                // above.
                                bundle.putParcelableArrayList("data", (ArrayList<Item>) items);
                                if (notificationItem.getType().equalsIgnoreCase("crbt")) {
                                    // Only crbt notifications add the from flag; plain tracks
                                    // leave it unset.
                                    bundle.putString("from", "crbt");
                                }
                                bundle.putInt("position", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            // Same error order as the playlist lookup: error header, no-content
                            // code, 500, then the parsed error body.
                            if (itemResponse.headers().get("error") != null) {
                                String errorMessage = "[" + itemResponse.code() + "]" + itemResponse.headers().get("error");
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (itemResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                String errorMessage = "[" + 404 + "]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION;
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (itemResponse.code() == 500) {
                                String errorMessage = "[" + 500 + "]" + "Error: Internal server error";
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(itemResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    String errorMessage = "[" + itemResponse.code() + "]" + errorMessageResponse.getError();
                                    Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                    snackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same exception-to-message mapping as redirectToPlaylist.
                        progressDialog.dismiss();
                        String errorMessage = "";
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            errorMessage = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            errorMessage = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            errorMessage = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof NoRouteToHostException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof JsonSyntaxException) {
                            errorMessage = LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION;
                        } else {
                            errorMessage = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                        snackbar.show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches movie, music-video or karaoke content by category and numeric id, then opens the
     * matching player. The body arrives as a raw JsonObject and Gson converts it here into the
     * class for that category, since the shape depends on the category.
     */
    public void sendRedirectContent(final NotificationItem notificationItem) {

        final Retrofit adapter = ApiManager.getAdapter();
        // Maps notification types to endpoint categories: movie or movies to "movies", musicVideo
        // or musicVideos in any case to "music-videos", karaoke to "karaokes". The names do not
        // overlap, so at most one check sets it.
        String type = "";
        if (notificationItem.getType().equalsIgnoreCase("movie") || notificationItem.getType().equalsIgnoreCase("movies")) {
            type = "movies";
        }
        if (notificationItem.getType().equalsIgnoreCase("musicVideo") || notificationItem.getType().equalsIgnoreCase("musicVideos")) {
            type = "music-videos";
        }
        if (notificationItem.getType().equalsIgnoreCase("karaoke")) {
            type = "karaokes";
        }
        redirectApiInterface = adapter.create(RedirectApiInterface.class);
        // contentId must be a decimal integer string, since Integer.parseInt converts it before
        // the request is built.
        redirectApiInterface.getRedirectContent(AUTHORIZATION,
                type,
                Integer.parseInt(notificationItem.getContentId())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<JsonObject> responseBody) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBody.body());
                        progressDialog.dismiss();
                        List<Movie> movies = new ArrayList<>();
                        List<MusicVideos> musicVideosList = new ArrayList<>();
                        Intent intent = new Intent();
                        if (responseBody.code() == LinkConfig.CODE_SUCCESS) {
                            if (notificationItem.getType().equalsIgnoreCase("movie") || notificationItem.getType().equalsIgnoreCase("movies")) {
                                RedirectMovieContent redirectMovieContent = new RedirectMovieContent();
                                // The JsonObject is turned back into text with toString and parsed
                                // again into the typed class.
                                redirectMovieContent = gson.fromJson(responseBody.body().toString(), RedirectMovieContent.class);
                                redirectMovieContent.setResponseCode(String.valueOf(responseBody.code()));
                                RedirectContent redirectContent = new RedirectContent();
                                redirectContent.setMovie(redirectMovieContent.getMovie());
                                redirectContent.setType("movie");
                                redirectContent.setResponseCode(redirectMovieContent.getResponseCode());
                                redirectContent.setError(redirectMovieContent.getError());
                                // The main movie is put in front of the similar movies. With 4
                                // similar movies the player gets 5 entries and starts at index 0,
                                // on the notified one.
                                movies = redirectMovieContent.getSimilarMovies();
                                movies.add(0, redirectMovieContent.getMovie());
                                intent = new Intent(NotificationActivity.this, MoviePlayingActivity.class);
                                intent.putExtra("currentmoviepos", 0);
                                intent.putExtra("from", "");
                                // The cast relies on Gson filling List fields with ArrayList
                                // instances, which it does by default.
                                intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movies);
                            } else if (notificationItem.getType().equalsIgnoreCase("musicVideo") || notificationItem.getType().equalsIgnoreCase("musicVideos")) {
                                RedirectMusicVideosContent redirectMusicVideosContent = new RedirectMusicVideosContent();
                                redirectMusicVideosContent = gson.fromJson(responseBody.body().toString(), RedirectMusicVideosContent.class);
                                redirectMusicVideosContent.setResponseCode(String.valueOf(responseBody.code()));
                                RedirectContent redirectContent = new RedirectContent();
                                redirectContent.setMusicVideos(redirectMusicVideosContent.getMusicVideos());
                                redirectContent.setType("musicVideo");
                                redirectContent.setResponseCode(redirectMusicVideosContent.getResponseCode());
                                redirectContent.setError(redirectMusicVideosContent.getError());
                                // Same layout as movies: the notified video goes to index 0 ahead
                                // of the related list, and its title and video id are also passed
                                // on their own for that first item.
                                musicVideosList = redirectMusicVideosContent.getMusicVideosList();
                                musicVideosList.add(0, redirectMusicVideosContent.getMusicVideos());
                                intent = new Intent(NotificationActivity.this, MusicVideoPlayingActivity.class);
                                intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) musicVideosList);
                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", musicVideosList.get(0).getTitle());
                                intent.putExtra("videoId", musicVideosList.get(0).getVideoId());
                                intent.putExtra("from", "");
                            } else if (notificationItem.getType().equalsIgnoreCase("karaoke")) {
                                // Karaoke responses are parsed straight into one Karaoke with no
                                // related list, so the player gets a one-item list.
                                Karaoke karaoke = gson.fromJson(responseBody.body().toString(), Karaoke.class);
                                ArrayList<Karaoke> karaokeList = new ArrayList<>();
                                karaokeList.add(karaoke);
                                intent = new Intent(NotificationActivity.this, KaraokeSongsPlayingActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", karaoke.getName());
                                // The karaoke id is sent as a string under the videoId extra name,
                                // the same name the music-video branch uses.
                                intent.putExtra("videoId", String.valueOf(karaoke.getId()));
                                intent.putParcelableArrayListExtra("list", karaokeList);
                            }
                            // Started only on a success code. For each type that
                            // onNotificationClicked routes here, one of the branches above has
                            // replaced the empty intent.
                            startActivity(intent);
                        } else {
                            // Same error order as the other two lookups: error header, no-content
                            // code, 500, then the parsed error body.
                            if (responseBody.headers().get("error") != null) {
                                String errorMessage = "[" + responseBody.code() + "]" + responseBody.headers().get("error");
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (responseBody.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                String errorMessage = "[" + 404 + "]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION;
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else if (responseBody.code() == 500) {
                                String errorMessage = "[" + 500 + "]" + "Error: Internal server error";
                                Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                snackbar.show();
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(responseBody.errorBody().charStream(), ErrorMessageResponse.class);
                                    String errorMessage = "[" + responseBody.code() + "]" + errorMessageResponse.getError();
                                    Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                                    snackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same exception-to-message mapping as the other two lookups.
                        progressDialog.dismiss();
                        String errorMessage = "";
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            errorMessage = LinkConfig.ERROR_HTTP_EXCEPTION;
                        } else if (e instanceof UnknownHostException) {
                            errorMessage = LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
                        } else if (e instanceof SocketTimeoutException) {
                            errorMessage = LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
                        } else if (e instanceof ConnectException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof NoRouteToHostException) {
                            errorMessage = LinkConfig.ERROR_CONNECT_EXCEPTION;
                        } else if (e instanceof JsonSyntaxException) {
                            errorMessage = LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION;
                        } else {
                            errorMessage = LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
                        }
                        Snackbar snackbar = Utils.getSnackbar(NotificationActivity.this, findViewById(android.R.id.content), errorMessage);
                        snackbar.show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests first keeps their callbacks from touching this activity's
        // views or dialog after it is gone; the Realm opened in onCreate is closed next.
        disposables.clear();
        realm.close();
        super.onDestroy();
    }
}
