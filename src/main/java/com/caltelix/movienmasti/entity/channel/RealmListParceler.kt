/*
 * Generic Parceler for nullable RealmLists of parcelable Realm objects. Implementers supply only
 * clazz, which both create and write pass along with the parcel.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmList
import io.realm.RealmObject

import kotlinx.android.parcel.Parceler

interface RealmListParceler<T> :Parceler<RealmList<T>?> where T:RealmObject,T:Parcelable{
    override fun create(parcel: Parcel): RealmList<T>? {
        return parcel.readRealmList(clazz)
    }

    val clazz:Class<T>

    override fun RealmList<T>?.write(parcel: Parcel, flags: Int) {
        parcel.writeRealmList(this,clazz)
    }
}
