/*
 * Fetches the channel banner data and DVR play links over Retrofit and publishes the results
 * through LiveData held by one shared instance. Each request subscribes on the io scheduler and
 * delivers on the main thread. The LiveData is therefore returned before its value is set.
 * Successful channel data is also written into Realm, replacing what was stored. Failures from
 * either request, whether an HTTP status or a failed call, go to the one shared errorLiveData. An
 * observer of it cannot tell from the value alone which call failed.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.caltelix.movienmasti.apimanager.ApiManager
import com.caltelix.movienmasti.channel.ChannelApi
import com.caltelix.movienmasti.entity.channel.ChannelMainData
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.play.ChannelPlayData
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate
import com.caltelix.movienmasti.realmOperations.RealmDelete
import com.caltelix.movienmasti.realmOperations.RealmRead
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class ChannelDataRepository : IChannelDataSource {

    /**
     * Built by ApiManager.getChannelAdapter, whose base URL resolves the relative
     * momo/channels-banner path.
     */
    val retrofit: Retrofit = ApiManager.getChannelAdapter()
    //LiveData
    val liveChannelData = MutableLiveData<ChannelMainData>()
    val liveChannelPlayData = MutableLiveData<ChannelPlayData>()
    val errorLiveData = MutableLiveData<ErrorHandling>()

    companion object {
        // getInstance creates the instance on first use and returns the same one afterwards, so
        // every ChannelViewModel shares these LiveData objects.
        private lateinit var channelDataRepository: ChannelDataRepository

        fun getInstance(): ChannelDataRepository? {
            if (!::channelDataRepository.isInitialized) {
                channelDataRepository = ChannelDataRepository()
            }
            return channelDataRepository
        }
    }

    /**
     * Each call starts a new request but returns the same liveChannelPlayData, so observers
     * attached by earlier calls also receive this result.
     */
    override fun getChannelDVRLink(dvrLink: String): LiveData<ChannelPlayData> {
        // The main-thread observeOn is needed because onNext and onError assign LiveData.value,
        // which must happen on the main thread.
        retrofit.create(ChannelApi::class.java)
            .getChannelDVRPlayLink(dvrLink, "CLIENT_NAME_PLACEHOLDER", "CLIENT_TOKEN_PLACEHOLDER", "SD")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<ChannelPlayData>> {
                override fun onComplete() {


                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Response<ChannelPlayData>) {
                    val responceCode = t.code().toString()
                    val gson = Gson()
                    // Only an exact 200 counts as success; a 201 or 204 goes to the error branch.
                    if (responceCode == "200") {
                        liveChannelPlayData.value = t.body()
                    } else {
                        val errorResponceCode = t.code()
                        // Example: a 404 whose body parses to the message Not found gives [404]Not
                        // found. A missing or unparseable body throws here, and the catch gives
                        // [404] Something went wrong.
                        try {
                            val errorData =
                                gson.fromJson(t.errorBody()!!.string(), ErrorHandling::class.java)
                            errorLiveData.value = ErrorHandling(
                                errorResponceCode,
                                "[" + errorResponceCode + "]" + errorData.message
                            )


                        } catch (e: Throwable) {

                            errorLiveData.value = ErrorHandling(
                                errorResponceCode,
                                "[" + errorResponceCode + "] Something went wrong."
                            )


                        }
                    }

                }

                // Reached when the call itself fails, for example with UnknownHostException when
                // the host cannot be resolved. The code is reported as 503 whatever the cause.
                override fun onError(e: Throwable) {
                    var error = ""
                    if (e is HttpException || e is UnknownHostException) {
                        error = "No Internet Connection !!!"
                    } else {
                        error = "Something went wrong."
                    }
                    errorLiveData.value = ErrorHandling(503, "[503]$error")
                    e.printStackTrace()
                }

            })

        return liveChannelPlayData
    }

    override fun getChannelData(): LiveData<ChannelMainData> {

        retrofit.create(ChannelApi::class.java)
            .getChannelData("CLIENT_NAME_PLACEHOLDER", "CLIENT_TOKEN_PLACEHOLDER")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<ChannelMainData>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Response<ChannelMainData>) {
                    val responceCode = t.code().toString()
                    val gson = Gson()
                    if (responceCode == "200") {

                        // The favourite channel ids are read and copied into plain strings before
                        // deleteChannelData clears the stored channels.
                        val favouriteChannelList =
                            RealmRead.realFavouriteChannelList(Realm.getDefaultInstance())
                        val favouriteChannelIds = mutableListOf<String>()

                        for (channel in favouriteChannelList) {
                            favouriteChannelIds.add(channel.id.toString())
                        }

                        // Deleting and then adding replaces the stored channel set with the new
                        // body. For a 200, t.body() must be non-null or the !! throws before
                        // liveChannelData is updated.
                        RealmDelete.deleteChannelData(Realm.getDefaultInstance())
                        RealmCreateOrUpdate.addChannelData(t.body()!!, Realm.getDefaultInstance())
                        liveChannelData.value = t.body()

                    } else {
                        val errorResponceCode = t.code()
                        try {
                            val errorData =
                                gson.fromJson(t.errorBody()!!.string(), ErrorHandling::class.java)
                            errorLiveData.value = ErrorHandling(
                                errorResponceCode,
                                "[" + errorResponceCode + "]" + errorData.message
                            )


                        } catch (e: Throwable) {

                            errorLiveData.value = ErrorHandling(
                                errorResponceCode,
                                "[" + errorResponceCode + "] Something went wrong."
                            )


                        }
                    }

                }

                // Uses the same mapping as the DVR request: these two exception types give the
                // no-connection text, and anything else gives the generic one.
                override fun onError(e: Throwable) {
                    var error = ""
                    if (e is HttpException || e is UnknownHostException) {
                        error = "No Internet Connection !!!"
                    } else {
                        error = "Something went wrong."
                    }
                    errorLiveData.value = ErrorHandling(503, "[503]$error")
                    e.printStackTrace()
                }

            })

        return liveChannelData
    }
}
