package com.caltelix.movienmasti.entity.audio.audiodetail;

import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;

/**
 * Where a song streams from (AudioDetailApiInterface): the same answer as a track's details, so it
 * is one.
 */
public class AudioDetailData extends SingleTrackData {
}
