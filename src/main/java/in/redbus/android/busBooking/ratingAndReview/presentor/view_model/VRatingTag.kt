/*
 * Lets a RatingTag entity be passed through an Android Parcel. mapFrom copies the entity's four
 * fields in, writeToParcel writes them out, and the parcel constructor reads them back in the same
 * order. CREATOR rebuilds instances from the parcel.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.entity.RatingTag

class VRatingTag(): RatingTag(), Parcelable, Mapper<VRatingTag , RatingTag> {

    constructor(parcel: Parcel) : this() {
        tagId = parcel.readInt()
        // A Parcel has no boolean slot, so the flag travels as one byte: writeToParcel writes 1 or
        // 0, and any nonzero byte reads back as true.
        isPositiveTag = parcel.readByte() != 0.toByte()
        tagText = parcel.readString()
        taggedByUsers = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fills and returns this same instance, so one VRatingTag() per entity is needed.
     */
    override fun mapFrom(e: RatingTag) : VRatingTag {
        tagId = e.tagId
        isPositiveTag = e.isPositiveTag
        tagText = e.tagText
        taggedByUsers = e.taggedByUsers
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tagId)
        parcel.writeByte(if (isPositiveTag) 1 else 0)
        parcel.writeString(tagText)
        parcel.writeInt(taggedByUsers)
    }

    companion object CREATOR : Parcelable.Creator<VRatingTag> {
        override fun createFromParcel(parcel: Parcel): VRatingTag {
            return VRatingTag(parcel)
        }

        override fun newArray(size: Int): Array<VRatingTag?> {
            return arrayOfNulls(size)
        }
    }

}
