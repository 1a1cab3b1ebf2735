/*
 * Wraps a single optional name as a Realm object that Parcelize can parcel.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcelable

import io.realm.RealmObject

import kotlinx.android.parcel.Parcelize

@Parcelize
open class Terms(
    var name:String? = null
):RealmObject(),Parcelable
