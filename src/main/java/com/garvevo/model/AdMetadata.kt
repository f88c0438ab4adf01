/*
 * Immutable holder for an ad's identifiers, redirect URL, URL type and header text.
 */
package com.garvevo.model

data class AdMetadata(
    val advertiserId: String?,
    val campaignId: String?,
    val advertisementId: String?,
    val placementContextId: String?,
    val redirectUrl: String?,
    val urlType: Int,
    val wvHeaderText: String?
)
