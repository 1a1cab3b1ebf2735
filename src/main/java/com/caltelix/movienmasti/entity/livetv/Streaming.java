package com.caltelix.movienmasti.entity.livetv;

/**
 * The answer of a live channel's or a DVR stream's playable link: the address to play
 * (getLink()), as for the other contents' streams.
 */
public class Streaming extends com.caltelix.movienmasti.entity.common.Streaming {
}
