/*
 * Runs the launch screen. It subscribes the device to a push topic, caches the messaging token,
 * reads push-notification extras from the launch intent, and asks for storage permissions before
 * doing anything else. Once permissions are granted, perform loads the Realm login state, requests
 * ad configuration and premium status, and shows the app version. onResume then routes the user:
 * logged-in users go home after a short delay, or to content fetched by id when a notification
 * type is present, while guests get a guest record written and go home. The Realm instance, user
 * record, bearer header, login flag and notification fields are shared across these steps, and
 * onResume relies on perform having loaded user first.
 */
package com.caltelix.movienmasti;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistDataMain;
import com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity.AudioPlayerActivity;
import com.caltelix.movienmasti.audio.singlesong.SingleSongPlayerActivity;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.ads.AdUnits;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.UserPremium;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMovieContent;
import com.caltelix.movienmasti.entity.pushnotification.RedirectMusicVideosContent;
import com.caltelix.movienmasti.karaokesongs.detail.KaraokeSongsPlayingActivity;
import com.caltelix.movienmasti.karaokesongs.list.KaraokeSongsActivity;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.movie.playing.MoviePlayingActivity;
import com.caltelix.movienmasti.musicvideos.MusicVideoPlayingActivity;
import com.caltelix.movienmasti.packages.AllPackagesActivity;
import com.caltelix.movienmasti.pushnotification.RedirectApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.NetworkUtil;
import com.caltelix.movienmasti.validatelogin.validate.ValidateLoginPresImpl;
import com.caltelix.movienmasti.voting.VotingDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Realm record of the logged-in user, loaded only by perform when isLoggedIn is true; onResume
     * and sendFirebaseTokenToServer read and update it.
     */
    private UserData user;
    /**
     * Default Realm instance opened in onCreate; every transaction in this class, including those
     * run from network callbacks delivered on the main thread, uses it.
     */
    Realm realm;

    /**
     * Views bound by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.splash_logo)
    ImageView splashLogo;
    /**
     * Shows "Version " plus the package versionName once perform has read it.
     */
    @BindView(R.id.version)
    TextView versionTxt;

    /**
     * Users returned by RealmRead.findLoggedInUsers; its size and each entry's loggedin flag
     * decide isLoggedIn in both perform and onResume.
     */
    RealmResults<UserData> userLogin;
    private ValidateLoginPresImpl validateLoginPres;

    /**
     * Ends up equal to the flag of the last entry in userLogin, because each loop iteration
     * overwrites it; with no entries it stays false.
     */
    boolean isLoggedIn;
    /**
     * User id copied from the Realm record in perform.
     */
    int id;
    /**
     * Value for the Authorization header, "Bearer " followed by the stored user token; it is set
     * only for logged-in users, so for guests it stays null.
     */
    String AUTHORIZATION;
    AlertDialog alertDialog;
    int nSdkVers;
    private ProgressDialog mRegionChangeProgressDialog;

    //notification content
    private String titleFromNotification;
    private String messageFromNotification;
    /**
     * The "type" extra from a notification launch; null means a normal launch and selects the
     * plain navigation paths in onResume.
     */
    private String redirectFromNotification = null;
    /**
     * The "id" extra, kept as a string; sendRedirectContent needs it as an int and gets it parsed,
     * while the track and audio redirects pass it unchanged.
     */
    private String idFromNotification;
    private String imageFromNotification;
    private Bitmap imageBitmapFromNotification;
    /**
     * The "redirect" extra, used as the URL opened for the "ads" notification type.
     */
    private String adUrl;

    /**
     * Retrofit service created anew by each redirect method before its request.
     */
    private RedirectApiInterface redirectApiInterface;

    /**
     * Application object cast from getApplicationContext, which getDefaultAds fills with ad codes
     * and flags.
     */
    private MainApplication mainApplication;
    /**
     * Both storage permissions must be granted for checkPermissions to pass; they are requested
     * together under request code 1.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Connectivity is sampled once in onCreate into isInternet; the notification path checks again
     * through NetworkUtil at the moment it runs.
     */
    InternetConnectionDetector detector;
    boolean isInternet;

    /**
     * versionName of the installed package, or null if the package lookup throws.
     */
    String version;

    /**
     * Sets up the window and push messaging, captures notification extras, opens Realm and queries
     * logged-in users, then either requests permissions or calls perform. Navigation itself is
     * left to onResume, which the lifecycle calls after this method returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Must follow setContentView so the annotated view fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        //Fullscreen mode
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky mode with a hidden navigation bar needs API 19, so older devices only
        // get the full-screen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        //subscribe to movienmasti topic at firebase
        String MTopic = LinkConfig.getNotificationTopic();
        Timber.d("SplashScreenActivity %s", "Subscribing to movienmasti topic: " + MTopic);
        // Subscribing to the topic lets messages sent to the whole topic reach this device without
        // using its individual token.
        FirebaseMessaging.getInstance().subscribeToTopic(MTopic);

        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    // Runs asynchronously and can complete after onResume has already compared
                    // tokens, in which case that comparison sees the value cached on an earlier
                    // launch.
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the previously cached token, if any, stays in preferences
                        // untouched.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log and store
                        Timber.e("firebase token received");
                        // The token is cached in private preferences; onResume compares it with
                        // the token saved on the user, and sendFirebaseTokenToServer reads it back
                        // from here.
                        SharedPreferences.Editor mEditor = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).edit();
                        mEditor.putString(LinkConfig.FIREBASE_TOKEN, token).apply();
                    }
                });

        try {
            Intent launchIntent = getIntent();
            Bundle extras = launchIntent.getExtras();
            // When the launch carried no extras, getExtras returns null and this dereference
            // throws; the catch leaves every notification field null, so onResume takes the
            // ordinary path.
            redirectFromNotification = extras.getString("type");

            idFromNotification = extras.getString("id");

            // Bundle.getString returns null for a missing key, so each field is simply null when
            // its extra is absent.
            adUrl = extras.getString("redirect");
            Log.d("haancha", "showNotification: " + adUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Initialize Internet detector and check internet connectivity
        detector = new InternetConnectionDetector(getApplicationContext());
        isInternet = detector.isConnectingToInternet();

        //Get default instance of realm
        realm = Realm.getDefaultInstance();

        //Initialize mainapplication to access application level shared variables
        mainApplication = (MainApplication) getApplicationContext();

        // Only queries; the loop in perform or onResume turns the result into isLoggedIn.
        userLogin = RealmRead.findLoggedInUsers(realm);
        isLoggedIn = false;


        // With both permissions already granted perform runs immediately; otherwise it runs from
        // onRequestPermissionsResult once the dialog closes.
        if (!checkPermissions())
            requestPermissions();
        else
            perform();
    }

    /**
     * Request code 1 matches the code used by requestPermissions; perform runs here whatever
     * grantResults contains.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            perform();
        }
    }

    /**
     * Routes the user each time the activity resumes, including right after onCreate and again
     * after the permission dialog closes; without both permissions it asks again and routes
     * nowhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!checkPermissions())
            requestPermissions();
        else {
            // Same scan as in perform, so the last entry's flag wins: for entries flagged true
            // then false the result is false.
            if (userLogin.size() > 0)
                for (int i = 0; i < userLogin.size(); i++) {
                    isLoggedIn = userLogin.get(i).isLoggedin();
                }

            if (isLoggedIn) {
                if (user.getFirebaseToken() != null) {
                    // The token is resent when the user's saved token is empty or differs,
                    // ignoring case, from the cached one; a null saved token also triggers a send.
                    // For a saved "abc" and a cached "ABC" nothing is sent.
                    if (user.getFirebaseToken().isEmpty() || (!user.getFirebaseToken().equalsIgnoreCase(getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, "")))) {
                        sendFirebaseTokenToServer();
                    }
                } else
                    sendFirebaseTokenToServer();

                // A notification launch skips the delayed home screen and goes through
                // checkNotificationOnBackground instead.
                if (redirectFromNotification != null) {
                    checkNotificationOnBackground();
                } else {
                    //logged in, show home screen after a short delay
                    new Handler().postDelayed(new Runnable() {
                        // The Handler is bound to the main thread's looper, so the runnable runs
                        // on the UI thread 500 milliseconds after this call.
                        @Override
                        public void run() {
                            // Stuff that updates the UI
                            Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                            // Clearing the task removes the splash from the back stack, so Back
                            // from the home screen leaves the app rather than returning here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, 500);

                }
            } else {
                if (redirectFromNotification != null) {
                    checkNotificationOnBackground();
                } else {
                    // Guests get the guest record written synchronously before home starts; this
                    // path navigates immediately, without the delay or the task-clearing flags
                    // used for logged-in users.
                    performGuestLogin(realm);
                    startActivity(new Intent(this, MainSectionActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * Prepares the state that onResume and the network callbacks depend on: the login flag, user,
     * id and bearer header, then the ad configuration and premium status, and finally the
     * displayed version. Both requests run asynchronously, so their results can arrive after
     * navigation has begun.
     */
    private void perform() {
        //check login status
        if (userLogin.size() > 0) {
            for (int i = 0; i < userLogin.size(); i++) {
                isLoggedIn = userLogin.get(i).isLoggedin();
            }
        }
        // Guests skip the user lookup, so user, id and AUTHORIZATION stay unset and getDefaultAds
        // passes null as its header argument.
        if (isLoggedIn) {
            //logged in: read the user and load ads for non premium users
            user = RealmRead.findUser(realm);
            id = user.getUserId();
            AUTHORIZATION = "Bearer " + user.getToken();

            // Premium users skip the ad configuration request, so the ad fields in MainApplication
            // keep whatever values they already had.
            if (!user.getUserPremium().getPremium()) {
                getDefaultAds();
            }
            // The stored premium status is refreshed at each start; the screens read it.
            checkPremium();

        } else {
            //not logged in: load ads
            getDefaultAds();


        }
        // Looks up this app's own package; NameNotFoundException is caught, which leaves version
        // null.
        try {
            version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stored application-wide even when null, so readers of the version must cope with a
        // missing value.
        MainApplication.setVersion(version);

        // The view may be unbound and the version null, so both are checked before the text is
        // set.
        if (versionTxt != null && version != null) {
            versionTxt.setText("Version " + version);
        }

    }

    /**
     * Maps the notification type and id to a destination. Offline launches go straight home. A
     * logged-in user with an id is sent to one item: movies, music videos and karaokes via
     * sendRedirectContent, tracks via redirectTrackContent, and albums, artists and playlists via
     * redirectAudioContent. Without an id the type selects a home-screen position or a list screen
     * instead, and guests are handled only for the "ads" type.
     */
    private void checkNotificationOnBackground() {
        // Title, message and image are included in the log line with whatever values those fields
        // currently hold.
        Timber.e("Notification On Background: %s", titleFromNotification + ", " + messageFromNotification + ", " + redirectFromNotification + ", " + idFromNotification + ", " + imageFromNotification);
        //check internet connectivity
        if (NetworkUtil.isConnected(this)) {
            //first check if user is logged in or not
            if (isLoggedIn) {
                // True whenever this method is reached from onResume, which checks the same field
                // first.
                if (redirectFromNotification != null) {
                    //redirect content is present
                    if (idFromNotification != null) {
                        //id is present
                        if (redirectFromNotification.equalsIgnoreCase("movie") || redirectFromNotification.equalsIgnoreCase("movies")) {
                            // Type names are matched ignoring case, so "Movie", "movie" and
                            // "MOVIES" all map to the "movies" endpoint; an id string such as "42"
                            // becomes the int 42.
                            sendRedirectContent(SplashScreenActivity.this, AUTHORIZATION, "movies", Integer.parseInt(idFromNotification));
                        } else if (redirectFromNotification.equalsIgnoreCase("musicvideo") || redirectFromNotification.equalsIgnoreCase("musicVideos")) {
                            sendRedirectContent(SplashScreenActivity.this, AUTHORIZATION, "music-videos", Integer.parseInt(idFromNotification));
                        } else if (redirectFromNotification.equalsIgnoreCase("karaoke")) {
                            sendRedirectContent(SplashScreenActivity.this, AUTHORIZATION, "karaokes", Integer.parseInt(idFromNotification));
                        } else if (redirectFromNotification.equalsIgnoreCase("track") || redirectFromNotification.equalsIgnoreCase("crbt")) {
                            // "crbt" reuses the track endpoint; redirectTrackContent only adds a
                            // "from" marker for it.
                            redirectTrackContent(this, AUTHORIZATION, redirectFromNotification, idFromNotification);
                        } else if (redirectFromNotification.equalsIgnoreCase("album") || redirectFromNotification.equalsIgnoreCase("artist") || redirectFromNotification.equalsIgnoreCase("playlist")) {
                            // The raw type string, "album", "artist" or "playlist", is passed on
                            // as the endpoint type.
                            redirectAudioContent(this, AUTHORIZATION, redirectFromNotification, idFromNotification);
                        } else if (redirectFromNotification.equalsIgnoreCase("alert")) {
                            //Intent to go to HOME it directs to Alert Fragment after that
                            Intent intent = new Intent(this, MainSectionActivity.class);
                            // Alert notifications go home with the type, title and message as
                            // extras and the task cleared.
                            intent.putExtra("redirect", redirectFromNotification);
                            intent.putExtra("title", titleFromNotification);
                            intent.putExtra("message", messageFromNotification);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else if (redirectFromNotification.equalsIgnoreCase("ads")) {
                            //Intent to open the ad URL
                            Uri uri = Uri.parse(adUrl);
                            // Opens the ad URL with whatever app handles ACTION_VIEW; this branch
                            // does not call finish, so the splash remains below the viewer.
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));

                        } else if (redirectFromNotification.equalsIgnoreCase("package")) {

                            // Package and voting notifications open their screens directly and
                            // finish the splash, without clearing the task.
                            Intent intent = new Intent(this, AllPackagesActivity.class);
                            startActivity(intent);
                            finish();

                        } else if (redirectFromNotification.equalsIgnoreCase("voting")) {

                            Intent intent = new Intent(this, VotingDetailActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        //id is not present
                        Intent intent = new Intent(this, MainSectionActivity.class);
                        // Without an id the base destination is the home screen with a position
                        // extra: 2 for movies, 3 for music videos and 1 for the audio types.
                        if (redirectFromNotification.equalsIgnoreCase("movie") || redirectFromNotification.equalsIgnoreCase("movies")) {
                            intent.putExtra("position", 2);
                        } else if (redirectFromNotification.equalsIgnoreCase("musicvideo") || redirectFromNotification.equalsIgnoreCase("musicVideos")) {
                            intent.putExtra("position", 3);
                        } else if (redirectFromNotification.equalsIgnoreCase("karaoke")) {
                            // Karaoke replaces the home intent with the karaoke list, which still
                            // receives the redirect extra and the task-clearing flags set below.
                            intent = new Intent(this, KaraokeSongsActivity.class);
                        } else if (redirectFromNotification.equalsIgnoreCase("track") || redirectFromNotification.equalsIgnoreCase("artist") || redirectFromNotification.equalsIgnoreCase("album") || redirectFromNotification.equalsIgnoreCase("playlist") || redirectFromNotification.equalsIgnoreCase("crbt")) {
                            intent.putExtra("position", 1);
                        } else if (redirectFromNotification.equalsIgnoreCase("alert")) {
                            //Intent to go to HOME it directs to Alert Fragment after that
                            intent.putExtra("title", titleFromNotification);
                            intent.putExtra("message", messageFromNotification);
                        } else if (redirectFromNotification.equalsIgnoreCase("ads")) {
                            //Intent to open the ad URL
                            Uri uri = Uri.parse(adUrl);
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));

                            // Returning here skips the shared home launch below, so the splash
                            // stays open under the viewer.
                            return;

                        } else if (redirectFromNotification.equalsIgnoreCase("package")) {

                            Intent packIntent = new Intent(this, AllPackagesActivity.class);
                            startActivity(packIntent);
                            finish();
                            // The return keeps execution from also reaching the home launch at the
                            // end of this branch.
                            return;

                        } else if (redirectFromNotification.equalsIgnoreCase("voting")) {

                            Intent votingIntent = new Intent(this, VotingDetailActivity.class);
                            startActivity(votingIntent);
                            finish();
                            return;

                        }
                        // Every id-less type that did not return, including types matching no
                        // branch, reaches this launch with the type as the redirect extra.
                        intent.putExtra("redirect", redirectFromNotification);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }


                }
            } else {
                // Guests reach this branch with a non-null type, and only "ads" starts anything
                // here; any other type leaves the splash on screen.
                if (redirectFromNotification.equalsIgnoreCase("ads")) {
                    //Intent to open the ad URL
                    Uri uri = Uri.parse(adUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        } else {
            // Offline launches ignore the notification and go home with the task cleared.
            Intent intent = new Intent(this, MainSectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fetches the premium status for the bearer header, posts it as a sticky event and replaces
     * the stored PremiumCheck row. Errors and non-success codes are ignored, leaving the stored
     * row unchanged.
     */
    private void checkPremium() {
        ApiManager.getAdapter().create(PurchaseApiInterface.class)
                .checkPremiumStatus(AUTHORIZATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<PremiumCheck>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final Response<PremiumCheck> responseBodyResponse) {
                //here we obtain the premium status as a response, so store it into the database and use later
                if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                    if (responseBodyResponse.body() != null) {
                        // A sticky post keeps the last event so that subscribers registering after
                        // this response still receive it.
                        EventBus.getDefault().postSticky(responseBodyResponse.body());

                        // Runs synchronously on the main thread, where observeOn delivers this
                        // callback.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Deleting every PremiumCheck first leaves exactly one row after
                                // the insert, the one built from this response.
                                realm.delete(PremiumCheck.class);

                                PremiumCheck check = new PremiumCheck();
                                // The response parameter is final so this inner transaction can
                                // capture it and read the body again.
                                check.setPremium(responseBodyResponse.body().isPremium());
                                realm.insertOrUpdate(check);
                            }
                        });

                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Public and static, taking the Realm to write to as a parameter. It runs two synchronous
     * transactions: the first writes a guest UserData with user id 1, the guest user type, an
     * empty token and a non-premium UserPremium; the second resets the PremiumCheck table to a
     * single non-premium row.
     */
    public static void performGuestLogin(final Realm realm) {
        Log.d("haancha", "performGuestLogin: ");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserData userData = new UserData();
                userData.setUserEmail("guest@mail.example");
                userData.setName("Guest");
                userData.setTelephone("");
                userData.setUserId(1);
                userData.setBalance(0.0);
                userData.setToken("");
                userData.setAvatar("");
                // The guest is saved with loggedin false, so an entry for it contributes false to
                // the login scans in perform and onResume.
                userData.setLoggedin(false);
                userData.setTrial(false);
                userData.setUserType(LinkConfig.LOGIN_GUEST);
                // createObject makes a UserPremium inside this transaction, which the guest record
                // then references before being inserted.
                UserPremium userPremium = realm.createObject(UserPremium.class);
                userPremium.setPremium(false);
                userData.setUserPremium(userPremium);
                realm.insertOrUpdate(userData);
            }
        });

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Same one-row replacement as in checkPremium, with premium fixed to false.
                realm.delete(PremiumCheck.class);

                PremiumCheck check = new PremiumCheck();
                check.setPremium(false);
                realm.insertOrUpdate(check);
            }
        });
    }

    /**
     * Fetches one track by its string id and plays it in the single-song player. Non-success codes
     * show a toast and go home, transport errors go home as well, and a success code with a null
     * body starts nothing.
     */
    private void redirectTrackContent(final Context context, String authorization, final String typeRedirectSong, final String contentId) {
        redirectApiInterface = ApiManager.getAdapter().create(RedirectApiInterface.class);
        redirectApiInterface.getTrackRedirect(authorization, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Item>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Item> itemResponse) {
                        //Successfully retrieved the song. Open it in the single song player
                        Gson gson = new Gson();
                        if (itemResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (itemResponse.body() != null) {
                                Item firstItem = itemResponse.body();
                                // The player takes a list and a start position, so the single
                                // track becomes a one-element list played from position 0.
                                ArrayList<Item> items = new ArrayList<>();
                                items.add(firstItem);

                                Intent intent = new Intent(SplashScreenActivity.this, SingleSongPlayerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", items);
                                bundle.putInt("position", 0);
                                // Only "crbt" adds the "from" marker; plain tracks omit the key
                                // entirely.
                                if (typeRedirectSong.equalsIgnoreCase("crbt")) {
                                    bundle.putString("from", "crbt");
                                }
                                intent.putExtras(bundle);
                                // NO_HISTORY keeps the player out of the back stack once the user
                                // leaves it; the splash itself is finished right after starting
                                // it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Errors are reported in priority order: a server "error" header, then
                            // the no-content code, then 500, otherwise the message parsed from the
                            // JSON error body. Each toast prefixes the status code, for example
                            // "[403]" followed by the message.
                            if (itemResponse.headers().get("error") != null) {
                                Toast.makeText(SplashScreenActivity.this, "[" + itemResponse.code() + "]" + itemResponse.headers().get("error"), Toast.LENGTH_SHORT).show();
                            } else if (itemResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                Toast.makeText(SplashScreenActivity.this, "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION, Toast.LENGTH_SHORT).show();
                            } else if (itemResponse.code() == 500) {
                                Toast.makeText(SplashScreenActivity.this, "[500]Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    // Any failure reading or parsing the error body is caught, so
                                    // the user then sees no toast but is still sent home.
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(itemResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    Toast.makeText(SplashScreenActivity.this, "[" + itemResponse.code() + "]" + errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            //Error found.
                            //Goto home screen
                            Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                            // Home is reached after every error branch, replacing the task and
                            // with it the splash.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or conversion failures skip the toast and go home with the
                        // task cleared.
                        e.printStackTrace();
                        Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns false at the first permission not granted, and true only when every entry in
     * permissions is granted.
     */
    private boolean checkPermissions() {
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermissions() {
        // Request code 1 is the value onRequestPermissionsResult checks before calling perform.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }


    //store the saved firebase token on the user and send it to the server
    private void sendFirebaseTokenToServer() {
        // The local user record is updated before the request is sent and whatever its outcome;
        // the response body and any error are discarded.
        Retrofit retrofit = ApiManager.getAdapter();
        LoginApiInterface loginApiInterface = retrofit.create(LoginApiInterface.class);
        SharedPreferences preferences = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Yields the empty string when no token has been cached yet, and that value is what gets
        // saved and sent.
        final String firebaseToken = preferences.getString(LinkConfig.FIREBASE_TOKEN, "");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Relies on user having been loaded by perform; insertOrUpdate then writes the
                // changed record back.
                user.setFirebaseToken(firebaseToken);
                realm.insertOrUpdate(user);
            }
        });
        loginApiInterface.sendFirebaseTokenToServer(AUTHORIZATION, firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the ad configuration and copies it into MainApplication: priorities, per-slot status
     * flags and unit codes for two networks plus a Facebook overlay, then picks one banner network
     * and one full-screen network. The body is finally posted as a sticky event. Non-success codes
     * are only logged and errors only printed, leaving the previous values in place.
     */
    public void getDefaultAds() {
        ChannelApiInterface channelApiInterface = ApiManager.getAdapter().create(ChannelApiInterface.class);
        channelApiInterface.getDefaultAdUnits(AUTHORIZATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AdUnits>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<AdUnits> adUnitsResponse) {
                        if (adUnitsResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (adUnitsResponse.body() != null) {

                                // One try covers all the copying, so a missing section such as an
                                // absent network object stops the remaining assignments, while the
                                // sticky post below still runs.
                                try {
                                    // A priority of zero is not copied, so nitvPriority keeps its
                                    // earlier value; the AdMob priority is copied whatever it is.
                                    if (adUnitsResponse.body().getNitvAd().getPriority() != 0) {
                                        MainApplication.nitvPriority = adUnitsResponse.body().getNitvAd().getPriority();
                                    }

                                    MainApplication.admobPriority = adUnitsResponse.body().getAdmob().getPriority();

                                    // For each slot the status is copied only when present, and
                                    // the unit code only when both the status and the code are
                                    // present; otherwise the earlier static value stays.
                                    if (adUnitsResponse.body().getNitvAd().getBanner() != null) {
                                        if (adUnitsResponse.body().getNitvAd().getBanner().getStatus() != null) {
                                            MainApplication.nitvBannerStatus = adUnitsResponse.body().getNitvAd().getBanner().getStatus();

                                            if (adUnitsResponse.body().getNitvAd().getBanner().getName() != null) {
                                                MainApplication.adCodeNitvBanner = adUnitsResponse.body().getNitvAd().getBanner().getName();
                                            }
                                        }
                                    }

                                    if (adUnitsResponse.body().getNitvAd().getInterstitial() != null) {
                                        if (adUnitsResponse.body().getNitvAd().getInterstitial().getStatus() != null) {
                                            MainApplication.nitvFullStatus = adUnitsResponse.body().getNitvAd().getInterstitial().getStatus();

                                            if (adUnitsResponse.body().getNitvAd().getInterstitial().getName() != null) {
                                                MainApplication.adCodeNitvFull = adUnitsResponse.body().getNitvAd().getInterstitial().getName();
                                            }
                                        }
                                    }

                                    if (adUnitsResponse.body().getAdmob().getBanner() != null) {
                                        if (adUnitsResponse.body().getAdmob().getBanner().getStatus() != null) {
                                            MainApplication.admobBannerStatus = adUnitsResponse.body().getAdmob().getBanner().getStatus();

                                            if (adUnitsResponse.body().getAdmob().getBanner().getName() != null) {
                                                MainApplication.adCodeAdMobBanner = adUnitsResponse.body().getAdmob().getBanner().getName();
                                            }
                                        }
                                    }

                                    if (adUnitsResponse.body().getAdmob().getInterstitial() != null) {
                                        if (adUnitsResponse.body().getAdmob().getInterstitial().getStatus() != null) {

                                            MainApplication.admobFullStatus = adUnitsResponse.body().getAdmob().getInterstitial().getStatus();

                                            if (adUnitsResponse.body().getAdmob().getInterstitial().getName() != null) {
                                                MainApplication.adCodeAdMobFull = adUnitsResponse.body().getAdmob().getInterstitial().getName();
                                            }
                                        }
                                    }

                                    if (adUnitsResponse.body().getNitvAd().getOverlay() != null) {
                                        if (adUnitsResponse.body().getNitvAd().getOverlay().getStatus() != null) {
                                            MainApplication.nitvOverlayStatus = adUnitsResponse.body().getNitvAd().getOverlay().getStatus();

                                            if (adUnitsResponse.body().getNitvAd().getOverlay().getName() != null) {
                                                MainApplication.adCodeNitvOverlay = adUnitsResponse.body().getNitvAd().getOverlay().getName();
                                            }
                                        }
                                    }

                                    // The overlay code is copied again here, and the grid code is
                                    // copied only when the overlay has a name.
                                    if (adUnitsResponse.body().getNitvAd().getOverlay() != null) {
                                        if (adUnitsResponse.body().getNitvAd().getOverlay().getName() != null) {
                                            MainApplication.adCodeNitvOverlay = adUnitsResponse.body().getNitvAd().getOverlay().getName();
                                            if (adUnitsResponse.body().getNitvAd().getGrid().getName() != null) {
                                                MainApplication.adCodeNitvGrid = adUnitsResponse.body().getNitvAd().getGrid().getName();
                                            }
                                        }
                                    }

                                    // The grid status is copied independently of the grid name.
                                    if (adUnitsResponse.body().getNitvAd().getGrid() != null) {
                                        if (adUnitsResponse.body().getNitvAd().getGrid().getStatus() != null) {
                                            MainApplication.nitvGridStatus = adUnitsResponse.body().getNitvAd().getGrid().getStatus();
                                        }
                                    }

                                    if (adUnitsResponse.body().getFacebookAd().getOverlay() != null) {
                                        if (adUnitsResponse.body().getFacebookAd().getOverlay().getName() != null) {
                                            MainApplication.adCodeFb = adUnitsResponse.body().getFacebookAd().getOverlay().getName();
                                        }
                                    }

                                    // The Facebook overlay status goes straight to the application
                                    // instance rather than to a static field.
                                    if (adUnitsResponse.body().getFacebookAd().getOverlay() != null) {
                                        if (adUnitsResponse.body().getFacebookAd().getOverlay().getStatus() != null) {
                                            mainApplication.setLoadFbAd(adUnitsResponse.body().getFacebookAd().getOverlay().getStatus());
                                        }
                                    }

                                    // Pushes the static codes, whether fresh from this response or
                                    // left from earlier, into the application instance's setters.
                                    mainApplication.setAdMobBannerAdCode(MainApplication.adCodeAdMobBanner);
                                    mainApplication.setAdMobFullAdCode(MainApplication.adCodeAdMobFull);
                                    mainApplication.setNitvBannerAdCode(MainApplication.adCodeNitvBanner);
                                    mainApplication.setNitvFullScreenAdCode(MainApplication.adCodeNitvFull);
                                    mainApplication.setNitvOverlayAdCode(MainApplication.adCodeNitvOverlay);
                                    mainApplication.setNitvGridAdCode(MainApplication.adCodeNitvGrid);
                                    mainApplication.setFbAdCode(MainApplication.adCodeFb);


                                    try {
                                        // When both banners are active, the lower priority number
                                        // wins and a tie goes to AdMob. For nitvPriority 1 and
                                        // admobPriority 2 the nitv banner is enabled; for 2 and 2
                                        // the AdMob banner is.
                                        if (MainApplication.nitvBannerStatus && MainApplication.admobBannerStatus) { // when admob and nitv banner both are active

                                            if (MainApplication.nitvPriority < MainApplication.admobPriority) {

                                                mainApplication.setNitvBannerAd(true);
                                                mainApplication.setAdMobBannerAd(false);

                                            } else {

                                                mainApplication.setAdMobBannerAd(true);
                                                mainApplication.setNitvBannerAd(false);
                                            }


                                        } else if (MainApplication.nitvBannerStatus) { // when only nitv banner is active

                                            mainApplication.setNitvBannerAd(true);
                                            mainApplication.setAdMobBannerAd(false);

                                        } else if (MainApplication.admobBannerStatus) {

                                            mainApplication.setAdMobBannerAd(true);
                                            mainApplication.setNitvBannerAd(false);

                                        } else {

                                            // With neither banner active, AdMob is still flagged
                                            // on and nitv off.
                                            mainApplication.setNitvBannerAd(false);
                                            mainApplication.setAdMobBannerAd(true);
                                        }


                                        // Full-screen ads follow the same rule as banners: the
                                        // lower number wins, and both a tie and the no-active case
                                        // go to AdMob.
                                        if (MainApplication.nitvFullStatus && MainApplication.admobFullStatus) { // when admob and nitv full screen both are active

                                            if (MainApplication.nitvPriority < MainApplication.admobPriority) {

                                                mainApplication.setNitvFullAd(true);
                                                mainApplication.setAdMobFullAd(false);

                                            } else {

                                                mainApplication.setAdMobFullAd(true);
                                                mainApplication.setNitvFullAd(false);
                                            }

                                        } else if (MainApplication.nitvFullStatus) { //when nitv full screen only is active

                                            mainApplication.setNitvFullAd(true);
                                            mainApplication.setAdMobFullAd(false);

                                        } else if (MainApplication.admobFullStatus) { //when  admob full screen only is active

                                            mainApplication.setAdMobFullAd(true);
                                            mainApplication.setNitvFullAd(false);

                                        } else {

                                            mainApplication.setAdMobFullAd(true);
                                            mainApplication.setNitvFullAd(false);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Sticky, so subscribers that register later still receive the
                                // latest AdUnits from this response.
                                EventBus.getDefault().postSticky(adUnitsResponse.body());
                            }
                        } else {
                            // Only the response message is logged; no ad field is touched for a
                            // non-success code.
                            Timber.d("Error occured" + adUnitsResponse.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches album, artist or playlist data by type and id and opens the audio player with its
     * title, logo, track count and slug. Non-success codes show the same toasts as the other
     * redirects and start home without finishing the splash, while transport errors start home and
     * finish it.
     */
    public void redirectAudioContent(final Context context, String authorization, final String type, final String contentId) {

        ApiManager.getAdapter().create(AudioApiInterface.class).getPlaylistData(authorization, type, contentId, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PlaylistDataMain>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PlaylistDataMain> playlistDataMainResponse) {
                        Gson gson = new Gson();
                        if (playlistDataMainResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (playlistDataMainResponse.body() != null) {
                                PlaylistData playlistData = playlistDataMainResponse.body().getPlaylistData();
                                Intent intent = new Intent(SplashScreenActivity.this, AudioPlayerActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("title", playlistData.getTitle());
                                intent.putExtra("logo", playlistData.getLogo());
                                // The count is the size of the returned track list; the tracks
                                // themselves are not passed to the player.
                                intent.putExtra("count", playlistData.getTracks().size());
                                intent.putExtra("slug", playlistData.getSlug());
                                // NO_HISTORY and the following finish match the track redirect's
                                // handling of the back stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (playlistDataMainResponse.headers().get("error") != null) {
                                Toast.makeText(SplashScreenActivity.this, "[" + playlistDataMainResponse.code() + "]" + playlistDataMainResponse.headers().get("error"), Toast.LENGTH_SHORT).show();
                            } else if (playlistDataMainResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                Toast.makeText(SplashScreenActivity.this, "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION, Toast.LENGTH_SHORT).show();
                            } else if (playlistDataMainResponse.code() == 500) {
                                Toast.makeText(SplashScreenActivity.this, "[500]Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(playlistDataMainResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    Toast.makeText(SplashScreenActivity.this, "[" + playlistDataMainResponse.code() + "]" + errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one movie, music video or karaoke by numeric id as raw JSON and converts it with
     * Gson according to type. On success the matching player starts at position 0 with the
     * requested item first; callers in this class pass only these three types. This success path
     * does not finish the splash.
     */
    public void sendRedirectContent(final Context context, String authorization, final String type, final int contentId) {
        redirectApiInterface = ApiManager.getAdapter().create(RedirectApiInterface.class);
        redirectApiInterface.getRedirectContent(authorization, type, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Gson gson = new Gson();
                        // Logs the body text, which reads "null" when there is no body.
                        Timber.d("responsebody" + String.valueOf(jsonObjectResponse.body()));
                        List<Movie> redirectedMovies = new ArrayList<>();
                        List<MusicVideos> musicVideos = new ArrayList<>();

                        //Start the player activity for the content type
                        Intent intent = new Intent();
                        if (jsonObjectResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (type.equalsIgnoreCase("movies")) {
                                //redirect to movie playing activity
                                RedirectMovieContent redirectMovieContent = new RedirectMovieContent();
                                // Gson parses the JSON text into the typed wrapper, replacing the
                                // instance created on the line above.
                                redirectMovieContent = gson.fromJson(jsonObjectResponse.body().toString(), RedirectMovieContent.class);
                                List<Movie> similarMovies = redirectMovieContent.getSimilarMovies();
                                // Inserting the main movie at index 0 puts it ahead of the similar
                                // movies, so currentmoviepos 0 plays the requested one; similar
                                // [B, C] with main A becomes [A, B, C].
                                similarMovies.add(0, redirectMovieContent.getMovie());
                                intent = new Intent(SplashScreenActivity.this, MoviePlayingActivity.class);
                                intent.putExtra("currentmoviepos", 0);
                                intent.putExtra("from", "redirect");
                                // The cast holds because Gson fills List fields with ArrayList
                                // instances by default.
                                intent.putParcelableArrayListExtra("moviecategorytablist", (ArrayList<? extends Parcelable>) similarMovies);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else if (type.equalsIgnoreCase("music-videos")) {
                                //redirect to musicvideo playing activity
                                RedirectMusicVideosContent redirectMusicVideosContent = new RedirectMusicVideosContent();
                                redirectMusicVideosContent = gson.fromJson(jsonObjectResponse.body().toString(), RedirectMusicVideosContent.class);
                                List<MusicVideos> similarVideos = redirectMusicVideosContent.getMusicVideosList();
                                // Same prepend for music videos; the playlistTitle and videoId
                                // extras then come from that first element.
                                similarVideos.add(0, redirectMusicVideosContent.getMusicVideos());
                                intent = new Intent(SplashScreenActivity.this, MusicVideoPlayingActivity.class);
                                intent.putParcelableArrayListExtra("playlist", (ArrayList<? extends Parcelable>) similarVideos);
                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", similarVideos.get(0).getTitle());
                                intent.putExtra("videoId", similarVideos.get(0).getVideoId());
                                intent.putExtra("from", "redirect");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else if (type.equalsIgnoreCase("karaokes")) {
                                //redirect to karaoke playing activity
                                Karaoke redirectKaraokeContent = gson.fromJson(jsonObjectResponse.body().toString(), Karaoke.class);
                                List<Karaoke> karaokeList = new ArrayList<>();
                                karaokeList.add(redirectKaraokeContent);
                                intent = new Intent(SplashScreenActivity.this, KaraokeSongsPlayingActivity.class);
                                intent.putExtra("position", 0);
                                intent.putExtra("playlistTitle", karaokeList.get(0).getName());
                                intent.putExtra("videoId", karaokeList.get(0).getId());
                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) karaokeList);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                            // NO_HISTORY on each player intent keeps it out of the back stack once
                            // the user leaves it.
                            startActivity(intent);
                        } else {
                            // Same error ordering as the track redirect: the "error" header, the
                            // no-content code, 500, then the parsed error body.
                            if (jsonObjectResponse.headers().get("error") != null) {
                                Toast.makeText(SplashScreenActivity.this, "[" + jsonObjectResponse.code() + "]" + jsonObjectResponse.headers().get("error"), Toast.LENGTH_SHORT).show();
                            } else if (jsonObjectResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                Toast.makeText(SplashScreenActivity.this, "[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION, Toast.LENGTH_SHORT).show();
                            } else if (jsonObjectResponse.code() == 500) {
                                Toast.makeText(SplashScreenActivity.this, "[500]Error: Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(jsonObjectResponse.errorBody().charStream(), ErrorMessageResponse.class);
                                    Toast.makeText(SplashScreenActivity.this, "[" + jsonObjectResponse.code() + "]" + errorMessageResponse.getError(), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            //Error found.
                            Intent intent1 = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                            // On error the home screen replaces the task, which also removes the
                            // splash from the back stack.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures skip the toast and go home with the task cleared.
                        e.printStackTrace();
                        Intent intent = new Intent(SplashScreenActivity.this, MainSectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
