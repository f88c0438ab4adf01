/*
 * Carries the answer to an offer-code request, filled from JSON by Gson and passed between Android
 * components as a Parcelable. Its fields are plain values with getters and setters and no logic.
 * The Parcel constructor reads them in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.lorralin.core.entities.payment.reqres;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferCodeResponse implements Parcelable {

    @SerializedName("Description")
    private String Description;
    @SerializedName("Message")
    private String Message;
    @SerializedName("OfferCode")
    private String OfferCode;
    @SerializedName("OfferType")
    private String OfferType;
    @SerializedName("PromValue")
    private float PromValue;
    @SerializedName("SecuredHash")
    private String SecuredHash;
    /**
     * Read from the JSON key wal_amt, and the field below from wal_amt_wo, so their Java names do
     * not match the keys.
     */
    @SerializedName("wal_amt")
    private float walletAmount;

    @SerializedName("wal_amt_wo")
    private float walletAmountWithoutOffer;

    /**
     * A primitive int, so a response without StatusCode leaves it at 0; the float fields likewise
     * stay 0 when their keys are absent.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    /**
     * Android looks up this field by name to rebuild the object from a Parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<OfferCodeResponse> CREATOR = new Creator<OfferCodeResponse>() {
        @Override
        public OfferCodeResponse createFromParcel(Parcel in) {
            return new OfferCodeResponse(in);
        }

        @Override
        public OfferCodeResponse[] newArray(int size) {
            return new OfferCodeResponse[size];
        }
    };

    public OfferCodeResponse() {
    }

    /**
     * Reads the four strings, PromValue, SecuredHash, both wallet amounts and statusCode in
     * writeToParcel's order; any string may come back null, while the floats and the int always
     * hold a value.
     */
    public OfferCodeResponse(Parcel in) {
        Description = in.readString();
        Message = in.readString();
        OfferCode = in.readString();
        OfferType = in.readString();
        PromValue = in.readFloat();
        SecuredHash = in.readString();
        walletAmount = in.readFloat();
        walletAmountWithoutOffer = in.readFloat();
        statusCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return Description;
    }

    public String getMessage() {
        return Message;
    }

    public String getOfferCode() {
        return OfferCode;
    }

    public String getOfferType() {
        return OfferType;
    }

    public float getPromValue() {
        return PromValue;
    }

    public String getSecuredHash() {
        return SecuredHash;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public float getWalletAmount() {
        return walletAmount;
    }

    public float getWalletAmountWithoutOffer() {
        return walletAmountWithoutOffer;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public void setOfferType(String offerType) {
        OfferType = offerType;
    }

    public void setPromValue(float promValue) {
        PromValue = promValue;
    }

    public void setSecuredHash(String securedHash) {
        SecuredHash = securedHash;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setWalletAmount(float walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setWalletAmountWithoutOffer(float walletAmountWithoutOffer) {
        this.walletAmountWithoutOffer = walletAmountWithoutOffer;
    }

    /**
     * The order here is the Parcel format; a field added to the class must be written here and
     * read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Description);
        dest.writeString(Message);
        dest.writeString(OfferCode);
        dest.writeString(OfferType);
        dest.writeFloat(PromValue);
        dest.writeString(SecuredHash);
        dest.writeFloat(walletAmount);
        dest.writeFloat(walletAmountWithoutOffer);
        dest.writeInt(statusCode);
    }
}
