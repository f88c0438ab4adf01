/*
 * One vendor's id, name and image name, filled by Gson and carried through Parcels, with
 * writeToParcel and the Parcel constructor both using the order id, name, imgName.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VendorsData (
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("imgName")
    val imgName: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
    }

    /**
     * A null field is written as a null string and read back as null, so absent JSON values
     * survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(imgName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * VendorsInfo also calls this creator directly to read each list item, so this layout is part
     * of that class's layout as well.
     */
    companion object CREATOR : Parcelable.Creator<VendorsData> {
        override fun createFromParcel(parcel: Parcel): VendorsData {
            return VendorsData(parcel)
        }

        override fun newArray(size: Int): Array<VendorsData?> {
            return arrayOfNulls(size)
        }
    }
}
