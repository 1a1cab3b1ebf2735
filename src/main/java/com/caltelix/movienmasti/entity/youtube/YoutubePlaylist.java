package com.caltelix.movienmasti.entity.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The playlists of one YouTube channel (youtube/v3/playlists), newest first.
 */
public class YoutubePlaylist {

	@SerializedName("items")
	@Expose
	private List<Item> items = null;

	public List<Item> getItems() {
		return items;
	}

}
