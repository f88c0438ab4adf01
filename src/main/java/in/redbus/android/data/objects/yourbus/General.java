/*
 * Carries the general live-tracking state of a bus service, mapped by Gson from short JSON keys
 * and made Parcelable. This state includes the vehicle number, journey and GPS flags, the
 * position, and a list of per-boarding-point Di entries. writeToParcel and the Parcel constructor
 * share a fixed byte layout that does not follow declaration order, so both must change together.
 * Each Boolean takes one byte, with 0 for null, 1 for true and 2 for false. Each Double takes a
 * presence byte and then the value, and the Di list takes a presence byte and then the list
 * itself.
 */
package in.redbus.android.data.objects.yourbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class General implements Parcelable {
    /**
     * The framework rebuilds General objects and arrays through CREATOR, which hands each object
     * to the Parcel constructor.
     */
    public static final Creator<General> CREATOR = new Creator<General>() {
        @Override
        public General createFromParcel(Parcel in) {
            return new General(in);
        }

        @Override
        public General[] newArray(int size) {
            return new General[size];
        }
    };
    @SerializedName("opnm")
    @Expose
    private String opnm;
    @SerializedName("vn")
    @Expose
    private String vehicleRegistrationNumber;
    @SerializedName("pk")
    @Expose
    private Boolean pickupService;
    @SerializedName("ps")
    @Expose
    @Nullable
    private Boolean parentService;
    @SerializedName("dj")
    @Expose
    private Boolean isCurrentlyDuringJourney;
    @SerializedName("dpt")
    @Expose
    private Boolean isCurrentlyDuringPickupJourney;
    @SerializedName("wv")
    @Expose
    private Boolean isWrongVehicleAllocation;
    @SerializedName("gs")
    @Expose
    private Boolean isGpsStale;
    @SerializedName("lt")
    @Expose
    private Double latitude;
    @SerializedName("lg")
    @Expose
    private Double longitude;
    @SerializedName("od")
    @Expose
    private String od;
    @SerializedName("di")
    @Expose
    private List<Di> delayInfo = null;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("lft")
    @Expose
    private String lastFetchTime;

    @SerializedName("lftd")
    @Expose
    private String lftd;

    public General(Parcel in) {
        byte parentServiceVal = in.readByte();
        // A 0 byte restores null; otherwise the value is true only for byte 1. For example, a
        // false parentService is written as 2, which is neither 0 nor 1, so it reads back as
        // false.
        parentService = parentServiceVal == 0 ? null : parentServiceVal == (byte) 1;
        byte currentlyDuringPickupJourneyVal = in.readByte();
        isCurrentlyDuringPickupJourney = currentlyDuringPickupJourneyVal == 0 ? null : currentlyDuringPickupJourneyVal == (byte) 1;
        byte pickupServiceVal = in.readByte();
        pickupService = pickupServiceVal == 0 ? null : pickupServiceVal == (byte) 1;
        byte currentlyDuringJourneyVal = in.readByte();
        isCurrentlyDuringJourney = currentlyDuringJourneyVal == 0 ? null : currentlyDuringJourneyVal == (byte) 1;
        // The vehicle number string sits between the fourth and fifth flag bytes in both methods,
        // so moving it on one side only would misread every field after it.
        vehicleRegistrationNumber = in.readString();
        byte wrongVehicleAllocationVal = in.readByte();
        isWrongVehicleAllocation = wrongVehicleAllocationVal == 0 ? null : wrongVehicleAllocationVal == (byte) 1;
        byte gpsStaleVal = in.readByte();
        isGpsStale = gpsStaleVal == 0 ? null : gpsStaleVal == (byte) 1;
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        od = in.readString();
        mode = in.readString();
        // A null opnm was written as an empty string, so after a round trip it comes back as ""
        // rather than null.
        opnm = in.readString();
        lastFetchTime = in.readString();
        lftd = in.readString();
        // Only byte 1 builds a list, and it is read with Di's class loader so its elements can be
        // rebuilt as Di objects. Byte 0 leaves delayInfo null.
        if (in.readByte() == 1) {
            delayInfo = new ArrayList<>();
            in.readList(delayInfo, Di.class.getClassLoader());
        } else {
            delayInfo = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public String getOd() {
        return od;
    }

    /**
     * The list is null when the JSON has no di key or when the parcel flagged it as absent, so
     * callers must check for null before using it.
     */
    @Nullable
    public List<Di> getDelayInfo() {
        return delayInfo;
    }

    public void setDelayInfo(List<Di> delayInfo) {
        this.delayInfo = delayInfo;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getOpnm() {
        // Returning "" for a null opnm spares callers a null check, and it matches what
        // writeToParcel stores.
        if (opnm == null) return "";
        return opnm;
    }

    public String getLftd() {
        return lftd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes define the layout that the constructor reads: four Boolean bytes, then the
        // vehicle number, then two more Boolean bytes, then latitude and longitude with their
        // presence bytes, then five strings, and finally the list.
        dest.writeByte((byte) (parentService == null ? 0 : parentService ? 1 : 2));
        dest.writeByte((byte) (isCurrentlyDuringPickupJourney == null ? 0 : isCurrentlyDuringPickupJourney ? 1 : 2));
        dest.writeByte((byte) (pickupService == null ? 0 : pickupService ? 1 : 2));
        dest.writeByte((byte) (isCurrentlyDuringJourney == null ? 0 : isCurrentlyDuringJourney ? 1 : 2));
        dest.writeString(vehicleRegistrationNumber);
        dest.writeByte((byte) (isWrongVehicleAllocation == null ? 0 : isWrongVehicleAllocation ? 1 : 2));
        dest.writeByte((byte) (isGpsStale == null ? 0 : isGpsStale ? 1 : 2));
        if (latitude == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(latitude);
        }
        if (longitude == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(longitude);
        }
        dest.writeString(od);
        dest.writeString(mode);
        // Writing "" for a null opnm means the reader never sees a null here.
        dest.writeString(opnm == null ? "" : opnm);
        dest.writeString(lastFetchTime);
        dest.writeString(lftd);
        // presence flag followed by the list, matching the reading constructor
        if (delayInfo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(delayInfo);
        }
    }
}
