/*
 * Pairs a mutable amenity name with an optional detail string, both filled by Gson from the
 * Amenity and AdditionalData keys and made Parcelable.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Amenity(
    @SerializedName("Amenity")
    var amenity: String?,
    @SerializedName("AdditionalData")
    var additionalData: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amenity)
        parcel.writeString(additionalData)
    }

    companion object CREATOR : Parcelable.Creator<Amenity> {
        override fun createFromParcel(parcel: Parcel): Amenity {
            // Reads the two strings in the order writeToParcel wrote them, so a null written for
            // either field comes back as null.
            return Amenity(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Amenity?> {
            return arrayOfNulls(size)
        }
    }
}
