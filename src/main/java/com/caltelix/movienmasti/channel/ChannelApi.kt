/*
 * Declares the Retrofit endpoints for the channel screens. Each returns an Rx Observable of the
 * raw Response, so replies with a non-2xx status arrive as values that carry their status code
 * instead of as errors.
 */
package com.caltelix.movienmasti.channel

import com.caltelix.movienmasti.entity.channel.ChannelMainData
import com.caltelix.movienmasti.entity.channel.epg.EPGList
import com.caltelix.movienmasti.entity.channel.play.ChannelPlayData
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ChannelApi {


    @GET("momo/channels-banner")
    fun getChannelData(
        @Query("client-name") client_name: String,
        @Query("client-token") client_token: String
    ): Observable<Response<ChannelMainData>>

    /**
     * The caller supplies the full URL on each call, and Retrofit appends token and dvr to it as
     * query parameters.
     */
    @GET
    fun getChannelEPG(
        @Url epgUrl: String,
        @Query("token") token: String,
        @Query("dvr") dvr: String
    ): Observable<Response<List<EPGList>>>

    @GET
    fun getChannelDVRPlayLink(
        @Url dvrUrl: String,
        @Query("client-name") client_name: String,
        @Query("client-token") client_token: String,
        @Query("type") type: String
    ): Observable<Response<ChannelPlayData>>

}
