/*
 * Describes one booked item's bus, activity, meal and hotel details, filled by Gson from JSON and
 * passed between Android components as a Parcelable. Most values stay as strings; reviewCount,
 * star and userRating are stored as text and turned into numbers only when their getters run.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, so a
 * field added to one must be added to the other at the same position. The two Boolean flags lose
 * their null state on a parcel round trip.
 */
package com.lorralin.core.entities.orderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data implements Parcelable {
    @Expose
    @SerializedName("bo_name")
    private String boName;
    @Expose
    @SerializedName("bus_type")
    private String busType;
    @Expose
    @SerializedName("activity_incl_package")
    private String activityInclPackage;
    @Expose
    @SerializedName("activity_type")
    private String activityType;
    @Expose
    @SerializedName("meal_desc")
    private String mealDesc;
    @Expose
    @SerializedName("meal_serve_type")
    private String mealServeType;
    @Expose
    @SerializedName("meal_type")
    private String mealType;
    @Expose
    @SerializedName("hotelName")
    private String hotelName;
    @Expose
    @SerializedName("roomType")
    private String roomType;
    @Expose
    @SerializedName("travel_type")
    private String travelType;
    /**
     * Boxed, so an absent JSON key stays null and callers can tell it apart from false until the
     * object is parcelled.
     */
    @Expose
    @SerializedName("ac")
    private Boolean hasAC;

    @Expose
    @SerializedName("hotWater")
    private Boolean hasHotWater;

    @Expose
    @SerializedName("hotelAddress")
    private String hotelAddress;
    /**
     * Kept as the raw JSON text; these three fields have no setters, so they are set only from
     * JSON or from a Parcel.
     */
    @Expose
    @SerializedName("reviewCount")
    private String reviewCount;
    @Expose
    @SerializedName("star")
    private String star;
    @Expose
    @SerializedName("userRating")
    private String userRating;
    /**
     * Null when the key is absent from the JSON; the parcel code writes a null list as null and
     * reads it back as null.
     */
    @Expose
    @SerializedName("amenities")
    private List<String> amenities = null;
    @Expose
    @SerializedName("images")
    private List<Image> images = null;

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * Reads fields strictly in writeToParcel's order; each Boolean comes back from a single byte,
     * so a null flag that was written as 0 returns as false.
     */
    public Data(Parcel in) {
        boName = in.readString();
        busType = in.readString();
        activityInclPackage = in.readString();
        activityType = in.readString();
        mealDesc = in.readString();
        mealServeType = in.readString();
        mealType = in.readString();
        hotelName = in.readString();
        roomType = in.readString();
        travelType = in.readString();
        hasAC = in.readByte()!=0;
        hasHotWater = in.readByte()!=0;
        hotelAddress = in.readString();
        reviewCount = in.readString();
        star = in.readString();
        userRating = in.readString();
        amenities = in.createStringArrayList();
        images = in.createTypedArrayList(Image.CREATOR);
    }

    public Data() {
    }

    public String getBoName() {
        return boName;
    }

    public String getBusType() {
        return busType;
    }

    public String getActivityInclPackage() {
        return activityInclPackage;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getMealDesc() {
        return mealDesc;
    }

    public String getMealServeType() {
        return mealServeType;
    }

    public String getMealType() {
        return mealType;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getTravelType() {
        return travelType;
    }

    public Boolean getHasAC() {
        return hasAC;
    }

    public Boolean getHasHotWater() {
        return hasHotWater;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    /**
     * Parses the stored text on every call: null or empty gives 0, "120" gives 120, and text that
     * is not an integer, such as "1.2k", throws NumberFormatException.
     */
    public Integer getReviewCount() {
        return (reviewCount!=null && !reviewCount.isEmpty()) ? Integer.parseInt(reviewCount) : 0;
    }

    /**
     * Same rule as getReviewCount but with Double.parseDouble: "4.5" gives 4.5, null or "" gives
     * 0.0, and a string of spaces passes the isEmpty check and then throws.
     */
    public Double getStar() {
        return (star!=null && !star.isEmpty()) ? Double.parseDouble(star) : 0.0;
    }

    /**
     * Uses the same conversion as getStar, so a missing rating and a real rating of 0 look the
     * same to callers.
     */
    public Double getUserRating() {
        return (userRating!=null && !userRating.isEmpty()) ? Double.parseDouble(userRating) : 0.0;
    }

    public List<String> getAmenities() {
        return amenities;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boName);
        dest.writeString(busType);
        dest.writeString(activityInclPackage);
        dest.writeString(activityType);
        dest.writeString(mealDesc);
        dest.writeString(mealServeType);
        dest.writeString(mealType);
        dest.writeString(hotelName);
        dest.writeString(roomType);
        dest.writeString(travelType);
        // Null and false both become byte 0, so the reading side cannot restore null.
        dest.writeByte((byte) (hasAC != null && hasAC ? 1 : 0));
        dest.writeByte((byte) (hasHotWater != null && hasHotWater ? 1 : 0));
        dest.writeString(hotelAddress);
        dest.writeString(reviewCount);
        dest.writeString(star);
        dest.writeString(userRating);
        dest.writeStringList(amenities);
        // The reading side rebuilds these through Image.CREATOR, so Image must stay Parcelable for
        // this pair of calls to work.
        dest.writeTypedList(images);
    }

    public void setBoName(String boName) {
        this.boName = boName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setActivityInclPackage(String activityInclPackage) {
        this.activityInclPackage = activityInclPackage;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setMealDesc(String mealDesc) {
        this.mealDesc = mealDesc;
    }

    public void setMealServeType(String mealServeType) {
        this.mealServeType = mealServeType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public void setHasAC(Boolean hasAC) {
        this.hasAC = hasAC;
    }

    public void setHasHotWater(Boolean hasHotWater) {
        this.hasHotWater = hasHotWater;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setAmenities(List<String> amenities) {
        this.amenities = amenities;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
