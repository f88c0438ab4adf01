/*
 * Gson model of a What's New card with an image, a title, an optional content link and flags for
 * login and app context.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * campaignType is a raw nullable String, not WhatsNewCampaignType, so any text from the JSON is
 * kept unchanged.
 */
data class WhatsNewData(
        @SerializedName("contentUrl") val contentUrl: String?,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("loginRequired") val loginRequired: Boolean,
        @SerializedName("title") val title: String,
        @SerializedName("isFromBTTApp") val isFromBTTApp: Boolean,
        @SerializedName("isBSEnabled") val isBSEnabled: Boolean,
        @SerializedName("campaignType") val campaignType: String?,
): AbstractPersonalizedData()
