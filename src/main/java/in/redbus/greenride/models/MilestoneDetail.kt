/*
 * Pairs an offer amount with a ride target and stores both in a Parcel as two ints, offerAmount
 * first.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class MilestoneDetail(
    val offerAmount: Int,
    val rideTarget: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Milestone writes each detail inline through this method, so every detail takes exactly two
     * ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(offerAmount)
        parcel.writeInt(rideTarget)
    }

    companion object CREATOR : Parcelable.Creator<MilestoneDetail> {
        override fun createFromParcel(parcel: Parcel): MilestoneDetail {
            return MilestoneDetail(parcel)
        }

        override fun newArray(size: Int): Array<MilestoneDetail?> {
            return arrayOfNulls(size)
        }
    }
}
