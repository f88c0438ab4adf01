/*
 * Describes the JSON body of a ratings-and-reviews metadata reply, which Gson fills using each
 * @SerializedName key rather than the Kotlin property name. The top-level class holds the ratings
 * summary, tag list, sort choices, filters and message texts, and three nested classes give the
 * shape of the list items.
 */
package com.lorralin.vehicledetail.entities.reqres

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.Ratings

data class RatingReviewMetaDetailResponse(
    @SerializedName("Ratings")
    val ratings : Ratings,
    @SerializedName("Tags")
    val tags : List<Tag>,
    @SerializedName("SortingOptions")
    val sortingOptions: List<SortingOptionResponse>,
    @SerializedName("Filters")
    val filterByOptions: List<FilterByOptionsResponse>,
    @SerializedName("Message")
    val message: String,
    @SerializedName("DetailedMessage")
    val detailedMessage: String,
    @SerializedName("ShowTagCount")
    val isShowTagCount: Boolean
) {
    data class FilterByOptionsResponse(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Name")
        val name: String,
        @SerializedName("Count")
        val count: Int
    )
    data class Tag(
        @SerializedName("SentimentTypeId")
        val sentimentTypeId: String,
        @SerializedName("tagmsg")
        val sentimentText: String,
        @SerializedName("NoOfUsers")
        val noOfUsers: Int,
        @SerializedName("tagId")
        val tagId: String
    )
    /**
     * The JSON key "key" fills the integer id and "value" fills the display text, so the property
     * names differ from the wire names.
     */
    data class SortingOptionResponse(
        @SerializedName("key")
        val id: Int,
        @SerializedName("value")
        val value: String
    )
}
