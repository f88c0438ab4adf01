/*
 * Describes a bus offered in a quote, mapped by Gson from the JSON keys and carried in a Parcel.
 * The four strings are written as they are. The four nullable Int fields each go as a presence
 * marker followed by the value. createFromParcel reads back in the same order, so both methods
 * must change together. isAc and isSleeper are Ints, not Booleans, and pass through unchanged.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BusType(@SerializedName("BusMake")
                   val busMake: String?,
                   @SerializedName("FormattedString")
                   val formattedString: String?,
                   @SerializedName("Id")
                   val id: Int?,
                   @SerializedName("IsAc")
                   val isAc: Int?,
                   @SerializedName("IsSleeper")
                   val isSleeper: Int?,
                   @SerializedName("NumberOfSeats")
                   val numberOfSeats: Int?,
                   @SerializedName("OtherInfo")
                   val otherInfo: String?,
                   @SerializedName("SeatingType")
                   val seatingType: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusType> = object : Parcelable.Creator<BusType> {
            // The order is busMake, formattedString, id, isAc, isSleeper, numberOfSeats,
            // otherInfo, seatingType, matching writeToParcel step by step. For example, a null id
            // writes only 0, and this read sees 0 and moves straight on to the isAc marker.
            override fun createFromParcel(source: Parcel): BusType = BusType(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<BusType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(busMake)
        parcel.writeString(formattedString)
        // The leading 1 keeps a real id of 0 apart from a missing id, since the value alone could
        // not show the difference.
        if (null != id) {
            parcel.writeInt(1)
            parcel.writeInt(id)

        } else {
            parcel.writeInt(0)
        }

        if (null != isAc) {
            parcel.writeInt(1)
            parcel.writeInt(isAc)

        } else {
            parcel.writeInt(0)
        }
        if (null != isSleeper) {
            parcel.writeInt(1)
            parcel.writeInt(isSleeper)

        } else {
            parcel.writeInt(0)
        }
        if (null != numberOfSeats) {
            parcel.writeInt(1)
            parcel.writeInt(numberOfSeats)

        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(otherInfo)
        parcel.writeString(seatingType)
    }
}
