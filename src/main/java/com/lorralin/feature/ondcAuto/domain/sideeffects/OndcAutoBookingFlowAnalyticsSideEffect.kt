/*
 * Turns actions dispatched on the ride-booking screen into analytics and funnel events, using the
 * screen state that arrives with each action. The collector started in the init block passes each
 * action/state pair to handleActions. That method is one `when` over action types: it reads values
 * from the state snapshot and forwards them to OndcAutoAnalyticsEvents or OndcAutoCLMFunnelEvents,
 * putting empty strings in place of missing nullable text. Nothing is written back to state. The
 * ride status in pubsubResponse decides which variant of a ride or SOS event is sent, and any
 * action type not listed sends nothing.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents
import com.lorralin.feature.ondcAuto.events.OndcAutoCLMFunnelEvents
import com.lorralin.feature.ondcAuto.kotlinExtensionFunctions.toDouble
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Both constructor arguments go straight to the SideEffect base class, which provides the `scope`
 * and `actionStates` used below.
 */
class OndcAutoBookingFlowAnalyticsSideEffect(
    stateReserve: StateReserve<OndcAutoBookingFlowScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<OndcAutoBookingFlowScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine body on the constructing thread up to its first
        // suspension, so collection of actionStates starts during construction instead of waiting
        // for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // collect suspends for as long as scope is alive. Pairs are handled one at a time, so
            // a slow analytics call delays the handling of every later action.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * The state argument is the snapshot paired with the action. Every branch reads from it and
     * none changes it, and actions that match no branch fall through to the empty else.
     */
    private fun handleActions(action: Action, state: OndcAutoBookingFlowScreenState) {
        // These three statuses form the group of phases before the trip starts. contains returns
        // false for a null rideStatus, so a missing pubsubResponse reports false. For example,
        // "RIDE_ENROUTE_PICKUP" gives true and "RIDE_STARTED" gives false.
        var listOfStatuses = listOf("RIDE_ASSIGNED","RIDE_ENROUTE_PICKUP","RIDE_ARRIVED_PICKUP")
        when (action) {
            is OndcAutoBookingFlowActions.OnCancelAbortAnalyticAction -> {
                OndcAutoAnalyticsEvents.onCancelAbort(
                    state.sourceText.cityName?:"",
                    state.selectedRideInfo?.rideType?:"",
                    listOfStatuses.contains(state.pubsubResponse?.rideStatus))
            }
            is OndcAutoBookingFlowActions.OnCancelRideClickedAnalyticAction -> {
                OndcAutoAnalyticsEvents.onCancelRideClicked(
                    state.sourceText.cityName?:"",
                    state.pubsubResponse?.serviceProviderName?:"",
                    state.sourceText.address?:"",
                    state.destinationText.address?:"",
                    state.pubsubResponse?.totalPrice?:"",
                    state.pubsubResponse?.vehicleDisplayName?:""
                )
            }
            is OndcAutoBookingFlowActions.OnCallDriverClickedAnalyticAction -> {
                OndcAutoAnalyticsEvents.onCallDriverClicked(
                    listOfStatuses.contains(state.pubsubResponse?.rideStatus),
                    state.sourceText.cityName?:"",
                    state.pubsubResponse?.serviceProviderName?:"",
                    state.sourceText.address?:"",
                    state.destinationText.address?:"",
                    state.pubsubResponse?.totalPrice?:"",
                    state.pubsubResponse?.vehicleDisplayName?:""
                )
            }
            is OndcAutoBookingFlowActions.confirmRideCancellationAction -> {
                // The reported reason is textResp of the first question response. A null or empty
                // quesResp, or a null textResp, sends "".
                OndcAutoAnalyticsEvents.onConfirmCancel(
                    action.cancellationRequest.quesResp?.firstOrNull()?.textResp?:"",
                    state.sourceText.cityName?:"",
                    state.selectedRideInfo?.rideType?:"",
                    listOfStatuses.contains(state.pubsubResponse?.rideStatus))
            }
            is OndcAutoBookingFlowActions.RideStatusUpdatesLoadedAction -> {
                // Only RIDE_ASSIGNED and RIDE_STARTED send events here, and any other status is
                // ignored. The assigned branch takes addresses from pubsubResponse.start and end,
                // while the started branch uses the typed sourceText and destinationText.
                if(state.pubsubResponse?.rideStatus == "RIDE_ASSIGNED"){
                    OndcAutoAnalyticsEvents.onRideStatusUpdated(
                        true,
                        state.sourceText.cityName?:"",
                        state.pubsubResponse?.serviceProviderName?:"",
                        state.pubsubResponse?.start?.address?:"",
                        state.pubsubResponse?.end?.address?:"",
                        state.pubsubResponse?.totalPrice?:"",
                        state.pubsubResponse?.vehicleDisplayName?:""
                    )
                    // The duration argument is the text of the first leg of the first route in
                    // polylineResponse, or "" if any step along that path is null or empty.
                    OndcAutoCLMFunnelEvents.onRideStatusUpdated(
                        "ondc_ride_booked",
                        state.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()?.duration?.text?:"",
                        state.sourceText.cityName?:"",
                        state.pubsubResponse?.serviceProviderName?:"",
                        state.sourceText.address?:"",
                        state.destinationText.address?:"",
                        state.pubsubResponse?.totalPrice.toDouble(),
                        state.pubsubResponse?.vehicleDisplayName?:"",
                        state.pubsubResponse?.neonOrderId?:"",
                        state.pubsubResponse?.driverInfo?.name?:""
                    )
                    // The SOS "displayed" event is sent only when the ride response carries an
                    // emergency contact.
                    if(state.pubsubResponse?.emergencyContact != null){
                        OndcAutoAnalyticsEvents.sosButtonEvent(
                            true,
                            state.sourceText.cityName?:"",
                            state.pubsubResponse?.serviceProviderName?:"",
                            state.pubsubResponse?.start?.address?:"",
                            state.pubsubResponse?.end?.address?:"",
                            state.pubsubResponse?.totalPrice?:"",
                            state.pubsubResponse?.vehicleDisplayName?:"",
                            "displayed"
                        )
                    }
                }
                else if(state.pubsubResponse?.rideStatus == "RIDE_STARTED"){
                    OndcAutoAnalyticsEvents.onRideStatusUpdated(
                        false,
                        state.sourceText.cityName?:"",
                        state.pubsubResponse?.serviceProviderName?:"",
                        state.sourceText.address?:"",
                        state.destinationText.address?:"",
                        state.pubsubResponse?.totalPrice?:"",
                        state.pubsubResponse?.vehicleDisplayName?:""
                    )
                    // The live tracking time takes priority. If it is null, the first polyline
                    // leg's duration text is used, and then "".
                    OndcAutoCLMFunnelEvents.onRideStatusUpdated(
                        "ondc_ride_started",
                        state.vehicleTrackingResponse?.time?:state.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()?.duration?.text?:"",
                        state.sourceText.cityName?:"",
                        state.pubsubResponse?.serviceProviderName?:"",
                        state.sourceText.address?:"",
                        state.destinationText.address?:"",
                        state.pubsubResponse?.totalPrice.toDouble(),
                        state.pubsubResponse?.vehicleDisplayName?:"",
                        state.pubsubResponse?.neonOrderId?:"",
                        state.pubsubResponse?.driverInfo?.name?:""
                    )
                    if(state.pubsubResponse?.emergencyContact != null){
                        OndcAutoAnalyticsEvents.sosButtonEvent(
                            false,
                            state.sourceText.cityName?:"",
                            state.pubsubResponse?.serviceProviderName?:"",
                            state.sourceText.address?:"",
                            state.destinationText.address?:"",
                            state.pubsubResponse?.totalPrice?:"",
                            state.pubsubResponse?.vehicleDisplayName?:"",
                            "displayed"
                        )
                    }
                }
            }
            is OndcAutoBookingFlowActions.OpenSOSBottomSheetAction -> {
                // A closing request (shouldOpen false) sends nothing at all.
                if(action.shouldOpen){
                    // Pre-start statuses send true with the pubsubResponse addresses, and
                    // RIDE_STARTED sends false with the typed addresses. Any other status skips
                    // sosButtonEvent, but onSosTrayDisplayed below still fires.
                    if(listOfStatuses.contains(state.pubsubResponse?.rideStatus)){
                        OndcAutoAnalyticsEvents.sosButtonEvent(
                            true,
                            state.sourceText.cityName?:"",
                            state.pubsubResponse?.serviceProviderName?:"",
                            state.pubsubResponse?.start?.address?:"",
                            state.pubsubResponse?.end?.address?:"",
                            state.pubsubResponse?.totalPrice?:"",
                            state.pubsubResponse?.vehicleDisplayName?:"",
                            "clicked"
                        )
                    }
                    else if(state.pubsubResponse?.rideStatus == "RIDE_STARTED"){
                        OndcAutoAnalyticsEvents.sosButtonEvent(
                            false,
                            state.sourceText.cityName?:"",
                            state.pubsubResponse?.serviceProviderName?:"",
                            state.sourceText.address?:"",
                            state.destinationText.address?:"",
                            state.pubsubResponse?.totalPrice?:"",
                            state.pubsubResponse?.vehicleDisplayName?:"",
                            "clicked"
                        )
                    }
                    // Sent on every opening whatever the ride status, passing emergencyContact as
                    // is, including null.
                    OndcAutoAnalyticsEvents.onSosTrayDisplayed(
                        state.sourceText.cityName?:"",
                        state.pubsubResponse?.serviceProviderName?:"",
                        state.pubsubResponse?.start?.address?:"",
                        state.pubsubResponse?.end?.address?:"",
                        state.pubsubResponse?.totalPrice?:"",
                        state.pubsubResponse?.vehicleDisplayName?:"",
                        state.pubsubResponse?.emergencyContact
                    )
                }
            }
            is OndcAutoBookingFlowActions.OnSOSOptionClicked -> {
                OndcAutoAnalyticsEvents.onSosOptionClicked(
                    state.sourceText.cityName?:"",
                    state.pubsubResponse?.serviceProviderName?:"",
                    state.pubsubResponse?.start?.address?:"",
                    state.pubsubResponse?.end?.address?:"",
                    state.pubsubResponse?.totalPrice?:"",
                    state.pubsubResponse?.vehicleDisplayName?:"",
                    action.selectedOption)
            }
            is OndcAutoBookingFlowActions.UpdateSourceLocationAction -> {
                // Only a confirm click is reported. Location updates without onConfirmClicked send
                // nothing.
                if (action.onConfirmClicked) {
                    OndcAutoAnalyticsEvents.onConfirmPickupProceed(state.sourceText.cityName?:"", true)
                }
            }
            is OndcAutoBookingFlowActions.UpdateDestinationLocationAction -> {
                if (action.onConfirmClicked) {
                    // Same event as for pickup, with false marking the destination. The city still
                    // comes from sourceText.
                    OndcAutoAnalyticsEvents.onConfirmPickupProceed(state.sourceText.cityName?:"", false)
                }
            }
            is OndcAutoBookingFlowActions.OnConfirmLocationLoaded -> {
                // Both isPickup and tripType come from the action, not from state.
                OndcAutoAnalyticsEvents.onConfirmPickupLoaded(
                    state.sourceText.cityName?:"",
                    action.isPickup,
                    action.tripType
                )
            }
            is OndcAutoBookingFlowActions.SearchListLoadedAction -> {
                // Nothing is sent when the search response or its items list is null. An empty
                // items list skips the loop and sends size "0" with empty category and provider
                // strings.
                state.ondcAutoSearchListResponse?.let {searchList ->
                    searchList.items?.let { listItem ->
                        var categoryName = ""
                        // Holds provider names across all categories, keeping each name once. The
                        // element type is nullable, and a null name would appear as "null" in the
                        // joined string.
                        var providerNamesList = mutableListOf<String?>()
                        // The running minimum and maximum are seeded from the first item's price
                        // range, so that item is compared with itself on the first pass.
                        var minimumPrice = listItem.firstOrNull()?.categoryPrice?.minimumValue.toDouble()
                        var maximumPrice = listItem.firstOrNull()?.categoryPrice?.maximumValue.toDouble()
                        var providerNameStrings = ""
                        // One pass over the categories builds the category string, the provider
                        // set and the overall price range together.
                        listItem.forEachIndexed { index, item ->
                            item.providers?.let {providerslist ->
                                providerNamesList.addAll(providerslist.map { providerNames -> providerNames.providerName }.distinct())
                            }
                            // The list is deduplicated again after each category, so a provider
                            // offering several categories is listed once. The distinct on the
                            // mapped list above only removes repeats inside one category.
                            providerNamesList = providerNamesList.distinct().toMutableList()
                            // Each name gets a trailing underscore. For example, categories "Auto"
                            // and "Bike" give "Auto_Bike_".
                            categoryName += "${item.categoryDisplayName}_"
                            // Widens the range category by category. For example, ranges 40–60 and
                            // 35–70 end as minimum 35 and maximum 70.
                            minimumPrice = min(minimumPrice,item.categoryPrice?.minimumValue.toDouble())
                            maximumPrice = max(maximumPrice,item.categoryPrice?.maximumValue.toDouble())
                            // The names are joined only once, after the last category, so the
                            // string reflects the final deduplicated list. For example, providers
                            // A and B give "A_B_".
                            if(index == listItem.size - 1){
                                providerNamesList.forEach { s ->
                                    providerNameStrings += "${s}_"
                                }
                            }
                        }
                        // size counts categories, not providers.
                        OndcAutoAnalyticsEvents.onAutoSrpDisplayed(
                            size = listItem.size.toString(),
                            allRides = categoryName,
                            cityName = state.sourceText.cityName?:""
                        )
                        // The funnel estimate receives the price range across all listed
                        // categories, together with the joined provider and category strings.
                        OndcAutoCLMFunnelEvents.onRideEstimated(
                            state.sourceText.cityName?:"",
                            providerNameStrings,
                            state.sourceText.address?:"",
                            state.destinationText.address?:"",
                            minimumPrice,
                            maximumPrice,
                            categoryName
                        )
                    }
                }
            }
            is OndcAutoBookingFlowActions.SearchListLoadErrorAction -> {
                // The error from the action is passed on with the typed pickup and drop addresses.
                OndcAutoAnalyticsEvents.onSearchError(
                    state.sourceText.cityName?:"",
                    action.err,
                    state.sourceText.address?:"",
                    state.destinationText.address?:""
                )
            }
            is OndcAutoBookingFlowActions.SearchListLoadErrorAction -> {
                OndcAutoAnalyticsEvents.onSearchError(
                    state.sourceText.cityName?:"",
                    action.err,
                    state.sourceText.address?:"",
                    state.destinationText.address?:""
                )
            }
            is OndcAutoBookingFlowActions.OnAutoSrpTupleClickedAnalyticAction -> {
                // Fare and ride type come from the tapped entry carried in the action, and only
                // the city comes from state.
                OndcAutoAnalyticsEvents.onAutoSrpTupleClicked(
                    fare = action.fare,
                    rideType = action.rideType,
                    cityName = state.sourceText.cityName?:""
                )
            }
            is OndcAutoBookingFlowActions.OnBookingPrefClickedAnalyticAction -> {
                // size is converted to a string before sending, as in the search-results event.
                OndcAutoAnalyticsEvents.onBookingPrefClicked(
                    size = action.size.toString(),
                    allSellers = action.allSellers,
                    rideType = action.rideType,
                    fare = action.fare,
                    cityName = state.sourceText.cityName?:""
                )
            }
            is OndcAutoBookingFlowActions.OnBookingPrefChangedAnalyticAction -> {
                // Seller, fare and ride type all come from the action.
                OndcAutoAnalyticsEvents.onBookingPrefChanged(
                    seller = action.seller,
                    fare = action.fare,
                    rideType = action.rideType,
                    cityName = state.sourceText.cityName?:""
                )
            }
            is OndcAutoBookingFlowActions.GetConfirmRideAction -> {
                // Only the first provider in action.provider is reported. An empty list gives ""
                // through firstOrNull and orEmpty.
                OndcAutoAnalyticsEvents.onBookRideClicked(
                    action.provider.firstOrNull()?.providerName.orEmpty(),
                    action.provider.firstOrNull()?.price?.value.orEmpty(),
                    action.rideType,
                    state.sourceText.cityName?:""
                )
                // Uses the same first provider and price as the event above, with the price
                // converted to Double for the funnel event.
                OndcAutoCLMFunnelEvents.onRideSearched(
                    state.sourceText.cityName?:"",
                    action.provider.firstOrNull()?.providerName.orEmpty(),
                    state.sourceText.address?:"",
                    state.destinationText.address?:"",
                    action.provider.firstOrNull()?.price?.value.toDouble(),
                    action.rideType
                )
            }
            is OndcAutoBookingFlowActions.OnCancelRequestClickedAnalyticAction -> {
                // All three ride details come from selectedRideInfo, not from pubsubResponse, and
                // default to "".
                OndcAutoAnalyticsEvents.onCancelRequestClicked(
                    state.sourceText.cityName?:"",
                    state.selectedRideInfo?.provider?:"",
                    state.selectedRideInfo?.price?:"",
                    state.selectedRideInfo?.rideType?:""
                )
            }
            is OndcAutoLocationSearchActions.UpdateErrorScenariosAnalyticAction -> {
                // Only DROPERROR and PICKUPERROR send an event, each with its own fixed label. Any
                // other ErrorCase value sends nothing.
                if(action.errorText == ErrorCase.DROPERROR){
                    OndcAutoAnalyticsEvents.onLocationErrorScenarios(
                        cityName = state.sourceText.cityName?:"",
                        errorText = "Pickup too far"
                    )
                }
                else if(action.errorText == ErrorCase.PICKUPERROR){
                    OndcAutoAnalyticsEvents.onLocationErrorScenarios(
                        cityName = state.sourceText.cityName?:"",
                        errorText = "destination too near"
                    )
                }
            }

            is OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction -> {
                // The difference between endTime and startTime is divided by 1000.0 and sent as a
                // string. For example, 1000 and 3500 give "2.5".
                OndcAutoAnalyticsEvents.geocoderResponseTime(((action.endTime - action.startTime)/1000.0).toString(), action.city)
            }

            is OndcAutoCommonAction.GeocoderErrorAnalyticAction -> {
                // Only the typed pickup and drop addresses are sent. Nothing from the action
                // itself is used.
                OndcAutoAnalyticsEvents.geocodeErrorEvent(
                    pickup = state.sourceText.address?:"",
                    drop = state.destinationText.address?:""
                )
            }

            else -> {}
        }
    }
}
