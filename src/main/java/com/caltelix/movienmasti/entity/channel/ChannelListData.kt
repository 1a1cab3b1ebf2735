/*
 * Pairs one genre with its channel list, stored through Realm and filled by Gson from JSON.
 */
package com.caltelix.movienmasti.entity.channel

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The default values give Realm the no-argument constructor it needs.
 */
open class ChannelListData(@SerializedName("genre") var genre: GenreData? = null,
                      @SerializedName("channelList") var channelList: RealmList<Channel>? = null) : RealmObject()
