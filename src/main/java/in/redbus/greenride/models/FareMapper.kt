/*
 * Holds fare limits, a seat limit and the default fare and seat picks, filled by Gson from the
 * JSON keys named in the annotations, and carries them between Android components as a Parcelable.
 * writeToParcel writes the five ints in constructor order, and Creator reads them back
 * positionally in that same order. Adding, removing or reordering a field means changing both
 * lists together, or values land in the wrong properties.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FareMapper(
    @SerializedName("minFare") val minFare: Int = 0,
    @SerializedName("maxFare") val maxFare: Int = 5,
    @SerializedName("maxSeats") val maxSeats: Int = 3,
    @SerializedName("defaultSelSeat") val defaultSelectedSeat: Int,
    @SerializedName("defaultSelFare") val defaultSelectedFare: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minFare)
        parcel.writeInt(maxFare)
        parcel.writeInt(maxSeats)
        parcel.writeInt(defaultSelectedSeat)
        parcel.writeInt(defaultSelectedFare)
    }

    class Creator : Parcelable.Creator<FareMapper> {
        override fun createFromParcel(parcel: Parcel): FareMapper {
            return FareMapper(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FareMapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FareMapper> = Creator()
    }
}
