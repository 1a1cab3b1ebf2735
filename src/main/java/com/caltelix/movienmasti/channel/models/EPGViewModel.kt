/*
 * Forwards EPG requests and the error stream to the shared EPGDataRepository. getInstance always
 * returns the initialized instance, so the !! checks never find null.
 */
package com.caltelix.movienmasti.channel.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.caltelix.movienmasti.entity.channel.ErrorHandling
import com.caltelix.movienmasti.entity.channel.epg.EPGList

class EPGViewModel : ViewModel() {
    fun error(): LiveData<ErrorHandling> {
        val epgDataRepository = EPGDataRepository.getInstance()
        return epgDataRepository!!.errorLiveData
    }

    fun getEPGData(epgUrl: String, epgToken: String): LiveData<List<EPGList>> {
        val epgDataRepository = EPGDataRepository.getInstance()
        return epgDataRepository!!.getEPGData(epgUrl, epgToken)
    }
}
