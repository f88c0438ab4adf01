/*
 * Pairs a base logo URL with a nullable list of VendorsData, filled by Gson and passed as a
 * Parcelable. writeToParcel writes the URL and then the list, delegating each item to its own
 * writer. The Parcel constructor reads the same sequence and rebuilds items through
 * VendorsData.CREATOR, so both classes' layouts must stay in step.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VendorsInfo (
    @SerializedName("baseLogoUrl")
    val baseLogoUrl: String?,

    @SerializedName("vendorsData")
    val vendorsData: List<VendorsData>?
): Parcelable {
    // List is stored as a presence flag, then its size and the items
    constructor(parcel: Parcel) : this(
    parcel.readString(),
    if (parcel.readInt() != 0) {
        // For two vendors the Parcel holds 1, 2 and then two items; an empty list gives 1, 0 and
        // comes back as an empty list.
        val size = parcel.readInt()
        ArrayList<VendorsData>(size).apply {
            repeat(size) { add(VendorsData.CREATOR.createFromParcel(parcel)) }
        }
    } else {
        // A 0 flag restores null, which keeps a missing list distinct from an empty one.
        null
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(baseLogoUrl)
    // The local copy gives the null check and the loop the same reference.
    val vendorsData = vendorsData
    if (vendorsData != null) {
        parcel.writeInt(1)
        parcel.writeInt(vendorsData.size)
        for (data in vendorsData) {
            data.writeToParcel(parcel, 0)
        }
    } else {
        parcel.writeInt(0)
    }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VendorsInfo> {
        override fun createFromParcel(parcel: Parcel): VendorsInfo {
            return VendorsInfo(parcel)
        }

        override fun newArray(size: Int): Array<VendorsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
