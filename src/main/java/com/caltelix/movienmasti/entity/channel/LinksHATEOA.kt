/*
 * Hypermedia link with href, rel and method read from JSON by Gson, stored by Realm and passed as
 * a Parcelable.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

import kotlinx.android.parcel.Parcelize

@Parcelize
open class LinksHATEOA(
    @SerializedName("href")
     var href:String? = null,
    @SerializedName("rel")
     var rel:String? = null,
    @SerializedName("method")
     var method:String? = null
):RealmObject(),Parcelable
