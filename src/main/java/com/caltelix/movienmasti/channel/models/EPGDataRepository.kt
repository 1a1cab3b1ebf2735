/*
 * Loads the programme guide for one channel from a URL the caller supplies and publishes it
 * through LiveData on a shared instance created on first use. The request runs on the io scheduler
 * and reports on the main thread. A 200 sets epgDataList, while other status codes and failed
 * calls set errorLiveData with the code in brackets at the front.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.caltelix.movienmasti.apimanager.ApiManager
import com.caltelix.movienmasti.channel.ChannelApi
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.epg.EPGList
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class EPGDataRepository : IEPGDataSource {
    val retrofit: Retrofit = ApiManager.getAdapter()
    val epgDataList = MutableLiveData<List<EPGList>>()
    val errorLiveData = MutableLiveData<ErrorHandling>()


    companion object {
        private lateinit var epgDataRepository: EPGDataRepository
        fun getInstance(): EPGDataRepository? {
            if (!::epgDataRepository.isInitialized) {
                epgDataRepository = EPGDataRepository()
            }
            return epgDataRepository
        }
    }

    /**
     * Every call fires a new request with dvr set to 1 and returns the same epgDataList, so the
     * result of a second call also reaches observers from the first.
     */
    override fun getEPGData(epgUrl: String, token: String): LiveData<List<EPGList>> {

        retrofit.create(ChannelApi::class.java)
            .getChannelEPG(epgUrl, token, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<Response<List<EPGList>>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Response<List<EPGList>>) {
                    val responceCode = t.code().toString()
                    val gson = Gson()
                    // A 200 with an empty body sets the value to null, and EpgDataObserver then
                    // only hides its spinner.
                    if (responceCode == "200") {
                        epgDataList.value = t.body()

                    } else {
                        val errorResponceCode = t.code()
                        // An absent or unparseable error body ends in the catch and gives [code]
                        // Something went wrong. A parsed message is appended with no space after
                        // the bracket.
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


        return epgDataList
    }
}
