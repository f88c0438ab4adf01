/*
 * Carries a place's coordinates, id, name, radius and social-distancing coefficient, read from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must agree on field order and encoding: each nullable number goes out as a 1 or 0
 * presence flag, followed by its value only when the flag is 1.
 */
package `in`.redbus.busHire.leadgen.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LocationInfo(
    @SerializedName("Latitude")
    val latitude: Double?,
    @SerializedName("LocationId")
    val locationId: Int?,
    @SerializedName("Longitude")
    val longitude: Double?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Radius")
    val radius: Int?,
    @SerializedName("SocialDistancingCoefficient")
    val socialDistancingCoefficient: Double?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a 0 flag yields null without reading a
     * value, so a null latitude reads flag 0 and moves straight on to the locationId flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        latitude?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: parcel.writeInt(0)
        locationId?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        longitude?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: parcel.writeInt(0)
        // Name needs no presence flag, since Parcel.writeString itself handles null.
        parcel.writeString(name)
        radius?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        socialDistancingCoefficient?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        override fun createFromParcel(parcel: Parcel): LocationInfo {
            return LocationInfo(parcel)
        }

        override fun newArray(size: Int): Array<LocationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
