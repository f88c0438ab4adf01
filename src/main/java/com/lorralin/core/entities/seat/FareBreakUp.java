/*
 * Carries the price parts of one seat as floats, together with its seat colour, seat type and
 * colour-type code, filled by Gson from JSON and copied across Android components as a Parcel. The
 * private Parcel constructor and writeToParcel must list the fields in the same sequence, since a
 * Parcel holds values by position only; CREATOR is the entry point Android uses to rebuild an
 * instance. Only the price fields have setters; seatColor, seatType and seatColorType are set from
 * JSON or a parcel.
 */
package com.lorralin.core.entities.seat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareBreakUp implements Parcelable {

    //<editor-fold desc="POJO">
    @SerializedName("amount")
    @Expose
    private float amount;

    @SerializedName("basicFare")
    @Expose
    private float basicFare;

    @SerializedName("childFare")
    @Expose
    private float childFare;

    @SerializedName("tollFee")
    @Expose
    private float tollFee;
    @SerializedName("levyFare")
    @Expose
    private float levyFare;

    @SerializedName("tax")
    @Expose
    private float tax;

    @SerializedName("serviceCharge")
    @Expose
    private float serviceCharge;
    @SerializedName("srtFee")
    @Expose
    private float srtFee;
    @SerializedName("net")
    @Expose
    private float net;
    @SerializedName("convenienceFee")
    @Expose
    private float convenienceFee;
    @SerializedName("concession")
    private float concessionPrice;

    @SerializedName("seatColor")
    @Expose
    private String seatColor;

    @SerializedName("seatType")
    @Expose
    private String seatType;

    @SerializedName("seatColorType")
    @Expose
    private int seatColorType;

    //</editor-fold>

    public FareBreakUp() {
    }

    /**
     * Order must mirror writeToParcel exactly: eleven floats, two strings, then one int. Because
     * most entries are floats, swapping for example net and tax would not fail but would silently
     * exchange their values.
     */
    private FareBreakUp(Parcel in) {
        amount = in.readFloat();
        net = in.readFloat();
        tax = in.readFloat();
        serviceCharge = in.readFloat();
        basicFare = in.readFloat();
        levyFare = in.readFloat();
        srtFee = in.readFloat();
        tollFee = in.readFloat();
        childFare = in.readFloat();
        concessionPrice=in.readFloat();
        convenienceFee = in.readFloat();
        seatColor = in.readString();
        seatType = in.readString();
        seatColorType = in.readInt();

    }

    /**
     * Used by Android to rebuild instances and arrays when this object is read from a Parcel or
     * Bundle.
     */
    public static final Creator<FareBreakUp> CREATOR = new Creator<FareBreakUp>() {
        @Override
        public FareBreakUp createFromParcel(Parcel in) {
            return new FareBreakUp(in);
        }

        @Override
        public FareBreakUp[] newArray(int size) {
            return new FareBreakUp[size];
        }
    };

    public float getAmount() {
        return amount;
    }

    public float getBasicFare() {
        return basicFare;
    }

    public float getChildFare() {
        return childFare;
    }

    public float getLevyFare() {
        return levyFare;
    }

    public float getNet() {
        return net;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public float getSrtFee() {
        return srtFee;
    }

    public float getTax() {
        return tax;
    }

    public float getTollFee() {
        return tollFee;
    }

    public float getConcessionPrice() {
        return concessionPrice;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBasicFare(float basicFare) {
        this.basicFare = basicFare;
    }

    public void setChildFare(float childFare) {
        this.childFare = childFare;
    }

    public void setConcessionPrice(float concessionPrice) {
        this.concessionPrice = concessionPrice;
    }

    public void setLevyFare(float levyFare) {
        this.levyFare = levyFare;
    }

    public float getConvenienceFee() {
        return convenienceFee;
    }

    public void setNet(float net) {
        this.net = net;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setSrtFee(float srtFee) {
        this.srtFee = srtFee;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setTollFee(float tollFee) {
        this.tollFee = tollFee;
    }

    public void setConvenienceFee(float convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public String getSeatColor() {
        return seatColor;
    }

    /**
     * Boxes the primitive field into an Integer, so the result is never null; an absent JSON value
     * reads as 0.
     */
    public Integer getSeatColorType() {
        return seatColorType;
    }

    public String getSeatType() {
        return seatType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence written here is the contract for the Parcel constructor; any added field
        // must be appended in both places at the same position.
        dest.writeFloat(amount);
        dest.writeFloat(net);
        dest.writeFloat(tax);
        dest.writeFloat(serviceCharge);
        dest.writeFloat(basicFare);
        dest.writeFloat(levyFare);
        dest.writeFloat(srtFee);
        dest.writeFloat(tollFee);
        dest.writeFloat(childFare);
        dest.writeFloat(concessionPrice);
        dest.writeFloat(convenienceFee);
        dest.writeString(seatColor);
        dest.writeString(seatType);
        dest.writeInt(seatColorType);
    }
}
