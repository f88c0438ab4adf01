/*
 * Holds one boarding point's live-tracking data, filled by Gson from short JSON keys and passed
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so an added or reordered field must change both methods
 * together, or later values are read from the wrong bytes. Each nullable Double travels as a
 * presence byte, followed by the value only when it is present. Equality looks only at the
 * boarding-point status string.
 */
package in.redbus.android.data.objects.yourbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import javax.annotation.Nullable;

public class Di implements Parcelable {

    /**
     * The Android framework uses CREATOR to rebuild Di objects and arrays from a Parcel, and it
     * hands each object to the Parcel constructor.
     */
    public static final Creator<Di> CREATOR = new Creator<Di>() {
        @Override
        public Di createFromParcel(Parcel in) {
            return new Di(in);
        }

        @Override
        public Di[] newArray(int size) {
            return new Di[size];
        }
    };
    @SerializedName("bi")
    @Expose
    private String boardingPointId;
    @SerializedName("bt")
    @Expose
    private String boardingPointType;
    @SerializedName("lt")
    @Expose
    private Double latitude;
    @SerializedName("lg")
    @Expose
    private Double longitude;
    @SerializedName("sch")
    @Expose
    private String boardingPointScheduledTime;
    @SerializedName("nm")
    @Expose
    private String boardingPointName;
    @SerializedName("dl")
    @Expose
    private int delayForBoardingPointInMinutes;
    @SerializedName("tm")
    @Expose
    private String crossedTime;
    @SerializedName("bs")
    @Expose
    private String boardingPointStatus;
    @SerializedName("ds")
    @Expose
    private Double distanceOfCurrentBoardingPointFromCurrentLocationOfBus;
    /**
     * Because this is a primitive int, it holds 0 when no value is set, even though it is marked
     * nullable.
     */
    @Nullable
    @SerializedName(value = "js")
    private int journeyStatus;


    public Di(Parcel in) {
        boardingPointId = in.readString();
        boardingPointType = in.readString();
        // A 0 byte marks a null latitude and no double follows it. Any other byte means the next
        // double is the value. For example, a latitude of 12.97 is written as byte 1 followed by
        // the double, and this branch reads it back.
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
        boardingPointScheduledTime = in.readString();
        boardingPointName = in.readString();
        // The delay is a plain int with no presence byte, so it must be read here, between the
        // name and crossedTime strings, just as it is written.
        delayForBoardingPointInMinutes = in.readInt();
        crossedTime = in.readString();
        boardingPointStatus = in.readString();
        if (in.readByte() == 0) {
            distanceOfCurrentBoardingPointFromCurrentLocationOfBus = null;
        } else {
            distanceOfCurrentBoardingPointFromCurrentLocationOfBus = in.readDouble();
        }

        // This is read last because writeToParcel writes it last.
        journeyStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardingPointId);
        dest.writeString(boardingPointType);
        // The flag byte must come before the double so the reader knows whether to consume one.
        // Writing 0 and nothing else for null keeps the stream aligned with the constructor.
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
        dest.writeString(boardingPointScheduledTime);
        dest.writeString(boardingPointName);
        dest.writeInt(delayForBoardingPointInMinutes);
        dest.writeString(crossedTime);
        dest.writeString(boardingPointStatus);
        if (distanceOfCurrentBoardingPointFromCurrentLocationOfBus == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(distanceOfCurrentBoardingPointFromCurrentLocationOfBus);
        }
        dest.writeInt(journeyStatus);
    }

    public int getDelayForBoardingPointInMinutes() {
        return delayForBoardingPointInMinutes;
    }

    public String getBoardingPointScheduledTime() {
        return boardingPointScheduledTime;
    }

    public String getBoardingPointName() {
        return boardingPointName;
    }

    public String getBoardingPointStatus() {
        return boardingPointStatus;
    }

    public String getCrossedTime() {
        return crossedTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getBoardingPointType() {
        return boardingPointType;
    }

    public void setBoardingPointType(String boardingPointType) {
        this.boardingPointType = boardingPointType;
    }

    public Double getDistanceOfCurrentBoardingPointFromCurrentLocationOfBus() {
        return distanceOfCurrentBoardingPointFromCurrentLocationOfBus;
    }

    public int getJourneyStatus() {
        return journeyStatus;
    }

    @Override
    public boolean equals(Object obj) {
        // Two Di objects are equal whenever their boarding-point status strings match, including
        // when both are null, whatever their id, name or position. Any object that is not a Di
        // gives false.
        if (obj instanceof Di) {
            return Objects.equals(boardingPointStatus, ((Di) obj).boardingPointStatus);
        }
        return false;
    }
}
