/*
 * Genre record stored in Realm and read by Gson, with a name, a picture, a channel count and a
 * priority.
 */
package com.caltelix.movienmasti.entity.channel

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GenreData(@PrimaryKey @SerializedName("id") var id: String? = null,
                @SerializedName("genreName") var genreName: String? = null,
                @SerializedName("picture") var picture: String? = null,
                @SerializedName("numOfChannels") var numOfChannels: Int? = 0,
                @SerializedName("priority") var priority: Int? = 0): RealmObject()
