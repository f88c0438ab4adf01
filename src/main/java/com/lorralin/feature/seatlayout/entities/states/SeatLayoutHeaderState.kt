/*
 * Groups the optional deal, offer card and expiry-time values for a seat layout header, each
 * defaulting to null.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.feature.seatlayout.entities.general.DealState
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState

data class SeatLayoutHeaderState(
    val redDealInfoState: RedDealInfoState? = null,
    val dealState: DealState? = null,
    val offerDiscoverInfo: SearchInterstitialAndOverlayResponse.OfferCardData? = null,
    val lmrdExpiryTimeMillis: Long? = null
)
