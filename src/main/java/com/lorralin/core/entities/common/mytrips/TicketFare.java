/*
 * Carries a currency code string and a float amount. Gson maps the two @Expose fields by the JSON
 * keys named in @SerializedName. Instances cross Android components as a Parcelable: writeToParcel
 * writes the currency first and the amount second, and the Parcel constructor, reached through
 * CREATOR, reads them in that same order.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketFare implements Parcelable {

    /**
     * Public, unlike the usual private Parcel constructor, so it can be called directly. Reads the
     * currency before the amount, mirroring writeToParcel; swapping the order would misread both
     * values.
     */
    public TicketFare(Parcel in) {
        currencyType = in.readString();
        amount = in.readFloat();
    }

    public static final Creator<TicketFare> CREATOR = new Creator<TicketFare>() {
        @Override
        public TicketFare createFromParcel(Parcel in) {
            return new TicketFare(in);
        }

        @Override
        public TicketFare[] newArray(int size) {
            return new TicketFare[size];
        }
    };

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    @Expose
    @SerializedName("currencyType")
    private String currencyType;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * A float, so amounts such as 0.1 are stored only approximately. It defaults to 0 when absent
     * from the JSON or never set.
     */
    @Expose
    @SerializedName("amount")
    private float amount;

    public TicketFare() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyType);
        dest.writeFloat(amount);
    }
}
