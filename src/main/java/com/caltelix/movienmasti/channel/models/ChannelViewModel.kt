/*
 * Thin ViewModel that forwards each call to the shared ChannelDataRepository instance. The
 * LiveData it hands out therefore outlives the ViewModel and is shared with every other caller.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.caltelix.movienmasti.entity.channel.ChannelMainData
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.play.ChannelPlayData

class ChannelViewModel : ViewModel() {

    /**
     * Errors from both getChannelData and getChannelDVRLink arrive on this one stream.
     */
    fun error(): LiveData<ErrorHandling> {
        val channelDataRepository = ChannelDataRepository.getInstance()
        return channelDataRepository!!.errorLiveData
    }

    fun getChannelDVRLink(dvrLink: String): LiveData<ChannelPlayData> {
        val channelDataRepository = ChannelDataRepository.getInstance()
        return channelDataRepository!!.getChannelDVRLink(dvrLink)
    }

    fun getChannelData(): LiveData<ChannelMainData> {
        val channelDataRepository = ChannelDataRepository.getInstance()
        return channelDataRepository!!.getChannelData()
    }
}
