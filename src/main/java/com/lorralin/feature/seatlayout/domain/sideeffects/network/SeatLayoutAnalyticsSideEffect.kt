/*
 * Turns the seat layout screen's action stream into analytics calls. The init block collects
 * actionStates, pairs of an action and the state that came with it, and passes each pair to
 * handleActions, a single when over action types. Most branches read fields from the action and
 * from the state, mostly seatSelectInput, selectedBus and the first vehicleDetailData entry. They
 * replace nulls with false or an empty string and call SeatLayoutAnalyticsEvents or another event
 * helper. A few branches make no analytics call themselves; they dispatch analytics actions that
 * this same when matches, and two mutable flags let some of those dispatches happen only once.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects.network

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.events.BpDpAnalyticsEvents
import com.lorralin.feature.seatlayout.events.EnhancedEcommerceSeatLayoutEvents
import com.lorralin.feature.seatlayout.events.SeatLayoutAnalyticsEvents
import com.lorralin.feature.seatlayout.helper.BpDpHelper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import com.lorralin.core.resource.R as CoreR

/**
 * Passes the store and dispatchers to SideEffect, which supplies the scope, actionStates and
 * dispatch used below; the class holds no state besides the two flags.
 */
class SeatLayoutAnalyticsSideEffect(
    stateReserve: StateReserve<SeatLayoutScreenState>,
    dispatchers: DispatcherProvider
) :
    SideEffect<SeatLayoutScreenState>(stateReserve, dispatchers) {

    // Guards so the BTT tracking events are only dispatched once per screen
    var isBTTEventsSend: Boolean = false
    /**
     * isBTTEventsSend guards the SeatTrackingLoadedAction branch and isBttExpandedEventSend guards
     * the SeatLayoutBottomSheetExpandEvent branch. Only those branches write the flags, and only
     * to true, so the shown code never reopens them. Both are public vars, so code outside this
     * class can read or reset them.
     */
    var isBttExpandedEventSend: Boolean = false

    init {
        // Every action together with the resulting state is forwarded to the analytics handler
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Pairs are handled one at a time in the order the flow emits them, so a dispatch made
            // inside handleActions is handled only after the current call has finished.
            actionStates.collect { handleActions(it.action, it.state) }
        }
    }

    /**
     * with(action) makes the action the receiver, so branches read its properties unqualified,
     * such as reservationType, sectionName, error or selectedBoardingPointData. Each is check
     * smart-casts the receiver to that type. Any action with no branch falls to the empty else and
     * is ignored.
     */
    private fun handleActions(action: Action, state: SeatLayoutScreenState) {
        with(action) {
            when (this) {
                is SeatLayoutNavigateAction.OpenLoginScreen -> {
                    // A navigation action doubles as the trigger here: the login popup is counted
                    // as displayed whenever navigation to the login screen is requested.
                    SeatLayoutAnalyticsEvents.onLoginPopupDisplayed(state)
                }

                is SeatLayoutActions.UserLoginAction -> {
                    SeatLayoutAnalyticsEvents.onLoginSuccess(state)
                }

                is SeatLayoutAnalyticsActions.SendLoginSkipEvent -> {
                    SeatLayoutAnalyticsEvents.onLoginPopupSkipped(state)
                }

                is SeatLayoutAnalyticsActions.OnPricePloyClickedAnalytic -> {
                    // priceValue comes from the action, the rest of the payload from the current
                    // state.
                    SeatLayoutAnalyticsEvents.onPricePloyItemTapped(
                        state,
                        this.priceValue
                    )
                }
                is SeatLayoutAnalyticsActions.SeatBreakupClickedAnalytic -> {
                    // isExpanded comes from the action, so the event records the direction of the
                    // toggle.
                    SeatLayoutAnalyticsEvents.fareBreakupClicked(state, this.isExpanded)
                }
                is SeatLayoutAnalyticsActions.ProceedClickedAnalytic -> {
                    // A single proceed click sends three separate events in this order. isPrimo is
                    // read from the first vehicleDetailData entry, so an empty list gives false. A
                    // missing seatSelectInput gives an LMB flag of false and empty source and
                    // destination names.
                    SeatLayoutAnalyticsEvents.proceedOnBookClicked(
                        state,
                        this.seatCount,
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false,
                        state.seatSelectInput?.isLMBFlow ?: false,
                        state.seatSelectInput?.selectedBus?.sourceName ?: "",
                        state.seatSelectInput?.selectedBus?.destinationName ?: ""
                    )
                    // Sends the isPrimo value together with the state's isPrimoCarouselSwiped
                    // flag.
                    SeatLayoutAnalyticsEvents.proceedOnClickPrimo(
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false,
                        state.isPrimoCarouselSwiped
                    )
                    SeatLayoutAnalyticsEvents.onProceed(state)
                }
                is SeatLayoutAnalyticsActions.OnSeatSelectAnalytic -> {
                    // The seat's reservationType, deckType and seaterType come from the action;
                    // only the LMB flag comes from state, with false when seatSelectInput is null.
                    SeatLayoutAnalyticsEvents.seatSelectionClicked(
                        state,
                        reservationType,
                        deckType,
                        seaterType,
                        state.seatSelectInput?.isLMBFlow ?: false
                    )
                }
                is SeatLayoutAnalyticsActions.OnBpDpClickedAnalytic -> {
                    state.seatSelectInput?.selectedBus?.isRtc == true
                    // The point label depends only on bpDpKey. A key of 1 gives "Boarding Point",
                    // and any other value, for example 2 or 0, gives "Dropping Point".
                    SeatLayoutAnalyticsEvents.boardingPointAndDroppingPointSelected(
                        state,
                        this.bpDp,
                        if (this.bpDpKey == 1) "Boarding Point" else "Dropping Point",
                        state.seatSelectInput?.selectedBus?.sourceName ?: "",
                        state.seatSelectInput?.selectedBus?.destinationName ?: "",
                        state.seatSelectInput?.isLMBFlow ?: false,
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false
                    )

                    // The source name prefers seatSelectInput.source.name, falls back to
                    // selectedBus.sourceName, then to "". If source is null but
                    // selectedBus.sourceName is "Pune", "Pune" is sent. Destination is resolved
                    // the same way, and layoverData goes with the event.
                    SeatLayoutAnalyticsEvents.bpDpSelectedConnectingService(
                        state,
                        state.seatLayoutDataItems.layoverData,
                        state.seatSelectInput?.source?.name
                            ?: state.seatSelectInput?.selectedBus?.sourceName
                            ?: "",
                        state.seatSelectInput?.destination?.name
                            ?: state.seatSelectInput?.selectedBus?.destinationName
                            ?: "",
                        if (this.bpDpKey == 1) "BP selected" else "DP selected",
                    )
                    // The pickup event is extra and is sent only for pickup points, after the two
                    // events above. Its label follows the same bpDpKey == 1 rule as above.
                    if (this.isPickup) {
                        SeatLayoutAnalyticsEvents.pickupSelectedClicked(
                            state,
                            if (bpDpKey == 1) "pickupSelected" else "dropSelected"
                        )
                    }
                }
                is SeatLayoutAnalyticsActions.OnRedDealIconClickedAnalytic -> {
                    SeatLayoutAnalyticsEvents.redDealCardClicked(state)
                }
                is SeatLayoutNavigateAction.CloseSeatLayout -> {
                    // Closing the screen is tracked as a back button click. travelsName is passed
                    // through unchanged and may be null.
                    SeatLayoutAnalyticsEvents.backButtonClicked(
                        state,
                        state.seatSelectInput?.isLMBFlow ?: false,
                        state.seatSelectInput?.selectedBus?.isRtc ?: false,
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false,
                        state.seatSelectInput?.selectedBus?.travelsName
                    )
                }

                is SeatLayoutAnalyticsActions.OnBusDetailsBottomExpandClickedAnalytic -> {
                    // isRtc defaults to false when seatSelectInput or selectedBus is missing.
                    val isRtc = state.seatSelectInput?.selectedBus?.isRtc ?: false
                    SeatLayoutAnalyticsEvents.busDetailsBottomSheetExpanded(
                        state,
                        state.seatSelectInput?.isLMBFlow ?: false,
                        isRtc,
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false,
                        state.seatSelectInput?.selectedBus?.travelsName


                    )
                }

                is SeatLayoutDetailsAnalyticsActions.OnBusDetailsSectionClicked -> {
                    // sectionName comes from the action; the other values are the same
                    // state-derived values used for the bottom sheet event above.
                    val isRtc = state.seatSelectInput?.selectedBus?.isRtc ?: false
                    SeatLayoutAnalyticsEvents.busDetailsSectionClicked(
                        state,
                        sectionName,
                        state.seatSelectInput?.isLMBFlow ?: false,
                        isRtc,
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false,
                        state.seatSelectInput?.selectedBus?.travelsName

                    )
                }

                is SeatLayoutAnalyticsActions.OnAutoSeatAllotment -> {
                    // Unlike the other branches, the RTC flag goes in as text: "Yes" only when
                    // isRtc is exactly true, and "No" when it is false or null.
                    SeatLayoutAnalyticsEvents.seatAllottedAutomatically(
                        state,
                        this.value,
                        state.seatSelectInput?.isLMBFlow ?: false,
                        if (state.seatSelectInput?.selectedBus?.isRtc == true) "Yes" else "No",
                        state.vehicleDetailData.firstOrNull()?.isPrimo ?: false
                    )
                }
                is SeatLayoutAnalyticsActions.OnBPDpLoadedFirst -> {
                    // Passes isBpDpLoadedFirst from the action as it is.
                    SeatLayoutAnalyticsEvents.bpDpShownFirst(
                        state,
                        this.isBpDpLoadedFirst
                    )
                }

                is SeatLayoutAnalyticsActions.OnSeatLayoutLoadEvent -> {
                    // The safe call means nothing is sent when the core communicator instance is
                    // null. The remaining events below are still sent, because they do not depend
                    // on it.
                    AppCommunicatorHelper.coreCommunicatorInstance?.sendSrpOfferABEvent(
                        "sl",
                        state.seatSelectInput?.selectedBus?.sourceName,
                        state.seatSelectInput?.selectedBus?.destinationName
                    )

                    // One load action fans out into several events that share loadEventData. They
                    // run in the order written, and the women tags and primo load events take no
                    // payload from the action beyond this.
                    SeatLayoutAnalyticsEvents.busScoreEvents(this.loadEventData)
                    SeatLayoutAnalyticsEvents.seatLayoutLoadEvent(
                        state,
                        this.loadEventData
                    )
                    SeatLayoutAnalyticsEvents.seatLayoutWomenTags()
                    SeatLayoutAnalyticsEvents.primoSlLoadEvent(state.vehicleDetailData.firstOrNull()?.isPrimo ?: false)
                    // isPreviouslyBooked comes from the same loadEventData that was passed to the
                    // calls above.
                    SeatLayoutAnalyticsEvents.entryViaPreviouslyBookedTuple(
                        state,
                        this.loadEventData.isPreviouslyBooked
                    )

                }

                is SeatLayoutAnalyticsActions.OfferDiscoveryDisplayed -> {
                    // The second argument is the constant true, so this event never reports false
                    // from this branch.
                    SeatLayoutAnalyticsEvents.offerDiscoveryDisplayed(state, true)
                }

                is SeatLayoutAnalyticsActions.OnPricePloyDisplayed -> {
                    // count comes from the action. Source and destination use the same fallback
                    // chain as the connecting-service event: the input's own names first, then the
                    // selected bus names, then "".
                    SeatLayoutAnalyticsEvents.pricePointsDisplayed(
                        state,
                        this.count,
                        state.seatSelectInput?.source?.name ?: state.seatSelectInput?.selectedBus?.sourceName ?: "",

                        state.seatSelectInput?.destination?.name ?: state.seatSelectInput?.selectedBus?.destinationName ?: ""

                    )
                }

                is SeatLayoutAnalyticsActions.SeatLayoutScreenLoadEvent -> {
                    // Only the screen name from the action is sent; no state is read.
                    SeatLayoutAnalyticsEvents.seatLayoutOpenEvent(screenName = this.screenName)
                }

                is SeatLayoutAnalyticsActions.OfferDiscoveryCodeCopied -> {
                    // As with offer display, the copied flag is always the constant true here.
                    SeatLayoutAnalyticsEvents.offerDiscoveryCopied(
                        state,
                        true
                    )
                }

                is SeatLayoutAnalyticsActions.SeatLayoutProductEvent -> {
                    // Reads seatSelectInput carried on the action, not the one in state. The
                    // product detail event is skipped entirely when that input or its busData is
                    // null.
                    this.seatSelectInput?.busData?.let {
                        EnhancedEcommerceSeatLayoutEvents.sendProductDetailEvent(
                            it
                        )
                    }
                }
                is SeatLayoutAnalyticsActions.SeatLayoutErrorLoadEvent -> {
                    // error is the action's own property, reached through the with receiver.
                    SeatLayoutAnalyticsEvents.seatLayoutLoadError(state, error)
                }
                is SeatLayoutAnalyticsActions.SeatLayoutCLMEvent -> {
                    // The second argument is always null from this branch. The journey date and
                    // layout data come from the action; only the BTT flag comes from state.
                    AppCommunicatorHelper.coreCommunicatorInstance?.sendSeatLayoutCLMEvent(
                        this.dateOfJourney,
                        null,
                        this.seatLayoutData,
                        state.vehicleTrackingData.isBTTFlow
                    )
                }

                is SeatLayoutAnalyticsActions.SeatLayoutLoadEvent -> {
                    // This branch and the two after it pass name, sourceDestination and isGps
                    // straight through. They are the actions dispatched by the tracking and bottom
                    // sheet branches further down.
                    SeatLayoutAnalyticsEvents.seatLayoutLoadLTEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }

                is SeatLayoutAnalyticsActions.SeatLayoutBusDisplayedEvent -> {
                    SeatLayoutAnalyticsEvents.seatLayoutMyBusDisplayedEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }

                is SeatLayoutAnalyticsActions.SeatLayoutBusDisplayMinimiseEvent -> {
                    SeatLayoutAnalyticsEvents.seatLayoutMinimiseWhereMyBusEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }
                is SeatLayoutDetailsAnalyticsActions.OslClickInfoAnalytic -> {
                    // Named arguments map the action's name to screenName; nothing is read from
                    // state.
                    SeatLayoutAnalyticsEvents.seatLayoutViewDirectionForBPEvent(
                        screenName = this.name,
                        sourceDestination = this.sourceDestination,
                        isGps = this.isGps
                    )
                }
                is SeatLayoutDetailsAnalyticsActions.SeatLayoutLoadEvent -> {
                    // This action type from the details module makes the same
                    // seatLayoutLoadLTEvent call as
                    // SeatLayoutAnalyticsActions.SeatLayoutLoadEvent, so both produce identical
                    // events.
                    SeatLayoutAnalyticsEvents.seatLayoutLoadLTEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }
                /*------------------------------Ontime persuasion ------------------------------*/
                is SeatLayoutAnalyticsActions.OnTimePersuasionAction -> {
                    SeatLayoutAnalyticsEvents.seatLayoutOnTimePersuasionEvent(
                        this.message
                    )
                }
                /*------------------------------Limousine   ------------------------------*/
                is SeatLayoutAnalyticsActions.LimousineSeatSelection -> {
                    // Only the seat type of the added limousine seat is sent.
                    SeatLayoutAnalyticsEvents.limousineSeatAdded(this.seatType)
                }

                is SeatLayoutAnalyticsActions.SeatLayoutBusDisplay60PercentEvent -> {
                    // This event is also dispatched by the tracking branch below when the header
                    // has been clicked.
                    SeatLayoutAnalyticsEvents.seatLayoutBusDisplay60PercentEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }

                is SeatLayoutDetailsAnalyticsActions.SeatLayoutShareButtonTapedEvent -> {
                    SeatLayoutAnalyticsEvents.seatLayoutShareButtonTappedEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }

                is SeatLayoutDetailsAnalyticsActions.SeatLayoutShareFailureEvent -> {
                    SeatLayoutAnalyticsEvents.seatLayoutShareFailureEvent(
                        this.name,
                        this.sourceDestination,
                        this.isGps
                    )
                }
                /*------------------------------Why book this bus   ------------------------------*/
                is SeatLayoutDetailsAnalyticsActions.WhyBookThisBusAnalyticsAction -> {
                    // slValue comes from the action.
                    SeatLayoutAnalyticsEvents.seatLayoutWhyBookThisBusEvent(
                        this.slValue
                    )
                }

                is SeatLayoutActions.SeatTrackingLoadedAction -> {
                    // Three conditions must all hold: the flag is still false, the state is in the
                    // BTT flow, and the status code on this response equals "LIVE" ignoring case,
                    // so "live" or "Live" also pass. The status is read from the action's response
                    // here, while the expand branch below reads it from state.
                    if (!isBTTEventsSend && state.vehicleTrackingData.isBTTFlow &&
                        this.response.statusCode.equals("LIVE", true)
                    ) {
                        // String templates turn a null name into the text "null". A missing source
                        // with destination "Pune" therefore gives "null-Pune".
                        val sourceDestination =
                            "${state.seatSelectInput?.selectedBus?.sourceName}-${state.seatSelectInput?.selectedBus?.destinationName}"
                        // The header and GPS checks are independent, so one tracking action can
                        // dispatch both events. For example, if the header was clicked and isGps
                        // is true, both are dispatched. If neither holds, the flag stays false and
                        // a later LIVE tracking action can still send them.
                        if (state.vehicleTrackingData.isHeaderClicked) {

                            // Instead of calling analytics directly, this dispatches an action
                            // that the SeatLayoutBusDisplay60PercentEvent branch above handles.
                            dispatch(
                                SeatLayoutAnalyticsActions.SeatLayoutBusDisplay60PercentEvent(
                                    "sl_click_info",
                                    sourceDestination,
                                    state.vehicleTrackingData.isGps
                                )
                            )
                            isBTTEventsSend = true
                        }

                        // The "GPS_collapsed" name is sent through the SeatLayoutLoadEvent branch,
                        // which makes the seatLayoutLoadLTEvent call.
                        if (state.vehicleTrackingData.isGps) {
                            dispatch(
                                SeatLayoutAnalyticsActions.SeatLayoutLoadEvent(
                                    "GPS_collapsed",
                                    sourceDestination,
                                    state.vehicleTrackingData.isGps
                                )
                            )
                            isBTTEventsSend = true
                        }
                    }
                }

                is SeatLayoutAnalyticsActions.SeatLayoutBottomSheetExpandEvent -> {
                    // Only the first expand in a LIVE BTT flow dispatches anything; later expands
                    // are dropped once the flag is set.
                    if (!isBttExpandedEventSend && state.vehicleTrackingData.isBTTFlow &&
                        state.vehicleTrackingData.statusCode.equals("LIVE", true)
                    ) {
                        val sourceDestination =
                            "${state.seatSelectInput?.selectedBus?.sourceName}-${state.seatSelectInput?.selectedBus?.destinationName}"
                        // The dispatched SeatLayoutBusDisplayedEvent is handled by its own branch
                        // above, which calls seatLayoutMyBusDisplayedEvent.
                        dispatch(
                            SeatLayoutAnalyticsActions.SeatLayoutBusDisplayedEvent(
                                "sl_click_info",
                                sourceDestination,
                                state.vehicleTrackingData.isGps
                            )
                        )
                        isBttExpandedEventSend = true
                    }
                }

                is SeatLayoutAnalyticsActions.SeatLayoutBottomSheetClickedEvent -> {
                    // There is no once-guard here, so each bottom sheet click in the BTT flow
                    // dispatches another minimise event. The status code is not checked.
                    if (state.vehicleTrackingData.isBTTFlow) {
                        val sourceDestination =
                            "${state.seatSelectInput?.selectedBus?.sourceName}-${state.seatSelectInput?.selectedBus?.destinationName}"
                        dispatch(
                            SeatLayoutAnalyticsActions.SeatLayoutBusDisplayMinimiseEvent(
                                "sl_click_info",
                                sourceDestination,
                                state.vehicleTrackingData.isGps
                            )
                        )
                    }
                }

                is SeatLayoutDetailsAnalyticsActions.OnWhyBookWithUsSwipeAction -> {
                    // A swipe both records the event and dispatches a state action.
                    SeatLayoutAnalyticsEvents.onWhyBookWithUsSwipeEvent()
                    dispatch(SeatLayoutActions.UpdatePrimoCarouselSwipeState)
                }

                is SeatLayoutAnalyticsActions.SLRedDealShownLoadAction -> {
                    // Both flags come from the action.
                    SeatLayoutAnalyticsEvents.slRedDealShown(isRedDeal, isRedDealFilterPresent)
                }

                is SeatLayoutAnalyticsActions.SLRedDealClickedAction -> {
                    SeatLayoutAnalyticsEvents.slRedDealClicked()
                }

                is GalleryNavigationAction.OpenGalleryScreen -> {
                    // Opening the gallery screen is counted as a degree icon click.
                    SeatLayoutAnalyticsEvents.degreeIconClicked(state)
                }

                is SeatLayoutAnalyticsActions.OptedReturnTripJourney -> {
                    // This key joins source and destination with "-"; the read-all-reviews branch
                    // below joins them with "_" instead.
                    val sourceDestination =
                        "${state.seatSelectInput?.selectedBus?.sourceName}-${state.seatSelectInput?.selectedBus?.destinationName}"
                    // Besides the state, only the joined route text is passed.
                    SeatLayoutAnalyticsEvents.returnJourneyOpted(
                        state,
                        sourceDestination
                    )
                }
                is SeatLayoutAnalyticsActions.SeatImageTappedEvent -> {
                    SeatLayoutAnalyticsEvents.seatImageTapped(state)
                }
                is SeatLayoutAnalyticsActions.SeatImageDisplayedEvent -> {
                    SeatLayoutAnalyticsEvents.seatImageDisplayed(state)
                }

                is SeatLayoutNavigateAction.OpenBoardingDroppingSelectionScreen -> {
                    // Opening the boarding and dropping selection screen is recorded as the step
                    // not being skipped; BPDPSkipped below records the opposite.
                    SeatLayoutAnalyticsEvents.bpDpNotSkipped(state)
                }

                is SeatLayoutAnalyticsActions.BPDPSkipped -> {
                    SeatLayoutAnalyticsEvents.bpDpSkipped(state)
                }

                is SeatLayoutDetailsAnalyticsActions.OnReadAllReviewsClicked -> {
                    // travelsName.toString() turns a null operator name into the text "null", not
                    // an empty string. The review branches below do the same.
                    SeatLayoutAnalyticsEvents.onReadAllReviewsClicked(
                        state = state,
                        sourceDestination = "${state.seatSelectInput?.selectedBus?.sourceName}_${state.seatSelectInput?.selectedBus?.destinationName}",
                        operatorName = state.seatSelectInput?.selectedBus?.travelsName.toString()
                    )
                }
                is SeatLayoutDetailsAnalyticsActions.OnReviewsScrollAction -> {
                    // scrollCount comes from the action.
                    SeatLayoutAnalyticsEvents.onReviewsScrollAction(
                        state,
                        scrollCount = this.scrollCount,
                        operatorName = state.seatSelectInput?.selectedBus?.travelsName.toString()
                    )
                }
                is SeatLayoutDetailsAnalyticsActions.OnReviewsFilterApplied -> {
                    // The filter value comes from the action; the operator name is built the same
                    // way as above.
                    SeatLayoutAnalyticsEvents.onReviewsFilterApplied(
                        state,
                        filterValue = this.filterValue,
                        operatorName = state.seatSelectInput?.selectedBus?.travelsName.toString()
                    )
                }
                is SeatLayoutDetailsAnalyticsActions.OnReviewsSortApplied -> {
                    // The sort value comes from the action; the operator name is built the same
                    // way as above.
                    SeatLayoutAnalyticsEvents.onReviewsSortApplied(
                        state,
                        sortValue = this.sortValue,
                        operatorName = state.seatSelectInput?.selectedBus?.travelsName.toString()
                    )
                }

                is SeatLayoutDetailsAnalyticsActions.OnReviewsOperatorReplyClicked -> {
                    // The trailing comma in this call has no effect on the call itself.
                    SeatLayoutAnalyticsEvents.onReviewsOperatorReplyClicked(
                        state,
                        reviewId = this.reviewId,
                        operatorName = state.seatSelectInput?.selectedBus?.travelsName.toString(),
                    )
                }

                is SeatLayoutActions.UpdateSelectedConnectedServiceIndexAction -> {
                    // Two action types, one from this feature and one from the details module,
                    // both end in the same onLegTabChanged call. That call reads only the state
                    // after the index update.
                    SeatLayoutAnalyticsEvents.onLegTabChanged(state)
                }

                is SeatLayoutDetailActions.UpdateSelectedConnectedServiceIndexAction -> {
                    SeatLayoutAnalyticsEvents.onLegTabChanged(state)
                }
                is SeatLayoutActions.ShowSnackBarIdAction -> {
                    // Only a snackbar showing this exact string resource counts as a proceed
                    // attempt; any other snackbar id is ignored. The extra true argument marks the
                    // call apart from the plain proceed click.
                    if (this.resourceId == CoreR.string.seat_selction_message) {
                        SeatLayoutAnalyticsEvents.onProceed(state = state, true)
                    }
                }

                is SeatLayoutNavigateAction.ProceedAfterBpDpSelection -> {
                    // Both points must be non-null, which also smart-casts them for the calls
                    // below. Both must then have extra radius, per BpDpHelper.hasExtraRadius. If
                    // either check fails, no event is sent.
                    if (selectedDroppingPointData != null && selectedBoardingPointData != null) {
                        if (BpDpHelper.hasExtraRadius(selectedBoardingPointData) && BpDpHelper.hasExtraRadius(selectedDroppingPointData)) {
                            // The pickup side sends its pickupLocationText and the drop side sends
                            // its dropLocationAddress.
                            BpDpAnalyticsEvents.sendPickupDropLocationProceed(
                                pickup = selectedBoardingPointData.pickupLocationText,
                                drop = selectedDroppingPointData.dropLocationAddress
                            )
                        }
                    }
                }
                is SeatLayoutAnalyticsActions.RedDealLMRDBannerDisplayEvent -> {
                    // Only the current state is passed to this banner event.
                    SeatLayoutAnalyticsEvents.sendRedDealLMRDBannerDisplayEvent(state)
                }
                is SeatLayoutAnalyticsActions.BestPriceOfferCodeCopied -> {
                    // The copied flag is the constant true, as in the offer discovery copy branch.
                    SeatLayoutAnalyticsEvents.bestPriceOfferCodeCopied(state, true)
                }
                is SeatLayoutAnalyticsActions.FreeCancellationFilterAvailable -> {
                    // isPresent comes from the action and records whether the free cancellation
                    // filter was available.
                    SeatLayoutAnalyticsEvents.sendFreeCancellationFilterEvent(
                        state,
                        this.isPresent
                    )
                }
                else -> {}
            }
        }
    }
}
