/*
 * Holds one passenger's trip record (seats, times, addresses, distance, fare and identifiers),
 * mapped from JSON keys and carried between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, so adding, removing or moving a field
 * means changing both in step.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.redbus.android.data.objects.wheels.Address

data class PaxData(
    @SerializedName("TotalSeat")
    val totalSeat: Int = 0,
    @SerializedName("Endtime")
    val endtime: Int = 0,
    @SerializedName("destAddress")
    val destAddress: Address? = null,
    @SerializedName("StartTime")
    val startTime: Int = 0,
    @SerializedName("srcAddress")
    val srcAddress: Address? = null,
    @SerializedName("pxDistance")
    val pxDistance: Float = 0f,
    @SerializedName("userKey")
    val userKey: String = "",
    @SerializedName("rideFare")
    val rideFare: Float = 0f,
    @SerializedName("tripIdentifer")
    val tripId: String = "",
    val isFraudTrip : Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaxData> = object : Parcelable.Creator<PaxData> {
            override fun createFromParcel(parcel: Parcel): PaxData {
                // Arguments are read in exactly the order writeToParcel writes them, because a
                // parcel carries no field names and a mismatch would shift every later value.
                return PaxData(
                    totalSeat = parcel.readInt(),
                    endtime = parcel.readInt(),
                    destAddress = parcel.readParcelable(PaxData::class.java.classLoader),
                    startTime = parcel.readInt(),
                    srcAddress = parcel.readParcelable(PaxData::class.java.classLoader),
                    pxDistance = parcel.readFloat(),
                    userKey = parcel.readString()!!,
                    rideFare = parcel.readFloat(),
                    tripId = parcel.readString()!!,
                    isFraudTrip = parcel.readInt()!=0
                )
            }

            override fun newArray(size: Int): Array<PaxData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(totalSeat)
            writeInt(endtime)
            // writeParcelable records the address's class so readParcelable can rebuild it with
            // PaxData's class loader, and it accepts a null address.
            writeParcelable(destAddress, flags)
            writeInt(startTime)
            writeParcelable(srcAddress, flags)
            writeFloat(pxDistance)
            writeString(userKey)
            writeFloat(rideFare)
            writeString(tripId)
            // The flag travels as an int, 1 for true and 0 for false, and any nonzero value reads
            // back as true.
            writeInt(if(isFraudTrip) 1 else 0)
        }
    }
}
