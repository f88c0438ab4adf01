/*
 * Models one boarding or dropping point. Gson fills it from JSON, where most fields accept several
 * key spellings through @SerializedName alternates. It is also moved between Android components as
 * a Parcelable, and can be duplicated with a copy constructor. writeToParcel and the Parcel
 * constructor must keep exactly the same field sequence, or every later field is read from the
 * wrong bytes. Identity in equals and hashCode rests on boardingPointId alone. Sorting through
 * compareTo goes by the name field. Several fields are neither parceled nor copied, so they keep
 * only their in-memory values.
 */
package com.lorralin.core.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoardingPointData implements Comparable<BoardingPointData>, Parcelable {

    /**
     * Gson reads any of the listed keys into this field on input and always writes the first one
     * on output.
     */
    @SerializedName(value="Id", alternate = {"ID", "bpId"})
    private int boardingPointId;

    @SerializedName(value="BpTm", alternate = {"bpTime"})
    private String bpTime;

    @SerializedName(value="LatLong", alternate = {"BpLatLong"})
    private String latLng;

    @SerializedName(value="Vbpname", alternate = {"vBpName"})
    private String vbpname;

    @SerializedName(value="Name", alternate = {"BpName", "name"})
    private String name;

    // transient: left out of the JSON form, but still parceled
    private transient double distanceFromUser;

    /**
     * Has no annotation, so Gson uses the field name as its key. It is parceled, but the copy
     * constructor does not carry it over.
     */
    private double distanceFromEnteredLocation;

    private boolean isSelected;

    private String bpWithCityLocationName;

    @SerializedName(value="Add", alternate = {"Address", "BpAddress"})
    private String address;

    @SerializedName(value="LMark", alternate = {"Landmark", "BpLandmark"})
    private String landmark;

    @SerializedName(value="ImageUrlkey", alternate = {"BPImageUrlKey"})
    private String imageURLKey;

    @SerializedName("Tm")
    private int departureTime;

    @SerializedName("BpFullTime")
    private String bpFullTime;

    @SerializedName("bpIdentifier")
    private String bpIdentifier;

    @SerializedName("uC")
    private boolean isUpcomingBpLMB;

    @SerializedName("isPayAtBus")
    private boolean isPayAtBus;

    @SerializedName("isDelayedPaymentAllowed")
    private boolean isDelayedPaymentAllowed;

    /**
     * Starts as an empty string rather than null. Gson builds instances through the no-argument
     * constructor, so this default holds whenever the JSON omits the field.
     */
    public String locationAddress = "";
    private boolean isPerzBp;
    private boolean isPerzDp;
    @SerializedName("isVirtualBp")
    private boolean isVirtualBp;
    @SerializedName("rZone")
    private String rZone;
    /**
     * Not written to the parcel and not copied, so an unparceled or copied object always has false
     * here.
     */
    public Boolean isError = false;
    @SerializedName("type")
    public int bpDpType;
    @SerializedName(value="TimeString", alternate = {"bpTimeString"})
    private String timeString;


    @SerializedName(value="ContactNo", alternate = {"BpContactNo"})
    private String contactNo;

    @SerializedName(value="Loc", alternate = {"bpLocation"})
    private String loc;

    @SerializedName("DateOfBoardingAlighting")
    private String dateOfBoardingAlighting;

    @SerializedName("OfferId")
    private int offerId;
    @SerializedName("DiscPercentage")
    private String discPercentage;
    /**
     * Boxed, so it stays null until the setter runs. Neither this field nor its text companion is
     * parceled, so both are lost after a parcel round trip.
     */
    private Long distanceFromUserCurrentLocation;
    private String distanceFromUserCurrentLocationText;

    @SerializedName("lngName")
    private String lngName;

    @SerializedName("isBoardingPass")
    private boolean isBoardingPass;

    @SerializedName("boardingPassAmt")
    private double boardingPassAmt;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lon")
    private String lon;

    @SerializedName("extraRadius")
    public float extraRadius = 0;

    @SerializedName("extraFare")
    public float extraFare = 0;

    @SerializedName("distanceFromUserLocationText")
    public String distanceFromUserLocationText;
    @SerializedName("distanceFromUserLocationValue")
    public long distanceFromUserLocationValue;

    @SerializedName("pickupLocationText")
    public String pickupLocationText;
    @SerializedName("dropLocationAddress")
    public String dropLocationAddress;

    @SerializedName("assocBpDp")
    private List<Integer> assocBpDp;

    /**
     * Defaults to -1 when the "isBPLng" key is absent. This works because Gson runs the field
     * initializers through the no-argument constructor.
     */
    @SerializedName("isBPLng")
    private int lngType = -1;
    /**
     * Created eagerly so the Parcel constructor has a non-null map for readMap to fill, and so
     * callers of the getter get an empty map rather than null.
     */
    @SerializedName("lngAmenities")
    private HashMap<String, String> lngAmenitiesData = new HashMap<>();
    public String displayName = "";

    /**
     * Restores the fields in the exact order writeToParcel wrote them. Any field added to one
     * method must be added at the same position in the other. Fields not listed here, such as
     * contactNo, loc, timeString and isDelayedPaymentAllowed, keep their defaults.
     */
    public BoardingPointData(Parcel in) {
        boardingPointId = in.readInt();
        bpTime = in.readString();
        latLng = in.readString();
        vbpname = in.readString();
        name = in.readString();
        distanceFromUser = in.readDouble();
        distanceFromEnteredLocation = in.readDouble();
        isSelected = in.readByte() == 1;
        bpWithCityLocationName = in.readString();
        address = in.readString();
        landmark = in.readString();
        imageURLKey = in.readString();
        departureTime = in.readInt();
        bpFullTime = in.readString();
        bpIdentifier = in.readString();
        isUpcomingBpLMB = in.readByte() == 1;
        isPayAtBus = in.readByte() == 1;
        isPerzBp = in.readByte() == 1;
        isPerzDp = in.readByte() == 1;
        rZone = in.readString();
        bpDpType = in.readInt();
        isVirtualBp = in.readByte() == 1;
        offerId = in.readInt();
        discPercentage = in.readString();
        lngName = in.readString();
        lngType = in.readInt();
        // readMap adds entries into the map that the field initializer already created, rather
        // than replacing it.
        in.readMap(lngAmenitiesData, String.class.getClassLoader());
        isBoardingPass = in.readByte() == 1;
        boardingPassAmt = in.readDouble();
        lat = in.readString();
        lon = in.readString();
        distanceFromUserLocationValue = in.readLong();
        distanceFromUserLocationText = in.readString();
        extraRadius = in.readFloat();
        extraFare = in.readFloat();
        pickupLocationText = in.readString();
        dropLocationAddress = in.readString();
        // Mirrors the presence byte written before the list. A 0 keeps the null-versus-empty
        // distinction, so a list that was null is not restored as empty.
        if(in.readByte() == 0) {
            assocBpDp = null;
        } else {
            assocBpDp = new ArrayList<>();
            in.readList(assocBpDp, Integer.class.getClassLoader());
        }
        locationAddress = in.readString();
        displayName = in.readString();
    }

    /**
    * Required for sorting object
    */
    public int compareTo(BoardingPointData another) {
        // Compares the raw name field, not getName(), so the vbpname fallback does not apply here.
        // The ordering is String's case-sensitive lexicographic order, and this object's name must
        // be non-null.
        return name.compareTo(another.name);
    }

    /**
     * Needed for Parcelable
     */
    public static final Parcelable.Creator<BoardingPointData> CREATOR =
            new Parcelable.Creator<BoardingPointData>() {
                public BoardingPointData createFromParcel(Parcel in) {
                    return new BoardingPointData(in);
                }

                public BoardingPointData[] newArray(int size) {
                    return new BoardingPointData[size];
                }
            };

    public BoardingPointData() {
    }

    /**
     * Builds a field-by-field copy, but not a complete one. distanceFromEnteredLocation,
     * isSelected, rZone, lngName, lngType, lngAmenitiesData, contactNo and several other fields
     * are left at their defaults; for example, lngType becomes -1 and the amenities map is empty.
     */
    public BoardingPointData(BoardingPointData source) {
        super();

        this.boardingPointId = source.getBoardingPointId();
        this.bpTime = source.getTimeInString();
        // Goes through getLatLng(), so a source holding "," becomes an empty string in the copy.
        this.latLng = source.getLatLng();
        this.vbpname = source.getVbpname();
        // Goes through getName(), so when the source's name is null or empty, the copy's name is
        // set to the source's vbpname.
        this.name = source.getName();
        this.distanceFromUser = source.getDistanceFromUser();
        this.bpWithCityLocationName = source.getBpWithCityLocationName();
        this.address = source.getAddress();
        this.landmark = source.getLandmark();
        this.imageURLKey = source.getImageURLKey();
        this.departureTime = source.getDepartureTime();
        this.bpIdentifier = source.getBpIdentifier();
        this.isUpcomingBpLMB = source.isUpcomingBpLMB;
        this.isPayAtBus = source.isPayAtBus;
        this.isPerzBp = source.isPerzBp;
        this.isPerzDp = source.isPerzDp;
        this.isVirtualBp = source.isVirtualBp;
        this.bpDpType = source.bpDpType;
        this.bpFullTime = source.bpFullTime;
        this.offerId = source.offerId;
        this.discPercentage = source.discPercentage;
        this.isBoardingPass = source.isBoardingPass;
        this.boardingPassAmt = source.boardingPassAmt;
        this.lat = source.lat;
        this.lon = source.lon;
        this.distanceFromUserLocationValue = source.distanceFromUserLocationValue;
        this.distanceFromUserLocationText = source.distanceFromUserLocationText;
        this.extraRadius = source.extraRadius;
        this.extraFare = source.extraFare;
        this.pickupLocationText = source.pickupLocationText;
        this.dropLocationAddress = source.dropLocationAddress;
        // Assigns the same list reference, so any change to the list through either object is seen
        // by both.
        this.assocBpDp = source.assocBpDp;
        this.locationAddress= source.locationAddress;
        this.displayName= source.displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads back. The
     * transient distanceFromUser is still written, because Parcel does not honor Java's transient
     * keyword.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(boardingPointId);
        dest.writeString(bpTime);
        dest.writeString(latLng);
        dest.writeString(vbpname);
        dest.writeString(name);
        dest.writeDouble(distanceFromUser);
        dest.writeDouble(distanceFromEnteredLocation);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(bpWithCityLocationName);
        dest.writeString(address);
        dest.writeString(landmark);
        dest.writeString(imageURLKey);
        dest.writeInt(departureTime);
        dest.writeString(bpFullTime);
        dest.writeString(bpIdentifier);
        dest.writeByte(isUpcomingBpLMB ? (byte) 1 : (byte) 0);
        dest.writeByte(isPayAtBus ? (byte) 1 : (byte) 0);
        dest.writeByte(isPerzBp ? (byte) 1 : (byte) 0);
        dest.writeByte(isPerzDp ? (byte) 1 : (byte) 0);
        dest.writeString(rZone);
        dest.writeInt(bpDpType);
        dest.writeByte(isVirtualBp ? (byte) 1 : (byte) 0);
        dest.writeInt(offerId);
        dest.writeString(discPercentage);
        dest.writeString(lngName);
        dest.writeInt(lngType);
        dest.writeMap(lngAmenitiesData);
        dest.writeByte(isBoardingPass ? (byte) 1 : (byte) 0);
        dest.writeDouble(boardingPassAmt);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeLong(distanceFromUserLocationValue );
        dest.writeString(distanceFromUserLocationText);
        dest.writeFloat(extraRadius);
        dest.writeFloat(extraFare);
        dest.writeString(pickupLocationText);
        dest.writeString(dropLocationAddress);
        // Writes a 0 or 1 marker before the list so the reader can tell a null list from an empty
        // one.
        if(assocBpDp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(assocBpDp);
        }
        dest.writeString(locationAddress);
        dest.writeString(displayName);
    }

    /**
     * Falls back to vbpname when name is null or empty. For example, name "" with vbpname "Stop A"
     * returns "Stop A". The result can still be null if both are null.
     */
    public String getName() {
        if ((name == null) || (name.isEmpty()))
            return vbpname;
        else
            return name;
    }

    public int getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(int departureTime) {
        this.departureTime = departureTime;
    }

    public int getBoardingPointId() {
        return boardingPointId;
    }

    public void setBoardingPointId(int boardingPointId) {
        this.boardingPointId = boardingPointId;
    }

    private String getImageURLKey() {
        return imageURLKey;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBpWithCityLocationName() {
        return bpWithCityLocationName;
    }

    public void setBpWithCityLocationName(String bpWithCityLocationName) {
        this.bpWithCityLocationName = bpWithCityLocationName;
    }

    public double getDistanceFromEnteredLocation() {
        return distanceFromEnteredLocation;
    }

    public void setDistanceFromEnteredLocation(double distanceFromEnteredLocation) {
        this.distanceFromEnteredLocation = distanceFromEnteredLocation;
    }

    private double getDistanceFromUser() {
        return distanceFromUser;
    }

    public boolean isDelayedPaymentAllowed() {
        return isDelayedPaymentAllowed;
    }

    public void setDelayedPaymentAllowed(boolean delayedPaymentAllowed) {
        isDelayedPaymentAllowed = delayedPaymentAllowed;
    }

    public String getVbpname() {
        return vbpname;
    }

    public void setVbpname(String vbpname) {
        this.vbpname = vbpname;
    }

    public boolean isVirtualBp() {
        return isVirtualBp;
    }

    public String getTimeInString() {
        return bpTime;
    }

    public void setTimeInString(String sourceTime) {
        this.bpTime = sourceTime;
    }

    public int getBpDpType() {
        return bpDpType;
    }

    public String getBpFullTime() {
        return bpFullTime;
    }

    public void setBpFullTime(String bpFullTime) {
        this.bpFullTime = bpFullTime;
    }

    public boolean isPayAtBus() {
        return isPayAtBus;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setIsSelected(boolean flag) {
        isSelected = flag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setLatLng(String currentLatLng) {
        latLng = currentLatLng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPerzBp() {
        return isPerzBp;
    }

    public void setPerzBp(boolean perzBp) {
        isPerzBp = perzBp;
    }

    public boolean isPerzDp() {
        return isPerzDp;
    }

    public void setPerzDp(boolean perzDp) {
        isPerzDp = perzDp;
    }

    public String getrZone() {
        return rZone;
    }

    public boolean isUpcomingBpLMB() {
        return isUpcomingBpLMB;
    }

    public String getLatLng() {
        // Treats a coordinate string that is only a comma (after trimming) as missing and returns
        // "". For example, " , " gives "", while "12.9,77.6" is returned unchanged.
        if (latLng!=null && latLng.trim().equals(",")){
            return "";
        }
        else {

            return latLng;
        }
    }


    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getDateOfBoardingAlighting() {
        return dateOfBoardingAlighting;
    }

    public void setDateOfBoardingAlighting(String dropOffDate) {
        this.dateOfBoardingAlighting = dropOffDate;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getDiscPercentage() {
        return discPercentage;
    }

    public Long getDistanceFromUserCurrentLocation() {
        return distanceFromUserCurrentLocation;
    }

    public void setDistanceFromUserCurrentLocation(Long distanceFromUserCurrentLocation) {
        this.distanceFromUserCurrentLocation = distanceFromUserCurrentLocation;
    }

    public String getDistanceFromUserCurrentLocationText() {
        return distanceFromUserCurrentLocationText;
    }

    public void setDistanceFromUserCurrentLocationText(String distanceFromUserCurrentLocationText) {
        this.distanceFromUserCurrentLocationText = distanceFromUserCurrentLocationText;
    }

    public String getLngName() {
        return lngName;
    }

    public void setLngName(String lngName) {
        this.lngName = lngName;
    }

    public int getLngType() {
        return lngType;
    }

    public void setLngType(int lngType) {
        this.lngType = lngType;
    }

    public HashMap<String, String> getLngAmenitiesData() {
        return lngAmenitiesData;
    }

    public void setLngAmenitiesData(HashMap<String, String> lngAmenitiesData) {
        this.lngAmenitiesData = lngAmenitiesData;
    }

    public boolean isBoardingPass() {
        return isBoardingPass;
    }

    public void setBoardingPass(boolean boardingPass) {
        isBoardingPass = boardingPass;
    }

    public double getBoardingPassAmt() {
        return boardingPassAmt;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public float getExtraRadius() {
        return extraRadius;
    }

    public float getExtraFare() {
        return extraFare;
    }

    public String getPickupText() {
        return pickupLocationText;
    }

    /**
     * Returns the same field as getDropLocationText(); the two getters are interchangeable.
     */
    public String getDropLocationAddressText() {
        return dropLocationAddress;
    }

    public void setPickupLocationText(String pickupLocationText) {
        this.pickupLocationText = pickupLocationText;
    }

    public String getDropLocationText() {
        return dropLocationAddress;
    }

    public void setDropLocationText(String dropLocationText) {
        this.dropLocationAddress = dropLocationText;
    }

    public List<Integer> getAssocBpDp() {
        return assocBpDp;
    }

    public String getBpIdentifier() {
        return bpIdentifier;
    }

    public void setBpIdentifier(String bpIdentifier) {
        this.bpIdentifier = bpIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        if ( o == null ) return false;
        if ( o == this ) return true;
        if ( !(o instanceof BoardingPointData)) return false;
        BoardingPointData other = (BoardingPointData) o;
        // Two points are equal when their boardingPointId values match, whatever their other
        // fields. Points never given an id share the default 0 and therefore compare equal.
        return other.getBoardingPointId() == this.getBoardingPointId();
    }

    @Override
    public int hashCode() {
        // Uses the id directly, which keeps hashCode consistent with equals.
        return boardingPointId;
    }

    @Override
    public String toString() {
        // Serializes through a fresh Gson instance, so the output uses the primary @SerializedName
        // keys and leaves out the transient distanceFromUser.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
