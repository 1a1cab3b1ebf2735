package com.caltelix.movienmasti.entity.channel.epg

import com.google.gson.annotations.SerializedName

/**
 * One programme of the week guide: the weekday's full English name (e.g. "Monday"), its start
 * date (yyyy-MM-dd), its start and end times (HH:mm:ss) and its name.
 */
class EPGDay(
    @SerializedName("day") val day: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    @SerializedName("programName") val programName: String
)
