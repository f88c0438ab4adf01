/*
 * Carries a user's weekly ride-milestone progress and flattens it into an Android Parcel so it can
 * be passed between components. writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together.
 */
package `in`.redbus.greenride.models

import android.os.Parcel
import android.os.Parcelable

data class Milestone(
    val weekStartDate: Int,
    val weekEndDate: Int,
    val daysRemainForMilestone: Int,
    val ridesCompleted: Int,
    val previousMileStone: List<MilestoneDetail>,
    val currentMileStone: MilestoneDetail,
    val nextMileStone: List<MilestoneDetail>,
    val isEligible: Boolean = true,
    val description: String
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<MilestoneDetail>().apply {
            // Reads the count that writeToParcel puts before the list items; an empty list gives 0
            // and no items are read.
            val size = parcel.readInt()
            repeat(size) {
                add(MilestoneDetail.CREATOR.createFromParcel(parcel))
            }
        },
        MilestoneDetail.CREATOR.createFromParcel(parcel),
        mutableListOf<MilestoneDetail>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(MilestoneDetail.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(weekStartDate)
        parcel.writeInt(weekEndDate)
        parcel.writeInt(daysRemainForMilestone)
        parcel.writeInt(ridesCompleted)
        parcel.writeInt(previousMileStone.size)
        previousMileStone.forEach { it.writeToParcel(parcel, 0) }
        currentMileStone.writeToParcel(parcel, 0)
        parcel.writeInt(nextMileStone.size)
        nextMileStone.forEach { it.writeToParcel(parcel, 0) }
        // Stored as 1 or 0; the constructor decodes any non-zero int as true.
        parcel.writeInt(if(isEligible) 1 else 0)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Milestone> {
        override fun createFromParcel(parcel: Parcel): Milestone {
            return Milestone(parcel)
        }

        override fun newArray(size: Int): Array<Milestone?> {
            return arrayOfNulls(size)
        }
    }
}
