/*
 * Country record that Gson reads from JSON, Realm stores, and Parcelize makes Parcelable so it can
 * go into a Bundle or Intent.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import kotlinx.android.parcel.Parcelize

/**
 * Built with no arguments, a Country has id 0 and null code and name.
 */
@Parcelize
open class Country(@SerializedName("id") var id: Int? = 0,
                  @SerializedName("countryCode") var countryCode: String? = null,
                  @SerializedName("countryName") var countryName: String? = null) : RealmObject(), Parcelable
