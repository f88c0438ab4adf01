/*
 * Gson-mapped feedback summary with review counts, ratings, tags, sorting and filter options, and
 * messages; every mapped field defaults to null, except showTagCount, which defaults to true.
 */
package com.lorralin.core.entities.busbooking.ratingandreview

import com.google.gson.annotations.SerializedName

/**
 * totalReviewCount has no serialized name and is a var, so it can be set after parsing.
 */
data class CustomerFeedbackMetaDetail(
    @SerializedName("Reviews")
    val reviewCount: ReviewCount? = null,
    @SerializedName("Ratings")
    val rating: Ratings? = null,
    @SerializedName("Tags")
    val tags: List<Tags>? = null,
    @SerializedName("SortingOptions")
    val sortingOptions: List<SortingOptions>? = null,
    @SerializedName("Filters")
    val filterByOptions: List<FilterByOptions>? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("DetailedMessage")
    val detailedMessage: String? = null,
    @SerializedName("ShowTagCount")
    val showTagCount: Boolean = true,
    var totalReviewCount: Int = 0
)
