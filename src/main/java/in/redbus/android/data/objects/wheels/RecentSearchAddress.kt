/*
 * Holds one recent search address (name, details, coordinates, optional key and integer tag), read
 * by Gson through the serialized names and passed between Android components as a Parcelable.
 */
package `in`.redbus.android.data.objects.wheels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RecentSearchAddress(
    @SerializedName("AddressName") val addressName: String = "",
    @SerializedName("AddressDetails") val addressDetails: String = "",
    @SerializedName("Lat") val Lat: Double = 0.0,
    @SerializedName("Long") val Long: Double = 0.0,
    @SerializedName("_key") val id: String? = null,
    @SerializedName("AddressTag") val addresstag: Int = 0
):Parcelable{

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(addressName)
        writeString(addressDetails)
        writeDouble(Lat)
        writeDouble(Long)
        writeString(id)
        writeInt(addresstag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecentSearchAddress> = object : Parcelable.Creator<RecentSearchAddress> {

            // Both name strings are written from non-null properties, so the non-null assertions
            // hold for parcels written here; only id is read back as nullable.
            override fun createFromParcel(source: Parcel) = RecentSearchAddress(
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<RecentSearchAddress>(size)
        }
    }

}
