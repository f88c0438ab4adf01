/*
 * Immutable payload holding one trip rating, with optional review text, tags and tracking values.
 */
package com.lorralin.core.entities.ugc.tripFeedback

/**
 * PokusVariant defaults to "V0" and IsVoiceToTextReview to false; every nullable field defaults to
 * null.
 */
data class RatingReviewRequestModel(
    val Identifier: String? = null,
    val Rating: Int? = null,
    val TextReview: String? = null,
    val ReviewTags: ArrayList<TagsDataRequestModel>? = null,
    val source: String? = null,
    val utm_val: UtmVal? = null,
    val ga_id: String? = null,
    val PrimoResp: PrimoRatingData? = null,
    val PokusVariant: String = "V0",
    val IsVoiceToTextReview: Boolean = false
)
