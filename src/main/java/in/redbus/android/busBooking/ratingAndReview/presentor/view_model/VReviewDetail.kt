/*
 * Builds a Parcelable review view model from a ReviewDetail entity. It adds display strings that
 * are not on the entity. mapFrom copies the entity's fields and turns its two date values into
 * text; writeToParcel and the parcel constructor then carry every field in one fixed order. Any
 * field added to one side must be added at the same position on the other, or every later read
 * gets the wrong value.
 */
package `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model

import android.os.Parcel
import android.os.Parcelable

import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail
import `in`.redbus.android.util.DateUtils

class VReviewDetail() : ReviewDetail(), Parcelable , Mapper<VReviewDetail , ReviewDetail> {

    /**
     * Display forms of the review date and the operator reply date. Each stays "" when the entity
     * has no such date.
     */
    var formattedReviewDate = ""
    var formattedBusOperatorReplyDate = ""
    /**
     * mapFrom never sets this, so it stays "" unless it is assigned elsewhere. It is still written
     * to and read from the parcel.
     */
    var csvTags = ""
    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel always has viewType 1,
     * whatever the original held.
     */
    var viewType = 1
    constructor(parcel: Parcel) : this() {
        userName = parcel.readString()
        userImageUrl = parcel.readString()
        totalTrips = parcel.readInt()
        reviewText = parcel.readString()
        ratingCount = parcel.readInt()
        gender = parcel.readInt()
        isPositiveReview = parcel.readByte() != 0.toByte()
        // Reads into the respectedTags list in place instead of assigning a new list, and matches
        // the writeStringList call in writeToParcel.
        parcel.readStringList(respectedTags)
        hasBusOperatorReply = parcel.readByte() != 0.toByte()
        busOperatorReplyText = parcel.readString()
        isHelpful = parcel.readByte() != 0.toByte()
        thumbsUpCount = parcel.readInt()
        thumbsDownCount = parcel.readInt()
        // The !! relies on writeToParcel having written these from non-null String fields. A
        // parcel carrying a null string here would throw.
        formattedReviewDate = parcel.readString()!!
        formattedBusOperatorReplyDate = parcel.readString()!!
        titleTextColor = parcel.readInt()
        title = parcel.readInt()
        ratingCountDrawableId = parcel.readInt()
        reviewId = parcel.readString()
        csvTags = parcel.readString()!!
        userAge = parcel.readInt()
        userRegion = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun mapFrom(e: ReviewDetail) : VReviewDetail {
        userName = e.userName
        userImageUrl = e.userImageUrl
        totalTrips = e.totalTrips
        reviewText = e.reviewText
        ratingCount = e.ratingCount
        gender = e.gender
        isPositiveReview = e.isPositiveReview
        respectedTags = e.respectedTags
        hasBusOperatorReply = e.isHasBusOperatorReply
        busOperatorReplyText = e.busOperatorReplyText
        isHelpful = e.isHelpful
        thumbsUpCount = e.thumbsUpCount
        thumbsDownCount = e.thumbsDownCount
        // Uses the day/month/four-digit-year pattern. A null date yields "" instead of calling
        // DateUtils, so the display field is never null.
        formattedReviewDate = if (e.reviewDate !=null) DateUtils.formatDate(e.reviewDate, "dd/MM/yyyy") else  ""
        formattedBusOperatorReplyDate = if (e.busOperatorReplyDate !=null) DateUtils.formatDate(e.busOperatorReplyDate, "dd/MM/yyyy") else ""
        titleTextColor = e.titleTextColor
        title = e.title
        ratingCountDrawableId = e.ratingCountDrawableId
        reviewId = e.reviewId
        userAge = e.userAge
        userRegion = e.userRegion
        return this
    }

    /**
     * Field order here is the contract with the parcel constructor. Booleans go out as a byte of 1
     * or 0, and strings and ints go in the order they are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userImageUrl)
        parcel.writeInt(totalTrips)
        parcel.writeString(reviewText)
        parcel.writeInt(ratingCount)
        parcel.writeInt(gender)
        parcel.writeByte(if (isPositiveReview) 1 else 0)
        parcel.writeStringList(respectedTags)
        parcel.writeByte(if (hasBusOperatorReply) 1 else 0)
        parcel.writeString(busOperatorReplyText)
        parcel.writeByte(if (isHelpful) 1 else 0)
        parcel.writeInt(thumbsUpCount)
        parcel.writeInt(thumbsDownCount)
        parcel.writeString(formattedReviewDate)
        parcel.writeString(formattedBusOperatorReplyDate)
        parcel.writeInt(titleTextColor)
        parcel.writeInt(title)
        parcel.writeInt(ratingCountDrawableId)
        parcel.writeString(reviewId)
        parcel.writeString(csvTags)
        parcel.writeInt(userAge)
        parcel.writeString(userRegion)
    }

    companion object CREATOR : Parcelable.Creator<VReviewDetail> {
        override fun createFromParcel(parcel: Parcel): VReviewDetail {
            return VReviewDetail(parcel)
        }

        override fun newArray(size: Int): Array<VReviewDetail?> {
            return arrayOfNulls(size)
        }
    }

}
