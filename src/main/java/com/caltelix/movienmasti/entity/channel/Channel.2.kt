package com.caltelix.movienmasti.entity.channel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Reads what writeRealmList writes: a flag, then the size, then each item; a zero flag gives null.
 */
fun <T> Parcel.readRealmList(clazz: Class<T>): RealmList<T>? where T : RealmObject, T : Parcelable {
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
            for(i in 0 until readInt()) add(readString())
        }
    } else null
}

// Writes a presence flag (0 for null), then the size and the items
fun <T> Parcel.writeRealmList(realmList: RealmList<T>?, clazz: Class<T>) where T : RealmObject, T : Parcelable {
    writeInt(if(realmList == null) 0 else 1)
    realmList?.let {
        writeInt(it.size)
        it.forEach {
            writeParcelable(it, 0)
        }
    }
}

fun Parcel.writeStringRealmList(realmList: RealmList<String>?) {
    writeInt(if(realmList == null) 0 else 1)
    realmList?.let {
        writeInt(it.size)
        it.forEach {
            writeString(it)
        }
    }
}
