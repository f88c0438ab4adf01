/*
 * Holds one labelled amount of a fare breakdown, read by Gson from the JSON keys "Label" and
 * "Value" and passed between Android components as a Parcelable. The secondary constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FareBreakUp(
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Value")
    val value: Double?
):Parcelable{
    /**
     * Reads the label, then an int flag; the double follows only when the flag is nonzero, so a
     * written 0 gives back a null value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // Nullable values are written as a presence flag followed by the value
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
