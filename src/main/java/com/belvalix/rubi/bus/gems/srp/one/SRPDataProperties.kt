/*
 * Immutable value holder for the data one result card needs. Only cardId, cardData and
 * operatorData must be supplied; every other section defaults to null or false when absent, and
 * the card can be built without it.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
data class SRPDataProperties(
    val srpHeaderProperties: SRPHeaderProperties? = null,
    val cardId: Any,
    val hotDealProperties: HotDealDataProperties? = null,
    val vehicleNumber: String? = null,
    val currentStatus: String? = null,
    val listOfBoardingPoints: List<String>? = null,
    val viaRoutes: String? = null,
    val primoDataProperties: SRPPrimoDataProperties? = null,
    val redDealProperties: RedDealProperties?=null,
    val cardData: CardDataProperties,
    val operatorData: OperatorDataProperties,
    val offerInfo: OfferInfoDataProperties? = null,
    val vehicleTags: List<VehicleTagDataProperties>?=null,
    val isPreviouslyBooked: PersonalizedTags? =null,
    val isPreviouslyViewed: Boolean =false,
    val message: String? = null,
    val boardingPointListTitle: String? = null,
    val footerComponent: (@Composable () -> Unit)? = null,
    val isRecentlyViewed: PersonalizedTags? = null,
    val isDisabled: Boolean = false,
    val disabledText: String? = null,
    val layoverData: String? = null,
    val bestPriceData: BestPriceDataProperties? = null,
    val repeatPersonalizationData:RepeatPersonalisationData?=null
)
