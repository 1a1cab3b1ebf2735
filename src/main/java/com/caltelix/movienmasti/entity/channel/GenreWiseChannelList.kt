/*
 * Groups a genre name with a mutable channel list in memory, and both start empty.
 */
package com.caltelix.movienmasti.entity.channel

import java.util.ArrayList

class GenreWiseChannelList {
    var genreName: String? = ""
        private set
    var channelList: MutableList<Channel>? = ArrayList()

    fun setGenreName(genreName: String?) {
        this.genreName = genreName
    }
}
