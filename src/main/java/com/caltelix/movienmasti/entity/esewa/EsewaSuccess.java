/*
 * Gson target for an eSewa success payload: flat strings for amount, code, environment, product
 * and merchant, plus nested TransactionDetails and Message objects that Gson builds from the
 * matching JSON objects. Any key missing from the payload leaves its field null.
 */
package com.caltelix.movienmasti.entity.esewa;

import com.google.gson.annotations.SerializedName;

public class EsewaSuccess{

	/**
	 * Kept as the raw JSON string, so callers must parse it themselves before doing arithmetic or
	 * comparing amounts.
	 */
	@SerializedName("totalAmount")
	private String totalAmount;

	@SerializedName("transactionDetails")
	private TransactionDetails transactionDetails;

	@SerializedName("environment")
	private String environment;

	@SerializedName("code")
	private String code;

	@SerializedName("productId")
	private String productId;

	/**
	 * Filled from the nested "message" object, which carries the two success texts described in
	 * Message.
	 */
	@SerializedName("message")
	private Message message;

	@SerializedName("productName")
	private String productName;

	@SerializedName("merchantName")
	private String merchantName;

	public String getCode(){
		return code;
	}

	public String getEnvironment(){
		return environment;
	}

	public String getMerchantName(){
		return merchantName;
	}

	public Message getMessage(){
		return message;
	}

	public String getProductId(){
		return productId;
	}

	public String getProductName(){
		return productName;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public TransactionDetails getTransactionDetails(){
		return transactionDetails;
	}

	public void setCode(String code){
		this.code = code;
	}

	public void setEnvironment(String environment){
		this.environment = environment;
	}

	public void setMerchantName(String merchantName){
		this.merchantName = merchantName;
	}

	public void setMessage(Message message){
		this.message = message;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public void setTransactionDetails(TransactionDetails transactionDetails){
		this.transactionDetails = transactionDetails;
	}

	/**
	 * Builds a one-line dump of every field, where null fields appear as the word null. The nested
	 * transactionDetails and message contribute whatever their own toString returns.
	 */
	@Override
 	public String toString(){
		return 
			"EsewaSuccess{" + 
			"totalAmount = '" + totalAmount + '\'' + 
			",transactionDetails = '" + transactionDetails + '\'' + 
			",environment = '" + environment + '\'' + 
			",code = '" + code + '\'' + 
			",productId = '" + productId + '\'' + 
			",message = '" + message + '\'' + 
			",productName = '" + productName + '\'' + 
			",merchantName = '" + merchantName + '\'' + 
			"}";
		}
}
