/*
 * Holds one cancellation rule that Gson maps from JSON (start and end dates, refund amount and
 * text) and makes it Parcelable by writing and reading its four strings in the same fixed order.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CancellationText(
    @SerializedName("DateEnd") val dateEnd: String?,
    @SerializedName("DateStart") val dateStart: String?,
    @SerializedName("RefundAmount") val refundAmount: String?,
    @SerializedName("Text") val text: String?
) : Parcelable{

    /**
     * This field and formattedEndDate are declared in the class body, so they are left out of
     * equals, hashCode and copy and are not parceled; after unparceling both are empty again.
     */
    var formattedStartDate: String = ""

    var formattedEndDate: String = ""

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateEnd)
        parcel.writeString(dateStart)
        parcel.writeString(refundAmount)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellationText> {
        override fun createFromParcel(parcel: Parcel): CancellationText {
            return CancellationText(parcel)
        }

        override fun newArray(size: Int): Array<CancellationText?> {
            return arrayOfNulls(size)
        }
    }
}
