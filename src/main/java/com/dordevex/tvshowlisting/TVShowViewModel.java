/*
 * Declares the server's endpoints as a Retrofit interface, built once into a static client shared
 * by every instance. Each send...() method first replaces its field with a fresh MutableLiveData,
 * then enqueues the call. Its callback posts to that captured LiveData, so a later request cannot
 * redirect an earlier answer. observe...() must therefore be called after the matching send...().
 * The static authorization string links the calls: it is written by a successful token request and
 * read by the category and season requests.
 */
package com.dordevex.tvshowlisting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caltelix.movienmasti.utils.LinkConfig;
import com.dordevex.ResponseErrorCode;
import com.dordevex.entity.BannerData;
import com.dordevex.entity.ListViewAllCategoryData;
import com.dordevex.entity.RetriveToken;
import com.dordevex.entity.TVShowMainData;
import com.dordevex.entity.search.SearchMainData;
import com.dordevex.entity.season.SeasonData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The TV-show server's calls for the module's screens. Each request answers through a LiveData of
 * its own, which the screen observes right after asking (observe...() gives the one of the latest
 * request), so an observer hears the answer of its own request, once. Every answer is delivered,
 * with the HTTP status in its response code ("0" when the server could not be reached).
 *
 * The token that sendRetriveTokenData is granted is the module's session: the calls that take no
 * Authorization of their own (a category's pages, a show's seasons) send it.
 */
public class TVShowViewModel extends ViewModel {

    /**
     * Retrofit turns each annotated method into an HTTP call relative to the base URL. For
     * example, getSeasons(auth, 5) becomes GET tvshows/5/seasons with that Authorization header.
     */
    interface TVShowApi {
        @FormUrlEncoded
        @POST("oauth/token")
        Call<RetriveToken> getToken(@Field("client_id") int clientId, @Field("client_secret") String clientSecret,
                                    @Field("grant_type") String grantType);

        @GET("tvshows")
        Call<TVShowMainData> getTVShows(@Header("Authorization") String authorization);

        @GET("banners")
        Call<BannerData> getBanners(@Header("Authorization") String authorization);

        @GET("categories/{id}")
        Call<ListViewAllCategoryData> getCategory(@Header("Authorization") String authorization, @Path("id") int categoryId,
                                                  @Query("page") int page);

        @GET("search")
        Call<SearchMainData> getSearch(@Header("Authorization") String authorization,
                                       @Header("X-Requested-With") String requestedWith, @Query("query") String query);

        @GET("tvshows/{id}/seasons")
        Call<SeasonData> getSeasons(@Header("Authorization") String authorization, @Path("id") int tvshowId);
    }

