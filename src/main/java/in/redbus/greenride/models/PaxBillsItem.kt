/*
 * Bundles one passenger's trip data with that passenger's profile so the pair can be read from
 * JSON and passed between Android components as a Parcelable; either part may be null.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaxBillsItem(
    @SerializedName("paxData")
    val paxData: PaxData? = null,
    @SerializedName("user")
    val user: ProfileDetails? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaxBillsItem> = object : Parcelable.Creator<PaxBillsItem> {
            override fun createFromParcel(parcel: Parcel): PaxBillsItem {
                return PaxBillsItem(
                    paxData = if (parcel.readInt() != 0) PaxData.CREATOR.createFromParcel(parcel) else null,
                    user = if (parcel.readInt() != 0) ProfileDetails.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<PaxBillsItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Each part is written as an int flag, either 1 followed by the payload or 0 alone,
            // because createFromParcel reads the flag first to decide whether to call the nested
            // CREATOR.
            paxData?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            user?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
        }
    }
}
