/*
 * Holds one labelled fare amount from JSON and parcels it as the label string followed by a
 * flagged double.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FareBreakUp(
    @SerializedName("Label") val label: String?,
    @SerializedName("Value") val value: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // The flag 1 must come before the double so that the constructor knows to read it.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareBreakUp> {
        override fun createFromParcel(parcel: Parcel): FareBreakUp {
            return FareBreakUp(parcel)
        }

        override fun newArray(size: Int): Array<FareBreakUp?> {
            return arrayOfNulls(size)
        }
    }

}
