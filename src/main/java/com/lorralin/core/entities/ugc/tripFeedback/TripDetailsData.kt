/*
 * Holds trip feedback details that Gson reads from JSON under the key in each SerializedName
 * annotation, and that Parcelize makes Parcelable so it can travel in a Bundle or Intent. Every
 * field is nullable and defaults to null, so a key missing from the payload leaves its field null.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson matches key names case-sensitively, and the keys here mix casing ("reviewURL" against
 * PascalCase "ReviewMsg"), so each annotation string must match the payload exactly.
 */
@Parcelize
data class TripDetailsData(
    @SerializedName("IsReRatingFlow")
    val isReRatingFlow: Boolean? = null,
    @SerializedName("PageData")
    val pageData: List<PageDataItem>? = null,
    @SerializedName("ShortMessage")
    val shortMessage: String? = null,
    @SerializedName("reviewURL")
    val reviewURL: String? = null,
    @SerializedName("Primo")
    val primo: Primo? = null,
    @SerializedName("Rating")
    val rating: Int? = null,
    @SerializedName("IsReviewEnable")
    val isReviewEnable: Boolean? = null,
    @SerializedName("IsUserEligible")
    val isUserEligible: Boolean? = null,
    @SerializedName("ReviewMsg")
    val reviewMsg: String? = null,
    @SerializedName("IsShareBTNEnabled")
    val isShareBTNEnabled: Boolean? = null,
    @SerializedName("TicketDetails")
    val ticketDetails: TicketDetails? = null,
    @SerializedName("DetailedMessage")
    val detailedMessage: String? = null,
    @SerializedName("ImageText")
    val imageText: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null
) : Parcelable
