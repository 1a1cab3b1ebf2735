/*
 * Gson model holding three credential blocks, read from the "esewa", "fonepay" and "khalti" keys.
 * All three are parsed into the same Esewa type, so they share one set of fields. The message and
 * responseCode fields are not annotated and are set through setters.
 */
package com.caltelix.movienmasti.entity.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CredentialResponseData{

	@SerializedName("esewa")
	@Expose
	private Esewa esewa;

	/**
	 * Uses the Esewa type even though it is read from the "fonepay" key.
	 */
	@SerializedName("fonepay")
	@Expose
	private Esewa fonepay;

	@SerializedName("khalti")
	@Expose
	private Esewa khalti;

	private String message;

	private int responseCode;

	public Esewa getEsewa() {
		return esewa;
	}

	public Esewa getFonepay() {
		return fonepay;
	}

	public Esewa getKhalti() {
		return khalti;
	}

	public String getMessage() {
		return message;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setEsewa(Esewa esewa) {
		this.esewa = esewa;
	}

	public void setFonepay(Esewa fonepay) {
		this.fonepay = fonepay;
	}

	public void setKhalti(Esewa khalti) {
		this.khalti = khalti;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}
}
