/*
 * Describes one fare option for a seat group: its price parts, a description, the group id and
 * name, the seat colour and colour-type code, and an available-seat count. Gson fills it from
 * JSON, and it can be passed between Android components as a Parcel rebuilt through CREATOR. The
 * private Parcel constructor and writeToParcel must handle fields in one shared order. Group id,
 * group name, colour, count and colour type have getters only, so they come from JSON or a parcel.
 */
package com.lorralin.core.entities.seat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Farelist  implements Parcelable {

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

    @SerializedName("seatColorType")
    @Expose
    private int seatColorType;

    //</editor-fold>




    //<editor-fold desc="REST">
    @SerializedName("description")
    private String description;

    @SerializedName("stgrp_id")
    private int seatGroupId;

    @SerializedName("stgrp")
    private String seatGroup;

    @SerializedName("seatColor")
    private String seatColor;

    @SerializedName("count")
    private int avCount;

    //</editor-fold>


    public Farelist() {
    }

    /**
     * Reads nine floats, two strings, an int, a string and two ints, matching the write sequence
     * one for one; unlike FareBreakUp there is no convenience fee or concession entry here.
     */
    private Farelist(Parcel in) {
        amount = in.readFloat();
        net = in.readFloat();
        tax = in.readFloat();
        serviceCharge = in.readFloat();
        basicFare = in.readFloat();
        levyFare = in.readFloat();
        srtFee = in.readFloat();
        tollFee = in.readFloat();
        childFare = in.readFloat();
        // Parcel.readString returns null for a null written by writeString, so a missing
        // description survives the round trip as null.
        description=in.readString();
        seatColor = in.readString();
        seatGroupId = in.readInt();
        seatGroup = in.readString();
        avCount = in.readInt();
        seatColorType = in.readInt();
    }

    public static final Creator<Farelist> CREATOR = new Creator<Farelist>() {
        @Override
        public Farelist createFromParcel(Parcel in) {
            return new Farelist(in);
        }

        @Override
        public Farelist[] newArray(int size) {
            return new Farelist[size];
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

    public String getSeatGroup() {
        return seatGroup;
    }

    public int getSeatGroupId() {
        return seatGroupId;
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


    public String getDescription() {
        return description;
    }

    public int getSeatAvCount() {
        return avCount;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setLevyFare(float levyFare) {
        this.levyFare = levyFare;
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
    public String getSeatColor() {
        return seatColor;
    }

    public int getSeatColorType() {
        return seatColorType;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing order is the contract with the Parcel constructor; ints and floats are read by
        // position, so inserting a field in only one place shifts every later value.
        dest.writeFloat(amount);
        dest.writeFloat(net);
        dest.writeFloat(tax);
        dest.writeFloat(serviceCharge);
        dest.writeFloat(basicFare);
        dest.writeFloat(levyFare);
        dest.writeFloat(srtFee);
        dest.writeFloat(tollFee);
        dest.writeFloat(childFare);
        dest.writeString(description);
        dest.writeString(seatColor);
        dest.writeInt(seatGroupId);
        dest.writeString(seatGroup);
        dest.writeInt(avCount);
        dest.writeInt(seatColorType);

    }
}
