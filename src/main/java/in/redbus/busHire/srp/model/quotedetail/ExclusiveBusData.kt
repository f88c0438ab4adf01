/*
 * Describes an exclusive bus as Gson maps it from JSON fields, and makes it Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order: three
 * strings, the bus id, the amenities, the vehicle name, the image URLs and then the rating.
 * Nullable fields that are not strings carry a leading int flag, so any change to one side must be
 * mirrored in the other.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExclusiveBusData(@SerializedName("RegistrationNumber") var registrationNumber: String?,
                            @SerializedName("OperatorName") var operatorName: String?,
                            @SerializedName("RegistrationDate") var registrationDate: String?,
                            @SerializedName("BusId") val busId: Int?,
                            @SerializedName("AmenitiesList") var amenitiesList: List<Amenity>?,
                            @SerializedName("VehicleName") var vehicleName: String?,
                            @SerializedName("ImageUrls") var imageUrls: List<String>?,
                            @SerializedName("AvgRating") var avgRating: Double?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { Amenity.CREATOR.createFromParcel(parcel) as Amenity } else null,
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readDouble() else null) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registrationNumber)
        parcel.writeString(operatorName)
        parcel.writeString(registrationDate)
        // nullable values are written as a presence flag followed by the value
        if (busId != null) {
            parcel.writeInt(1)
            parcel.writeInt(busId)
        } else {
            parcel.writeInt(0)
        }
        val amenities = amenitiesList
        if (amenities != null) {
            parcel.writeInt(1)
            parcel.writeInt(amenities.size)
            for (amenity in amenities) {
                amenity.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(vehicleName)
        // A null list written here reads back as null through createStringArrayList.
        parcel.writeStringList(imageUrls)
        val rating = avgRating
        if (rating != null) {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExclusiveBusData> {
        override fun createFromParcel(parcel: Parcel): ExclusiveBusData {
            return ExclusiveBusData(parcel)
        }

        override fun newArray(size: Int): Array<ExclusiveBusData?> {
            return arrayOfNulls(size)
        }
    }
}
