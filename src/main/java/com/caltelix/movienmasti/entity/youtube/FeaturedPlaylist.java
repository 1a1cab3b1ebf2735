package com.caltelix.movienmasti.entity.youtube;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The items of one YouTube playlist (youtube/v3/playlistItems), in the playlist's order. An
 * ArrayList, as the list is handed on in an intent.
 */
public class FeaturedPlaylist {

	@SerializedName("items")
	@Expose
	private ArrayList<Item> items = null;

	public ArrayList<Item> getItems() {
		return items;
	}

}
