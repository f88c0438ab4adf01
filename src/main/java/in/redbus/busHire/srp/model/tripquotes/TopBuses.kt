/*
 * Describes a top bus, with its amenities, registration number and URL list, read from JSON by
 * Gson and made Parcelable for passing between Android components.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopBuses (

    @SerializedName("Amenities")
    val amenities : List<String>?,

    @SerializedName("RegistrationNumber")
    val registrationNumber : String?,

    @SerializedName("Url")
    val url : List<String>?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<TopBuses> {
        /**
         * Reads in the same order writeToParcel writes: list, string, list; createStringArrayList
         * returns null when a null list was written.
         */
        override fun createFromParcel(parcel: Parcel): TopBuses {
            return TopBuses(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TopBuses?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeStringList records a length and then each entry, so a null list is kept and reads back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(amenities)
        parcel.writeString(registrationNumber)
        parcel.writeStringList(url)
    }
}
