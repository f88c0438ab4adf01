/*
 * Converts nullable review response models into review entities: one overload builds the summary
 * with average, rating break-up, sentiment tags, sort options and filter options, and the other
 * builds one review with parsed dates, tag texts, a rating colour and title resources. Both return
 * null for null input and otherwise build a new entity on each call. Missing ratings default to
 * zero, and the tag, sort and filter lists start empty before they are filled. The single-review
 * overload reads its colour thresholds from MemCache.getFeatureConfig() each time it runs.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.mapper

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.entity.FiltersTag
import `in`.redbus.android.busBooking.ratingAndReview.entity.RatingTag
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewSortingOption
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.IndividualBusReview
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail

import java.text.SimpleDateFormat
import java.util.Locale

object RatingReviewMapper {

    fun mapToEntity(responseMetaDetail: ResponseMetaDetail?): ReviewMetaDetails? {
        if (responseMetaDetail == null) return null
        val reviewMetaDetails = ReviewMetaDetails()
        reviewMetaDetails.averageRating = responseMetaDetail.ratings?.averageRating ?: 0.0
        reviewMetaDetails.totalRating = responseMetaDetail.ratings?.totalRating ?: 0
        // Each break-up entry is converted with toInt(). When the break-up is absent,
        // reviewToUserPercent keeps whatever value ReviewMetaDetails starts with.
        responseMetaDetail.ratings?.ratingBreakUp?.let { ratingBreakUpList ->
            reviewMetaDetails.reviewToUserPercent = ArrayList<Int>().apply {
                ratingBreakUpList.forEach {
                    add(it.toInt())
                }
            }
        }
        reviewMetaDetails.ratingTagList = ArrayList()
        responseMetaDetail.tags?.forEach {
            val ratingTag = RatingTag()
            // A tag is positive only when sentimentTypeId equals "1" exactly; any other value,
            // null included, marks it negative.
            ratingTag.setPositiveTag(it.sentimentTypeId == "1")
            ratingTag.tagId = it.tagId.toInt()
            ratingTag.tagText = it.sentimentText
            ratingTag.taggedByUsers = it.noOfUsers
            reviewMetaDetails.ratingTagList.add(ratingTag)
        }
        reviewMetaDetails.reviewSortingOptionList = ArrayList()
        responseMetaDetail.sortingOptions?.forEach {
            val reviewSortingOption = ReviewSortingOption()
            reviewSortingOption.sortId = it.id
            reviewSortingOption.sortText = it.value
            reviewMetaDetails.reviewSortingOptionList.add(reviewSortingOption)
        }
        reviewMetaDetails.reviewFilterTagList = ArrayList()
        responseMetaDetail.filterByOptions?.forEach {
            val filtersTag = FiltersTag()
            filtersTag.filterId = it.id
            filtersTag.filterCount = it.count
            filtersTag.optionText = it.name
            reviewMetaDetails.reviewFilterTagList.add(filtersTag)
        }
        reviewMetaDetails.isShowTagCount = responseMetaDetail.isShowTagCount
        return reviewMetaDetails
    }

    fun mapToEntity(individualBusReview: IndividualBusReview?): ReviewDetail? {
        if (individualBusReview == null) {
            return null
        }
        val reviewDetail = ReviewDetail()
        // Both date fields use this day-month-year pattern. parse throws ParseException when the
        // text does not begin with a date in this form, and that exception is not caught here.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        reviewDetail.busOperatorReplyDate =
            if (!individualBusReview.operatorReplyDate.isNullOrEmpty()) {
                simpleDateFormat.parse(individualBusReview.operatorReplyDate)
            } else {
                null
            }
        reviewDetail.busOperatorReplyText = individualBusReview.moderatedOperatorReply
        // Gender is always -1 here, and userImageUrl is always null further down; neither comes
        // from the response.
        reviewDetail.gender = -1
        // The reply flag depends only on whether a reply date is present, not on the reply text.
        reviewDetail.isHasBusOperatorReply = !individualBusReview.operatorReplyDate.isNullOrEmpty()
        reviewDetail.setHelpful(individualBusReview.isHelpfulness)
        // A review counts as positive whenever it has no negative tags, including a review with no
        // tags at all.
        if (individualBusReview.tagData.negative == null || individualBusReview.tagData.negative.size == 0) {
            reviewDetail.isPositiveReview = true
        } else reviewDetail.isPositiveReview = false

        // For example, if the green threshold is 4 and the orange threshold is 3, a rating of 4
        // gets rating_green, 3 gets rating_orange and 2 gets rating_red.
        reviewDetail.ratingCount = individualBusReview.rateVal
        /* rateVal >= displayRatingGreenColorValue --> green
       rateVal >= displayRatingOrangeColorValue && rateVal < displayRatingGreenColorValue --> orange
        otherwise --> red*/
        reviewDetail.ratingCountDrawableId = if (reviewDetail.ratingCount
            >= MemCache.getFeatureConfig().feedbackDisplayRatingGreenColorValue
        ) {
            R.drawable.rating_green
        } else if (reviewDetail.ratingCount >= MemCache.getFeatureConfig().feedbackDisplayRatingOrangeColorValue) {
            R.drawable.rating_orange
        } else {
            R.drawable.rating_red
        }

        reviewDetail.respectedTags = ArrayList()

        val tagDataPositive = individualBusReview.tagData.positive
        val tagNegative = individualBusReview.tagData.negative
        // Positive tag texts take priority, and negative ones are used only when there are no
        // positive tags, so respectedTags never mixes the two.
        if (null != tagDataPositive && tagDataPositive.size > 0) {
            for (i in tagDataPositive.indices) {
                reviewDetail.respectedTags.add(tagDataPositive[i].reviewTagMsg)
            }
        } else if (null != tagNegative && tagNegative.size > 0) {
            for (i in tagNegative.indices) {
                reviewDetail.respectedTags.add(tagNegative[i].reviewTagMsg)
            }
        }

        reviewDetail.reviewDate = if (!individualBusReview.doj.isNullOrEmpty()) {
            simpleDateFormat.parse(individualBusReview.doj)
        } else {
            null
        }
        // A null comment stays null and a blank one becomes "". Otherwise only spaces, newlines
        // and tabs are trimmed from both ends, so other whitespace such as carriage returns is
        // kept.
        reviewDetail.reviewText = individualBusReview.reviewCmt?.run {
            if (isBlank()) "" else trim(' ', '\n', '\t')
        }
        reviewDetail.thumbsDownCount = individualBusReview.thumbsDown
        reviewDetail.thumbsUpCount = individualBusReview.thumbsUp
        reviewDetail.userImageUrl = null
        reviewDetail.userName = individualBusReview.pname
        // The title and its colour both follow isPositiveReview, which is decided by the negative
        // tags above.
        reviewDetail.title =
            if (reviewDetail.isPositiveReview) R.string.i_liked
            else R.string.i_didnt_like
        reviewDetail.titleTextColor =
            if (reviewDetail.isPositiveReview) R.color.tag_green
            else R.color.ratings_red
        reviewDetail.reviewId = individualBusReview.reviewId
        reviewDetail.totalTrips = individualBusReview.ptrips
        reviewDetail.userAge = individualBusReview.page
        reviewDetail.userRegion = individualBusReview.pregion
        return reviewDetail
    }

}
