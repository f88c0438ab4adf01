/*
 * Builds a Parcelable summary of a review listing: average and total rating, the
 * reviewToUserPercent list, a tag-count flag, and three lists of tag, sorting and filter view
 * models. mapFrom copies the scalars and passes each entity list through an overridden setter.
 * Each setter rebuilds the matching view-model list by mapping every element. The overridden
 * getters then return those view-model lists, so code reading the base type sees the Parcelable
 * versions. The parcel constructor reads fields back in the order writeToParcel writes them.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.entity.FiltersTag
import `in`.redbus.android.busBooking.ratingAndReview.entity.RatingTag
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewSortingOption

class VReviewMetaDetails() : ReviewMetaDetails(), Parcelable , Mapper<VReviewMetaDetails, ReviewMetaDetails>{

    /**
     * Backing storage for the three overridden getters. These are the lists that get parceled, not
     * the base-class lists.
     */
    var vRatingTagList: MutableList<VRatingTag>? = null
    var vReviewSortingOptionList : MutableList<VReviewSortingOption>? = null
    var vReviewFilterTagList : MutableList<VFiltersTag>? = null

    constructor(parcel: Parcel) : this() {
        averageRating = parcel.readDouble()
        totalRating = parcel.readInt()
        // readList fills an existing list, so a target list is created first when none is present.
        if (reviewToUserPercent == null) {
            reviewToUserPercent = ArrayList()
        }
        parcel.readList(reviewToUserPercent as List<Any>, Integer::class.java.classLoader)
        // Each typed list is rebuilt with its element's CREATOR, in the same order as the three
        // writeTypedList calls.
        vRatingTagList = parcel.createTypedArrayList(VRatingTag.CREATOR)
        vReviewSortingOptionList = parcel.createTypedArrayList(VReviewSortingOption.CREATOR)
        vReviewFilterTagList = parcel.createTypedArrayList(VFiltersTag.CREATOR)
        // The flag is stored as an int, so any nonzero value reads back as true.
        showTagCount = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the converted list, so the getter hands back VRatingTag elements even when called
     * through the ReviewMetaDetails type.
     */
    override fun getRatingTagList(): MutableList<VRatingTag>? {
        return vRatingTagList
    }

    override fun getReviewFilterTagList(): MutableList<VFiltersTag>? {
        return vReviewFilterTagList
    }

    override fun getReviewSortingOptionList(): MutableList<VReviewSortingOption>? {
        return vReviewSortingOptionList
    }

    /**
     * Lists are routed through the setters below instead of assigned, so each element is converted
     * to its view-model type.
     */
    override fun mapFrom(e: ReviewMetaDetails) : VReviewMetaDetails {
        averageRating = e.averageRating
        totalRating = e.totalRating
        reviewToUserPercent = e.reviewToUserPercent
        setRatingTagList(e.ratingTagList)
        setReviewSortingOptionList(e.reviewSortingOptionList)
        setReviewFilterTagList(e.reviewFilterTagList)
        showTagCount = e.isShowTagCount
        return this
    }

    /**
     * Clears and refills the view-model list instead of replacing it. For example, three input
     * tags give three new VRatingTag entries, and a null input leaves an empty list rather than
     * null.
     */
    override fun setRatingTagList(ratingTagList : MutableList<RatingTag>?) {
        if (vRatingTagList == null) {
            vRatingTagList = mutableListOf()
        }
        vRatingTagList?.clear()
        ratingTagList?.forEach {
            vRatingTagList?.add(VRatingTag().mapFrom(it))
        }
    }

    /**
     * Follows the same rule as setRatingTagList: the list is cleared, then gets one VFiltersTag
     * per input element, and null input leaves it empty.
     */
    override fun setReviewFilterTagList(reviewFilterTagList : MutableList<FiltersTag>?) {
        if (vReviewFilterTagList == null) {
            vReviewFilterTagList = mutableListOf()
        }
        vReviewFilterTagList?.clear()
        reviewFilterTagList?.forEach {
            vReviewFilterTagList?.add(VFiltersTag().mapFrom(it))

        }
    }

    /**
     * Clears the list and gets one VReviewSortingOption per input element; a null input leaves an
     * empty list.
     */
    override fun setReviewSortingOptionList(reviewSortingOptionList : MutableList<ReviewSortingOption>?) {
        if (vReviewSortingOptionList == null) {
            vReviewSortingOptionList = mutableListOf()
        }
        vReviewSortingOptionList?.clear()
        reviewSortingOptionList?.forEach {
            vReviewSortingOptionList?.add(VReviewSortingOption().mapFrom(it))
        }
    }

    /**
     * Write order must match the parcel constructor: double, int, list, then the three typed
     * lists, then the tag count flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(averageRating)
        parcel.writeInt(totalRating)
        parcel.writeList(reviewToUserPercent as List<Any>)
        parcel.writeTypedList(vRatingTagList)
        parcel.writeTypedList(vReviewSortingOptionList)
        parcel.writeTypedList(vReviewFilterTagList)
        // The boolean goes out as 1 or 0 to match the readInt() != 0 check in the parcel
        // constructor.
        parcel.writeInt(if (isShowTagCount) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VReviewMetaDetails> {

        override fun createFromParcel(parcel: Parcel): VReviewMetaDetails {
            return VReviewMetaDetails(parcel)
        }

        override fun newArray(size: Int): Array<VReviewMetaDetails?> {
            return arrayOfNulls(size)
        }
    }

}
