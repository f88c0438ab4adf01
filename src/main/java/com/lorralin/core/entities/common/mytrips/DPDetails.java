/*
 * Models one trip point like BPDetails, with the same JSON keys, but keeps Id as a String and
 * names its location field latLong. Instances come either from Gson, using the keys in
 * @SerializedName, or from a Parcel through CREATOR. The Parcel constructor and writeToParcel use
 * one fixed order of eleven strings.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public class DPDetails implements Parcelable
{
    /**
     * dateTimeValue is declared first but is the last value in the Parcel order; declaration order
     * has no effect on parcelling.
     */
    @Expose
    @SerializedName("DateTimeValue")
    private String dateTimeValue;

    @Expose
    @SerializedName("bpIdentifier")
    private String bpIdentifier;

    /**
     * The JSON key is LatLang, and the accessors are getLatLong and setLatLong rather than the
     * getLatlang names BPDetails uses, so code handling both types needs separate calls.
     */
    @Expose
    @SerializedName("LatLang")
    private String latLong;

    /**
     * As a String, an absent Id stays null rather than 0 as in BPDetails.
     */
    @Expose
    @SerializedName("Id")
    private String Id;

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
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("ReportingTime")
    private String ReportingTime;

    @Expose
    @SerializedName("timeIn24HrFormat")
    private String timeIn24HrFormat;


    public String getBpIdentifier() {
        return bpIdentifier;
    }

    public String getDateTimeValue() {
        return dateTimeValue;
    }

    /**
     * Used by Gson and by callers that build an instance through the setters; every field stays
     * null until then.
     */
    public DPDetails()
    {
    }

    /**
     * Reads eleven strings in the order Location, Address, Landmark, ContactNo, time,
     * ReportingTime, Id, timeIn24HrFormat, latLong, bpIdentifier, dateTimeValue. Id is seventh
     * here, unlike BPDetails where it comes first. Keep this in step with writeToParcel.
     */
    public DPDetails(Parcel input)
    {
        Location = input.readString();
        Address = input.readString();
        Landmark = input.readString();
        ContactNo = input.readString();
        time = input.readString();
        ReportingTime = input.readString();
        Id = input.readString();
        timeIn24HrFormat = input.readString();
        latLong = input.readString();
        bpIdentifier = input.readString();
        dateTimeValue = input.readString();
    }

    public String getId ()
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

    public String getReportingTime ()
    {
        return ReportingTime;
    }


    /**
     * Null when the JSON had no LatLang key or a null string was parcelled.
     */
    @Nullable
    public String getLatLong() {
        return latLong;
    }

    public String getTimeIn24HrFormat() {
        return timeIn24HrFormat;
    }


    public void setId(String id) {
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

    public void setLatLong(String latLong) {
        this.latLong = latLong;
    }

    public void setBpIdentifier(String bpIdentifier) {
        this.bpIdentifier = bpIdentifier;
    }

    public void setDateTimeValue(String dateTimeValue) {
        this.dateTimeValue = dateTimeValue;
    }
    /**
     * Android uses createFromParcel to rebuild an instance through the constructor that reads
     * eleven strings; newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<DPDetails> CREATOR = new Creator<DPDetails>() {
        @Override
        public DPDetails createFromParcel(Parcel in) {
            return new DPDetails(in);
        }

        @Override
        public DPDetails[] newArray(int size) {
            return new DPDetails[size];
        }
    };

    /**
     * Returns 0 since nothing parcelled is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eleven strings in the same order the Parcel constructor reads them. Inserting a field
     * anywhere shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Location);
        dest.writeString(Address);
        dest.writeString(Landmark);
        dest.writeString(ContactNo);
        dest.writeString(time);
        dest.writeString(ReportingTime);
        dest.writeString(Id);
        dest.writeString(timeIn24HrFormat);
        dest.writeString(latLong);
        dest.writeString(bpIdentifier);
        dest.writeString(dateTimeValue);
    }
}
