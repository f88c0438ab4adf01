/*
 * Models one trip point with an id, location, address, landmark, contact number, several forms of
 * time and a location string. Instances are filled either by Gson, from the JSON keys named in the
 * @SerializedName annotations, or from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel share one fixed field order, so they must always be changed together.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class BPDetails implements Parcelable {

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("bpIdentifier")
    private String bpIdentifier;

    /**
     * Id is a primitive int here, so a missing JSON value stays 0 rather than null; DPDetails
     * keeps its Id as a String instead.
     */
    @Expose
    @SerializedName("Id")
    private int Id;

    @Expose
    @SerializedName("Location")
    private String Location;

    @Expose
    @SerializedName("Address")
    private String Address;

    @Expose
    @SerializedName("Landmark")
    private String Landmark;

    @Expose
    @SerializedName("ContactNo")
    private String ContactNo;

    @Expose
    @SerializedName("ReportingTime")
    private String ReportingTime;

    /**
     * The JSON key is LatLang, while the field and its accessors use the spelling Latlang.
     */
    @Expose
    @SerializedName("LatLang")
    private String Latlang;

    @Expose
    @SerializedName("DateTimeValue")
    private String DateTimeValue;

    @Expose
    @SerializedName("timeIn24HrFormat")
    private String timeIn24HrFormat;


    /**
     * Reads in a fixed order: Id (int), Location, Address, Landmark, ContactNo, time,
     * ReportingTime, Latlang, DateTimeValue, timeIn24HrFormat, bpIdentifier. Any change here needs
     * the same change in writeToParcel, or later fields are read from the wrong offsets.
     */
    public BPDetails(Parcel in) {
        Id = in.readInt();
        Location = in.readString();
        Address = in.readString();
        Landmark = in.readString();
        ContactNo = in.readString();
        time = in.readString();
        ReportingTime = in.readString();
        Latlang = in.readString();
        DateTimeValue = in.readString();
        timeIn24HrFormat = in.readString();
        bpIdentifier = in.readString();
    }

    /**
     * Lets Gson or callers build an instance without a Parcel; strings start null and Id starts at
     * 0 until setters or deserialization fill them.
     */
    public BPDetails() {
    }

    /**
     * Android calls createFromParcel when unmarshalling, which hands the Parcel to the constructor
     * above; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<BPDetails> CREATOR = new Creator<BPDetails>() {
        @Override
        public BPDetails createFromParcel(Parcel in) {
            return new BPDetails(in);
        }

        @Override
        public BPDetails[] newArray(int size) {
            return new BPDetails[size];
        }
    };

    public String getDateTimeValue() {
        return DateTimeValue;
    }

    /**
     * Returns the text after the last 'T' in DateTimeValue; for example "xxT10:30" gives "10:30".
     * With no 'T', lastIndexOf gives -1, the start becomes 0 and the whole string comes back. A
     * null DateTimeValue throws NullPointerException.
     */
    private String getTimeFromDateTimeValue()
    {
        int secondDash = DateTimeValue.lastIndexOf("T")+1;
        String result = DateTimeValue.substring(secondDash, DateTimeValue.length());
        return result;
    }

    public int getId ()
    {
        return Id;
    }

    public String getLocation ()
    {
        return Location;
    }

    public String getAddress ()
    {
        return Address;
    }

    public String getLandmark ()
    {
        return Landmark;
    }

    public String getContactNo ()
    {
        return ContactNo;
    }

    public String getTime ()
    {
        return time;
    }

    public String getBpIdentifier() {
        return bpIdentifier;
    }

    public String getReportingTime ()
    {
        return ReportingTime;
    }

    public String getTimeIn24HrFormat() {
        return timeIn24HrFormat;
    }

    /**
     * Can be null, both when the JSON had no LatLang key and when a null string was parcelled.
     */
    @Nullable
    public String getLatlang() {
        return Latlang;
    }



    public void setId(int id) {
        Id = id;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public void setTimeIn24HrFormat(String timeIn24HrFormat) {
        this.timeIn24HrFormat = timeIn24HrFormat;
    }

    public void setLatlang(String latlang) {
        Latlang = latlang;
    }

    public void setBpIdentifier(String bpIdentifier) {
        this.bpIdentifier = bpIdentifier;
    }

    public void setDateTimeValue(String dateTimeValue) {
        DateTimeValue = dateTimeValue;
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int Id first and then ten strings, in the same order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Location);
        dest.writeString(Address);
        dest.writeString(Landmark);
        dest.writeString(ContactNo);
        dest.writeString(time);
        dest.writeString(ReportingTime);
        dest.writeString(Latlang);
        dest.writeString(DateTimeValue);
        dest.writeString(timeIn24HrFormat);
        dest.writeString(bpIdentifier);
    }
}
