package com.lorralin.core.entities.common;

import com.google.gson.annotations.SerializedName;

/**
 * A Gson model for a trip-rating check reply. It pairs status fields (code, the messages and
 * whether the trip is rated) with the trip's places, times and provider. Only tin, code, isRated,
 * detailedMessage and rating have setters here; the other fields get their values only when Gson
 * fills them.
 */
public class TripRateCheckModel {

	@SerializedName("Code")
	private String code;

	@SerializedName("IsRated")
	private boolean isRated;

	@SerializedName("MessageShort")
	private String messageShort;

	@SerializedName("MessageDetail")
	private String messageDetail;

	@SerializedName("DetailedMessage")
	private String detailedMessage;

	/**
	 * The JSON key "RatingMessage" is stored under the name sentimentText.
	 */
	@SerializedName("RatingMessage")
	private String sentimentText;

	@SerializedName("Rating")
	private int rating;

	/**
	 * The JSON key "orderItemReferenceNo" is stored under the name tin.
	 */
	@SerializedName("orderItemReferenceNo")
	private String tin;

	@SerializedName("sourceLocation")
	private String sourceLocation;

	@SerializedName("destinationLocation")
	private String destinationLocation;

	/**
	 * The JSON keys "DOJTIme" and "DOJDate" are kept as two separate raw strings and are never
	 * parsed into a date.
	 */
	@SerializedName("DOJTIme")
	private String dOJTIme;

	@SerializedName("DOJDate")
	private String dOJDate;

	@SerializedName("serviceProviderName")
	private String serviceProviderName;
	/**
	 * Gson can use this no-argument constructor to create the instance before it sets the private
	 * fields by reflection.
	 */
	public TripRateCheckModel() {}

	public String getSourceLocation() {
		return sourceLocation;
	}

	public String getDestinationLocation() {
		return destinationLocation;
	}

	public String getDOJTIme() {
		return dOJTIme;
	}

	public String getDOJDate() {
		return dOJDate;
	}

	public String getServiceProviderName() {
		return serviceProviderName;
	}


	public int getRating() {
		return rating;
	}

	public String getSentimentText() {
		return sentimentText;
	}

	public boolean isIsRated() {
		return isRated;
	}

	public String getCode() {
		return code;
	}

	public String getMessageShort() {
		return messageShort;
	}

	public String getMessageDetail() {
		return messageDetail;
	}

	public String getDetailedMessage() {
		return detailedMessage;
	}

	public String getTin() {
		return tin;
	}

	public void setTin(String tin) {
		this.tin = tin;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIsRated(boolean isRated) {
		this.isRated = isRated;
	}

	public void setDetailedMessage(String detailedMessage) {
		this.detailedMessage = detailedMessage;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

}
