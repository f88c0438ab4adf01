/*
 * Defines the closed set of analytics events the seat layout feature can raise, each as an Action
 * subtype that carries only the values that event needs. Events without values are singleton
 * objects, compared by identity. Events with values are data classes, so two instances with equal
 * fields compare equal. Because the interface is sealed, a when over it can be exhaustive, and
 * adding a variant makes every such when handle it.
 */
package com.lorralin.feature.seatlayout.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutLoadEventData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput

sealed interface SeatLayoutAnalyticsActions : Action {
    data class OnSeatLayoutLoadEvent(val loadEventData: SeatLayoutLoadEventData) : SeatLayoutAnalyticsActions
    /**
     * isPickup defaults to false, so a caller that passes only bpDp and bpDpKey sends the event
     * with the flag off.
     */
    data class OnBpDpClickedAnalytic(
        val bpDp: String,
        val bpDpKey: Int,
        val isPickup: Boolean = false
    ) : SeatLayoutAnalyticsActions
    /**
     * All three fields are free-form strings, so nothing here checks their values against a fixed
     * list.
     */
    data class OnSeatSelectAnalytic(val reservationType: String, val deckType:String, val seaterType: String) : SeatLayoutAnalyticsActions
    data class ProceedClickedAnalytic(val seatCount: Int) : SeatLayoutAnalyticsActions
    data class OnPricePloyDisplayed(val count: Int) : SeatLayoutAnalyticsActions
    data class OnPricePloyClickedAnalytic(val priceValue: String) : SeatLayoutAnalyticsActions
    object OnRedDealIconClickedAnalytic : SeatLayoutAnalyticsActions
    object OnBusDetailsBottomExpandClickedAnalytic : SeatLayoutAnalyticsActions
    data class OnAutoSeatAllotment(val value: Boolean): SeatLayoutAnalyticsActions
    object OfferDiscoveryCodeCopied : SeatLayoutAnalyticsActions
    object OfferDiscoveryDisplayed : SeatLayoutAnalyticsActions
    data class CustInfoLoaded(val isRTC: Boolean) : SeatLayoutAnalyticsActions
    data class FreeCancellationFilterAvailable(val isPresent: Boolean) : SeatLayoutAnalyticsActions
    data class SeatBreakupClickedAnalytic(val isExpanded: Boolean) : SeatLayoutAnalyticsActions
    object RedDealLMRDBannerDisplayEvent: SeatLayoutAnalyticsActions
    object OptedReturnTripJourney: SeatLayoutAnalyticsActions
    data class OnTimePersuasionAction(val message: String): SeatLayoutAnalyticsActions
    object BestPriceOfferCodeCopied: SeatLayoutAnalyticsActions
    data class OnBPDpLoadedFirst(val isBpDpLoadedFirst: Boolean): SeatLayoutAnalyticsActions
    object BPDPSkipped: SeatLayoutAnalyticsActions
    data class SLRedDealShownLoadAction(val isRedDeal: Boolean, val isRedDealFilterPresent: Boolean): SeatLayoutAnalyticsActions
    object SLRedDealClickedAction: SeatLayoutAnalyticsActions
    object SeatLayoutBottomSheetClickedEvent: SeatLayoutAnalyticsActions
    object SeatLayoutBottomSheetExpandEvent: SeatLayoutAnalyticsActions
    /**
     * seatSelectInput may be null, so handlers of this event must cope with a missing selection
     * input.
     */
    data class SeatLayoutProductEvent(val seatSelectInput: SeatSelectInput?): SeatLayoutAnalyticsActions
    /**
     * Only dateOfJourney may be null here, while seatLayoutData must always be supplied.
     */
    data class SeatLayoutCLMEvent(
        val dateOfJourney: DateOfJourneyData?,
        val seatLayoutData: SeatLayoutDataV2
    ): SeatLayoutAnalyticsActions
    data class SeatLayoutScreenLoadEvent(val screenName: String): SeatLayoutAnalyticsActions
    data class SeatLayoutErrorLoadEvent(val error:String): SeatLayoutAnalyticsActions
    /**
     * This event and the next three have the same fields. isGps defaults to false, so it is true
     * only when a caller passes it explicitly.
     */
    data class SeatLayoutLoadEvent(val name: String, val sourceDestination: String, val isGps: Boolean = false): SeatLayoutAnalyticsActions
    data class SeatLayoutBusDisplayedEvent(val name: String, val sourceDestination: String, val isGps: Boolean = false): SeatLayoutAnalyticsActions
    data class SeatLayoutBusDisplay60PercentEvent(val name: String, val sourceDestination: String, val isGps: Boolean = false): SeatLayoutAnalyticsActions
    data class SeatLayoutBusDisplayMinimiseEvent(val name: String, val sourceDestination: String, val isGps: Boolean = false): SeatLayoutAnalyticsActions
    /**
     * seatType is a plain String, so any value the caller passes is carried through unchanged.
     */
    data class LimousineSeatSelection(val seatType: String): SeatLayoutAnalyticsActions
    object SeatImageTappedEvent: SeatLayoutAnalyticsActions
    object SeatImageDisplayedEvent: SeatLayoutAnalyticsActions
    object SendLoginSkipEvent: SeatLayoutAnalyticsActions
}
