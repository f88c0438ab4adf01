/*
 * Aggregates the details of one bus service from JSON: rest stops, booking flags, location search
 * options, ages, via-route strings, crew and vehicle details, seat rules and timing values. It
 * also moves between Android components as a Parcel. Nested entries such as BoReqParm and
 * LocationSearchParams are parceled through their own CREATORs and writeToParcel. The Parcel
 * constructor must read every value in exactly the order writeToParcel writes it, and that order
 * is not the declaration order. A single mismatch shifts every later read.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.routes.RoutesResponse;
import com.lorralin.core.entities.srp.searchV3.RestStop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@Deprecated
public class P42 implements Parcelable
{

    /**
     * Starts empty, so a Gson-built instance whose JSON lacks the key still has a list. An
     * explicit JSON null or a null flag in the parcel leaves the field null.
     */
    @Expose
    @SerializedName("restStopList")
    public List<RestStop> restStopList = new ArrayList<>();
    @Expose
    @SerializedName("boReqParm")
    public List<BoReqParm> boReqParm = new ArrayList<>();
    @Expose
    @SerializedName("serviceStartingPoint")
    public String serviceStartPoint;
    @Expose
    @SerializedName("LocationSearchParams")
    public LocationSearchParams locationSearchParams;
    @SerializedName("ageParams")
    public AgeParams ageParams;
    @Expose
    @SerializedName("zcf")
    public int zeroCancellationFeeTime;
    @Expose
    @SerializedName("viaRoutes")
    public String viaRoutes;
    @SerializedName("viaBP")
    public String viaBP;
    @SerializedName("busImageCount")
    public int busImageCount;
    @SerializedName("Eta")
    public int Eta;
    @SerializedName("viaroutecount")
    public Integer viaRoutesCount;
    @SerializedName("persuasion")
    public LinkedHashMap<String, RoutesResponse.Inventory.PersuasionValue> mPersuasionValues;
    @SerializedName("forcedSeats")
    public String forcedSeats;
    @SerializedName("hft")
    public int rbProgram;
    @SerializedName("isLastBooked")
    public boolean isLastBooked;
    //Flixiop Info
    public boolean isFlexiOp;
    @SerializedName("LastUpdatedTime")
    public String lastUpdatedTime;
    @SerializedName("GpsQuality")
    public String gpsQuality;
    @SerializedName("LastBPCrossed")
    public String lastBPCrossed;
    @SerializedName("isRestStop")
    public int restStopEnum;
    @SerializedName("inTransit")
    public boolean isInTransitEnabled;
    @SerializedName("payatbus")
    public boolean isPayAtBus;
    @SerializedName("rIsc")
    public String risc;
    @SerializedName("isSC")
    @Deprecated
    public boolean isStageCarrier;//Do Not Use isStageCarrier
    @SerializedName("fbc")
    private int fbc;
    /**
     * Gson reads either "BoCutoffTime" or the alternate "boCutOffTime" and writes "BoCutoffTime".
     * When both keys are absent the value stays 0.
     */
    @SerializedName(alternate = "boCutOffTime", value = "BoCutoffTime")
    public long boCutoffTime = 0L;

    @Expose
    @SerializedName("rgb")
    public int rgb;
    @SerializedName("LastBusRating")
    public float LastBusRating;
    @Expose
    @SerializedName("viaRt")
    public String viaRoutesV2;
    @SerializedName("VehicleNo")
    public String vehicleNo;
    @Expose
    @SerializedName("vRtInfo")
    public String vRTInfo;
    @SerializedName("DriverMobile")
    public String mDriverMobile;
    @SerializedName("DriverName")
    public String mDriverName;
    @SerializedName("CroNo")
    public String mCroNo;
    @SerializedName("CroName")
    public String mCroName;
    @SerializedName("SoDist")
    public boolean isSocialDistanceSeat;
    @SerializedName("SoDistBlockType")
    public String socialDistanceType;
    @SerializedName("allowLadyNextToMale")
    public boolean allowLadyNextToMale;
    @SerializedName("allowLadiesToBookDoubleSeats")
    public boolean allowLadiesToBookDoubleSeats;

    @Expose
    @SerializedName("prefList")
    public List<String> seatPrefList = new ArrayList<>();
    /**
     * mim and isSeatGrouping are private, so other code reads them only through isMim and
     * isSeatGrouping.
     */
    @SerializedName("mim")
    private boolean mim;

    @SerializedName("st_grp")
    private boolean isSeatGrouping;

    /**
     * Gson uses this no-arg constructor, so the field initializers run and the lists start empty.
     */
    public P42() {
    }

    /**
     * Restores every declared field from the layout writeToParcel produces, so any new field needs
     * a matching read placed at the same position as its write.
     */
    public P42(Parcel in) {
        // A leading byte of 1 means the list follows; any other byte leaves the field null,
        // matching the 0 that writeToParcel writes for a null list.
        if (in.readByte() == 0x01) {
            restStopList = new ArrayList<>();
            // readList appends into the fresh list and uses RestStop's class loader to resolve
            // each element's CREATOR.
            in.readList(restStopList, RestStop.class.getClassLoader());
        } else {
            restStopList = null;
        }
        if (in.readByte() == 0x01) {
            boReqParm = new ArrayList<>();
            in.readList(boReqParm, BoReqParm.class.getClassLoader());
        } else {
            boReqParm = null;
        }
        // rgb comes straight after the two lists, not where it is declared, because that is where
        // writeToParcel puts it.
        rgb = in.readInt();
        // readValue returns null when writeValue was given null, so these optional objects may be
        // null after unparceling.
        locationSearchParams = (LocationSearchParams) in.readValue(LocationSearchParams.class.getClassLoader());

        ageParams = (AgeParams) in.readValue(AgeParams.class.getClassLoader());

        zeroCancellationFeeTime = in.readInt();
        viaRoutes = in.readString();
        viaBP = in.readString();
        busImageCount = in.readInt();
        Eta = in.readInt();

        // -1 marks a missing count
        viaRoutesCount = in.readInt();
        // The writer stores a null count as -1, so a real count of -1 also comes back as null.
        if (viaRoutesCount == -1) {
            viaRoutesCount = null;
        }
        // The map is filled in place, so after unparceling the field holds a new LinkedHashMap
        // rather than the instance that was written.
        mPersuasionValues = new LinkedHashMap<>();
        in.readMap(mPersuasionValues, RoutesResponse.Inventory.PersuasionValue.class.getClassLoader());
        forcedSeats = in.readString();

        rbProgram = in.readInt();
        serviceStartPoint = in.readString();
        // Each boolean takes one byte. Testing != 0 accepts the 1 the writer emits, and the == 1
        // test used for isStageCarrier below agrees for the 0/1 bytes writeToParcel produces.
        isLastBooked = in.readByte() != 0;
        mim = in.readByte() != 0x00;
        isSeatGrouping = in.readByte() != 0x00;
        LastBusRating = in.readFloat();

        vehicleNo = in.readString();
        mDriverMobile = in.readString();
        mDriverName = in.readString();
        mCroNo = in.readString();
        mCroName = in.readString();

        isSocialDistanceSeat = in.readByte() != 0;
        socialDistanceType = in.readString();

        allowLadyNextToMale = in.readByte() != 0;
        allowLadiesToBookDoubleSeats = in.readByte() != 0;
        isFlexiOp = in.readByte() != 0;
        lastUpdatedTime=in.readString();
        gpsQuality=in.readString();
        lastBPCrossed=in.readString();
        restStopEnum=in.readInt();
        isInTransitEnabled=in.readByte() != 0;
        isPayAtBus=in.readByte() != 0;
        risc=in.readString();
        viaRoutesV2=in.readString();
        vRTInfo=in.readString();

        isStageCarrier=(in.readByte() == 1);
        fbc=in.readInt();
        boCutoffTime = in.readLong();
        // Uses the same null-flag scheme as the lists at the top, and this block is last in both
        // methods.
        if (in.readByte() == 0x01) {
            seatPrefList = new ArrayList<>();
            // Each element comes back through Parcel's value reading, so String's class loader is
            // enough here.
            in.readList(seatPrefList, String.class.getClassLoader());
        } else {
            seatPrefList = null;
        }
    }

    public int getFbc() {
        return fbc;
    }

    public void setFbc(int fbc) {
        this.fbc = fbc;
    }

    @Deprecated
    public boolean isStageCarrier(){
        return isStageCarrier;
    }

    /**
     * Android calls this CREATOR to rebuild P42 from a parcel, including when a P42 sits inside
     * another parcel written with writeValue.
     */
    public static final Creator<P42> CREATOR = new Creator<P42>() {
        @Override
        public P42 createFromParcel(Parcel in) {
            return new P42(in);
        }

        @Override
        public P42[] newArray(int size) {
            return new P42[size];
        }
    };

    public String getVehicleNo() {
        return vehicleNo;
    }
    /**
     * Returns the field read from the "LastBusRating" key; the getter has no get prefix.
     */
    public float lastBusRating() {
        return LastBusRating;
    }
    public boolean isMim() {
        return mim;
    }

    public boolean isSeatGrouping() {
        return isSeatGrouping;
    }

    public List<RestStop> getRestStopList() {
        return restStopList;
    }

    public void setRestStopList(List<RestStop> restStopList) {
        this.restStopList = restStopList;
    }

    public List<BoReqParm> getBoReqParm() {
        return boReqParm;
    }

    public void setBoReqParm(List<BoReqParm> boReqParm) {
        this.boReqParm = boReqParm;
    }

    public String getServiceStartPoint() {
        return serviceStartPoint;
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public LocationSearchParams getLocationSearchParams() {
        return locationSearchParams;
    }

    public void setLocationSearchParams(LocationSearchParams locationSearchParams) {
        this.locationSearchParams = locationSearchParams;
    }

    public AgeParams getAgeParams() {
        return ageParams;
    }

    public void setAgeParams(AgeParams ageParams) {
        this.ageParams = ageParams;
    }

    public int getEta() {
        return Eta;
    }

    public void setEta(int eta) {
        Eta = eta;
    }

    public int getZeroCancellationFeeTime() {
        return zeroCancellationFeeTime;
    }

    public void setZeroCancellationFeeTime(int zeroCancellationFeeTime) {
        this.zeroCancellationFeeTime = zeroCancellationFeeTime;
    }

    public String getViaRoutes() {
        return viaRoutes;
    }

    public void setViaRoutes(String viaRoutes) {
        this.viaRoutes = viaRoutes;
    }

    public String getViaBP() {
        return viaBP;
    }

    public int getBusImageCount() {
        return busImageCount;
    }

    public Integer getViaRoutesCount() {
        return viaRoutesCount;
    }

    public void setViaRoutesCount(Integer viaRoutesCount) {
        this.viaRoutesCount = viaRoutesCount;
    }

    public LinkedHashMap<String, RoutesResponse.Inventory.PersuasionValue> getPersuasionValues() {
        return mPersuasionValues;
    }

    public String getforcedSeats() {
        return forcedSeats;
    }

    public int getRbProgram() {
        return rbProgram;
    }

    public void setRbProgram(int rbProgram) {
        this.rbProgram = rbProgram;
    }
    public boolean isLastBooked(){return isLastBooked;}

    public boolean isFlexiOp() {
        return isFlexiOp;
    }
    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }
    public String getGpsQuality() {
        return gpsQuality;
    }
    public String getLastBPCrossed() {
        return lastBPCrossed;
    }
    public int getRestStopEnum() {
        return restStopEnum;
    }

    public long getBoCutoffTime() {
        return boCutoffTime;
    }

    public boolean isInTransitEnabled() {
        return isInTransitEnabled;
    }
    public boolean isPayAtBus() {
        return isPayAtBus;
    }
    public String getrIsc(){return risc;}

    public String getViaRoutesV2() {
        return viaRoutesV2;
    }

    public void setViaRoutesV2(String viaRoutesV2) {
        this.viaRoutesV2 = viaRoutesV2;
    }

    public String getViaRouteInfo() {
        return vRTInfo;
    }

    public boolean isSocialDistanceSeat() {
        return isSocialDistanceSeat;
    }

    public String getSocialDistanceType() {
        return socialDistanceType;
    }

    public boolean isAllowLadyNextToMale() {
        return allowLadyNextToMale;
    }

    public boolean isAllowLadiesToBookDoubleSeats() {
        return allowLadiesToBookDoubleSeats;
    }

    public String getmDriverMobile() {
        return mDriverMobile;
    }

    public String getmDriverName() {
        return mDriverName;
    }

    public String getmCroNo() {
        return mCroNo;
    }

    public String getmCroName() {
        return mCroName;
    }

    public List<String> getSeatPrefList() {
        return seatPrefList;
    }

    public void setSeatPrefList(List<String> seatPrefList) {
        this.seatPrefList = seatPrefList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 0/1 flag before each list lets the reader tell a null list apart from an empty one.
        if (restStopList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(restStopList);
        }
        if (boReqParm == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(boReqParm);
        }
        // Written right after the lists; the constructor reads rgb at the same point.
        dest.writeInt(rgb);
        dest.writeValue(locationSearchParams);
        dest.writeValue(ageParams);
        dest.writeInt(zeroCancellationFeeTime);
        dest.writeString(viaRoutes);
        dest.writeString(viaBP);
        dest.writeInt(busImageCount);
        dest.writeInt(Eta);

        // writeInt cannot carry null, so a null count becomes -1 here.
        if (viaRoutesCount == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(viaRoutesCount);
        }
        // writeMap writes each key and PersuasionValue through Parcel.writeValue, so
        // PersuasionValue must be a type that writeValue accepts.
        dest.writeMap(mPersuasionValues);
        dest.writeString(forcedSeats);
        dest.writeInt(rbProgram);
        dest.writeString(serviceStartPoint);

        // Each boolean becomes a single 1 or 0 byte, read back in this same sequence by the
        // constructor.
        dest.writeByte((byte) (isLastBooked ? 1 : 0));
        dest.writeByte((byte) (mim ? 0x01 : 0x00));
        dest.writeByte((byte) (isSeatGrouping ? 0x01 : 0x00));
        dest.writeFloat(LastBusRating);

        dest.writeString(vehicleNo);
        dest.writeString(mDriverMobile);
        dest.writeString(mDriverName);
        dest.writeString(mCroNo);
        dest.writeString(mCroName);

        dest.writeByte((byte) (isSocialDistanceSeat ?  0x01 : 0x00));
        dest.writeString(socialDistanceType);

        dest.writeByte((byte) (allowLadyNextToMale ?  0x01 : 0x00));
        dest.writeByte((byte) (allowLadiesToBookDoubleSeats ? 0x01 : 0x00));
        dest.writeByte((byte) (isFlexiOp ? 0x01 : 0x00));

        dest.writeString(lastUpdatedTime);
        dest.writeString(gpsQuality);
        dest.writeString(lastBPCrossed);
        dest.writeInt(restStopEnum);
        dest.writeByte((byte) (isInTransitEnabled ? 0x01 : 0x00));
        dest.writeByte((byte) (isPayAtBus ? 0x01 : 0x00));
        dest.writeString(risc);
        dest.writeString(viaRoutesV2);
        dest.writeString(vRTInfo);
        // Writes 1 or 0, which the constructor turns back into a boolean by comparing with 1.
        dest.writeByte((byte) (isStageCarrier ? 1 :0));
        dest.writeInt(fbc);
        dest.writeLong(boCutoffTime);
        // This block is written last, so anything added after it must also be read after
        // seatPrefList in the constructor.
        if (seatPrefList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(seatPrefList);
        }
    }
}
