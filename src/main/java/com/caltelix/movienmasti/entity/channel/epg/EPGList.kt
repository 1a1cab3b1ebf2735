package com.caltelix.movienmasti.entity.channel.epg

import com.google.gson.annotations.SerializedName

/**
 * One day of a channel's week guide: its date (yyyy-MM-dd) and that day's programmes in start
 * order.
 */
class EPGList(
    @SerializedName("date") val date: String,
    @SerializedName("programs") val dayKoEPG: List<EPGDay>
)
