/*
 * Turns SRP screen actions into analytics calls. The class is a SideEffect whose init block
 * collects every action together with the state paired with it, and passes both to handleActions.
 * handleActions is one large `when` that chooses a sink for each action type: SrpAnalyticsEvents,
 * EventsHelper, the core communicator from AppCommunicatorHelper, AnalyticsEngine, or the streaks
 * vault. Most branches build a route label from the search input or from the first metadata
 * section, then forward fields of the action. No branch changes screen state, but
 * sendSrpLoadEvents dispatches two follow-up actions that have their own branches here.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.events.EventsHelper
import com.lorralin.feature.srp.events.SrpAnalyticsEvents
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * streaksVault receives the streaks analytics actions dispatched from the tuple-click and offer
 * branches. stateReserve and dispatchers go only to the SideEffect base, which supplies scope,
 * actionStates, state() and dispatch.
 */
class SrpAnalyticsSideEffect(val streaksVault: StreaksVault, stateReserve: StateReserve<SrpScreenState>, dispatchers: DispatcherProvider) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {
    /**
     * Public entry point, called for each collected action. Action types without a branch fall
     * through the `when` and send nothing. Most branches read the `state` argument, meaning the
     * snapshot paired with the action. The free-bus-change, GPS tuple and nearby-search branches
     * call state() instead.
     */
    fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpAnalyticsAction.TopCardClickTriggerEventAction -> {
                // Builds "source_destination" and uses an empty name for each missing location;
                // for example, source Pune with no destination gives "Pune_". If there is no
                // search input at all, the whole value is "".
                val locations = state.searchInputState?.let { inputData ->
                    "${inputData.sourceLocation?.name ?: ""}_${inputData.destinationLocation?.name ?: ""}"
                } ?: ""
                SrpAnalyticsEvents.topCardClickSendEvent(action.item.type, locations)
            }
            is SrpAnalyticsAction.BackButtonTriggerEventAction -> {
                SrpAnalyticsEvents.backButtonClick(action.value)
            }

