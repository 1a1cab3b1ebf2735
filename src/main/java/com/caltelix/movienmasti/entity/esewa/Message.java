/*
 * Gson target for the nested "message" object of an eSewa success reply, holding a user-facing
 * success text and a technical one. Either field stays null if its key is missing.
 */
package com.caltelix.movienmasti.entity.esewa;

import com.google.gson.annotations.SerializedName;

public class Message{

	@SerializedName("technicalSuccessMessage")
	private String technicalSuccessMessage;

	@SerializedName("successMessage")
	private String successMessage;

	public String getSuccessMessage(){
		return successMessage;
	}

	public String getTechnicalSuccessMessage(){
		return technicalSuccessMessage;
	}

	public void setSuccessMessage(String successMessage){
		this.successMessage = successMessage;
	}

	public void setTechnicalSuccessMessage(String technicalSuccessMessage){
		this.technicalSuccessMessage = technicalSuccessMessage;
	}

	/**
	 * EsewaSuccess.toString embeds this output, so it appears inside that class's dump.
	 */
	@Override
 	public String toString(){
		return 
			"Message{" + 
			"technicalSuccessMessage = '" + technicalSuccessMessage + '\'' + 
			",successMessage = '" + successMessage + '\'' + 
			"}";
		}
}
