/*
 * Contract for loading a programme guide as LiveData from a URL and a token.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import com.caltelix.movienmasti.entity.channel.epg.EPGList

interface IEPGDataSource {
    fun getEPGData(epgUrl: String, epgToken: String): LiveData<List<EPGList>>
}
