/*
 * Holds a channel record that Realm stores, Gson fills from JSON by the serialized names, and
 * Android passes between components as a Parcelable. Its Parcelable code is generated by
 * @Parcelize from the constructor properties, except that the two RealmList properties are written
 * by the parcelers named in their @WriteWith annotations. The extension functions below write a
 * RealmList to a Parcel and read it back in one layout: a presence flag, then the size, then the
 * items.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.WriteWith

/**
 * Because every constructor parameter has a default, Kotlin also emits the no-argument constructor
 * that Realm needs, and the class stays open so Realm can subclass it.
 */
@Parcelize
open class Channel(
    @SerializedName("id")
    @PrimaryKey
    var id: String? = null,

    @SerializedName("channelName")
    var channelName: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("logoMonochrome")
    var logoMonochrome: String? = null,

    @SerializedName("hitCount")
    var hitCount: Int? = 0,

    @SerializedName("price")
    var price: Double? = 0.0,
    @SerializedName("markedPrice")
    var markedPrice: Double? = null,

    @SerializedName("isPremium")
    var isPremium: Boolean? = null,

    @SerializedName("isFeatured")
    var isFeatured: Boolean? = null,

    @SerializedName("isGold")
    var isGold: Boolean? = null,

    @SerializedName("isThirdParty")
    var isThirdParty: Boolean? = null,

    @SerializedName("isRecent")
    var isRecent: Boolean? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("activationStatus")
    var activationStatus: Boolean? = null,

    @SerializedName("isFavourite")
    var isFavourite: Boolean? = null,

    @SerializedName("linksHATEOAS")
    var linksHATEOAS: @WriteWith<LinksRealmListParceler> RealmList<LinksHATEOA>? = null,

    @SerializedName("publisher")
    var publisher: String? = null,

    @SerializedName("purchaseInfo")
    var purchaseInfo: PurchaseInfo? = null,

    @SerializedName("dvrAvailable")
    var dvrAvailable: Boolean? = null,
    @SerializedName("epgUrl") var epgUrl: String? = null,
    @SerializedName("epgToken") var epgToken: String? = null,
    @SerializedName("language") var language: Language? = null,
    @SerializedName("country") var country: Country? = null,
    @SerializedName("terms") var terms: Terms? = null,
    @SerializedName("addedOn") var addedOn: Long? = 0,
    @SerializedName("genreId") var genreId: String? = null,
    @SerializedName("bannerImageList")
    var bannerImageList: @WriteWith<StringRealmListParceler> RealmList<String>? = null

) : RealmObject(), Parcelable

/**
 * Reads what writeRealmList writes: a flag, then the size, then each item; a zero flag gives null.
 */
fun <T> Parcel.readRealmList(clazz: Class<T>): RealmList<T>? where T : RealmObject, T : Parcelable {
    // Any positive flag counts as present, and the writers only ever write 1.
    return if (readInt() > 0) {
        RealmList<T>().apply {
            // The size is read once, when the range is built, before any item is read.
            for (i in 0 until readInt()) add(readParcelable(clazz.classLoader))
        }
    } else null
}

/**
 * Mirrors writeStringRealmList, so the read order must match its write order exactly.
 */
fun Parcel.readStringRealmList(): RealmList<String>? {
    return if(readInt() > 0) {
        RealmList<String>().apply {
            // As with readRealmList, the size is read once before the loop starts, so the items
            // that follow must number exactly that size.
            for(i in 0 until readInt()) add(readString())
        }
    } else null
}

// Writes a presence flag (0 for null), then the size and the items
fun <T> Parcel.writeRealmList(realmList: RealmList<T>?, clazz: Class<T>) where T : RealmObject, T : Parcelable {
    // A null list and an empty list stay distinct: null writes only 0, while an empty list writes
    // 1 then 0.
    writeInt(if(realmList == null) 0 else 1)
    realmList?.let {
        writeInt(it.size)
        it.forEach {
            // The flags argument 0 asks for no special write options; readParcelable needs a class
            // loader to rebuild each item.
            writeParcelable(it, 0)
        }
    }
}

/**
 * For the list ["a", "b"] this writes 1, then 2, then "a" and "b", which readStringRealmList reads
 * back in the same order.
 */
fun Parcel.writeStringRealmList(realmList: RealmList<String>?) {
    writeInt(if(realmList == null) 0 else 1)
    realmList?.let {
        writeInt(it.size)
        it.forEach {
            writeString(it)
        }
    }
}
