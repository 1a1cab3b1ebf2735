/*
 * Parceler for nullable RealmLists of strings, needed separately because String fails the
 * RealmObject bound of the generic parceler.
 */
package com.caltelix.movienmasti.entity.channel

import android.os.Parcel

import io.realm.RealmList

import kotlinx.android.parcel.Parceler

object StringRealmListParceler :Parceler<RealmList<String>?> {
    override fun create(parcel: Parcel): RealmList<String>? {
        return parcel.readStringRealmList()
    }

    override fun RealmList<String>?.write(parcel: Parcel, flags: Int) {
        parcel.writeStringRealmList(this)
    }
}
