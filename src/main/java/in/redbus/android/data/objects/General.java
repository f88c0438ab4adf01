/*
 * Holds the general section of a fraud-check request as plain strings, each written by a setter
 * and read back unchanged by its getter. Every field is a String, so amounts and dates arrive
 * already formatted by the caller; nothing here parses, trims or validates them. A field left
 * unset stays null.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the general part of a fraud-check request: amount, contact and client details.
 */
public class General {

	@SerializedName("deviceFingerPrintId")
	@Expose
	private String deviceFingerPrintId;
	@SerializedName("emailId")
	@Expose
	private String emailId;
	@SerializedName("phoneNumber")
	@Expose
	private String phoneNumber;
	/**
	 * Text, not a number: the caller decides the format, and the value goes out exactly as set.
	 */
	@SerializedName("bookingAmount")
	@Expose
	private String bookingAmount;
	@SerializedName("primaryPaxFirstName")
	@Expose
	private String primaryPaxFirstName;
	@SerializedName("primaryPaxLastName")
	@Expose
	private String primaryPaxLastName;
	@SerializedName("businessUnit")
	@Expose
	private String businessUnit;
	@SerializedName("clientCountry")
	@Expose
	private String clientCountry;
	@SerializedName("clientCity")
	@Expose
	private String clientCity;
	/**
	 * Stored as text in whatever form the caller gives; no date type or format is applied here.
	 */
	@SerializedName("signupDate")
	@Expose
	private String signupDate;

	public String getDeviceFingerPrintId() {
		return deviceFingerPrintId;
	}

	/**
	 * Setters overwrite without checks; null, empty or repeated values are all kept as given.
	 */
	public void setDeviceFingerPrintId(String deviceFingerPrintId) {
		this.deviceFingerPrintId = deviceFingerPrintId;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getBookingAmount() {
		return bookingAmount;
	}

	public void setBookingAmount(String bookingAmount) {
		this.bookingAmount = bookingAmount;
	}

	public String getPrimaryPaxFirstName() {
		return primaryPaxFirstName;
	}

	public void setPrimaryPaxFirstName(String primaryPaxFirstName) {
		this.primaryPaxFirstName = primaryPaxFirstName;
	}

	public String getPrimaryPaxLastName() {
		return primaryPaxLastName;
	}

	public void setPrimaryPaxLastName(String primaryPaxLastName) {
		this.primaryPaxLastName = primaryPaxLastName;
	}

	public String getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(String businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getClientCountry() {
		return clientCountry;
	}

	public void setClientCountry(String clientCountry) {
		this.clientCountry = clientCountry;
	}

	public String getClientCity() {
		return clientCity;
	}

	public void setClientCity(String clientCity) {
		this.clientCity = clientCity;
	}

	public String getSignupDate() {
		return signupDate;
	}

	public void setSignupDate(String signupDate) {
		this.signupDate = signupDate;
	}
}
