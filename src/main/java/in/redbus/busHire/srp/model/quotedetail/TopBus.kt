/*
 * Holds one of an operator's buses as Gson reads it from the quote JSON, and lets it travel
 * between Android components as a Parcelable. writeToParcel and createFromParcel must keep the
 * same field order, because a Parcel is read back by position, not by name.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One of the operator's buses: its registration, amenities and photos.
 */
data class TopBus(

    @SerializedName("Amenities")
    val amenities: List<String>?,

    @SerializedName("RegistrationNumber")
    val registrationNumber: String?,

    @SerializedName("Url")
    val vehicleImages: List<String>?
) : Parcelable {

    /**
     * A null list or registration number is written as null here and is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(amenities)
        parcel.writeString(registrationNumber)
        parcel.writeStringList(vehicleImages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopBus> {
        override fun createFromParcel(parcel: Parcel): TopBus {
            // Reads follow the write order: amenities, registration number, then images.
            return TopBus(
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList())
        }

        /**
         * Used when a Parcel carries an array of buses; every slot starts out null.
         */
        override fun newArray(size: Int): Array<TopBus?> {
            return arrayOfNulls(size)
        }
    }
}
