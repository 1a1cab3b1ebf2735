/*
 * Wraps one channel as the selected channel, which stays reassignable and nullable.
 */
package com.caltelix.movienmasti.entity.channel

class ChannelDetailsEventBus(channel: Channel) {

    var selectedChannel: Channel? = channel
}
