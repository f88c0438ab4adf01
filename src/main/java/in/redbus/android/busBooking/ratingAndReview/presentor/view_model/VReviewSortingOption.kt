/*
 * Lets a ReviewSortingOption entity be passed through an Android Parcel. mapFrom copies sortId and
 * sortText in. writeToParcel writes them int first, then string, and the parcel constructor reads
 * them back in that same order. CREATOR rebuilds instances from the parcel.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewSortingOption

class VReviewSortingOption() : ReviewSortingOption(), Parcelable , Mapper<VReviewSortingOption, ReviewSortingOption> {

    constructor(parcel: Parcel) : this() {
        sortId = parcel.readInt()
        sortText = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies into this instance and returns it, so the caller supplies a fresh object for each
     * entity.
     */
    override fun mapFrom(e: ReviewSortingOption) : VReviewSortingOption{
        sortId = e.sortId
        sortText = e.sortText
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sortId)
        parcel.writeString(sortText)
    }

    companion object CREATOR : Parcelable.Creator<VReviewSortingOption> {

        override fun createFromParcel(parcel: Parcel): VReviewSortingOption {
            return VReviewSortingOption(parcel)
        }

        override fun newArray(size: Int): Array<VReviewSortingOption?> {
            return arrayOfNulls(size)
        }
    }

}
