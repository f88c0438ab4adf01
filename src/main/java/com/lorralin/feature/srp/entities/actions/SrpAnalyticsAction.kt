/*
 * Defines the catalogue of events the search results screen reports for analytics, each as a small
 * value type nested in one interface. Most types implement that interface and so count both as
 * screen actions and as analytics actions, which lets a single dispatch path route them while
 * analytics handling picks them out by type. Types that carry data are data classes, so two events
 * with the same fields are equal; payload-free events are singleton objects. A few nested types
 * implement only the screen-action interface and are therefore not analytics actions.
 */
package com.lorralin.feature.srp.entities.actions

import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.states.SocialProofingType

/**
 * Nesting a type here only scopes its name; each nested type becomes a subtype solely through the
 * supertype it declares, so a check such as `is SrpAnalyticsAction` depends on that declaration,
 * not on placement.
 */
interface SrpAnalyticsAction : SrpScreenAction, AnalyticsAction {
    /**
     * The map is nullable, so a filter load with no filter data is still a valid event; the
     * parameter is spelled fiterData and callers must use that name.
     */
    data class SrpRedDealFilterLoadAction(val fiterData: Map<String, String>?) : SrpAnalyticsAction

    data class RTCOffersTriggerEventAction(val value: String) : SrpAnalyticsAction

    data class DepartedTupleClickAction(val isGps: Boolean, val tuplePos: Int) : SrpAnalyticsAction

    data class RTCExpandHideTriggerEventAction(val rtcName: String, val isExpand: Boolean) : SrpAnalyticsAction

    data class ConnectingServiceBsAction(val close: Boolean) : SrpAnalyticsAction

    data class CoachMarkLoadedAction(val id: String, val pos: Int) : SrpAnalyticsAction

    data class FreeBusChangeFromTupleClick(val isFreeBusChange: Boolean) : SrpAnalyticsAction

    data class FreeBusChangeFromOILoaded(val isFreeBusChange: Boolean) : SrpAnalyticsAction

    /**
     * bfIdentifier is nullable, so a boarding-point change can be reported without an identifier.
     */
    data class BPChangedTopPanelEvent(val isGps: Boolean, val bfIdentifier: String?) : SrpAnalyticsAction

    data class SrpOfferClickAction(
        val userType: String?, val pos: Int?, val offerCode: String?, val variant: String?
    ) : SrpAnalyticsAction

    /**
     * Unlike the single-offer click event, this one takes non-null lists of positions and offer
     * codes, so one event can describe several displayed offers at once.
     */
    data class SrpOfferDisplayEventAction(
        val userType: String?, val pos: List<Int>, val offerCode: List<String>, val variant: String?
    ) : SrpAnalyticsAction

    data class SrpOfferLoginClickAction(
        val userType: String?, val variant: String?
    ) : SrpAnalyticsAction

    data class SrpOfferLoginDisplayAction(
        val userType: String?, val pos: Int?, val variant: String?
    ) : SrpAnalyticsAction

    data class SrpOfferActionDisplay(
        val abExpClick: String, val isShown: Boolean
    ) : SrpAnalyticsAction

    data class TriggerTopCardsCountEventsAction(val value: Int) : SrpAnalyticsAction

    data class TopCardClickTriggerEventAction(val item: ProgrammeFeatureItem) : SrpAnalyticsAction

    data class FiltersAppliedTriggerEventAction(val filterType: String, val filterData: String) : SrpAnalyticsAction

    data class BackButtonTriggerEventAction(val value: String) : SrpAnalyticsAction

    /**
     * The three trailing flags default to false, so callers pass only the flags that apply, for
     * example `TupleClickTriggerEventAction(item, 3, false)` for a plain tuple tap.
     */
    data class TupleClickTriggerEventAction(
        val item: RoutesResponse.Inventory,
        val pos: Int,
        val isFromGroup: Boolean,
        val isGalleryImgClicked: Boolean = false,
        val isRedDealAvailable: Boolean = false,
        val isRedDealApplied: Boolean = false,
    ) : SrpAnalyticsAction

    data class TupleClickTriggerPrefBpDpEvent(
        val item: RoutesResponse.Inventory, val pos: Int, val sortType: String?
    ) : SrpAnalyticsAction

    data class TriggerLmbSelectionEventsAction(val index: Int) : SrpAnalyticsAction

    data class TriggerAlternativeDOJShowEventsAction(
        val eventDesc: String, val value: String, val rails: Boolean, val bus: Boolean
    ) : SrpAnalyticsAction

