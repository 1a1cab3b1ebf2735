/*
 * Gson model for one credential block: an enabled status, merchant key, merchant secret,
 * environment name and callback URL. The JSON keys are capitalised, so the @SerializedName values
 * must keep that exact case for the fields to fill.
 */
package com.caltelix.movienmasti.entity.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Esewa{

	/**
	 * A boxed Boolean, so it is null, not false, when the "Status" key is missing. Callers
	 * unboxing it without a null check will throw.
	 */
	@SerializedName("Status")
	@Expose
	private Boolean status;

	@SerializedName("MerchantKey")
	@Expose
	private String merchantKey;

	@SerializedName("Environment")
	@Expose
	private String environment;

	@SerializedName("MerchantSecret")
	@Expose
	private String merchantSecret;

	@SerializedName("CallBackUrl")
	@Expose
	private String callBackUrl;

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public String getMerchantSecret() {
		return merchantSecret;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public void setMerchantSecret(String merchantSecret) {
		this.merchantSecret = merchantSecret;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
