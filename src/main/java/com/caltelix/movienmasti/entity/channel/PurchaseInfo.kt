/*
 * Keeps one optional name as a parcelable Realm object; no Gson key is declared.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcelable

import io.realm.RealmObject

import kotlinx.android.parcel.Parcelize

@Parcelize
open class PurchaseInfo(
    var name:String? = null
):RealmObject(),Parcelable
