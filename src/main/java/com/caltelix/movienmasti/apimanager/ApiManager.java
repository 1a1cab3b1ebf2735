/*
 * Builds Retrofit instances for three base URLs from LinkConfig; several getters share a base and
 * differ only in name. Each call builds a new Retrofit, but all of them send requests through the
 * one OkHttpClient below.
 */
package com.caltelix.movienmasti.apimanager;

import com.caltelix.movienmasti.utils.LinkConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's only Retrofit factory: one adapter per backend base. Every interface returns
 * Observable&lt;Response&lt;T&gt;&gt; (RxJava 2) and reads its JSON with a plain Gson.
 */
public class ApiManager {

    /**
     * Shared by every adapter, so all requests reuse one connection pool and dispatcher instead of
     * creating one per Retrofit.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Retrofit getAdapter() {
        return build(LinkConfig.BASE_URL);
    }

    public static Retrofit getHomeAdapter() {
        return build(LinkConfig.HOME_BASE_URL);
    }

    public static Retrofit getAudioAdapter() {
        return build(LinkConfig.BASE_URL);
    }

    public static Retrofit getAudioV2Adapter() {
        return build(LinkConfig.HOME_BASE_URL);
    }

    public static Retrofit getVotingAdapter() {
        return build(LinkConfig.BASE_URL);
    }

    public static Retrofit getFMAdapter() {
        return build(LinkConfig.BASE_URL);
    }

    public static Retrofit getChannelAdapter() {
        return build(LinkConfig.BASE_URL);
    }

    public static Retrofit getYoutubeAdapter() {
        return build(LinkConfig.YOUTUBE_BASE_URL);
    }

    /**
     * The Gson converter turns JSON bodies into the model classes, and the RxJava 2 call adapter
     * lets interface methods return Observables.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
