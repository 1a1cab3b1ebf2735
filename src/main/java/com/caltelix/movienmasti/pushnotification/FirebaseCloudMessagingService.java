/*
 * Turns each incoming FCM data message into one system notification whose tap target depends on
 * the message's "type" and "id" data and on whether a logged-in user is stored in Realm.
 * onMessageReceived loads the login state and token into fields, then showNotification reads the
 * message into more fields and picks a branch. For a logged-in user with an id, movie,
 * music-video, karaoke, album/artist/playlist and track/crbt types first fetch the item from the
 * server, and handleNotification runs in the RxJava callback on the main thread; other cases post
 * at once. onNewToken only saves the token in shared preferences.
 */
package com.caltelix.movienmasti.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistDataMain;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.pushnotification.RedirectContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMovieContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMusicVideosContent;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.notificationlist.NotificationApiHitService;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.voting.VotingDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    Realm realm;
    UserData user;
    /**
     * Header value "Bearer " plus the stored token, set in onMessageReceived only for a logged-in
     * user and read by showNotification for every server lookup.
     */
    String AUTHORIZATION;
    /**
     * Recomputed on every message before showNotification reads it, so onMessageReceived must set
     * it before any branch in showNotification runs.
     */
    Boolean isLoggedIn;
    int id;
    private RemoteMessage remoteMessage;
    /**
     * Both stay null for a data-only message, since they come from the optional notification
     * block.
     */
    private String titleFromNotification, messageFromNotification;
    private String redirectFromNotification;
    private String idFromNotification;
    private String imageFromNotification;
    /**
     * Reassigned only when the message has a non-empty image URL, so it can still hold an earlier
     * message's bitmap; handleNotification uses it only when the image string is non-empty, so
     * that older bitmap is not shown.
     */
    private Bitmap imageBitmapFromNotification;
    private RedirectApiInterface redirectApiInterface;

    /**
     * Fetches one track by id, wraps it in a one-item list and opens SingleSongPlayerActivity at
     * position 0; typeRedirectSong is "track" or "crbt" as passed by showNotification.
     */
    private void redirectTrackContent(FirebaseCloudMessagingService context, String authorization, String typeRedirectSong, String id) {
        // The fields are copied into locals before the request because the callback runs later,
        // when a newer message may already have overwritten them.
        final String title = titleFromNotification, message = messageFromNotification, image = imageFromNotification;
        final Bitmap imageBitmap = imageBitmapFromNotification;

        redirectApiInterface = ApiManager.getAdapter().create(RedirectApiInterface.class);
        // Network work runs on the io scheduler and the result is observed on the main thread,
        // where the notification is built.
        redirectApiInterface.getTrackRedirect(authorization, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Item>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<Item> response) {
                        // A non-success code or an empty body posts no notification at all.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (response.body() != null) {
                                Item track = response.body();
                                ArrayList<Item> tracklist = new ArrayList<>();
                                tracklist.add(track);
                                Intent intent = new Intent(context, SingleSongPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", tracklist);
                                bundle.putInt("position", 0);
                                // Only the "crbt" type adds the extra "from"; a plain track leaves
                                // it unset.
                                if (typeRedirectSong.equalsIgnoreCase("crbt")) {
                                    bundle.putString("from", "crbt");
                                }
                                intent.putExtras(bundle);
                                // NEW_TASK is needed because the intent starts from a service
                                // context, not from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Every PendingIntent here uses request code 0, so intents that
                                // differ only in extras match the same PendingIntent. UPDATE_CURRENT
                                // puts this item's extras in it, and ONE_SHOT lets the tap fire once.
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                                handleNotification(pendingIntent, title, message, image, imageBitmap);
                            }
                        }
                    }

                    // A failed request posts no notification.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;

        // A fresh Realm is opened per message and closed below, once the user data has been read.
        realm = Realm.getDefaultInstance();
        RealmResults<UserData> result = RealmRead.findLoggedInUsers(realm);
        isLoggedIn = false;
        // The loop overwrites isLoggedIn on each pass, so only the last result counts; results
        // with flags true then false leave it false.
        if (result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                isLoggedIn = result.get(i).isLoggedin();
            }
        }

        if (isLoggedIn) {
            // The user object is read before realm.close(), since a managed Realm object can't be
            // read after its Realm is closed.
            user = RealmRead.findUser(realm);
            id = user.getUserId();
            // A token "abc" gives the header value "Bearer abc".
            AUTHORIZATION = "Bearer " + user.getToken();
            // NotificationApiHitService starts only for a logged-in user, and before the
            // notification is built.
            startService(new Intent(FirebaseCloudMessagingService.this, NotificationApiHitService.class));
        }
        realm.close();

        Timber.d("From: %s", remoteMessage.getFrom());
        // A message with an empty data map shows nothing here, even if it carries a notification
        // block.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());
            showNotification(remoteMessage);
        }
    }

    /**
     * Reads title, body, "type", "id" and "image" into fields, then picks the tap target from
     * login state, whether an id is present and the type.
     */
    private void showNotification(RemoteMessage remoteMessage) {

        // getNotification() is null for data-only messages, which leaves title and message null.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        titleFromNotification = notification != null ? notification.getTitle() : null;
        messageFromNotification = notification != null ? notification.getBody() : null;
        redirectFromNotification = remoteMessage.getData().get("type");
        idFromNotification = remoteMessage.getData().get("id");
        imageFromNotification = remoteMessage.getData().get("image");
        // The bitmap is fetched only for a non-empty image URL, before any branch is chosen.
        if (imageFromNotification != null && !imageFromNotification.equalsIgnoreCase(""))
            imageBitmapFromNotification = Utils.getBitmapFromURL(imageFromNotification);

        Timber.e("Notification On Foreground: %s", titleFromNotification + ", " + messageFromNotification + ", " + redirectFromNotification + ", " + idFromNotification + ", " + imageFromNotification);

        // Three cases: logged in with an id (fetch content or open a fixed screen), logged in
        // without an id (open a section screen), and logged out (splash screen, or a link for
        // ads).
        if (isLoggedIn) {
            if (idFromNotification != null) {
                // The id must be a decimal integer here, since Integer.parseInt throws on any
                // other text; type "Movie" with id "12" leads to a request for movies/12.
                if (redirectFromNotification.equalsIgnoreCase("movie") || redirectFromNotification.equalsIgnoreCase("movies")) {
                    sendRedirectContent(FirebaseCloudMessagingService.this, AUTHORIZATION, "movies", Integer.parseInt(idFromNotification));
                } else if (redirectFromNotification.equalsIgnoreCase("musicvideo") || redirectFromNotification.equalsIgnoreCase("musicVideos")) {
                    // Both spellings map to the "music-videos" path segment.
                    sendRedirectContent(FirebaseCloudMessagingService.this, AUTHORIZATION, "music-videos", Integer.parseInt(idFromNotification));
                } else if (redirectFromNotification.equalsIgnoreCase("album") || redirectFromNotification.equalsIgnoreCase("artist") || redirectFromNotification.equalsIgnoreCase("playlist")) {
                    // The type is passed on as received and the id stays a string.
                    redirectAudioContent(FirebaseCloudMessagingService.this, AUTHORIZATION, redirectFromNotification, idFromNotification);
                } else if (redirectFromNotification.equalsIgnoreCase("track") || redirectFromNotification.equalsIgnoreCase("crbt")) {
                    redirectTrackContent(FirebaseCloudMessagingService.this, AUTHORIZATION,redirectFromNotification, idFromNotification);
                } else if (redirectFromNotification.equalsIgnoreCase("karaoke")) {
                    // The singular "karaoke" maps to the "karaokes" path segment.
                    sendRedirectContent(FirebaseCloudMessagingService.this, AUTHORIZATION, "karaokes", Integer.parseInt(idFromNotification));
                } else if (redirectFromNotification.equalsIgnoreCase("alert")) {
                    // Alert needs no server call; the title and message travel as extras to
                    // MainSectionActivity.
                    Intent intent = new Intent(this, MainSectionActivity.class);
                    intent.putExtra("redirect", redirectFromNotification);
                    intent.putExtra("title", titleFromNotification);
                    intent.putExtra("message", messageFromNotification);
                    // NEW_TASK with CLEAR_TASK replaces any existing task of the app with this
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    handleNotification(pendingIntent);
                } else if (redirectFromNotification.equalsIgnoreCase("ads")) {
                    // Ads open the URL in the message's "redirect" key through ACTION_VIEW, so
                    // whichever app handles that URI receives the tap.
                    String redirect = remoteMessage.getData().get("redirect");
                    Log.d("haancha", "showNotification: " + redirect);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)), PendingIntent.FLAG_UPDATE_CURRENT);
                    handleNotification(pendingIntent);
                } else if (redirectFromNotification.equalsIgnoreCase("package")) {
                    // Package and voting open their screens without extras; a type that matches no
                    // branch in this block posts no notification.
                    Intent intent = new Intent(this, AllPackagesActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    handleNotification(pendingIntent);
                } else if (redirectFromNotification.equalsIgnoreCase("voting")) {
                    Intent intent = new Intent(this, VotingDetailActivity.class);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    handleNotification(pendingIntent);
                }
            } else {
                // Stays MainSectionActivity with only the "redirect" extra when the type is null,
                // empty or unknown.
                Intent intent = new Intent(this, MainSectionActivity.class);
                if (redirectFromNotification != null && !redirectFromNotification.equalsIgnoreCase("")) {
                    if (redirectFromNotification.equalsIgnoreCase("movie") || redirectFromNotification.equalsIgnoreCase("movies")) {
                        intent = new Intent(this, MainSectionActivity.class);
                        // MainSectionActivity gets position 2 here, 3 for music videos and 1 for
                        // any audio type.
                        intent.putExtra("position", 2);
                    } else if (redirectFromNotification.equalsIgnoreCase("musicvideo") || redirectFromNotification.equalsIgnoreCase("musicVideos")) {
                        intent = new Intent(this, MainSectionActivity.class);
                        intent.putExtra("position", 3);
                    } else if (redirectFromNotification.equalsIgnoreCase("track") || redirectFromNotification.equalsIgnoreCase("album") || redirectFromNotification
                            .equalsIgnoreCase("crbt") || redirectFromNotification.equalsIgnoreCase("artist") || redirectFromNotification.equalsIgnoreCase("playlist")) {
                        intent = new Intent(this, MainSectionActivity.class);
                        intent.putExtra("position", 1);
                    } else if (redirectFromNotification.equalsIgnoreCase("karaoke")) {
                        intent = new Intent(this, KaraokeSongsActivity.class);
                    } else if (redirectFromNotification.equalsIgnoreCase("alert")) {
                        intent = new Intent(this, MainSectionActivity.class);
                        intent.putExtra("title", titleFromNotification);
                        intent.putExtra("message", messageFromNotification);
                    } else if (redirectFromNotification.equalsIgnoreCase("ads")) {
                        String redirect = remoteMessage.getData().get("redirect");
                        Log.d("haancha", "showNotification: " + redirect);
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)), PendingIntent.FLAG_UPDATE_CURRENT);
                        handleNotification(pendingIntent);
                        // The early return skips the extras and flags below, which would otherwise
                        // go to the ads pending intent's ACTION_VIEW target.
                        return;
                    } else if (redirectFromNotification.equalsIgnoreCase("package")) {
                        intent = new Intent(this, AllPackagesActivity.class);
                    } else if (redirectFromNotification.equalsIgnoreCase("voting")) {
                        intent = new Intent(this, VotingDetailActivity.class);
                    }
                }
                // Whichever intent was chosen, karaoke, package and voting included, gets the
                // "redirect" extra.
                intent.putExtra("redirect", redirectFromNotification);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                handleNotification(pendingIntent);
            }
        } else {

            // Calling equalsIgnoreCase on the literal keeps a null type on the splash branch
            // instead of throwing.
            if ("ads".equalsIgnoreCase(redirectFromNotification)) {
                String redirect = remoteMessage.getData().get("redirect");
                Log.d("haancha", "showNotification: " + redirect);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)), PendingIntent.FLAG_UPDATE_CURRENT);
                handleNotification(pendingIntent);
            } else {
                // Logged-out users go to the splash screen whatever the type, except ads.
                Intent intent = new Intent(this, SplashScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                handleNotification(pendingIntent);
            }

        }
    }

    // handleNotification is used to create notification with image if have else create simple notification
    private void handleNotification(PendingIntent pendingIntent) {
        handleNotification(pendingIntent, titleFromNotification, messageFromNotification, imageFromNotification, imageBitmapFromNotification);
    }

    /**
     * The title or message may be null, and a big picture is added only when the image URL is
     * non-empty, using whatever bitmap was passed in.
     */
    private void handleNotification(PendingIntent pendingIntent, String title, String message, String image, Bitmap imageBitmap) {

        // The builder and the channel below share this id, so on Oreo and later the notification
        // posts to that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setPriority acts only before Oreo; from Oreo on, the channel's IMPORTANCE_DEFAULT
        // decides instead.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX);

        if (image != null && !image.equalsIgnoreCase(""))
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(imageBitmap));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every notification; creating a channel whose id already exists leaves
            // its importance unchanged.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new notification replace the previous one while it is still
        // showing.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // apply() writes the preference asynchronously; the token is stored under
        // LinkConfig.FIREBASE_TOKEN.
        getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(LinkConfig.FIREBASE_TOKEN, token).apply();
    }

    /**
     * Requests {type}/{id} as raw JSON, parses it with Gson according to type, and wraps the right
     * player intent in a notification; error codes show a toast instead.
     */
    public void sendRedirectContent(FirebaseMessagingService context, String authorization, String type, int id) {
        final String title = titleFromNotification, message = messageFromNotification, image = imageFromNotification;
        final Bitmap imageBitmap = imageBitmapFromNotification;
        // A new Retrofit proxy is created on each call and replaces the field.
        redirectApiInterface = ApiManager.getAdapter().create(RedirectApiInterface.class);
        redirectApiInterface.getRedirectContent(authorization, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<JsonObject> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());

                        List<Movie> movieList = new ArrayList<>();
                        List<MusicVideos> musicVideosList = new ArrayList<>();
                        // showNotification always passes "movies", "music-videos" or "karaokes",
                        // so one branch below replaces this empty intent.
                        Intent intent = new Intent();

                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (type.equalsIgnoreCase("movies")) {
                                RedirectMovieContent redirectMovieContent = new RedirectMovieContent();
                                redirectMovieContent = gson.fromJson(response.body().toString(), RedirectMovieContent.class);
                                redirectMovieContent.setResponseCode(String.valueOf(response.code()));

                                RedirectContent redirectContent = new RedirectContent();
                                redirectContent.setMovie(redirectMovieContent.getMovie());
                                redirectContent.setType(type);
                                redirectContent.setResponseCode(redirectMovieContent.getResponseCode());
                                redirectContent.setError(redirectMovieContent.getError());

                                // The requested movie goes in at index 0 ahead of the similar
                                // movies, so with similar [A, B] the list becomes [M, A, B] and
                                // currentmoviepos 0 plays M.
                                movieList = redirectMovieContent.getSimilarMovies();
                                movieList.add(0, redirectMovieContent.getMovie());

                                intent = new Intent(context, MoviePlayingActivity.class);
                                intent.putExtra("currentmoviepos", 0);
                                intent.putExtra("from", "");
                                intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) movieList);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            } else if (type.equalsIgnoreCase("music-videos")) {
                                RedirectMusicVideosContent redirectMusicVideosContent = new RedirectMusicVideosContent();
                                redirectMusicVideosContent = gson.fromJson(response.body().toString(), RedirectMusicVideosContent.class);
                                redirectMusicVideosContent.setResponseCode(String.valueOf(response.code()));

                                RedirectContent redirectContent = new RedirectContent();
                                redirectContent.setMusicVideos(redirectMusicVideosContent.getMusicVideos());
                                redirectContent.setType(type);
                                redirectContent.setResponseCode(redirectMusicVideosContent.getResponseCode());
                                redirectContent.setError(redirectMusicVideosContent.getError());

                                musicVideosList = redirectMusicVideosContent.getMusicVideosList();
                                // The requested video is placed at index 0, so position 0 and the
                                // title and videoId taken from element 0 all refer to it.
                                musicVideosList.add(0, redirectMusicVideosContent.getMusicVideos());

                                intent = new Intent(context, MusicVideoPlayingActivity.class);
                                intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) musicVideosList);
                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", musicVideosList.get(0).getTitle());
                                intent.putExtra("videoId", musicVideosList.get(0).getVideoId());
                                intent.putExtra("from", "");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else if (type.equalsIgnoreCase("karaokes")) {
                                // A karaoke body is parsed straight into one Karaoke and sent as a
                                // single-item list.
                                Karaoke karaoke = gson.fromJson(response.body().toString(), Karaoke.class);
                                List<Karaoke> list = new ArrayList<>();
                                list.add(karaoke);
                                intent = new Intent(context, KaraokeSongsPlayingActivity.class);

                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", list.get(0).getName());
                                // The extra "videoId" gets the karaoke's id.
                                intent.putExtra("videoId", list.get(0).getId());

                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }

                            // Only the success path posts a notification; every other outcome in
                            // this callback ends in a toast or in nothing.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            handleNotification(pendingIntent, title, message, image, imageBitmap);


                        } else if (response.code() >= 401 && response.code() < 404 || response.code() == 422) {

                            RedirectContent redirectContent = null;
                            try {
                                // If the error body can't be read or parsed, the catch stores a
                                // generic server-error message with the same code.
                                redirectContent = gson.fromJson(response.errorBody().string(), RedirectContent.class);
                                redirectContent.setResponseCode(String.valueOf(response.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                redirectContent = new RedirectContent();
                                redirectContent.setResponseCode(String.valueOf(response.code()));
                                redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                            // The toast can be shown from this service because the callback runs
                            // on the main thread.
                            Toast.makeText(context, redirectContent.getError(), Toast.LENGTH_SHORT).show();


                        } else if (response.code() == 503 || response.code() == 500) {
                            RedirectContent redirectContent = new RedirectContent();
                            redirectContent.setResponseCode(String.valueOf(response.code()));
                            redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else {

                            // Any other code, such as 404, gets the data-could-not-be-fetched
                            // message in a toast.
                            RedirectContent redirectContent = null;
                            try {
                                redirectContent = new RedirectContent();
                                redirectContent.setResponseCode(String.valueOf(response.code()));
                                redirectContent.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(context, redirectContent.getError(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Each exception type maps to a LinkConfig error message, checked in order
                    // with the first match winning; no toast or notification follows.
                    @Override
                    public void onError(Throwable e) {
                        RedirectContent redirectContent = new RedirectContent();
                        redirectContent.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        if (e instanceof HttpException)
                            redirectContent.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            redirectContent.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            redirectContent.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            redirectContent.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else if (e instanceof NoRouteToHostException)
                            redirectContent.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else if (e instanceof JsonSyntaxException)
                            redirectContent.setError(LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION);
                        else
                            redirectContent.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads album, artist or playlist data and opens AudioPlayerActivity with its type, title,
     * logo, track count and slug; the tracks themselves are not passed.
     */
    public void redirectAudioContent(FirebaseMessagingService context, String authorization, String type, String id) {
        final String title = titleFromNotification, message = messageFromNotification, image = imageFromNotification;
        final Bitmap imageBitmap = imageBitmapFromNotification;
        AudioApiInterface audioApiInterface = ApiManager.getAdapter().create(AudioApiInterface.class);
        // The call carries LinkConfig.GUEST_SECRET_KEY as well as the bearer token.
        audioApiInterface.getPlaylistData(authorization, type, id, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PlaylistDataMain>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<PlaylistDataMain> response) {
                        // A non-success code or an empty body posts no notification.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (response.body() != null) {
                                PlaylistData playlistData = response.body().getPlaylistData();
                                Intent intent = new Intent(context, AudioPlayerActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("title", playlistData.getTitle());
                                intent.putExtra("logo", playlistData.getLogo());
                                // Only the number of tracks is sent, so playlistData.getTracks()
                                // must not be null.
                                intent.putExtra("count", playlistData.getTracks().size());
                                intent.putExtra("slug", playlistData.getSlug());

                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                                handleNotification(pendingIntent, title, message, image, imageBitmap);
                            }

                        }
                    }

                    // A failed request posts no notification.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
