/*
 * Contract for the channel repository: each method starts a request and returns LiveData that
 * receives the result later.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import com.caltelix.movienmasti.entity.channel.ChannelMainData
import com.caltelix.movienmasti.entity.channel.play.ChannelPlayData

interface IChannelDataSource {
    fun getChannelData(): LiveData<ChannelMainData>
    fun getChannelDVRLink(dvrLink:String): LiveData<ChannelPlayData>
}
