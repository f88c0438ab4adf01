/*
 * Lets a list of GuideLineItems travel through an Android Parcel. writeToParcel and the Parcel
 * constructor, which is reached through CREATOR.createFromParcel, must handle the data in the same
 * order, or reading back yields the wrong items.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class StateTravelGuidelinesResponse(
    val guide: List<GuideLineItems>
) : Parcelable {
    // Parcel layout: item count, then each item written in place
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<GuideLineItems>(size).apply {
                repeat(size) { add(GuideLineItems.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes a count of 0, and reading it back builds an empty list without
        // reading any items.
        parcel.writeInt(guide.size)
        for (item in guide) {
            item.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StateTravelGuidelinesResponse> {
        override fun createFromParcel(parcel: Parcel): StateTravelGuidelinesResponse {
            return StateTravelGuidelinesResponse(parcel)
        }

        override fun newArray(size: Int): Array<StateTravelGuidelinesResponse?> {
            return arrayOfNulls(size)
        }
    }

}
