/*
 * Holds a driver's phone number and vehicle number, read by Gson from the driverMob and vehicleNo
 * keys and parcelled as two strings in that order. The constructor that takes a Parcel must read
 * them in the order writeToParcel writes them.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverCard implements Parcelable {


    @Expose
    @SerializedName("driverMob")
    private String driverNumber;

    @Expose
    @SerializedName("vehicleNo")
    private String vehicleNumber;

    public DriverCard(Parcel parcel) {
        this.driverNumber = parcel.readString();
        this.vehicleNumber = parcel.readString();
    }

    public DriverCard() {
    }

    public static final Creator<DriverCard> CREATOR = new Creator<DriverCard>() {
        @Override
        public DriverCard createFromParcel(Parcel in) {
            return new DriverCard(in);
        }

        @Override
        public DriverCard[] newArray(int size) {
            return new DriverCard[size];
        }
    };

    public String getDriverNumber() {
        return driverNumber;
    }

    /**
     * The getter and setter use the VehicleNo name while the field is vehicleNumber; both refer to
     * the same value.
     */
    public String getVehicleNo() {
        return vehicleNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public void setVehicleNo(String vehNo) {
        this.vehicleNumber = vehNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverNumber);
        dest.writeString(vehicleNumber);
    }
}
