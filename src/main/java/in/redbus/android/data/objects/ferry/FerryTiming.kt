/*
 * Holds the onward and return ferry lists that Gson fills from the JSON keys of the same names,
 * and moves them through an Android Parcel. Each list is written as its size followed by each
 * element's own parcel form, and the Parcel constructor reads them back in that same order.
 */
package `in`.redbus.android.data.objects.ferry

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FerryTiming(
    @SerializedName("onwardFerryLst")
    val onwardFerryLst: List<OnwardFerryLst>,
    @SerializedName("returnFerryLst")
    val returnFerryLst: List<ReturnFerryLst>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<OnwardFerryLst>().apply {
            // The count written by writeToParcel says how many elements to read, so a count of
            // zero yields an empty list.
            repeat(parcel.readInt()) {
                add(OnwardFerryLst.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<ReturnFerryLst>().apply {
            repeat(parcel.readInt()) {
                add(ReturnFerryLst.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(onwardFerryLst.size)
        onwardFerryLst.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(returnFerryLst.size)
        returnFerryLst.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FerryTiming> {
        override fun createFromParcel(parcel: Parcel): FerryTiming {
            return FerryTiming(parcel)
        }

        override fun newArray(size: Int): Array<FerryTiming?> {
            return arrayOfNulls(size)
        }
    }
}
