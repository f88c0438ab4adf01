package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A quote's fare: the final amount, the kilometres it includes and the rates charged per extra
 * kilometre and per extra hour.
 */
data class FareObject(
    @SerializedName("FinalFare")
    val finalFare: Double?,
    @SerializedName("KMIncluded")
    val kmIncluded: Double?,
    @SerializedName("FareEKm")
    val fareEKm: Double?,
    @SerializedName("FareEHour")
    val fareEHour: Double?
) : Parcelable {

    // writeValue records null itself, so each nullable number reads back as it was written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(finalFare)
        parcel.writeValue(kmIncluded)
        parcel.writeValue(fareEKm)
        parcel.writeValue(fareEHour)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FareObject> {
        override fun createFromParcel(parcel: Parcel): FareObject {
            val loader = FareObject::class.java.classLoader
            return FareObject(
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?)
        }

        override fun newArray(size: Int): Array<FareObject?> {
            return arrayOfNulls(size)
        }
    }
}
