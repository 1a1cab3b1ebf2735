package com.caltelix.movienmasti.entity.channel

import java.util.ArrayList

/**
 * Not a Realm object; both fields start empty rather than null.
 */
class GenreWiseChannelList {
    var genreName: String? = ""
    var channelList: List<Channel>? = ArrayList()
}
