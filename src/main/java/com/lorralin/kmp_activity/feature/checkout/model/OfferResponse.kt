/*
 * Describes an offer reply decoded with kotlinx.serialization; every property is nullable with a
 * null default, so a key missing from the payload leaves that property null instead of failing
 * decoding.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties read differently named keys, BusinessUnit, IsCashBackOffer and pgID, through
 * SerialName; the rest match their own names.
 */
@Serializable
data class OfferResponse(
    val status: String? = null,
    val codetype: String? = null,
    val data: Data? = null,
    val cashBackData: List<String>? = null,
    @SerialName("BusinessUnit")
    val businessUnit: String? = null,
    @SerialName("IsCashBackOffer")
    val isCashBackOffer: Boolean? = null,
    val isSavedCardDisabled: Boolean? = null,
    val isWalletDisabled: Boolean? = null,
    val walletMessage: String? = null,
    @SerialName("pgID")
    val pgId: String? = null,
    val isBinCallBack: Boolean? = null,
    val isBinBasedOffer: Boolean? = null
)
