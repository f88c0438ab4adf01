/*
 * Response saying whether a rating was updated, read by Gson from the key "IsUpdated".
 */
package com.lorralin.core.entities.ugc.tripFeedback

import com.google.gson.annotations.SerializedName

data class RatingUpdatedResp(
    @SerializedName("IsUpdated")
    val isUpdated: Boolean?
)
