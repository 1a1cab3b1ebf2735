package com.caltelix.movienmasti.entity.channel.play

import com.google.gson.annotations.SerializedName

/**
 * The answer of a channel's play link: the address of the stream to play.
 */
class ChannelPlayData(@SerializedName("href") val href: String?)