    data class TriggerRtcInlineFiltersEventsAction(
        val eventDesc: String, val rtcName: String, val srcAndDest: String, val filterType: String, val filterApplied: String
    ) : SrpAnalyticsAction

    /**
     * Deprecated at the default warning level, so existing uses still compile but are flagged.
     */
    @Deprecated(message = "Feature disabled")
    data class TriggerNitroEventsAction(val response: RoutesResponse) : SrpAnalyticsAction

    data class TriggerSRPLoadSortExpEventsAction(val response: RoutesResponse) : SrpAnalyticsAction

    /**
     * An object has no fields, so every send of this event is the same instance and carries no
     * context.
     */
    object TriggerOopsSuggestionEventsAction : SrpAnalyticsAction

    /** The alternate-routes pager moved to another page (tab tap or swipe). */
    data class SendAlternateRoutesAnalyticsAction(val page: Int) : SrpAnalyticsAction

    /** An alternate route of the given suggestion group was tapped. */
    data class SendAlternateRouteSuggestionClickedAction(val group: String, val suggestedSource: String) : SrpAnalyticsAction

    object SendBottomNavSrpLoadAction : SrpAnalyticsAction
    /**
     * Source and destination are both nullable, so the event can be built before either is known.
     */
    data class SendSrpOfferABAction(
        val src: String?,
        val dst: String?,
    ) : SrpAnalyticsAction

    data class SendExactBroadMatchTupleClickEventAction(
        val isExactMatch: Boolean
    ) : SrpAnalyticsAction

    object SendPreviouslyViewedBusesEventAction : SrpAnalyticsAction

    object SendPreviouslyBookedBusesEventAction : SrpAnalyticsAction

    object SendPreviouslyViewedTupleClickEventAction : SrpAnalyticsAction

    object SendPreviouslyBookedTupleClickEventAction : SrpAnalyticsAction

    data class SendWomenSrpLoadAction(
        val isFemale: Boolean
    ) : SrpAnalyticsAction

    data class SendWomenSrpTupleClickAction(
        val isFemale: Boolean
    ) : SrpAnalyticsAction

    /**
     * Only srpClicks is required; the other values and the payload map default to null and are set
     * only when a caller has them.
     */
    data class SendNearbySearchEventAction(
        val srpClicks: String,
        val srpValues: String? = null,
        val homeValues: String? = null,
        val payload: Map<String, Any>? = null
    ) : SrpAnalyticsAction

    data class SendExperimentInitiatedEventAction(
        val expConfigKey: String,
        val expValue: String
    ) : SrpAnalyticsAction

    object SendNotifyWAEvent : SrpAnalyticsAction

    /**
     * Carries the whole inventory list, and the isTypePackage flag distinguishes package inventory
     * from other listings within the same event type.
     */
    data class SendEcommerceEventsAction(
        val list: List<RoutesResponse.Inventory>,
        val isTypePackage: Boolean
    ) : SrpAnalyticsAction

    data class SendDepartedScreenLoadAction(
        val isGps: Boolean,
        val numberOfTuples: Int
    ) : SrpAnalyticsAction

    data class SendDepartedBusesLiveTrackingScreenLoadAction(
        val isGps: Boolean
    ) : SrpAnalyticsAction

    data class DepartedBackClickAction(val isGps: Boolean) : SrpAnalyticsAction

    data class DepartedLiveTrackingBackClickAction(val isGps: Boolean) : SrpAnalyticsAction

    data class SendRouteTypeEventAction(
        val isLongRoute: Boolean
    ) : SrpAnalyticsAction

    data class GPSTrackingDisplayedEvent(
        val pos: Int,
        val boardingPoint: String?,
        val isGps: Boolean
    ) : SrpAnalyticsAction

    data class EtaClickDisplayedEvent(
        val pos: Int,
        val isGps: Boolean
    ) : SrpAnalyticsAction

    /**
     * Every tracking detail except the GPS flag and tuple position is nullable, so the click can
     * be reported when coverage or ETA data is missing.
     */
    data class GpsTrackingTupleClickedAction(
        val coverage: Float?,
        val firstBpName: String?,
        val upcomingBpName: String?,
        val etaInfo: String?,
        val isGps: Boolean,
        val tuplePos: Int
    ) : SrpAnalyticsAction

    data class MainDepartedTupleClickAction(
        val isGps: Boolean
    ) : SrpAnalyticsAction