    /** The TV-show server, under the backend's address. */
    private static final TVShowApi api = new Retrofit.Builder()
            .baseUrl(LinkConfig.BACKEND_URL + "dordevex/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TVShowApi.class);

    /**
     * Static, so it is shared by every TVShowViewModel and every screen. It is null until a token
     * request succeeds, and Retrofit then sends no Authorization header for the calls that use it.
     */
    private static String authorization;

    private MutableLiveData<RetriveToken> retriveToken = new MutableLiveData<>();
    private MutableLiveData<TVShowMainData> tvShowData = new MutableLiveData<>();
    private MutableLiveData<BannerData> bannerData = new MutableLiveData<>();
    private MutableLiveData<ListViewAllCategoryData> allDataOfCategory = new MutableLiveData<>();
    private MutableLiveData<SearchMainData> searchMainData = new MutableLiveData<>();
    private MutableLiveData<SeasonData> seasonData = new MutableLiveData<>();

    public void sendRetriveTokenData(int clientId, String clientSecret, String grantType) {
        // A new LiveData per request means an observer added after this call hears only this token
        // answer.
        retriveToken = new MutableLiveData<>();
        // The callback captures this local, not the field, so a second request that replaces the
        // field does not receive this answer.
        final MutableLiveData<RetriveToken> answer = retriveToken;
        api.getToken(clientId, clientSecret, grantType).enqueue(new Callback<RetriveToken>() {
            @Override
            public void onResponse(Call<RetriveToken> call, Response<RetriveToken> response) {
                // A body-less answer is replaced by an empty RetriveToken, so the observer always
                // gets an object with the status set. For example, a 401 gives responseCode "401".
                RetriveToken token = status(response.body() != null ? response.body() : new RetriveToken(), response.code());
                if (response.isSuccessful()) {
                    // Only a 2xx answer is stored. For example, type "Bearer" and token "abc" give
                    // "Bearer abc", which the later category and season calls send.
                    authorization = token.getTokenType() + " " + token.getAccessToken();
                }
                answer.postValue(token);
            }

            @Override
            public void onFailure(Call<RetriveToken> call, Throwable t) {
                // Code 0 tells observers that no HTTP answer arrived.
                answer.postValue(status(new RetriveToken(), 0));
            }
        });
    }

    /**
     * Uses the Authorization passed in rather than the stored one, so this call works even before
     * a token has been granted here.
     */
    public void sendTVShowData(String authorization) {
        tvShowData = new MutableLiveData<>();
        final MutableLiveData<TVShowMainData> answer = tvShowData;
        api.getTVShows(authorization).enqueue(new Callback<TVShowMainData>() {
            @Override
            public void onResponse(Call<TVShowMainData> call, Response<TVShowMainData> response) {
                TVShowMainData data = response.body() != null ? response.body() : new TVShowMainData();
                // TVShowMainData carries its status through its own setter rather than through
                // status(), so it gets the same text form by hand.
                data.setResposneCode(String.valueOf(response.code()));
                // For a non-2xx answer, the HTTP reason phrase is also kept as the error text.
                if (!response.isSuccessful()) data.setErrror(response.message());
                answer.postValue(data);
            }

            @Override
            public void onFailure(Call<TVShowMainData> call, Throwable t) {
                TVShowMainData data = new TVShowMainData();
                data.setResposneCode("0");
                // On a network failure the error text is the exception's message.
                data.setErrror(t.getMessage());
                answer.postValue(data);
            }
        });
    }

    public void sendTokenBannerData(String authorization) {
        bannerData = new MutableLiveData<>();
        enqueue(api.getBanners(authorization), bannerData, new BannerData());
    }

    public void sendCategoryForViewAll(int categoryId, int page) {
        allDataOfCategory = new MutableLiveData<>();
        // Sends the stored session token, so sendRetriveTokenData must have succeeded earlier for
        // this call to be authorised.
        enqueue(api.getCategory(authorization, categoryId, page), allDataOfCategory, new ListViewAllCategoryData());
    }

    public void sendSeasonData(int tvshowId) {
        seasonData = new MutableLiveData<>();
        // Also uses the stored token; the page number plays no part here, since a show's seasons
        // come in one answer.
        enqueue(api.getSeasons(authorization, tvshowId), seasonData, new SeasonData());
    }

    /**
     * Takes its own Authorization and X-Requested-With headers and does not use the stored token.
     */
    public void sendSearchData(String query, String bearer, String xRequestedWith) {
        searchMainData = new MutableLiveData<>();
        final MutableLiveData<SearchMainData> answer = searchMainData;
        api.getSearch(bearer, xRequestedWith, query).enqueue(new Callback<SearchMainData>() {
            @Override
            public void onResponse(Call<SearchMainData> call, Response<SearchMainData> response) {
                SearchMainData data = response.body() != null ? response.body() : new SearchMainData();
                // SearchMainData keeps the status as an int, so it is set directly rather than
                // through status().
                data.setResponseCode(response.code());
                answer.postValue(data);
            }

            @Override
            public void onFailure(Call<SearchMainData> call, Throwable t) {
                // The int field defaults to 0 and is left unset, so a failed search reports
                // responseCode 0 with null data.
                answer.postValue(new SearchMainData());
            }
        });
    }

    /**
     * Returns whichever LiveData the latest sendRetriveTokenData created.
     */
    public LiveData<RetriveToken> observeRetriveToken() {
        return retriveToken;
    }

    public LiveData<TVShowMainData> observeTVShowData() {
        return tvShowData;
    }

    public LiveData<BannerData> observeBannerData() {
        return bannerData;
    }

    public LiveData<ListViewAllCategoryData> observeAllDataOfCategory() {
        return allDataOfCategory;
    }

    public LiveData<SearchMainData> observeSearchMainData() {
        return searchMainData;
    }

    public LiveData<SeasonData> observeSeasonData() {
        return seasonData;
    }

    /** An answer that carries its status as text; an answer without a body is delivered empty. */
    private static <T extends ResponseErrorCode> void enqueue(Call<T> call, final MutableLiveData<T> answer, final T empty) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A null body, for example from a 204 or an error answer, becomes the empty
                // instance, still stamped with the HTTP code.
                answer.postValue(status(response.body() != null ? response.body() : empty, response.code()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The same empty instance is posted with status "0" when the call fails.
                answer.postValue(status(empty, 0));
            }
        });
    }

    /**
     * Mutates and returns the same object, turning the int into text; for example, 404 becomes
     * "404".
     */
    private static <T extends ResponseErrorCode> T status(T answer, int code) {
        answer.setResponseCode(String.valueOf(code));
        return answer;
    }
}
