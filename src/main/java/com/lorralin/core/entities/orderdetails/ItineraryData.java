/*
 * Holds an itinerary as returned in JSON: its name, a list of Detail lists, inclusions,
 * exclusions, terms, dress code, trip route and a day and night duration. Gson fills the fields by
 * their serialized names. The Parcelable methods let the whole tree pass between Android
 * components, handing off to the CREATORs of Inclusion, Exclusion and TripRoute. The parcel order
 * differs from the declaration order: name, days, nights, the five flat lists, then the nested
 * details. The constructor must read them in exactly that order.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.searchV3.TripRoute;

import java.util.ArrayList;
import java.util.List;

public class ItineraryData implements Parcelable {
    @Expose
    @SerializedName("bo_name")
    private String boName;
    @Expose
    @SerializedName("details")
    private List<List<Detail>> details = null;
    @Expose
    @SerializedName("inclusions")
    private List<Inclusion> inclusions = null;
    @Expose
    @SerializedName("exclusions")
    private List<Exclusion> exclusions = null;
    @Expose
    @SerializedName("termsAndCondition")
    private List<String> termsAndCondition = null;
    @Expose
    @SerializedName("dressCode")
    private List<String> dressCode = null;
    @Expose
    @SerializedName("tripRoute")
    private List<TripRoute> tripRoute = null;
    @Expose
    @SerializedName("durationDays")
    private int durationDays;
    @Expose
    @SerializedName("durationNights")
    private int durationNights;

    public static final Creator<ItineraryData> CREATOR = new Creator<ItineraryData>() {
        @Override
        public ItineraryData createFromParcel(Parcel in) {
            return new ItineraryData(in);
        }

        @Override
        public ItineraryData[] newArray(int size) {
            return new ItineraryData[size];
        }
    };

    public ItineraryData(Parcel in) {
        boName = in.readString();
        durationDays = in.readInt();
        durationNights = in.readInt();
        inclusions = in.createTypedArrayList(Inclusion.CREATOR);
        exclusions = in.createTypedArrayList(Exclusion.CREATOR);
        termsAndCondition = in.createStringArrayList();
        dressCode = in.createStringArrayList();
        tripRoute = in.createTypedArrayList(TripRoute.CREATOR);
        // The count written by writeToParcel decides the shape. A count of 0 leaves details null,
        // and a count of N means N inner lists follow. For example, [[a, b], [c]] is written as 2,
        // then a two-element list, then a one-element list, and it is rebuilt here in that order.
        int count = in.readInt();
        if (count>0) {
            details = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                List<Detail> detailList = new ArrayList<>();
                // readList appends to the given list from the parcel, using Detail's class loader
                // to resolve each element that writeValue tagged with its type.
                in.readList(detailList, Detail.class.getClassLoader());
                details.add(detailList);
            }
        } else {
            details = null;
        }
    }

    public ItineraryData() {
    }

    public String getBoName() {
        return boName;
    }

    public List<List<Detail>> getDetails() {
        return details;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public int getDurationNights() {
        return durationNights;
    }

    public List<Inclusion> getInclusions() {
        return inclusions;
    }

    public List<Exclusion> getExclusions() {
        return exclusions;
    }

    public List<String> getTermsAndCondition() {
        return termsAndCondition;
    }

    public List<String> getDressCode() {
        return dressCode;
    }

    public List<TripRoute> getTripRoute() {
        return tripRoute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boName);
        dest.writeInt(durationDays);
        dest.writeInt(durationNights);
        dest.writeTypedList(inclusions);
        dest.writeTypedList(exclusions);
        dest.writeStringList(termsAndCondition);
        dest.writeStringList(dressCode);
        dest.writeTypedList(tripRoute);
        // An empty outer list is written the same way as null, so it comes back from the parcel as
        // null, not as an empty list; callers of getDetails must handle null in both cases.
        if (details!=null && details.size()>0) {
            dest.writeInt(details.size());
            for (List<Detail> detailList : details) {
                // writeList sends each Detail through Parcel.writeValue, so Detail must be a type
                // that writeValue accepts, or this throws at runtime.
                dest.writeList(detailList);
            }
        } else {
            dest.writeInt(0);
        }
    }

    public void setBoName(String boName) {
        this.boName = boName;
    }

    public void setDetails(List<List<Detail>> details) {
        this.details = details;
    }

    public void setInclusions(List<Inclusion> inclusions) {
        this.inclusions = inclusions;
    }

    public void setExclusions(List<Exclusion> exclusions) {
        this.exclusions = exclusions;
    }

    public void setTermsAndCondition(List<String> termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public void setDressCode(List<String> dressCode) {
        this.dressCode = dressCode;
    }

    public void setTripRoute(List<TripRoute> tripRoute) {
        this.tripRoute = tripRoute;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public void setDurationNights(int durationNights) {
        this.durationNights = durationNights;
    }
}
