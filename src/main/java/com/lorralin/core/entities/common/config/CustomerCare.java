/*
 * Holds one customer care contact (email, phone number, WhatsApp number and a header) that Gson
 * fills from the keys "email", "num", "whatsapp" and "header". It is Parcelable: the Parcel
 * constructor and writeToParcel must keep the same order of four strings.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CustomerCare implements Parcelable{

    @SerializedName("email")
    private String emailID;

    @SerializedName("num")
    private String mobileNumber;

    @SerializedName("header")
    private String header;

    @SerializedName("whatsapp")
    private String whatsAppNumber;

    /**
     * Reads email, mobile, WhatsApp, then header, which differs from the field declaration order
     * but matches writeToParcel; swapping any two reads would swap those values.
     */
    public CustomerCare(Parcel in) {
        emailID = in.readString();
        mobileNumber = in.readString();
        whatsAppNumber = in.readString();
        header = in.readString();
    }

    public static final Creator<CustomerCare> CREATOR = new Creator<CustomerCare>() {
        @Override
        public CustomerCare createFromParcel(Parcel in) {
            return new CustomerCare(in);
        }

        @Override
        public CustomerCare[] newArray(int size) {
            return new CustomerCare[size];
        }
    };

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emailID);
        dest.writeString(mobileNumber);
        dest.writeString(whatsAppNumber);
        dest.writeString(header);
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }

    public void setWhatsAppNumber(String whatsAppNumber) {
        this.whatsAppNumber = whatsAppNumber;
    }

    @Override
    public String toString() {
        // Builds a new Gson each call and prints the object as JSON, using the serialized names,
        // so the email appears under the key "email".
        return new Gson().toJson(this);
    }
}
