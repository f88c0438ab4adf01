/*
 * Models one seat on a layout: its grid position and size, availability and reservation flags,
 * preference, amenity name, offer prices, and a nested FareBreakUp that holds its money values.
 * Gson fills it from JSON, and it travels between Android components as a Parcel whose layout is
 * fixed by the private Parcel constructor and writeToParcel, which must stay in step. Price
 * accessors such as getFare, getServiceTax and setBaseFare have no fields of their own but read
 * and write the nested fares object, so that object must exist first. Equality and hashing rely
 * only on the seat id.
 */
package com.lorralin.core.entities.seat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SeatData implements Parcelable {

    private boolean isSelected;

    /**
     * The parcel stores the ordinal, so reordering these constants changes which status a written
     * int maps back to.
     */
    public enum SeatReservationStatus {
        RESERVED_FOR_MALE, RESERVED_FOR_FEMALE, NOT_RESERVED, RESERVED_FOR_SOCIAL_DISTANCING
    }

    //<editor-fold desc="POJO">
    @Expose
    @SerializedName("IsLadies")
    private boolean isLadies;

    @Expose
    @SerializedName("IsOffer")
    private boolean isOfferSeat;

    @Expose
    @SerializedName("IsAvailable")
    private boolean isAvailable;

    @Expose
    @SerializedName("X")
    private int x;

    @Expose
    @SerializedName("Y")
    private int y;

    @Expose
    @SerializedName("Z")
    private int z;

    @Expose
    @SerializedName("Width")
    private int width;

    @Expose
    @SerializedName("Height")
    private int height;

    @Expose
    @SerializedName("Id")
    private String id;

    @Expose
    @SerializedName("seatPref")
    private String seatPref;

    @Expose
    @SerializedName("seatPrefID")
    private int seatPrefID;

    private String seatName;

    private float fare;

    @SerializedName("stResType")
    private SeatReservationStatus seatReservedType;

    @Expose
    @SerializedName("fares")
    private FareBreakUp fares;

    @Expose
    @SerializedName("displayfb")
    private List<DisplayFare> displayFare;

    private LinkedHashMap<String, Float> rtcFareBreakUp;

    @Expose
    @SerializedName("Name")
    private String amenityName;

    @SerializedName("OP")
    private float OP;

    @SerializedName("DP")
    private float DP;

    @SerializedName("IsDoubleBirth")
    private boolean isDoubleBirth;


    @SerializedName("partnerSeat")
    private boolean isPartnerSeat;


    public boolean isPartnerSeat() {
        return isPartnerSeat;
    }

    public void setOfferSeat(boolean offerSeat) {
        isOfferSeat = offerSeat;
    }

    public boolean isDoubleBirth() {
        return isDoubleBirth;
    }


    /**
     * Replaces the nested breakup wholesale; passing null leaves the fare accessors below without
     * an object to read.
     */
    public void setFareBreakUp(FareBreakUp farBreakUp) {
        this.fares = farBreakUp;
    }

    public float getDiscountPrice() {
        return DP;
    }

    public void setDiscountPrice(float discountPrice) {
        this.DP = discountPrice;
    }

    public float getOriginalPrice() {
        return OP;
    }

    public void setOriginalPrice(float originalPrice) {
        OP = originalPrice;
    }

    @SerializedName("operatorOffer")
    @Expose
    private double operatorOffer;

    @SerializedName("leg")
    private int legIndex;

    public void setLegIndex(int legIndex) {
        this.legIndex = legIndex;
    }

    public String getAmenitiesName() {
        return amenityName;
    }

    public String getSeatName() {
        return seatName;
    }

    public LinkedHashMap<String, Float> getRtcFareBreakUp() {
        return rtcFareBreakUp;
    }

    public void setRtcFareBreakUp(LinkedHashMap<String, Float> rtcFareBreakUp) {
        this.rtcFareBreakUp = rtcFareBreakUp;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public FareBreakUp getFareBreakUp() {
        return fares;
    }

    public int getLegIndex() {
        return legIndex;
    }

    private float serviceTax;

    private float principalFare;

    private float SvcCharge;

    public List<DisplayFare> getDisplayFare() {
        return displayFare;
    }

    public void setDisplayFare(List<DisplayFare> displayFare) {
        this.displayFare = displayFare;
    }

    /**
     * Example: with fares null, setFare(450f) creates a breakup whose amount is 450, so getFare
     * returns 450; a later setFare(500f) leaves it at 450. The primitive fare field is not
     * touched.
     */
    public void setFare(float fare) {
        // Only applies when no fare breakup exists yet
        if (this.fares == null) {
            this.fares = new FareBreakUp();
            this.fares.setAmount(fare);
        }
    }

    /**
     * These getters and setters delegate to fares and dereference it without a check, so fares
     * must already be set from the JSON fares key, setFareBreakUp or setFare.
     */
    public float getSvcCharge() {
        return fares.getServiceCharge();
    }

    public float getServiceTax() {
        return fares.getTax();
    }

    @Deprecated
    public float getBaseFare() {
        return fares.getBasicFare();
    }

    public void setBaseFare(float baseFare) {
        this.fares.setBasicFare(baseFare);
    }

    public float getFare() {
        return fares.getAmount();
    }

    public void setServiceTax(float serviceTax) {
        this.fares.setTax(serviceTax);
    }

    public void setSeatReservedType(SeatReservationStatus seatReservedType) {
        this.seatReservedType = seatReservedType;
    }

    //</editor-fold>

    public SeatData() {
        // Gson uses this no-arg constructor, so JSON without stResType keeps this default.
        seatReservedType = SeatReservationStatus.NOT_RESERVED;
    }

    public SeatReservationStatus getSeatReservedType() {
        return seatReservedType;
    }

    /**
     * Mirrors writeToParcel field for field; booleans travel as one byte each, nonzero meaning
     * true.
     */
    private SeatData(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        z = in.readInt();
        height = in.readInt();
        width = in.readInt();
        id = in.readString();
        seatPref = in.readString();
        seatPrefID = in.readInt();
        isLadies = in.readByte() != 0;
        isAvailable = in.readByte() != 0;
        seatName = in.readString();
        fare = in.readFloat();
        serviceTax = in.readFloat();
        principalFare = in.readFloat();
        SvcCharge = in.readFloat();
        isSelected = in.readByte() != 0;
        isOfferSeat = in.readByte() != 0;
        // Indexes values() with the written ordinal, for example 3 maps to
        // RESERVED_FOR_SOCIAL_DISTANCING; an int outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        seatReservedType = SeatReservationStatus.values()[in.readInt()];
        // readValue needs FareBreakUp's class loader to find its CREATOR and returns null when
        // writeValue stored a null.
        fares = (FareBreakUp) in.readValue(com.lorralin.core.entities.seat.FareBreakUp.class.getClassLoader());
        // A flag byte of 1 means a list follows; any other value yields a null list, keeping null
        // distinct from empty.
        if (in.readByte() == 0x01) {
            displayFare = new ArrayList();
            in.readList(displayFare, DisplayFare.class.getClassLoader());
        } else {
            displayFare = null;
        }
        amenityName = in.readString();
        operatorOffer = in.readDouble();
        OP = in.readFloat();
        DP = in.readFloat();
        isDoubleBirth = in.readByte() != 0;
        isPartnerSeat = in.readByte() != 0;
        legIndex = in.readInt();

    }


    public static final Creator<SeatData> CREATOR = new Creator<SeatData>() {
        @Override
        public SeatData createFromParcel(Parcel in) {
            return new SeatData(in);
        }

        @Override
        public SeatData[] newArray(int size) {
            return new SeatData[size];
        }
    };

    public String getSeatPref() {
        return seatPref;
    }

    public void setSeatPref(String seatPref) {
        this.seatPref = seatPref;
    }

    public int getSeatPrefID() {
        return seatPrefID;
    }

    public void setSeatPrefID(int seatPrefID) {
        this.seatPrefID = seatPrefID;
    }

    /**
     * Substitutes NA for a null id so equals and hashCode never dereference null.
     */
    public String getId() {
        return (id == null) ? "NA" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLadies() {
        return isLadies;
    }

    public void setLadies(boolean ladies) {
        isLadies = ladies;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
    public void setAvailable(boolean available) {
        isAvailable = available;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getX() {
        return x;
    }

    public boolean isOfferSeat() {
        return isOfferSeat;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        // Seats match by id alone; two seats both lacking an id both report NA and therefore
        // compare equal, and a non-SeatData argument, including null, gives false.
        if (obj instanceof SeatData) {
            return ((SeatData) obj).getId().equals(this.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id string that equals compares, keeping HashSet and HashMap lookups
        // consistent.
        return getId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Serializes with a default Gson, which ignores @Expose and so includes fields without
        // that annotation.
        return new Gson().toJson(this);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(z);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(id);
        dest.writeString(seatPref);
        dest.writeInt(seatPrefID);
        dest.writeByte((byte) (isLadies ? 1 : 0));
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeString(seatName);
        dest.writeFloat(fare);
        dest.writeFloat(serviceTax);
        dest.writeFloat(principalFare);
        dest.writeFloat(SvcCharge);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isOfferSeat ? 1 : 0));
        // Normalises a null status to NOT_RESERVED and keeps it on this object, so ordinal()
        // cannot fail and the reader gets a valid index.
        if (seatReservedType == null) {
            seatReservedType = SeatReservationStatus.NOT_RESERVED;
        }
        dest.writeInt(seatReservedType.ordinal());
        // writeValue records a type tag with the value, so a null fares round-trips as null.
        dest.writeValue(fares);
        if (displayFare == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList tags each element, and the reader needs DisplayFare's class loader to
            // rebuild them.
            dest.writeList(displayFare);
        }
        dest.writeString(amenityName);
        dest.writeDouble(operatorOffer);
        dest.writeFloat(OP);
        dest.writeFloat(DP);
        dest.writeByte((byte) (isDoubleBirth ? 1 : 0));
        dest.writeByte((byte) (isPartnerSeat ? 1 : 0));
        dest.writeInt(legIndex);
    }
}
