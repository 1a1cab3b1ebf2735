/*
 * Binds the generic RealmList parceler to LinksHATEOA elements through clazz.
 */
package com.caltelix.movienmasti.entity.channel

object LinksRealmListParceler:RealmListParceler<LinksHATEOA>{
    override val clazz: Class<LinksHATEOA>
        get() = LinksHATEOA::class.java

}
