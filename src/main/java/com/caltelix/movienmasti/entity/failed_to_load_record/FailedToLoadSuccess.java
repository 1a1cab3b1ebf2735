/*
 * Gson target for a response carrying error, response_code and success, all as String fields, with
 * response_code mapped to responseCode. Gson's string handling reads a JSON number or true/false
 * in these keys as its text.
 */
package com.caltelix.movienmasti.entity.failed_to_load_record;

import com.google.gson.annotations.SerializedName;

public class FailedToLoadSuccess{

	@SerializedName("error")
	private String error;

	@SerializedName("response_code")
	private String responseCode;

	@SerializedName("success")
	private String success;

	public String getError(){
		return error;
	}

	public String getResponseCode(){
		return responseCode;
	}

	public String getSuccess(){
		return success;
	}

	public void setError(String error){
		this.error = error;
	}

	public void setResponseCode(String responseCode){
		this.responseCode = responseCode;
	}

	public void setSuccess(String success){
		this.success = success;
	}
}
