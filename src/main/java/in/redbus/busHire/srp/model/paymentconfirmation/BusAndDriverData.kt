/*
 * Holds the bus and driver details of a trip, which Gson maps from JSON keys, including the key
 * spelled "vechileNumber", and makes them Parcelable. The String fields go straight through
 * writeString and readString, which carry null themselves. The two odometer Ints need an explicit
 * presence flag. The write order in writeToParcel must match the constructor's read order one for
 * one.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusAndDriverData(
    @SerializedName("DriverAllocatedAt")
    val driverAllocatedAt: String?,
    @SerializedName("DriverMobile")
    val driverMobile: String?,
    @SerializedName("DriverName")
    val driverName: String?,
    @SerializedName("EndOdometerReading")
    val endOdometerReading: Int?,
    @SerializedName("QuoteCode")
    val quoteCode: String?,
    @SerializedName("StartOdometerReading")
    val startOdometerReading: Int?,
    @SerializedName("TripStatus")
    val tripStatus: String?,
    @SerializedName("vechileNumber")
    val vechileNumber: String?,
    @SerializedName("TripStartTime")
    val tripStartTime:String?,
    @SerializedName("TripEndTime")
    val tripEndTime:String?
): Parcelable {
    // Nullable ints are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Order is three strings, end odometer, quote code, start odometer, then four strings, which
     * matches the constructor's arguments.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverAllocatedAt)
        parcel.writeString(driverMobile)
        parcel.writeString(driverName)
        // Copied to a local so that the null check and the write use one value.
        val endOdometerReading = this.endOdometerReading
        if (endOdometerReading != null) {
            parcel.writeInt(1)
            // Example: 1200 is written as the ints 1 and 1200, while null is written as a single
            // 0. The reader takes one or two ints depending on the flag.
            parcel.writeInt(endOdometerReading)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(quoteCode)
        val startOdometerReading = this.startOdometerReading
        if (startOdometerReading != null) {
            parcel.writeInt(1)
            parcel.writeInt(startOdometerReading)
        } else {
            parcel.writeInt(0)
        }
        // The four trailing strings follow the start odometer in the same order the constructor
        // reads them.
        parcel.writeString(tripStatus)
        parcel.writeString(vechileNumber)
        parcel.writeString(tripStartTime)
        parcel.writeString(tripEndTime)
    }

    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion provides the static CREATOR field that Parcel uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<BusAndDriverData> {
        override fun createFromParcel(parcel: Parcel): BusAndDriverData {
            return BusAndDriverData(parcel)
        }

        override fun newArray(size: Int): Array<BusAndDriverData?> {
            return arrayOfNulls(size)
        }
    }
}
