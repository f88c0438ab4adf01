/*
 * Immutable value holding one ad's display size, image and redirect URLs, tracking URLs and flags,
 * expiry and identifiers; AdSerializer turns it into a key:=value string and rebuilds it through
 * its Builder.
 */
package com.garvevo.internal

internal data class Advertisement(
    val width: Int?,
    val height: Int?,
    val imageUrl: String?,
    val adTrackId: String?,
    val wvHeaderText: String?,
    val adViewTrackUrl: String?,
    val adClickTrackUrl: String?,
    val cViewUrl: String?,
    val cClickUrl: String?,
    val urlType: Int,
    val shouldTrackView: Boolean,
    val shouldTrackClick: Boolean,
    val redirectUrl: String?,
    val sponsoredTagIcon: String?,
    val expiry: Long?,
    val advertiserId: String?,
    val campaignId: String?,
    val advertisementId: String?,
    val placementContextId: String?,
    val openOutside: Boolean,
    val viewConfig: String?
)
