/*
 * Bundles alternate contact numbers and a GSTIN into one body, which Gson serializes under
 * "AlternateNumbers" and "GSTIN" and which can be parcelled between Android components. Both
 * properties are mutable and default to empty strings.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GSTAndAlternateContactNumbersBody(
    @SerializedName("AlternateNumbers")
    var alternateNumbers: String? = "",
    @SerializedName("GSTIN")
    var gst: String? = ""
):BaseGSTAndContactBody(),Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them; a null that was written comes
     * back as null, not as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alternateNumbers)
        parcel.writeString(gst)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GSTAndAlternateContactNumbersBody> {
        override fun createFromParcel(parcel: Parcel): GSTAndAlternateContactNumbersBody {
            return GSTAndAlternateContactNumbersBody(parcel)
        }

        override fun newArray(size: Int): Array<GSTAndAlternateContactNumbersBody?> {
            return arrayOfNulls(size)
        }
    }
}
