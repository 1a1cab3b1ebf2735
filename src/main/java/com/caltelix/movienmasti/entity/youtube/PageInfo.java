/*
 * Holds paging totals that Gson maps from "totalResults" and "resultsPerPage" into nullable
 * Integers, and moves them through a Parcel. A Parcel is read back by position, so writeToParcel
 * and the Parcel constructor must list the fields in the same order.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo implements Parcelable {

	@SerializedName("totalResults")
	@Expose
	private Integer totalResults;
	@SerializedName("resultsPerPage")
	@Expose
	private Integer resultsPerPage;
	/**
	 * Android's unparceling finds this static field by its name and uses it to rebuild PageInfo
	 * objects and arrays.
	 */
	public final static Parcelable.Creator<PageInfo> CREATOR = new Creator<PageInfo>() {


		@SuppressWarnings({
				"unchecked"
		})
		public PageInfo createFromParcel(Parcel in) {
			return new PageInfo(in);
		}

		public PageInfo[] newArray(int size) {
			return (new PageInfo[size]);
		}

	}
			;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public PageInfo() {
	}

	public Integer getResultsPerPage() {
		return resultsPerPage;
	}

	public Integer getTotalResults() {
		return totalResults;
	}

	public void setResultsPerPage(Integer resultsPerPage) {
		this.resultsPerPage = resultsPerPage;
	}

	public void setTotalResults(Integer totalResults) {
		this.totalResults = totalResults;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is totalResults then resultsPerPage; changing it on one side only would
		// silently swap the two counts.
		dest.writeValue(totalResults);
		dest.writeValue(resultsPerPage);
	}

	public int describeContents() {
		return 0;
	}

	protected PageInfo(Parcel in) {
		this.totalResults = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.resultsPerPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
	}

}
