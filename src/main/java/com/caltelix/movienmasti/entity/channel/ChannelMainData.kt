/*
 * Holds banner channels from the banners key and genre-grouped channel lists from the channels
 * key, stored through Realm.
 */
package com.caltelix.movienmasti.entity.channel

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class ChannelMainData(@SerializedName("banners") var bannerList: RealmList<Channel>? = null,
                       @SerializedName("channels") var channelList: RealmList<ChannelListData>? = null): RealmObject()
