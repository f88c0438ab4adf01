/*
 * Holds one driver's trip details, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel handle the
 * same ten values in the same order, and CREATOR rebuilds instances through that constructor, so
 * adding or moving a property means editing both sequences together.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.wheels.Address

data class DriverData(

    @field:SerializedName("carNumber")
    val carNumber: String,

    @field:SerializedName("TripEndTime")
    val tripEndTime: Int = 0,

    @field:SerializedName("drDistance")
    val drDistance: Double = 0.0,

    @field:SerializedName("destAddress")
    val destAddress: Address? = null,

    @field:SerializedName("StartTime")
    val startTime: Int = 0,

    @field:SerializedName("srcAddress")
    val srcAddress: Address? = null,

    @field:SerializedName("userKey")
    val userKey: String = "",

    @field:SerializedName("carModel")
    val carModel: String = "",

    val dPlanIpoc: Long = 0,

    val isFavourite: Boolean = false
) : Parcelable {
    /**
     * Reads values strictly in the order writeToParcel wrote them; the !! on each string throws if
     * the parcel holds null there, so carNumber, userKey and carModel rely on their non-null types
     * when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readParcelable(DriverData::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(DriverData::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(carNumber)
        parcel.writeInt(tripEndTime)
        parcel.writeDouble(drDistance)
        parcel.writeParcelable(destAddress, flags)
        parcel.writeInt(startTime)
        parcel.writeParcelable(srcAddress, flags)
        parcel.writeString(userKey)
        parcel.writeString(carModel)
        parcel.writeLong(dPlanIpoc)
        // The flag travels as an int, true as 1 and false as 0, matching the != 0 test on read.
        parcel.writeInt(if (isFavourite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverData> {
        override fun createFromParcel(parcel: Parcel): DriverData {
            return DriverData(parcel)
        }

        override fun newArray(size: Int): Array<DriverData?> {
            return arrayOfNulls(size)
        }
    }
}
