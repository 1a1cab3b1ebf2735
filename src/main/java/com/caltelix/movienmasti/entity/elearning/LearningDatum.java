package com.caltelix.movienmasti.entity.elearning;

import com.google.gson.annotations.SerializedName;

/**
 * One e-learning entry: a YouTube channel with its title, description, image and the name of the
 * vendor that offers it.
 */
public class LearningDatum {

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	@SerializedName("image")
	private String image;

	@SerializedName("channel_id")
	private String channelId;

	@SerializedName("vendor_name")
	private String vendorName;

	public String getTitle(){
		return title;
	}

	public String getDescription(){
		return description;
	}

	public String getImage(){
		return image;
	}

	public String getChannelId(){
		return channelId;
	}

	public String getVendorName(){
		return vendorName;
	}
}
