/*
 * Collects the sections of a fraud-check request body, each set on its own through a setter and
 * returned unchanged by its getter. No section is built or checked here; a caller fills the ones
 * it has before the model is serialized.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.redbus.android.data.objects.fraudcheck.FraudCheckOfferDetails;

/**
 * Gson body of a fraud-check request; the parts a caller does not set are left out of the JSON.
 */
public class FraudCheckRequestModel {

	@SerializedName("address")
	@Expose
	private Address address;
	@SerializedName("busDetails")
	@Expose
	private BusDetails busDetails;
	@SerializedName("cardDetails")
	@Expose
	private CardDetails cardDetails;
	@SerializedName("general")
	@Expose
	private General general;
	@SerializedName("clientDetails")
	@Expose
	private ClientDetails clientDetails;
	@SerializedName("offerDetails")
	@Expose
	private FraudCheckOfferDetails offerDetails;

	/**
	 * Getters return the stored reference, so changes made through it go into the request.
	 */
	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public BusDetails getBusDetails() {
		return busDetails;
	}

	public void setBusDetails(BusDetails busDetails) {
		this.busDetails = busDetails;
	}

	public CardDetails getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(CardDetails cardDetails) {
		this.cardDetails = cardDetails;
	}

	public General getGeneral() {
		return general;
	}

	public void setGeneral(General general) {
		this.general = general;
	}

	public ClientDetails getClientDetails() {
		return clientDetails;
	}

	public void setClientDetails(ClientDetails clientDetails) {
		this.clientDetails = clientDetails;
	}

	public FraudCheckOfferDetails getOfferDetails() {
		return offerDetails;
	}

	public void setOfferDetails(FraudCheckOfferDetails offerDetails) {
		this.offerDetails = offerDetails;
	}
}
