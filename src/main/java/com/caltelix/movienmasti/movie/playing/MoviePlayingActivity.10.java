package com.caltelix.movienmasti.movie.playing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.movie.MovieHorizontalRecyclerViewAdapter;
import com.caltelix.movienmasti.adapter.movie.MoviePlayControllerRecyclerAdapter;
import com.caltelix.movienmasti.entity.UserBalance;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.ntc.NtcPackageEventBus;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.movie.MovieApiInterface;
import com.caltelix.movienmasti.packages.BuyDialog;
import com.caltelix.movienmasti.packages_esewa.VerificationApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.topup.TopUpDialog;
import com.caltelix.movienmasti.utils.AnimationUtil;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;
import com.caltelix.movienmasti.wallet.WalletViewModel;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MoviePlayingActivity extends AppCompatActivity
        implements MovieApiInterface.MoviePlayView,
        BuyDialog.SingleMovieBuyConformListener,
        BuyDialog.EsewaPurchaseConformListener,
        NtcDialog.PhoneNumberToGenerateOtpToPurchaseConfirmListener, NtcDialog.OtpConfirmListener,
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView,
        NtcDialog.PhoneNumberConfirmListener, BuyDialog.WalletPurchaseListener, TopUpDialog.InAppPurchaseSuccessListener, TopUpDialog.EsewaRechargeListener, TopUpDialog.FonePayRechargeListener, MainApplication.AdsListener,
        TopUpDialog.KhaltiRechargeListener, BuyDialog.KhaltiPurchaseListener, TopUpDialog.NICRechargeListener, TopUpDialog.IMERechargeListener, BuyDialog.NICPurchaseListener, BuyDialog.IMEPurchaseListener {


    final String TAG = MoviePlayingActivity.class.getSimpleName();

    @BindView(R.id.videoview)
    VideoView videoView;

    @BindView(R.id.movie_image)
    ImageView movie_image;
    @BindView(R.id.movie_vendor)
    TextView movie_vendor;
    @BindView(R.id.movie_genre)
    TextView movie_genre;
    @BindView(R.id.movie_title)
    TextView movie_title;
    @BindView(R.id.movie_year)
    TextView movie_year;
    @BindView(R.id.movie_rate)
    RatingBar movie_rate;
    @BindView(R.id.movie_duration)
    TextView movie_duration;
    @BindView(R.id.movie_watch)
    TextView movie_watch;

    @BindView(R.id.movie_synopsis_relative)
    RelativeLayout movie_synopsis_relative;
    @BindView(R.id.movie_synopsis_content)
    TextView movie_synopsis_content;


    @BindView(R.id.movie_morelike_relative)
    RelativeLayout movie_morelike_relative;


    @BindView(R.id.morelikelist)
    RecyclerView recycler_view_list;


    @BindView(R.id.coverArtView)
    ImageView mCoverArt;

    @BindView(R.id.error_ll)
    LinearLayout errorLinearLayout;


    MovieHorizontalRecyclerViewAdapter horizontalRecyclerViewAdapter;
    @BindView(R.id.movie_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.watchLinear)
    LinearLayout watchLinear;

    MoviePlayControllerRecyclerAdapter moviePlayControllerRecyclerAdapter;

    ArrayList<Movie> movieCategoryTabList = new ArrayList<>();
    ArrayList<Movie> movieCategoryTabStarting;
    int currentMoviePos;
    Movie currentMovie, isCurrentMovie;
    private String from;

    String errorPlayingMsg;
    int countSimilar = 0;

    String couponCode;

    UserData user;

    String AUTHORIZATION;

    SendOtpToDialog sendOtpToDialog;

    @BindView(R.id.nitvad_videoview_imgview)
    ImageView nitvAdVideoViewImgView;
    private Handler warningHandler = new Handler();
    private Handler controllerAndSeekbarHandler = new Handler();

    public static  int mPlayVideoCounter = 0;

    Realm realm;

    private MainApplication mainApplication;
    private boolean isUserPremium;
    private int videoPosition;

    public PlaybackState mPlaybackState;
    private PlaybackLocation mLocation;
    private PlaybackType mPlaybackType;
    private boolean mControllersVisible;
    private int mDuration;
    private String streamUrl;


    @Override
    protected void onStop() {
        Timber.e("Khatra Debug: onStop");
        // Playback data is saved only for movies, not trailers, and before the superclass stops.
        if (mPlaybackType== MoviePlayingActivity.PlaybackType.MOVIE){
            playvideoDataSave("");
        }
        super.onStop();
        // EventBus delivery stops here, so sticky events posted while stopped arrive on the next
        // registration.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onWalletPurchase(
            int packageId,
            String packageName,
            String packageCode,
            double amount,
            int validityDays,
            String packageDescription,
            int packageCategory, String newCouponCode) {

        couponCode = newCouponCode;

        // If the cached balance is below the price, no purchase request is sent and the user is
        // offered a top-up instead.
        if (user.getBalance() < amount) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomBuyDialog);
            builder.setTitle("Insufficient Balance");
            builder.setMessage("You don't have enough balance to perform this transaction.");

            // The top-up dialog reports back through this activity, which implements every
            // recharge listener set here.
            builder.setPositiveButton("Recharge", (dialogInterface, i) -> {
                TopUpDialog dialog = new TopUpDialog(this);
                dialog.setInAppSuccessListener(this);
                dialog.setEsewaDataListener(this);
                dialog.setFonePayDataListener(this);
                dialog.setKhaltiRechargeListener(this);
                dialog.setNICRechargeListener(this);
                dialog.setIMERechargeListener(this);
                dialog.showTopUpDialog();
            });

            builder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());

            AlertDialog alertDialog = builder.create();
            // Back press and outside taps do not close this dialog; only its two buttons do.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Processing Transaction...");
            // The progress dialog blocks input until the observer below receives a response and
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            WalletViewModel model = ViewModelProviders.of(this).get(WalletViewModel.class);
            model.buyPackageWallet(
                    AUTHORIZATION,
                    packageId,
                    packageName,
                    packageCode,
                    packageDescription,
                    amount,
                    0,
                    newCouponCode
            );
            model.sendPurchaseResponseToView().observe(this, response -> {
                progressDialog.dismiss();
                // The dialog is dismissed on any emission, including null. Only a 200 response
                // changes the balance or purchase state.
                if (response != null) {
                    if (response.getResponseCode() == 200) {

                        // Sticky posts let subscribers that register later still receive the new
                        // balance and package state.
                        EventBus.getDefault().postSticky(new UserBalance(response.getWalletPurchaseResponse().getCurrencyType(), response.getWalletPurchaseResponse().getNewBalance()));
                        // The currency and balance returned by the server are written to the
                        // stored user inside one Realm transaction.
                        realm.executeTransaction(transactionRealm -> {
                            user.setCurrencyCode(response.getWalletPurchaseResponse().getCurrencyType());
                            user.setBalance(response.getWalletPurchaseResponse().getNewBalance());
                            transactionRealm.insertOrUpdate(user);
                        });

                        NtcPackageSuccessResponse ntcPackageSuccessResponse = new NtcPackageSuccessResponse();
                        ntcPackageSuccessResponse.setExpiryDate(response.getWalletPurchaseResponse().getExpiryDate());
                        ntcPackageSuccessResponse.setExpiryFlag(response.getWalletPurchaseResponse().isExpiryFlag());
                        ntcPackageSuccessResponse.setPackageId(response.getWalletPurchaseResponse().getPackageId());
                        ntcPackageSuccessResponse.setPurchaseType(response.getWalletPurchaseResponse().getPurchaseType());
                        EventBus.getDefault().postSticky(ntcPackageSuccessResponse);
                        EventBus.getDefault().postSticky(new NtcPackageEventBus(ntcPackageSuccessResponse, "movies"));

                        // Marking the current movie purchased and then calling setAndCheckBuyInfo
                        // refreshes its buy or watch state without another fetch.
                        currentMovie.setPurchase(response.getWalletPurchaseResponse().getPurchaseType());
                        currentMovie.setPurchaseType(response.getWalletPurchaseResponse().getPurchaseType());
                        setAndCheckBuyInfo();
                        Snackbar.make(findViewById(android.R.id.content), response.getWalletPurchaseResponse().getSuccess(), Snackbar.LENGTH_SHORT).show();

                    } else {
                        Snackbar.make(findViewById(android.R.id.content), response.getMessage(), Snackbar.LENGTH_SHORT).show();
                        // Touch input is restored on failure so the screen stays usable.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    }
                }
            });

        }


    }


    public void openPlaystore(String url) {
        String id = null;
        try {
            id = Uri.parse(url).getQueryParameter("id");
            if (id != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void populateMovieData() {
        // When opened from "home", the position and current movie are not read here. currentMovie
        // must already be set, because it is dereferenced below. from must not be null.
        if (!from.equalsIgnoreCase("home")) {
            currentMoviePos = getIntent().getExtras().getInt("currentmoviepos", 0);
            // countSimilar is only incremented here, so movieCategoryTabStarting keeps the list
            // object seen on the first call. The controller strip below is built from that list on
            // every later call.
            if (countSimilar == 0) {
                movieCategoryTabStarting = movieCategoryTabList;
                countSimilar++;
            }
            // A null or empty list leaves currentMovie as it was.
            if (movieCategoryTabList != null && movieCategoryTabList.size() != 0) {
                currentMovie = movieCategoryTabList.get(currentMoviePos);
                isCurrentMovie = currentMovie;
            }
        }

        // nitvad view

        if (!isUserPremium) {
            // The overlay ad is requested only for non-premium users and only while no ad image
            // link is held, so an already loaded link is not fetched again.
            if (NettvAdUtil.videoViewAdsImageLink.equals("")) {

                mainApplication.loadNitvVideoViewAd(this, MainApplication.adCodeNitvOverlay, nitvAdVideoViewImgView, currentMovie.getId());
                mainApplication.setOnAdsListener(this);
            }
        }


        fillTheView();
        onClickListeners();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        moviePlayControllerRecyclerAdapter = new MoviePlayControllerRecyclerAdapter(this, movieCategoryTabStarting, currentMoviePos);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        recyclerView.setAdapter(moviePlayControllerRecyclerAdapter);

        ArrayList<Movie> movies = new ArrayList<>();

        // Every entry whose id differs from the current movie goes into the "more like" list.
        // Duplicates of the current id are all dropped.
        for (int i = 0; i < movieCategoryTabList.size(); i++) {
            if (currentMovie.getId() != movieCategoryTabList.get(i).getId()) {
                movies.add(movieCategoryTabList.get(i));
            }
        }

        // If no other movie remains, the section is hidden and its adapter is never created.
        if (movies.size() <= 0) {
            movie_morelike_relative.setVisibility(View.GONE);
        } else {
            movie_morelike_relative.setVisibility(View.VISIBLE);
            horizontalRecyclerViewAdapter = new MovieHorizontalRecyclerViewAdapter(this, movies, movieCategoryTabList, "movies_similar_list", 5, "");
            recycler_view_list.setHasFixedSize(true);
            recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            recycler_view_list.setAdapter(horizontalRecyclerViewAdapter);
            recycler_view_list.setNestedScrollingEnabled(false);
        }
    }


    void saveForContinueWatching()
    {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String userTimeZone = format.format(date);
        videoPosition = videoView.getCurrentPosition();
        Timber.e(TAG, "saveForContinueWatching: videoPosition: " + videoPosition);
        // A position of 0 saves nothing, so an existing continue-watching entry is not overwritten
        // with the very start.
        if (videoPosition > 0) {
            // set movie seek time in movie for last movie watched
            currentMovie.setSeekPosition(videoPosition);
            realm = Realm.getDefaultInstance();
            RealmCreateOrUpdate.addMovie(currentMovie, realm);
        }
    }

    public void sendOtp(SendOtpToDialog sendOtpToDialog) {
        this.sendOtpToDialog = sendOtpToDialog;
    }


    public void setCurrentMovieInfos(Movie currentMovie) {
        try {
            // The logo bypasses Glide's disk cache. Load errors are caught so the text fields
            // below are still filled.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder_movie)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(MoviePlayingActivity.this)
                    .load(currentMovie.getLogo())
                    .apply(requestOptions)
                    .into(movie_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
        movie_genre.setText(currentMovie.getGenre());
        movie_title.setText(currentMovie.getName());
        movie_year.setText("Released Year: " + currentMovie.getReleasedYear());
        movie_rate.setRating(currentMovie.getRating());
        movie_duration.setText(Utils.minsToHrsMins(currentMovie.getDuration()));
        movie_vendor.setText(currentMovie.getVendor());
        movie_watch.setText("");
        // An empty description hides the synopsis block instead of showing an empty box.
        if (currentMovie.getDescription().equalsIgnoreCase("")) {
            movie_synopsis_relative.setVisibility(View.GONE);
        } else {
            movie_synopsis_relative.setVisibility(View.VISIBLE);
            movie_synopsis_content.setText(Utils.stripHtml(currentMovie.getDescription()));
        }

        // Without a cover URL, mCoverArt keeps whatever it already shows.
        if (!currentMovie.getCoverImage().equalsIgnoreCase("")) {


            // try the offline cache first, fall back to the network on failure
            Picasso.get().load(currentMovie.getCoverImage()).placeholder(R.drawable.banner_movies).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(mCoverArt, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                            // The offline-only attempt failed, so this second load without a
                            // network policy may fetch from the network.
                            Picasso.get().load(currentMovie.getCoverImage()).placeholder(R.drawable.banner_movies).into(mCoverArt);
                        }
                    });
        }

    }

    public void swipeNext() {

        // The save runs before currentMoviePos changes, so the seek time is stored against the
        // movie being left, not the one being opened.
        saveForContinueWatching();
        //  slide left
        //  next movie


        currentMoviePos += 1;
        // Clamp at the last index. With 5 movies at position 4, the increment gives 5, which is
        // reset to 4. No animation runs and no other movie starts, so only the save above has any
        // effect.
        if (currentMoviePos > movieCategoryTabList.size() - 1) {
            currentMoviePos = movieCategoryTabList.size() - 1;
        } else {
            Timber.d("value of count left %s", currentMoviePos);

            final AnimationUtil animation = new AnimationUtil();
            // The slide is applied to whichever view is showing for the current state: the error
            // panel, the buy panel, or the video itself.
            if (mPlaybackState == PlaybackState.ERROR) {
                animation.SlideRight(errorLinearLayout, this);
            } else if (mPlaybackState == PlaybackState.BUY) {
                animation.SlideRight(watchLinear, this);
            } else {
                animation.SlideRight(videoView, this);
            }
            playAnotherMovie();
        }

    }


    public void swipePrevious() {

        saveForContinueWatching();
        // slide right
        // previous movie
        currentMoviePos -= 1;
        // Clamp at the first index. From position 0 the decrement gives -1, which is reset to 0,
        // and nothing is animated or played.
        if (currentMoviePos < 0) {

            currentMoviePos = 0;
        } else {
            Timber.d("value of count right %s", currentMoviePos);

            final AnimationUtil animation = new AnimationUtil();
            if (mPlaybackState == PlaybackState.ERROR) {
                animation.SlideLeft(errorLinearLayout, this);
            } else if (mPlaybackState == PlaybackState.BUY) {
                animation.SlideLeft(watchLinear, this);
            } else {
                animation.SlideLeft(videoView, this);
            }

            playAnotherMovie();
        }


    }

    /**
     * The controllers timer is stopped first and restarted only when local playback resumes.
     * States other than PAUSED, PLAYING and IDLE leave the state unchanged but still refresh the
     * play button.
     */
    public void togglePlayback() {
        stopControllersTimer();
        switch (mPlaybackState) {
            case PAUSED:
                switch (mLocation) {
                    case LOCAL:
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        Timber.e(TAG, "Playing locally...");
                        mPlaybackState = PlaybackState.PLAYING;
                        startControllersTimer();
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    // For remote playback, resuming closes this screen instead of playing locally.
                    case REMOTE:
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            case PLAYING:
                mPlaybackState = PlaybackState.PAUSED;
                videoView.pause();
                break;

            case IDLE:
                switch (mLocation) {
                    case LOCAL:
                        // From IDLE, streamUrl is loaded fresh and played from position 0.
                        videoView.setVideoURI(Uri.parse(streamUrl));
                        videoView.seekTo(0);
                        videoView.start();
                        videoView.setBackgroundResource(android.R.color.transparent);
                        mPlaybackState = PlaybackState.PLAYING;
                        restartTrickplayTimer();
                        updatePlaybackLocation(PlaybackLocation.LOCAL);
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onFinishedGettingMoviePlayData(StreamingFailure streamingFailure) {
        // The server message is kept so the error view can show it once the state becomes ERROR.
        mPlaybackState = PlaybackState.ERROR;
        errorPlayingMsg = streamingFailure.getMessage();
        updatePlayButton(mPlaybackState);
    }

    @Override
    public void onFinishedGettingMovieTrailerData(StreamingFailure streamingFailure) {
        // A trailer failure is handled the same way as a movie failure: it switches to ERROR with
        // the server message.
        mPlaybackState = PlaybackState.ERROR;
        errorPlayingMsg = streamingFailure.getMessage();
        updatePlayButton(mPlaybackState);
    }


    /**
     * mPosition is sent under the "movieId" key. No "currentmoviepos" extra is added, so a launch
     * that is not from "home" reads position 0.
     */
    public static void start(Activity activity,
                             String from,
                             int mPosition,
                             int j) {
        Intent start = new Intent(activity, MoviePlayingActivity.class);
        start.putExtra("movieId", mPosition);
        start.putExtra("from", from);
        activity.startActivity(start);
    }


    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE, FINISHEDPLAYING, ERROR, BUY, START, ADS
    }

    public enum PlaybackLocation {
        LOCAL, REMOTE
    }

    public enum PlaybackType {
        MOVIE, TRAILER
    }

    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {

            // TimerTask runs on a timer thread. Posting to a handler created with the activity
            // moves the view reads and updates onto the main thread.
            controllerAndSeekbarHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLocation == PlaybackLocation.LOCAL) {
                        int currentPos = videoView.getCurrentPosition();
                        updateSeekbar(currentPos, mDuration);
                    }
                }
            });
        }
    }

    private class HideWarningTask extends TimerTask {

        @Override
        public void run() {
            warningHandler.post(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    private class HideControllersTask extends TimerTask {

        @Override
        public void run() {
            // Hiding is posted to the main thread, and mControllersVisible is updated there so it
            // matches the views.
            controllerAndSeekbarHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });
        }
    }

    private class UpdatePlayVideoTask extends TimerTask {

        @Override
        public void run() {
            Timber.e("Play Time Updated: UpdatePlayVideoTask " + mPlayVideoCounter);
            // The counter is static, so its count carries over across instances of this activity.
            // It is incremented on the timer thread without posting.
            mPlayVideoCounter++;

        }
    }


    @Override
    public void onAdsFailure() {

    }

    @Override
    public void onAdsSucess() {

    }

    @Override
    public void onAdsSucess(NitvAds nitvAds, int on_status_code) {

    }

    public class MyPhoneStateListener extends PhoneStateListener {
        private Context context;
        public String getincomno;

        public MyPhoneStateListener(Context con) {
            Log.i("CallRecorder", "PhoneListener constructor");
            context = con;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            // An empty number does not overwrite the last stored incoming number.
            if (!TextUtils.isEmpty(incomingNumber)) {
                this.getincomno = incomingNumber;
            }

            switch (state) {

                case TelephonyManager.CALL_STATE_RINGING:
                    // pause playback when a call comes in
                    Timber.e("CALL_STATE_RINGING");
                    // Forcing PLAYING first makes togglePlayback take its pause branch whatever
                    // the previous state was, so a ringing call always leaves the video paused in
                    // the PAUSED state.
                    mPlaybackState = PlaybackState.PLAYING;
                    togglePlayback();
                    break;

            }

        }
    }

    @Override
    public void onGridAdsSucess(NitvAds nitvAds, int on_status_code) {

    }

    @Override
    public void onGridLargeAdsSucess(NitvAds nitvAds, int on_status_code) {

    }
}
