/*
 * Language record whose JSON keys Gson maps through each SerializedName, which Realm stores and
 * Parcelize makes Parcelable for passing between Android components.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

import kotlinx.android.parcel.Parcelize

/**
 * Realm needs an open class, and defaulting every parameter yields the no-argument constructor it
 * uses.
 */
@Parcelize
open class Language(
    @SerializedName("id")
    var id:Int? = 0,
    @SerializedName("bibliographical")
    var bibliographical:String? = null,
    @SerializedName("twoDigitAlpha")
    var twoDigitAlpha:String ? = null,
    @SerializedName("name")
    var name:String? = null,
    @SerializedName("picture")
    var picture:String? = null,
    @SerializedName("priority")
    var priority:Int? = 0,
    @SerializedName("addedOn")
    var addedOn:Long? = 0,
    @SerializedName("lastModified")
    var lastModified:Long? = 0

):RealmObject(),Parcelable
