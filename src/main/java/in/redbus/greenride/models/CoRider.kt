/*
 * Parcels a co-rider's display name and photo URL, written and read in that order.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class CoRider(
        val DisplayName: String,
        val PhotoURL: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DisplayName)
        parcel.writeString(PhotoURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoRider> {
        override fun createFromParcel(parcel: Parcel): CoRider {
            // Kotlin evaluates arguments left to right, so the first string read becomes
            // DisplayName; a null string throws.
            return CoRider(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CoRider?> {
            return arrayOfNulls(size)
        }
    }
}
