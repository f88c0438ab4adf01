/*
 * A plain Gson model for one country's dialing entry, read from the JSON keys shown on each field.
 * It holds the country, its code, a dialing code and a minimum and maximum length. It does no
 * checking of its own, so callers get the length bounds exactly as they were received.
 */
package com.lorralin.core.entities.common;

import com.google.gson.annotations.SerializedName;

public class PhoneCode
{

	@SerializedName("CountryCode")
	private String countryCode;

	@SerializedName("Country")
	private String country;

	/**
	 * This is a primitive int, so it stays 0 when the JSON has no "MinLength" key; the same holds
	 * for maxLength.
	 */
	@SerializedName("MinLength")
	private int minLength;

	@SerializedName("PhoneCode")
	private String phoneCode;

	@SerializedName("MaxLength")
	private int maxLength;

	/**
	 * Gson can use this no-argument constructor to create the instance before it fills the fields.
	 */
	public PhoneCode()
	{
	}

	public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}
}