            is SrpAnalyticsAction.RTCExpandHideTriggerEventAction -> {
                SrpAnalyticsEvents.rtcExpandedHideEvent(action.rtcName, action.isExpand)
                // Sort-experiment events are sent only when the card is expanded; collapsing logs
                // just the hide event above.
                if (action.isExpand) {
                    // The whole screen state is passed as the route metadata argument, not a
                    // sub-object of it.
                    val routeMetaResponse = state
                    EventsHelper.sendRTCSortExpEvents(routeMetaResponse, action.rtcName)
                }

            }
            is SrpAnalyticsAction.RTCOffersTriggerEventAction -> {
                SrpAnalyticsEvents.rtcOffersEvent(action.value)
            }
            is SrpAnalyticsAction.TupleClickTriggerEventAction -> {
                // EventsHelper receives the full state together with the tuple's position, gallery
                // and red-deal flags.
                EventsHelper.sendTupleClickEvent(state, action.item, action.pos, action.isGalleryImgClicked, action.isRedDealAvailable, action.isRedDealApplied)

                // Stays null when no core communicator instance is available, and that null is
                // forwarded as is to the red-deal event below.
                val redDealApplied =
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRedDealABTupleStatus(
                        action.item.isRbCampaignEnabled)

                // rfmAffinity is null when metaResponse has not been set.
                SrpAnalyticsEvents.redDealABEvents("search", "Tuple Click", redDealApplied,state.metaResponse?.rfmAffinity)

                // A null or empty programList makes the last flag false.
                streaksVault.dispatch(StreaksAnalyticsAction.SrpAction.SendTupleClickAction(action.item.operatorId.toLong(),action.pos, action.isFromGroup, action.item.programList?.lastOrNull() == 3))
            }
            is SrpAnalyticsAction.TupleClickTriggerPrefBpDpEvent -> {
                // Reports "Grid point present" only when both the preferred boarding and dropping
                // names are non-empty and perzFilterData is null. Any other combination, for
                // example a filled boarding name with an empty dropping name, gives "Grid point
                // absent".
                val prefEnabledStatus = if(action.item.prefBpName.isNullOrEmpty().not() && (action.item.prefDpName.isNullOrEmpty().not()&& action.item.perzFilterData==null)) "Grid point present" else "Grid point absent"
                // The tuple position is sent as a string.
                SrpAnalyticsEvents.perzGridABEvents("Tuple Clicked", prefEnabledStatus, action.sortType, action.pos.toString())
            }
            is SrpAnalyticsAction.OnPrimoTupleClickAction -> {
                SrpAnalyticsEvents.sendPrimoAbTupleClickEvent(
                    action.variantName,
                    action.tuplePosition,
                    action.busOperator,
                    action.doj,
                    action.doi,
                    action.src,
                    action.dst,
                    action.isPrimo,
                    action.userType
                )
            }
            is SrpAnalyticsAction.SrpOfferLoginDisplayAction -> {
                // Location names are passed nullable, with no empty-string fallback, in this
                // branch and in the other offer branches.
                SrpAnalyticsEvents.sendSrpOfferLoginDisplayedEvent(
                    action.userType,
                    action.pos,
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    action.variant
                )
            }
            is SrpAnalyticsAction.SrpOfferLoginClickAction -> {
                SrpAnalyticsEvents.sendSrpOfferLoginClicked(
                    action.userType,
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    action.variant
                )
            }
            is SrpAnalyticsAction.SrpOfferClickAction -> {
                SrpAnalyticsEvents.sendSrpOfferClicked(
                    action.userType,
                    action.pos,
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    action.offerCode,
                    action.variant
                )
                // Besides the SRP event, the offer click is also recorded in streaks as
                // "Offer_copied" with the same offer code.
                streaksVault.dispatch(StreaksAnalyticsAction.SrpOfferEvent("Offer_copied", offerCode = action.offerCode))
            }
            is SrpAnalyticsAction.SrpOfferDisplayEventAction -> {
                SrpAnalyticsEvents.sendSrpOfferDisplayed(
                    action.userType,
                    action.pos,
                    action.offerCode,
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    action.variant
                )
            }
            is SrpAnalyticsAction.SrpOfferActionDisplay -> {
                // The third argument is always false from this branch.
                streaksVault.dispatch(StreaksAnalyticsAction.SrpOfferEvent(action.abExpClick, action.isShown, false))
            }
            is SrpAnalyticsAction.TriggerSRPLoadSortExpEventsAction -> {
                EventsHelper.sendSortExpEvents(action.response, state)
            }
            is SrpAnalyticsAction.TriggerOopsSuggestionEventsAction -> {
                // An oops-suggestion trigger runs the full SRP load sequence in sendSrpLoadEvents,
                // not just a single event.
                sendSrpLoadEvents(state)
            }
            is SrpAnalyticsAction.SendAlternateRoutesAnalyticsAction -> {
                SrpAnalyticsEvents.alternateRoutesPageEvent(action.page)
            }
            is SrpAnalyticsAction.SendAlternateRouteSuggestionClickedAction -> {
                SrpAnalyticsEvents.alternateRouteSuggestionClickEvent(action.group, action.suggestedSource)
            }
            is SrpAnalyticsAction.TriggerAlternativeDOJShowEventsAction -> {
                // No fallback is applied, so a missing name prints as "null"; for example, Pune
                // with no destination gives "Pune_null".
                val pageKey = "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
                // Prefixes are added in a fixed order: with both flags set and page key
                // "Pune_Goa", the label is "Bus_Rails_Pune_Goa"; with neither, it is just
                // "Pune_Goa".
                val hotelDetailsString = StringBuilder()
                if (action.bus) {
                    hotelDetailsString.append("Bus_")
                }
                if (action.rails) {
                    hotelDetailsString.append("Rails_")
                }
                hotelDetailsString.append(pageKey)
                SrpAnalyticsEvents.alternativeDojShown(action.eventDesc, hotelDetailsString.toString(), pageKey)
            }
            is SrpNavigateAction.NavigateToRailsScreen -> {
                val pageKey = "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
                val hotelDetailsString = "Rails_" + pageKey
                SrpAnalyticsEvents.alternativeDojShown("Alternate DOJ Clicked", hotelDetailsString, pageKey)
            }
            is SrpNavigateAction.OpenSRPScreen -> {
                val pageKey = "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
                val hotelDetailsString = "Bus_" + pageKey
                SrpAnalyticsEvents.alternativeDojShown("Alternate DOJ Clicked", hotelDetailsString, pageKey)
            }
            is SrpAnalyticsAction.TriggerTopCardsCountEventsAction -> {
                SrpAnalyticsEvents.topCardDisplayedEvent(action.value)
            }
            is SrpAnalyticsAction.TriggerLmbSelectionEventsAction -> {
                SrpAnalyticsEvents.sendBPDPLMbSelection(action.index)
            }
            is SrpAnalyticsAction.TriggerRtcInlineFiltersEventsAction -> {
                SrpAnalyticsEvents.sendRTCInlineEvents(action.eventDesc, action.filterType, action.filterApplied, action.rtcName, action.srcAndDest)
            }
            is SrpAnalyticsAction.SendEcommerceEventsAction -> {
                sendEcommerceImpressions(state, action.list, action.isTypePackage)
            }
            is SrpAnalyticsAction.SendExperimentInitiatedEventAction -> {
                SrpAnalyticsEvents.sendExperimentInitiatedEvent(action.expConfigKey, action.expValue)
            }
            is SrpScreenAction.DisplaySingleLadyComponentAction -> {
                val routes = "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
                // A null operator name is sent as an empty string.
                SrpAnalyticsEvents.sendRoundTripSrpEvents("single_lady_return_trip_nudge_sheet", routes, action.isRtc, action.operatorName ?: "")
            }
            is SrpAnalyticsAction.SingleLadyToggleEventAction -> {
                // The event name carries the toggle result, giving either
                // "single_lady_toggled_enabled" or "single_lady_toggled_disabled".
                sendRoundTripEvents(state, "single_lady_toggled_${if (action.enabled) "enabled" else "disabled"}")
            }
            is SrpAnalyticsAction.ReturnTripDatePickerClickedAction -> {
                sendRoundTripEvents(state, "date_picker_clicked")
            }
            is SrpAnalyticsAction.ReturnTripDateSelectedAction -> {
                sendRoundTripEvents(state, "return_trip_date_selected")
            }
            is SrpScreenAction.SetReturnTripDateAndLadySeatAction -> {
                // These two screen actions are also observed here only to log the round-trip nudge
                // outcome through sendRoundTripEvents.
                sendRoundTripEvents(state, "proceed_button_clicked")
            }
            is SrpScreenAction.CloseReturnTripNudgeBottomSheetAction -> {
                sendRoundTripEvents(state, "single_lady_return_trip_nudge_sheet_dismissed")
            }
            is SrpAnalyticsAction.SendAdTrackingEventAction -> {
                SrpAnalyticsEvents.sendAdTrackingViewEvent(action.eventDesc, action.searchId,  action.travelsName, action.routeId)
            }
            is SrpAnalyticsAction.OpenRedDealConfirmBottomSheetAction -> {
                // The response argument is null because the popup has only been shown, not yet
                // answered.
                SrpAnalyticsEvents.redDealABEvents("search", "redDeal popup shown", null,state.metaResponse?.rfmAffinity)
            }
            is SrpAnalyticsAction.CloseRedDealConfirmBottomSheetAction -> {
                SrpAnalyticsEvents.redDealABEvents("search", "redDeal popup response", action.action,state.metaResponse?.rfmAffinity)
            }
            is SrpAnalyticsAction.SendPrimoLoadDataAction -> {
                SrpAnalyticsEvents.sendPrimoAbSrpLoadEvent(
                    action.pokesVariant,
                    action.doj,
                    action.doi,
                    action.src,
                    action.dst,
                    action.isPrimo,
                    action.userType
                )
            }
            is SrpAnalyticsAction.PrimoIconOnClickAction -> {
                // first() throws on an empty list, so sections, when non-null, must contain at
                // least one entry for this branch and the other branches that read the first
                // section.
                SrpAnalyticsEvents.sendPrimoIconClick(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state.metaResponse?.sections?.first()?.src,
                    state.metaResponse?.sections?.first()?.dst,
                    action.pos
                )
            }
            is SrpAnalyticsAction.PrimoBottomSheetClosedAction -> {
                SrpAnalyticsEvents.sendPrimoBottomSheetClosed(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state.metaResponse?.sections?.first()?.src,
                    state.metaResponse?.sections?.first()?.dst
                )
            }
            is SrpAnalyticsAction.CoachMarkLoadedAction -> {
                // Only these two ids produce an event; any other coach-mark id is ignored.
                if(action.id.equals("Primo_coach_mark")) {
                    SrpAnalyticsEvents.sendCoachMarkLoaded(
                        "PrimoCoachmarkLoaded",
                        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                        state.metaResponse?.sections?.first()?.src,
                        state.metaResponse?.sections?.first()?.dst,
                        action.pos
                    )
                } else if(action.id.equals("ENHANCED_RED_DEAL_COACH_MARK")) {
                    SrpAnalyticsEvents.sendCoachMarkLoaded(
                        "EnhancedRedDealCoachmarkLoaded",
                        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                        state.metaResponse?.sections?.first()?.src,
                        state.metaResponse?.sections?.first()?.dst,
                        action.pos
                    )
                }
            }
            is SrpAnalyticsAction.FreeBusChangeFromOILoaded ->{
                // Reads the live state() rather than the action's snapshot, so the names reflect
                // the state at handling time.
                SrpAnalyticsEvents.sendFreeBusChangeEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state().searchInputState?.sourceLocation?.name,
                    state().searchInputState?.destinationLocation?.name,
                    "SRP Loaded",
                    if(action.isFreeBusChange) "FBC present" else "FBC absent"
                )
            }
            is SrpAnalyticsAction.FreeBusChangeFromTupleClick ->{
                SrpAnalyticsEvents.sendFreeBusChangeEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state().searchInputState?.sourceLocation?.name,
                    state().searchInputState?.destinationLocation?.name,
                    "Tuple Clicked",
                    if(action.isFreeBusChange) "FBC present" else "FBC absent"
                )
            }
            is SrpAnalyticsAction.GpsTrackingTupleClickedAction ->{
                SrpAnalyticsEvents.sendGpsTrackingTupleClickedEvent(
                    action.coverage,
                    action.firstBpName,
                    action.upcomingBpName,
                    action.etaInfo,
                    action.isGps,
                    state().searchInputState?.sourceLocation?.name,
                    state().searchInputState?.destinationLocation?.name,
                    action.tuplePos
                )
            }
            is SrpAnalyticsAction.PrimoFilterAppliedAction -> {
                SrpAnalyticsEvents.sendPrimoFilterApplied(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state.metaResponse?.sections?.first()?.src,
                    state.metaResponse?.sections?.first()?.dst
                )
            }
            is SrpAnalyticsAction.SendNearbySearchEventAction -> {
                val payload = hashMapOf<String, Any?>()
                // Copies the action's payload into a fresh map, so adding "type" below does not
                // modify the action's own map.
                action.payload?.let { payload.putAll(it) }

                // A caller-supplied "type" is kept. Otherwise it becomes "thin" when the
                // thin-inventory alternate-route view is displayed, and "oops" when it is not.
                if (action.payload == null || action.payload?.containsKey("type") != true) {
                    payload["type"] = if (state.isAlternateRouteForThinInventoriesDisplayed) "thin" else "oops"
                }

                // The `!!` operators throw a NullPointerException if the communicator, its user
                // type, or either location name is null. All of them must therefore be present
                // before this action is dispatched.
                SrpAnalyticsEvents.sendNearBySearchEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()!!,
                    state().searchInputState?.sourceLocation?.name!!,
                    state().searchInputState?.destinationLocation?.name!!,
                    action.srpClicks,
                    action.srpValues,
                    action.homeValues,
                    payload
                )
            }
            is SrpAnalyticsAction.GPSTrackingDisplayedEvent ->{
                // Uses the first enabled boarding filter's identifier, or "noBPselected" when none
                // is enabled. The route label joins the first section's source and destination
                // with a hyphen and shows "null-null" when there is no metadata.
                SrpAnalyticsEvents.sendGPSTrackingDisplayedEvent(
                    "${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",
                    state.lmbFilters.filter { it.isEnabled }.firstOrNull()?.bfIdentifier ?: "noBPselected",
                    action.isGps,
                    action.pos

                )
            }
            is SrpAnalyticsAction.BPChangedTopPanelEvent ->{
                SrpAnalyticsEvents.sendBPChangedTopPanelEvent(
                    "${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",
                    "${action.bfIdentifier}",
                    action.isGps
                )
            }
            is SrpAnalyticsAction.MainDepartedTupleClickAction ->{
                SrpAnalyticsEvents.sendMainDepartedTupleClickEvent(
                    "${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",
                    action.isGps
                )
            }
            is SrpAnalyticsAction.SendDepartedScreenLoadAction ->{
                SrpAnalyticsEvents.sendDepartedScreenLoadEvent("${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",action.numberOfTuples,action.isGps)
            }
            is SrpAnalyticsAction.SendDepartedBusesLiveTrackingScreenLoadAction ->{
                SrpAnalyticsEvents.sendDepartedLiveTrackingScreenLoadEvent("${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",action.isGps)
            }
            is SrpAnalyticsAction.DepartedTupleClickAction ->{
                SrpAnalyticsEvents.sendDepartedTupleClickEvent("${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",action.tuplePos,action.isGps)
            }
            is SrpAnalyticsAction.DepartedBackClickAction ->{
                SrpAnalyticsEvents.sendDepartedBackClickEvent("${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",action.isGps)
            }
            is SrpAnalyticsAction.DepartedLiveTrackingBackClickAction ->{
                SrpAnalyticsEvents.sendDepartedLiveTrackingBackClickEvent("${state.metaResponse?.sections?.first()?.src}-${state.metaResponse?.sections?.first()?.dst}",action.isGps)
            }
            is SrpAnalyticsAction.SendBottomNavSrpLoadAction -> {
                // Sends nothing when no core communicator instance exists; the same applies to the
                // offer A/B branch below.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendSrpBottomNavEvent()
            }
            is SrpAnalyticsAction.SendSrpOfferABAction -> {
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendSrpOfferABEvent("srp", action.src, action.dst)
            }
            is SrpAnalyticsAction.EtaClickDisplayedEvent ->{
                SrpAnalyticsEvents.sendEtaClickDisplayedEvent(action.isGps, action.pos)
            }
            is SrpAnalyticsAction.SendPreviouslyViewedBusesEventAction ->{
                // Inside this lambda `state` names the search input, not the screen state. Nothing
                // is sent when there is no search input.
                state.searchInputState?.let {state->
                    SrpAnalyticsEvents.
                    previouslyViewedAndBookedBusEvent(eventDesc = "previous viewed Buses",
                        src = "${state.sourceLocation?.name?:""}",
                        dst = "${state.destinationLocation?.name?:""}")
                }

            }

            is SrpAnalyticsAction.SendPreviouslyViewedTupleClickEventAction -> {
                state.searchInputState?.let {state->
                    SrpAnalyticsEvents.previouslyViewedAndBookedBusEvent(eventDesc = "Previous viewed Buses tapped",
                        src = "${state.sourceLocation?.name?:""}",
                        dst = "${state.destinationLocation?.name?:""}")
                }
            }

            is SrpAnalyticsAction.SendPreviouslyBookedBusesEventAction ->{
                state.searchInputState?.let {state->
                    SrpAnalyticsEvents.
                    previouslyViewedAndBookedBusEvent(eventDesc = "previous booked Buses",
                        src = "${state.sourceLocation?.name?:""}",
                        dst = "${state.destinationLocation?.name?:""}")
                }
            }

            is SrpAnalyticsAction.SendPreviouslyBookedTupleClickEventAction -> {
                state.searchInputState?.let {state->
                    SrpAnalyticsEvents.previouslyViewedAndBookedBusEvent(eventDesc = "Previous booked Buses tapped",
                        src = "${state.sourceLocation?.name?:""}",
                        dst = "${state.destinationLocation?.name?:""}")
                }
            }

            is SrpAnalyticsAction.SendNotifyWAEvent -> {
                // The journey date is formatted by getDateOfJourney and falls back to "" when no
                // date is set.
                state.searchInputState?.let {state->
                    SrpAnalyticsEvents.sendNotifyWAEvent(src = "${state.sourceLocation?.name?:""}",
                        dst = "${state.destinationLocation?.name?:""}",
                        doj = state.journeyDate?.getDateOfJourney(23) ?: ""
                    )
                }
            }

            is SrpAnalyticsAction.SendWomenSrpLoadAction -> {
                SrpAnalyticsEvents.sendWomenSrpLoadEvent(action.isFemale)
            }

            is SrpAnalyticsAction.SendWomenSrpTupleClickAction -> {
                SrpAnalyticsEvents.sendWomenSrpTupleClickAction(action.isFemale)
            }

            is SrpAnalyticsAction.SendExactBroadMatchTupleClickEventAction -> {
                SrpAnalyticsEvents.sendExactBroadMatchTupleClickAction(action.isExactMatch)
            }
            is SrpAnalyticsAction.SendRouteTypeEventAction -> {
                SrpAnalyticsEvents.sendRouteTypeAction(action.isLongRoute)
            }
            is SrpAnalyticsAction.TopBOCardDisplayed -> {
                SrpAnalyticsEvents.sendSrpTopCardDisplayed(action.type)
            }
            is SrpAnalyticsAction.TopBOCardClicked -> {
                SrpAnalyticsEvents.sendSrpTopCardClicked(action.type)
            }

            is SrpAnalyticsAction.SocialProofingDisplayEvent -> {
                SrpAnalyticsEvents.sendSocialProofingDisplayEvent(action.type)
            }

            is SrpAnalyticsAction.SendReturnTripPromoRedDealDisplayed -> {
                SrpAnalyticsEvents.sendReturnPromoRedDealDisplayEvent()
            }
            is SrpAnalyticsAction.SendReturnTripPromoDisplayed -> {
                SrpAnalyticsEvents.sendReturnPromoDisplayEvent()
            }
            is SrpAnalyticsAction.SendReturnTripPromoRedDealClicked -> {
                SrpAnalyticsEvents.sendReturnPromoRedDealClickEvent()
            }
            is SrpAnalyticsAction.SendReturnTripPromoClicked -> {
                SrpAnalyticsEvents.sendReturnPromoClickEvent()
            }
            is SrpAnalyticsAction.SendReturnTripPromoLoad -> {
                SrpAnalyticsEvents.sendReturnPromoLoadEvent()
            }
            is SrpAnalyticsAction.ReturnTripPromoBackPressed -> {
                SrpAnalyticsEvents.sendReturnPromoBackPressedEvent()
            }
            is SrpAnalyticsAction.SendReturnTripPromoRedDealLoad -> {
                SrpAnalyticsEvents.sendReturnPromoRedDealLoadEvent()
            }
            is SrpAnalyticsAction.FiltersAppliedTriggerEventAction -> {
                SrpAnalyticsEvents.filterAppliedEvent(action.filterType, action.filterData)
            }

            is FilterScreenAction.ContextualFilterClickedAction ->{
                // Only filter keys "15" and "56" send events; clicks on other contextual filters
                // are not logged.
                if (action.filterData.key == "15") {
                    SrpAnalyticsEvents.sendEvents(
                        "redDeal contextual filter clicked",
                        null
                    )
                } else if (action.filterData.key == "56") {
                    // Sends "No" when the filter's isEnabled is true and "Yes" when it is false.
                    SrpAnalyticsEvents.sendEvents(
                        "FC_filterselected",
                        if (action.filterData.isEnabled) "No" else "Yes"
                    )
                }
            }
            is FilterScreenAction.SetSrpFiltersResponseAction -> {
                // Availability is checked against the values of the contextual filter map, not its
                // keys.
                SrpAnalyticsEvents.sendEvents(
                    "redDeal contextual filter",
                    if (action.srpFiltersResponse.contextualFilters?.values?.contains("15") == true) "redDeal filter available" else "redDeal filter not available"
                )

                // Unlike the red-deal check above, this event reports plain "Yes" or "No" for key
                // "56" among those values.
                SrpAnalyticsEvents.sendEvents(
                    "FC_filtershown",
                    if (action.srpFiltersResponse.contextualFilters?.values?.contains("56") == true) "Yes" else "No"
                )
            }
            is SrpAnalyticsAction.SrpRedDealFilterLoadAction -> {
                // A null map or a map with no value "15" both count as not shown.
                val isRedDealFilterShown = action.fiterData?.entries?.any { it.value == "15" } == true
                SrpAnalyticsEvents.sendRedDealFilterShown(isRedDealFilterShown)
            }
            is SrpAnalyticsAction.InlineBpFilterViewEvent -> {
                // The last argument is true only when both latitude and longitude are known.
                SrpAnalyticsEvents.sendInlineBpFilterViewEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    action.inline,
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getNullablePokusValue(
                        "SRP_CLOSEST_BP_AB"),
                    state.lat != null && state.lng != null
                )
            }
            is SrpAnalyticsAction.InlineBpFilterClickEvent -> {
                SrpAnalyticsEvents.sendInlineBpFilterClickEvent(
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType(),
                    state.programmeFeatureResponse?.inlineFilters,
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.getNullablePokusValue(
                        "SRP_CLOSEST_BP_AB"),
                    state.lat != null && state.lng != null
                )
            }
            is SrpAnalyticsAction.RtcInventoryShownEvent -> {
                SrpAnalyticsEvents.sendEvents(
                    "rtc services shown",
                    action.srpValues
                )
            }
            is SrpAnalyticsAction.RepeatSessionDisplayedEvent ->{
                val srcDst = "${state.searchInputState?.sourceLocation?.name}-${state.searchInputState?.destinationLocation?.name}"
                SrpAnalyticsEvents.sendRepeatSessionDisplayEvent(srcDst)
            }
            is SrpAnalyticsAction.CopyCodeDisplayed -> {
                SrpAnalyticsEvents.sendCopyCodeDisplayEvent()
            }
            is SrpAnalyticsAction.CopyCodeClicked -> {
                SrpAnalyticsEvents.sendCopyCodeClickEvent()
            }
            is SrpAnalyticsAction.ConnectingServiceBottomSheetAction -> {
                SrpAnalyticsEvents.connectingServiceBottomSheetShown(
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    state.selectedTuplePosition
                )
            }
            is SrpAnalyticsAction.ConnectingServiceBsAction -> {
                SrpAnalyticsEvents.dismissConnectingServiceBs(
                    state.searchInputState?.sourceLocation?.name,
                    state.searchInputState?.destinationLocation?.name,
                    state.selectedTuplePosition,
                    action.close
                )
            }
            is SrpAnalyticsAction.RailSrpEvent -> {
                SrpAnalyticsEvents.sendSrpEvent(
                    action.srpClick, action.srpValue,
                    state.trainSrpData?.srcCode, state.trainSrpData?.dstCode,
                    state.trainSrpData?.doj ?: state.searchInputState?.journeyDate?.let {
                        com.lorralin.core.utils.DateUtils.getDateyyyyMMdd(
                            it)
                    },
                    state.srpTabStatus ?: "", state.searchInputState?.journeyDate)
            }
            is SrpAnalyticsAction.TimeSlotFilterDisplayEvent -> {
                SrpAnalyticsEvents.sendTimeSlotDisplayEvent(
                    "${state.searchInputState?.sourceLocation?.name}-${state.searchInputState?.destinationLocation?.name}"
                )
            }
            is SrpAnalyticsAction.TimeSlotFilterSkipEvent -> {
                SrpAnalyticsEvents.sendTimeSlotSkippedEvent(
                    "${state.searchInputState?.sourceLocation?.name}-${state.searchInputState?.destinationLocation?.name}"
                )
            }
            is SrpAnalyticsAction.TimeSlotFilterAppliedEvent -> {
                SrpAnalyticsEvents.sendTimeSlotAppliedEvent(
                    action.timeSlots
                )
            }
            is SrpScreenAction.UpdateOIDataAction -> {
                // Looks up the "composite" auxiliary card; the helper returns null when there is
                // no free-cancellation index, which decides every "Yes"/"No" value below.
                val tnc = action.data?.auxiliaryCards?.get("composite")
                val tncResp = SrpUtils.getFreeCancelIndexOrNull(tnc)
                val expClickData = hashMapOf<String, Any?>()
                expClickData["ab_exp_clicks"] = "fc_funnel"
                expClickData["ab_exp_values"] = "SRP"
                // Combines the second element of isNewUserFreeCancellationEnabled() with the
                // presence flag. If that element prints as "B" and an index was found, the variant
                // is "B_Yes". The `!!` throws when no communicator instance exists.
                expClickData["variantName"] = "${AppCommunicatorHelper.getCoreCommunicatorInstance()!!.isNewUserFreeCancellationEnabled().second}_${
                    if (tncResp != null) "Yes" else "No"
                }"
                expClickData["userType"] =
                    AppCommunicatorHelper.getCoreCommunicatorInstance()!!.getUserType()

                AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie", expClickData as Map<String, Any?>)

                // A second event is pushed under the same event name, "ab_exp_fc_freebie". It uses
                // the "fc_srp" click value, carries the presence flag directly as its value, and
                // adds a screen name.
                val abExpFcSrpData = hashMapOf<String, Any?>()
                abExpFcSrpData["ab_exp_clicks"] = "fc_srp"
                abExpFcSrpData["ab_exp_values"] = if (tncResp == null) "No" else "Yes"
                // Built from the value already stored under "ab_exp_values", so that key must be
                // set first.
                abExpFcSrpData["variantName"] =
                    AppCommunicatorHelper.getCoreCommunicatorInstance()!!.isNewUserFreeCancellationEnabled().second.toString() + "_" + abExpFcSrpData["ab_exp_values"]
                abExpFcSrpData["userType"] =
                    AppCommunicatorHelper.getCoreCommunicatorInstance()!!.getUserType()
                abExpFcSrpData["screenName"] = "search screen"
                AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie", abExpFcSrpData)
            }
        }
    }

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so the subscription to actionStates starts before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    companion object {
        /**
         * Shared by the round-trip branches. It labels the route as "source_destination", flags
         * RTC groups, and sends an empty group name when none is set.
         */
        private fun sendRoundTripEvents(
            state: SrpScreenState,
            event: String
        ) {
            val srcDest =
                "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
            SrpAnalyticsEvents.sendRoundTripSrpEvents(
                event,
                srcDest,
                state.groupType == Group.RTC,
                state.groupDetails.groupName ?: ""
            )
        }

        /**
         * Forwards product impressions to the core communicator for the given inventory list.
         */
        private fun sendEcommerceImpressions(
            state: SrpScreenState,
            list: List<RoutesResponse.Inventory>,
            isTypePackage: Boolean
        ) {
            // Returns without sending when either location is missing, so the empty-name fallbacks
            // below apply only to missing names on existing locations.
            if ((state.searchInputState?.sourceLocation == null) || (state.searchInputState?.destinationLocation == null)) return
            val source = state.searchInputState?.sourceLocation
            val destination = state.searchInputState?.destinationLocation
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.sendToProductImpressions(
                source?.name ?: "",
                destination?.name ?: "",
                state.searchInputState?.journeyDate?.getDateOfJourney(3) ?: "",
                list,
                isTypePackage,
                state.searchInputState?.journeyDate?.getDOJ_DOI_Difference() ?: 0
            )
        }
    }

    /**
     * Sends the oops-suggestion and SRP load events, then dispatches the bottom-nav and offer A/B
     * actions. Both of those actions have branches in handleActions that call the core
     * communicator.
     */
    private fun sendSrpLoadEvents(state: SrpScreenState) {
        SrpAnalyticsEvents.oopsSuggestionSendEvent(
            "${state.searchInputState?.sourceLocation?.name}_${state.searchInputState?.destinationLocation?.name}"
        )
        /*Bottom nav events*/
        SrpAnalyticsEvents.onSrpLoad(state, null)
        dispatch(SrpAnalyticsAction.SendBottomNavSrpLoadAction)
        // Location names are passed nullable and unmodified to the offer A/B action.
        dispatch(SrpAnalyticsAction.SendSrpOfferABAction(state.searchInputState?.sourceLocation?.name, state.searchInputState?.destinationLocation?.name))
    }
}
