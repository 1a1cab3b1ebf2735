/*
 * Holds process-wide state for the app and loads ads into screens on request. attachBaseContext
 * installs MultiDex first. onCreate then runs once at startup and sets up Firebase, Audience
 * Network, Realm (with Stetho only on debuggable builds) and a static eSewa payment configuration.
 * The static fields and the getter/setter pairs hold ad unit codes, enable flags, loaded ad
 * objects and user lists that other screens read and write. Each load method makes a fresh
 * NettvAdUtil, registers a listener and then starts a request. Banner and full-screen failures
 * fall back to AdMob, while video and grid results go to the one AdsListener set through
 * setOnAdsListener.
 */
package com.caltelix.movienmasti;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.multidex.MultiDex;

import com.esewa.android.sdk.payment.ESewaConfiguration;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.stetho.Stetho;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadList;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.utils.FullScreenAd;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.nitvadnetwork.nitvad.NettvAdUtil;
import com.caltelix.nitvadnetwork.nitvad.NitvAds;
import com.caltelix.nitvadnetwork.nitvad.OnAdStatusListener;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class MainApplication extends Application {
    /**
     * These counters start at 0 and live on the Application instance, so they last as long as the
     * process; CHANNEL_CLICK_COUNT can also be written through setChannelClickCount.
     */
    public int ADS_COUNT = 0;
    public int CHANNEL_CLICK_COUNT = 0;
    /**
     * Application context, assigned in onCreate and replaceable through setContext; it is null
     * until one of those assigns it, so static callers must not read it earlier.
     */
    public static Context context;
    /**
     * User playlists and download entries cached on the Application so several screens can share
     * one list; each is null until its setter is called.
     */
    List<UserSavedPlaylistList> userSavedPlaylists;
    List<DownloadList> downloadLists;
    public static String version;
    /**
     * Ad codes, on/off flags and priorities held statically, so any class can read them without a
     * reference to the Application; they stay null, false or 0 until assigned.
     */
    public static String timeStampUrl;
    public static String adCodeFb;
    public static String adCodeAdMobBanner;
    public static String adCodeAdMobFull;
    public static String adCodeNitvGrid;
    public static String adCodeNitvBanner;
    public static String adCodeNitvFull;
    public static String adCodeNitvOverlay;
    public static String adBannerForVote;

    public static boolean admobFullStatus;
    public static boolean admobBannerStatus;
    public static boolean nitvBannerStatus;
    public static boolean nitvFullStatus;
    public static boolean nitvGridStatus;
    public static boolean nitvOverlayStatus;

    public static int admobPriority;
    public static int nitvPriority;

    /**
     * Instance-held ad codes and flags, reached through the getters and setters below; they are
     * separate from the static codes above, so setting one does not change the other.
     */
    public String fbAdCode;
    public String adMobBannerAdCode;
    public String adMobFullAdCode;
    public String nitvGridAdCode;
    public String nitvBannerAdCode;
    public String nitvFullScreenAdCode;
    public String nitvOverlayAdCode;

    boolean loadFbAd;
    boolean adMobBannerAd;
    boolean adMobFullAd;
    boolean nitvBannerAd;
    boolean nitvFullAd;

    /**
     * Starts false and lives as long as the process, so once it is set to true it stays true until
     * the app restarts.
     */
    public Boolean trialAlertShown = false;



    /**
     * Loaded ad objects shared between screens through the static getters and setters; each holds
     * whatever was set last and is null before that.
     */
    public static Ad nativeGridAds;

    public static Ad nativeGridLargeAds;

    public static NitvAds nitvGridAds;

    public static NitvAds nitvGridLargeAds;

    /**
     * The single listener that the video and grid success callbacks report to; each call to
     * setOnAdsListener replaces it.
     */
    AdsListener adsListener;

    /**
     * Built at the end of onCreate and read through geteSewaConfiguration; null before onCreate
     * has run.
     */
    public static ESewaConfiguration eSewaConfiguration;


    public static Ad getNativeGridAds() {
        return nativeGridAds;
    }

    public static Ad getNativeGridLargeAds() {
        return nativeGridLargeAds;
    }

    public static NitvAds getNitvGridAds() {
        return nitvGridAds;
    }

    public static NitvAds getNitvGridLargeAds() {
        return nitvGridLargeAds;
    }

    public static ESewaConfiguration geteSewaConfiguration() {
        return eSewaConfiguration;
    }

    public static void setAdBannerForVote(String adBannerForVote) {
        MainApplication.adBannerForVote = adBannerForVote;
    }

    public static void setContext(Context context) {
        MainApplication.context = context;
    }

    public static void setNativeGridAds(Ad nativeGridAds) {
        MainApplication.nativeGridAds = nativeGridAds;
    }

    public static void setNativeGridLargeAds(Ad nativeGridLargeAds) {
        MainApplication.nativeGridLargeAds = nativeGridLargeAds;
    }

    public static void setNitvGridAds(NitvAds nitvGridAds) {
        MainApplication.nitvGridAds = nitvGridAds;
    }

    public static void setNitvGridLargeAds(NitvAds nitvGridLargeAds) {
        MainApplication.nitvGridLargeAds = nitvGridLargeAds;
    }

    public static void setVersion(String version) {
        MainApplication.version = version;
    }

    public static void seteSewaConfiguration(ESewaConfiguration eSewaConfiguration) {
        MainApplication.eSewaConfiguration = eSewaConfiguration;
    }

    public boolean isAdMobBannerAd() {
        return adMobBannerAd;
    }

    public String getAdMobBannerAdCode() {
        return adMobBannerAdCode;
    }

    public boolean isAdMobFullAd() {
        return adMobFullAd;
    }

    public boolean isLoadFbAd() {
        return loadFbAd;
    }

    public String getAdMobFullAdCode() {
        return adMobFullAdCode;
    }

    public boolean isNitvBannerAd() {
        return nitvBannerAd;
    }

    public String getNitvBannerAdCode() {
        return nitvBannerAdCode;
    }

    public boolean isNitvFullAd() {
        return nitvFullAd;
    }

    public String getFbAdCode() {
        return fbAdCode;
    }

    public String getNitvFullScreenAdCode() {
        return nitvFullScreenAdCode;
    }

    public String getNitvGridAdCode() {
        return nitvGridAdCode;
    }

    public String getNitvOverlayAdCode() { return nitvOverlayAdCode; }

    public void setUserSavedPlaylists(List<UserSavedPlaylistList> userSavedPlaylists) {
        this.userSavedPlaylists = userSavedPlaylists;
    }

    public List<UserSavedPlaylistList> getUserSavedPlaylists() {
        return userSavedPlaylists;
    }

    public void setDownloadLists(List<DownloadList> downloadLists) {
        this.downloadLists = downloadLists;
    }

    public List<DownloadList> getDownloadLists() {
        return downloadLists;
    }

    public static Context getContext() {
        return context;
    }
    public void setLoadFbAd(boolean loadFbAd) {
        this.loadFbAd = loadFbAd;
    }
    public void setAdMobBannerAd(boolean adMobBannerAd) {
        this.adMobBannerAd = adMobBannerAd;
    }
    public void setAdMobBannerAdCode(String adMobBannerAdCode) {
        this.adMobBannerAdCode = adMobBannerAdCode;
    }
    public void setAdMobFullAd(boolean adMobFullAd) {
        this.adMobFullAd = adMobFullAd;
    }
    public void setAdMobFullAdCode(String adMobFullAdCode) {
        this.adMobFullAdCode = adMobFullAdCode;
    }
    public void setNitvBannerAd(boolean nitvBannerAd) {
        this.nitvBannerAd = nitvBannerAd;
    }
    public void setNitvBannerAdCode(String nitvBannerAdCode) {
        this.nitvBannerAdCode = nitvBannerAdCode;
    }
    public void setNitvFullAd(boolean nitvFullAd) {
        this.nitvFullAd = nitvFullAd;
    }
    public void setFbAdCode(String fbAdCode) {
        this.fbAdCode = fbAdCode;
    }

    public void setNitvFullScreenAdCode(String nitvFullScreenAdCode) {
        this.nitvFullScreenAdCode = nitvFullScreenAdCode;
    }

    public void setNitvGridAdCode(String nitvGridAdCode) {
        this.nitvGridAdCode = nitvGridAdCode;
    }

    public void setNitvOverlayAdCode(String nitvOverlayAdCode) {
        this.nitvOverlayAdCode = nitvOverlayAdCode;
    }

    public void setChannelClickCount(int channelClickCount) {
        this.CHANNEL_CLICK_COUNT = channelClickCount;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded on platforms without native multidex support.
        MultiDex.install(this);
    }
    /**
     * Builds a smart-banner AdView for adCode and returns it at once. Adding it to adLinlay and
     * requesting the ad are posted to the UI thread, so the returned view may not yet be attached
     * or loaded.
     */
    public AdView loadAdMobBannerAd(Activity activity, LinearLayout adLinlay, String adCode) {
        if (adCode == null) adCode = "";
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adCode);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder adReq = new AdRequest.Builder();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinlay.addView(adView);
                adView.loadAd(adReq.build());
                try {
                    // The listener toggles the container: a failed load hides adLinlay and a
                    // loaded ad shows it, so an empty slot takes up no space.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            adLinlay.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            adLinlay.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return adView;
    }

    /**
     * Each call makes a new FullScreenAd bound to the activity and requests an interstitial for
     * adCode; loadNitvFullAd also uses it as its fallback.
     */
    public void loadAdmobFullAd(Activity activity, String adCode) {
        new FullScreenAd(activity).requestNewInterstitial(adCode);
    }

    /**
     * Requests a video-view ad into nitvAdImageView and passes ss to setVideoViewAds. On success
     * the returned ads and their ss value go to adsListener.onAdsSucess, so setOnAdsListener must
     * be called first. Failures are only printed.
     */
    public void loadNitvVideoViewAd(Activity activity, String adCode, final ImageView nitvAdImageView, int ss) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        // The listener is registered before the request at the end of the method starts, so that
        // no result arrives without a listener; every loader below follows the same order.
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
                System.out.println("bikram dai k cha yar? video" + message);
            }

            @Override
            public void onNitvAdSuccess(String message) {
                super.onNitvAdSuccess(message);
                System.out.println("bikram dai sab thik cha yar " + message);
            }

            @Override
            public void onNitvAdSuccess(String message, NitvAds nitvAds, int ss) {
                super.onNitvAdSuccess(message, nitvAds, ss);
                adsListener.onAdsSucess(nitvAds, ss);
            }
        });
        nettvAdUtil.setVideoViewAds(adCode, nitvAdImageView, ss);
    }

    /**
     * Tries a NettvAdUtil banner in nitvAdImageView first and, on failure, falls back to an AdMob
     * banner in adLinlay. The parameter adCodeAdMobBanner shadows the static field of the same
     * name, so the caller's value is the one used.
     */
    public void loadNitvBannerAd(Activity activity, LinearLayout adLinlay, String adCode,
                                 String adCodeAdMobBanner, final ImageView nitvAdImageView) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
                System.out.println("bikram dai k cha yar? banner" + message);
                // View visibility changes are posted to the UI thread because views must be
                // changed there; loadAdMobBannerAd posts its own view work, so it is called
                // directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nitvAdImageView.setVisibility(View.GONE);
                    }
                });
                MainApplication.this.loadAdMobBannerAd(activity, adLinlay, adCodeAdMobBanner);
                System.out.println("should load admob");

            }

            @Override
            public void onNitvAdSuccess(String message) {
                super.onNitvAdSuccess(message);
                System.out.println("bikram dai sab thik cha yar " + message);
                // On success only one slot shows: the image is made visible and the AdMob
                // container is hidden.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nitvAdImageView.setVisibility(View.VISIBLE);
                        adLinlay.setVisibility(View.GONE);
                    }
                });
            }


        });
        nettvAdUtil.setBannerAd(adCode, nitvAdImageView);
    }

    /**
     * Makes the same banner request as loadNitvBannerAd but with no AdMob fallback: a failure
     * changes nothing, and a success also reveals imageClose.
     */
    public void loadNitvBannerAdFull(Activity activity, LinearLayout adLinlay, String adCode,
                                     final ImageView nitvAdImageView, final ImageView imageClose) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
            }

            @Override
            public void onNitvAdSuccess(String message) {
                super.onNitvAdSuccess(message);
                System.out.println("bikram dai sab thik cha yar " + message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nitvAdImageView.setVisibility(View.VISIBLE);
                        imageClose.setVisibility(View.VISIBLE);
                        adLinlay.setVisibility(View.GONE);
                    }
                });
            }


        });
        nettvAdUtil.setBannerAd(adCode, nitvAdImageView);
    }

    /**
     * Requests a NettvAdUtil full-screen ad. Only failure is handled here, by requesting an AdMob
     * interstitial with adCodeAdmobFull on the UI thread.
     */
    public void loadNitvFullAd(Activity activity, String adCode, final String adCodeAdmobFull) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainApplication.this.loadAdmobFullAd(activity, adCodeAdmobFull);
                    }
                });
            }
        });
        nettvAdUtil.setFullScreenAd(adCode);
    }

    /**
     * Requests grid ads and hands successful results to adsListener.onGridAdsSucess;
     * loadNitvGridLargeAd below does the same for large grid ads through onGridLargeAdsSucess.
     * Both need setOnAdsListener to have been called first.
     */
    public void loadNitvGridAd(Activity activity, String adCode) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
                System.out.println("bikram dai k cha yar? grid" + message);
            }

            @Override
            public void onNitvAdSuccess(String message) {
                super.onNitvAdSuccess(message);
                System.out.println("bikram dai sab thik cha yar " + message);
            }

            @Override
            public void onNitvAdSuccess(String message, NitvAds nitvAds, int ss) {
                super.onNitvAdSuccess(message, nitvAds, ss);
                adsListener.onGridAdsSucess(nitvAds, ss);
            }

        });

        nettvAdUtil.setGridAds(adCode);
    }
    public void loadNitvGridLargeAd(Activity activity, String adCode) {
        NettvAdUtil nettvAdUtil = new NettvAdUtil(activity);
        nettvAdUtil.onNitvAdListener(new OnAdStatusListener() {
            @Override
            public void onNitvAdFailure(String message) {
                super.onNitvAdFailure(message);
                System.out.println("bikram dai k cha yar? grid large" + message);
            }

            @Override
            public void onNitvAdSuccess(String message) {
                super.onNitvAdSuccess(message);
                System.out.println("bikram dai sab thik cha yar " + message);
            }

            @Override
            public void onNitvAdSuccess(String message, NitvAds nitvAds, int ss) {
                super.onNitvAdSuccess(message, nitvAds, ss);
                adsListener.onGridLargeAdsSucess(nitvAds, ss);
            }

        });

        nettvAdUtil.setGridLargeAds(adCode);
    }

    /**
     * Callbacks for ad results. In this class the video loader calls onAdsSucess(NitvAds, int),
     * and the grid loaders call the two grid methods.
     */
    public interface AdsListener {
        void onAdsSucess();

        void onAdsSucess(NitvAds nitvAds, int ss);

        void onGridAdsSucess(NitvAds nitvAds, int ss);

        void onGridLargeAdsSucess(NitvAds nitvAds, int ss);

        void onAdsFailure();
    }

    /**
     * Replaces the single listener, so only the one set most recently receives results, including
     * results for requests started before the change.
     */
    public void setOnAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getContext returns a non-null value for the rest of startup.
        context = getApplicationContext();
        // Firebase's own content provider does this before onCreate where the host runs content
        // providers; where it doesn't, push messaging is set up here. A second call is a no-op.
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        // Realm.init must come before the RealmConfiguration below is built and set as the
        // default.
        Realm.init(this);
        // Tests the FLAG_DEBUGGABLE bit of the app flags, so Stetho and its Realm inspector run
        // only in debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(
                                    Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(RealmInspectorModulesProvider.builder(this).build())
                            .build());
        }
        // With schema version 2 and deleteRealmIfMigrationNeeded, a stored schema that does not
        // match is not migrated: the database on the device is deleted and recreated, and its data
        // is lost.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        // The merchant id, secret key and environment come from LinkConfig and are read only once,
        // at startup, so later changes there take effect only after a restart.
        String merchantId = LinkConfig.getEsewaMerchantId();
        String secretKey = LinkConfig.getEsewaMerchantSecretKey();
        String environment = LinkConfig.getEsewaEnvironment();

        // ESewaConfiguration is built with the builder pattern.
        eSewaConfiguration = new ESewaConfiguration()
                .clientId(merchantId)
                .secretKey(secretKey)
                .environment(environment);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