    /**
     * Implements only SrpScreenAction, so despite its name and nesting it is not an
     * AnalyticsAction, and type checks for SrpAnalyticsAction do not match it.
     */
    data class SendPrimoLoadDataAction(
        val pokesVariant: String?,
        val doj: String?,
        val doi: String?,
        val src: String?,
        val dst: String?,
        val isPrimo: Boolean?,
        val userType: String?,
    ) : SrpScreenAction

    object PrimoBottomSheetClosedAction : SrpAnalyticsAction

    object PrimoFilterAppliedAction : SrpAnalyticsAction

    data class PrimoIconOnClickAction(val pos: Int) : SrpAnalyticsAction

    /**
     * routeId is a non-null Int while searchId is nullable, so an ad event always names a route
     * but may lack a search.
     */
    data class SendAdTrackingEventAction(
        val eventDesc: String,
        val searchId: String?,
        val travelsName: String,
        val routeId: Int
    ) : SrpAnalyticsAction

    /**
     * A screen action, not an analytics action: it belongs to the sealed-off bottom-sheet flow
     * rather than to event reporting by type.
     */
    object OpenRedDealConfirmBottomSheetAction : SrpScreenAction

    /**
     * Also only a screen action; it pairs with the open action above and carries the opted status
     * as an Int along with an action string.
     */
    data class CloseRedDealConfirmBottomSheetAction(
        val redDealOptedStatus: Int,
        val action: String
    ) : SrpScreenAction

    data class RtcInventoryShownEvent(val srpValues: String) : SrpAnalyticsAction

    data class TimeSlotFilterAppliedEvent(val timeSlots: List<String>) : SrpAnalyticsAction

    /**
     * The inline filter is nullable, so the view event can fire when no filter data is attached.
     */
    data class InlineBpFilterViewEvent(val inline: LMBFilter?) : SrpAnalyticsAction

    data class SocialProofingDisplayEvent(val type: SocialProofingType?) : SrpAnalyticsAction

    data class SingleLadyToggleEventAction(
        val enabled: Boolean
    ) : SrpAnalyticsAction

    data class TopBOCardDisplayed(val type: String) : SrpAnalyticsAction
    data class TopBOCardClicked(val type: String) : SrpAnalyticsAction

    /**
     * Every field is nullable, so a tuple click can be logged with whatever details are available
     * at that moment.
     */
    data class OnPrimoTupleClickAction(
        val variantName: String?,
        val tuplePosition: Int?,
        val busOperator: String?,
        val doj: String?,
        val doi: String?,
        val src: String?,
        val dst: String?,
        val isPrimo: Boolean?,
        val userType: String?,
    ) : SrpAnalyticsAction

    /**
     * srpValue is an Int here, unlike the string values carried by the nearby-search event.
     */
    data class RailSrpEvent(
        val srpClick: String, val srpValue: Int,
        val type: String
    ) : SrpAnalyticsAction

    object RepeatSessionDisplayedEvent : SrpAnalyticsAction

    object TimeSlotFilterDisplayEvent: SrpAnalyticsAction

    object TimeSlotFilterSkipEvent: SrpAnalyticsAction

    object InlineBpFilterClickEvent : SrpAnalyticsAction

    object ConnectingServiceBottomSheetAction : SrpAnalyticsAction

    object CopyCodeDisplayed: SrpAnalyticsAction
    object CopyCodeClicked: SrpAnalyticsAction

    /**
     * Return Trip Promo analytics
     */
    object ReturnTripDatePickerClickedAction : SrpAnalyticsAction
    object ReturnTripDateSelectedAction : SrpAnalyticsAction
    object SendReturnTripPromoLoad : SrpAnalyticsAction
    object SendReturnTripPromoClicked : SrpAnalyticsAction
    object SendReturnTripPromoDisplayed : SrpAnalyticsAction
    /**
     * The three RedDeal events mirror the plain load, click and display events above, giving
     * separate signals for the promo shown with a deal.
     */
    object SendReturnTripPromoRedDealLoad : SrpAnalyticsAction
    object SendReturnTripPromoRedDealClicked : SrpAnalyticsAction
    object SendReturnTripPromoRedDealDisplayed : SrpAnalyticsAction
    /**
     * The back press is kept as its own event so leaving the promo is counted apart from date
     * picking or clicks.
     */
    object ReturnTripPromoBackPressed: SrpAnalyticsAction
}
