/*
 * Carries a DVR offset in milliseconds from now and a live flag.
 */
package com.caltelix.movienmasti.entity.channel

class DvrEventBus(millisecondsFromNow: Long, live: Boolean) {

    var dvrTime: Long? = millisecondsFromNow

    var isLive: Boolean? = live
}
