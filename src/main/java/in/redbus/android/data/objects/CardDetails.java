/*
 * Holds the card fields of a fraud-check request as plain strings, which Gson writes and reads
 * under the serialized names shown. The getters and setters only store and return what the caller
 * gives, with no checks or formatting.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the card part of a fraud-check request.
 */
public class CardDetails {

	@SerializedName("cardNumber")
	@Expose
	private String cardNumber;
	@SerializedName("nameOnCard")
	@Expose
	private String nameOnCard;
	@SerializedName("expiryMonth")
	@Expose
	private String expiryMonth;
	@SerializedName("expiryYear")
	@Expose
	private String expiryYear;
	/**
	 * Nothing here requires any field to be set. Unset fields stay null, and Gson leaves null
	 * fields out of the JSON by default.
	 */
	@SerializedName("cardToken")
	@Expose
	private String cardToken;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}

	public String getExpiryMonth() {
		return expiryMonth;
	}

	public void setExpiryMonth(String expiryMonth) {
		this.expiryMonth = expiryMonth;
	}

	public String getExpiryYear() {
		return expiryYear;
	}

	public void setExpiryYear(String expiryYear) {
		this.expiryYear = expiryYear;
	}

	public String getCardToken() {
		return cardToken;
	}

	public void setCardToken(String cardToken) {
		this.cardToken = cardToken;
	}
}
