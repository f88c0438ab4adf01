/*
 * Holds one personalized offer record, decoded through kotlinx.serialization and extending
 * AbstractPersonalizedData. With no @SerialName, each key must match its property name exactly,
 * capitals included.
 */
package com.lorralin.kmp_activity.feature.home.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input may leave out any key. Flags such as
 * IsDisplayOnlyOffer stay strings, not booleans.
 */
@Serializable
data class PerzOfferData(
    val BusinessUnit: String? = null,
    val ButtonActions: String? = null,
    val ButtonTitles: String? = null,
    val DetailsBody: String? = null,
    val DetailsTitle: String? = null,
    val Id: Int? = null,
    val IsDisplayOnlyOffer: String? = null,
    val IsPersonalizedOffer: String? = null,
    val OfferCode: String? = null,
    val PhoneImageUrl: String? = null,
    val RedirectionKey: Int? = null,
    val SalesChannel: String? = null,
    val TabletImageUrl: String? = null,
    val ThumbnailUrl: String? = null,
    val TileDescription: String? = null,
    val Title: String? = null,
    val ValidityEndDateLocal: String? = null,
    val ValidityStartDateLocal: String? = null,
    val WebdirectUrl: String? = null,
    val Lob: String? = null
) : AbstractPersonalizedData()
