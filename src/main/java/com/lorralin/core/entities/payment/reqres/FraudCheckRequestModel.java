/*
 * Gathers the parts of a fraud-check request into one Gson-mapped object: address, bus, card,
 * general, client and offer details. The nested types come from FraudCheckRequest and
 * FenbenorFraudCheckRequestData. Each part is set on its own through setters; clientDetails and
 * offerDetails have setters but no getters.
 */
package com.lorralin.core.entities.payment.reqres;

import android.location.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FraudCheckRequestModel {

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("busDetails")
    @Expose
    private FraudCheckRequest.BusDetails busDetails;

    @SerializedName("cardDetails")
    @Expose
    private FraudCheckRequest.CardDetails cardDetails;

    @SerializedName("general")
    @Expose
    private FraudCheckRequest.General general;

    @SerializedName("clientDetails")
    @Expose
    private FenbenorFraudCheckRequestData.ClientDetails clientDetails;

    private FraudCheckRequest.FraudCheckOfferDetails offerDetails;

    public Address getAddress() {
        return address;
    }

    public FraudCheckRequest.BusDetails getBusDetails() {
        return busDetails;
    }

    public FraudCheckRequest.CardDetails getCardDetails() {
        return cardDetails;
    }

    public FraudCheckRequest.General getGeneral() {
        return general;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBusDetails(FraudCheckRequest.BusDetails busDetails) {
        this.busDetails = busDetails;
    }

    public void setCardDetails(FraudCheckRequest.CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setClientDetails(FenbenorFraudCheckRequestData.ClientDetails clientDetails) {
        this.clientDetails = clientDetails;
    }

    public void setGeneral(FraudCheckRequest.General general) {
        this.general = general;
    }

    public void setOfferDetails(FraudCheckRequest.FraudCheckOfferDetails offerDetails) {
        this.offerDetails = offerDetails;
    }
}
