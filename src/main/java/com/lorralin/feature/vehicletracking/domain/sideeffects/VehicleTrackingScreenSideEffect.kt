/*
 * Turns screen actions into follow-up actions for the vehicle tracking screen. It reads ticket
 * extras from an Intent, then either fetches ticket details or starts vehicle location updates. It
 * also checks location services and permission before fetching the user's last location, and shows
 * online and offline banners. It rebuilds the expandable tracking focus list as well. Every action
 * goes through one collector started in init, and the class never writes state itself: each result
 * leaves as a dispatched action, and state is only read through state() or awaitState().
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import android.content.Intent
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.livetracking.VehicleLocationUpdatedRequestBodyNew
import com.lorralin.core.uiaction.ShowToastAction
import com.lorralin.core.utils.LocationUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction.NetworkAvailableAction
import com.lorralin.core.utils.sideeffects.NetworkConnectivityMonitorAction.NetworkNotAvailableAction
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingIntentActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingMapActions.UpdateCurrentStatusOfItemOnState
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction.LoadItemStatesAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState.ItemState.IntermediateItemState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState.TicketIntentData
import com.lorralin.feature.vehicletracking.utils.DateFormatterUtil
import com.lorralin.feature.vehicletracking.utils.LocationUtilities
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorralin.core.resource.R as CoreResource

class VehicleTrackingScreenSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleTrackingScreenState>(
    stateReserve,
    dispatchers
) {

    init {
        // UNDISPATCHED runs this coroutine at once in the calling thread up to its first
        // suspension, so collection of actionStates is set up before the loading item below is
        // dispatched.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action)
            }
        }

        scope.launch {
            // Seeds the screen with a single loading item, passed as a one-entry map keyed by the
            // item's own itemId.
            val state = IntermediateItemState(
                message = resourceRepository.getString(R.string.loading_bus_location),
                showLoading = true,
                showErrorImage = false
            )
            dispatch(LoadItemStatesAction(mapOf(state.itemId to state)))
        }
    }

    /**
     * Actions not matched here fall into the empty else branch and are ignored, so a new action
     * type does nothing until a branch is added.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is VehicleTrackingIntentActions.SetIntentAction -> {
                handleTicketIntent(action.intent)
            }
            is VehicleTrackingIntentActions.SetNewIntentAction -> {
                handleTicketIntent(action.intent)
            }
            is VehicleTrackingScreenAction.RefreshWebSocketResponse -> {
                 // If no ticket has been stored yet, ticketValue is null and the refresh does
                 // nothing.
                 state().ticketValue?.let{
                    val payload = it.toPayload()
                    dispatch(VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesActionNew(payload))
                }
            }
            is VehicleTrackingScreenAction.ProceedToGetLastKnownUserVehicle, VehicleTrackingScreenAction.VehiclePermissionGrantedAction -> {
                // Both actions share this branch. A null location dispatches nothing, and any
                // exception from the lookup is printed, not rethrown.
                scope.launch{
                    runCatching { LocationUtils.getUserLastLocation() }
                        .onSuccess {
                            it?.let {
                                dispatch(VehicleTrackingScreenAction.LastKnownUserLocationLoadedAction(it))
                            }
                        }
                        .onFailure { it.printStackTrace() }
                }
            }
            is VehicleTrackingScreenAction.LastKnownUserLocationLoadedAction -> {
                // Last step of the chain GetLastKnownUserLocation → CheckUserPermission →
                // ProceedToGetLastKnownUserVehicle → LastKnownUserLocationLoaded →
                // CenterMapToGivenLatLng.
                dispatch(VehicleTrackingScreenAction.CenterMapToGivenLatLng(action.latLng))
            }
            is NetworkAvailableAction ->{
                // Acts only when state still marks the device offline; a NetworkAvailableAction
                // while already connected shows no banner and restarts nothing.
                if(!state().isConnectedToInternet) {
                    dispatch(VehicleTrackingScreenAction.RefreshWebSocketResponse)
                    scope.launch{
                        dispatch(
                            UpdateCurrentStatusOfItemOnState(
                                status = state().status.statusCode,
                                statusMessage = R.string.your_are_back_online,
                                icon = R.drawable.ic_connected_to_internet,
                                color = RColor.SUCCESS
                            )
                        )
                        // The online banner stays for 2000 ms. The status code is then read again
                        // from state, so the clearing update (null message, icon and color) keeps
                        // whatever status arrived meanwhile.
                        delay(2000)
                        dispatch(
                            UpdateCurrentStatusOfItemOnState(
                                state().status.statusCode,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }
            }

            is NetworkNotAvailableAction -> {
                // No color argument is passed here, and no later step clears this banner; it stays
                // until another status update replaces it, such as the online banner above.
                dispatch(UpdateCurrentStatusOfItemOnState(
                    state().status.statusCode,
                    R.string.your_are_offline_check_your_internet_connection,
                    R.drawable.ic_no_internet_connectivity
                ))
            }
            is VehicleTrackingScreenAction.GetLastKnownUserLocationAction -> {
                 dispatch(VehicleTrackingScreenAction.CheckUserPermissionAction)
            }
            is VehicleTrackingScreenAction.CheckUserPermissionAction -> {
                // If no app context is available, the permission check silently does nothing.
                AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext()?.let { context ->
                    if ( LocationUtilities.isLocationServicesEnabled(context)) {
                        if (LocationUtils.isFineLocationPermissionGranted(context)) {
                            dispatch(VehicleTrackingScreenAction.ProceedToGetLastKnownUserVehicle)
                        } else {
                            dispatch(VehicleTrackingNavigationAction.RequestVehiclePermissionAction)
                        }
                    } else {
                        // With location services off, only a toast is shown and permission is not
                        // checked.
                        dispatch(ShowToastAction(context.getString(CoreResource.string.enable_location_services)))
                    }
                }
            }

            is VehicleTrackingScreenAction.ErrorGettingVehicleLocationUpdatesAction -> {
                resourceRepository.getString(R.string.error_tracking_vehicle_ticket).let{
                    // Replaces the screen's items with one error item that shows the error image
                    // and no loader.
                    val state = IntermediateItemState(message = it, showLoading = false, showErrorImage = true)
                    dispatch(LoadItemStatesAction(mapOf(state.itemId to state)))
                }
            }

            is VehicleTrackingScreenAction.UpdateTrackerFocusList -> {
                val stopId =  action.stopId
                val startIndex = action.startIndex
                val endIndex = action.endIndex
                val expanded = action.isExpanded
                updateFocusUiList(startIndex, endIndex, stopId, expanded)
            }
            is  VehicleTrackingScreenAction.UpdateFocusListIndexPosition -> {
                updateFocusList(action.focusList)
            }
            is VehicleTrackingScreenAction.InitiateSocketConnection -> {
                val ticketData = action.ticketData
                // Deep-link tickets first fetch ticket details by ticketId, email and uuid; other
                // tickets already carry the payload fields and start location updates directly.
                if(ticketData.isFromDeepLink) {
                    dispatch(
                        VehicleTrackingScreenAction.GetTicketDetailsAction(
                            ticketData.ticketId,
                            ticketData.email,
                            ticketData.uuid
                        )
                    )
                } else {
                    val payload = ticketData.toPayload()
                    dispatch(VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesActionNew(payload))

                }
            }
            else -> {

            }
        }
    }

    // Expands or collapses the items between startIndex and endIndex below the stop with the given id
    private fun updateFocusUiList(startIndex: Int, endIndex: Int, stopId: String?, expanded: Boolean) {
        scope.launch {
            // awaitState suspends for the current state, so the lists are read inside the
            // coroutine, not at dispatch time.
            val state = awaitState()
            val list = state.detailState.trackingItemList
            val focusList = state.detailState.trackingItemFocusList
            if (list != null && focusList != null) {
                // IntRange is inclusive at both ends, so startIndex 3 and endIndex 5 take three
                // items; indices outside the list make slice throw.
                val listSliced = ArrayList(list.slice(IntRange(startIndex, endIndex)))
                // Only a city item at the very end of the slice is dropped before it is inserted
                // or counted.
                removeLastCityFromSliced(listSliced)
                val focusListCopy = ArrayList(focusList)
                val index = searchIndexWithId(stopId, focusListCopy)
                updateStopCtaExpandedValue(focusListCopy, index, expanded)
                if (expanded) {
                    // Inserting at the stop's index pushes the stop down, so the block sits above
                    // it. A stop at 7 with three items gives items at 7–9 and the stop at 10.
                    focusListCopy.addAll(index, listSliced)
                } else {
                    // Collapsing removes the same count just above the stop: stop at 10, three
                    // items, removes 7–9. This only undoes the expand when the same start and end
                    // indices are sent.
                    removeItemsFromIndex(focusListCopy, index - listSliced.size, listSliced.size)
                }
                updateFocusList(focusListCopy)
            }
        }

    }

    /**
     * Removing at a fixed index works because each removal shifts later elements down one place; a
     * count of zero or less removes nothing.
     */
    private fun removeItemsFromIndex(list: MutableList<TrackingItemDataProperties>, index: Int, count: Int) {
        var c = count
        while (c > 0) {
            list.removeAt(index)
            c--
        }
    }

    /**
     * Only the final element is checked; a city item elsewhere in the list stays.
     */
    private fun removeLastCityFromSliced(list: MutableList<TrackingItemDataProperties>) {
        if (list.isNotEmpty()) {
            val index = list.size - 1
            if (list[index] is TrackingItemDataProperties.TrackingCityViewData) { list.removeAt(index) }
        }
    }

    private fun searchIndexWithId(stopId: String?, list: List<TrackingItemDataProperties>): Int {
        // indexOfFirst gives −1 when no stop matches, and coerceAtLeast turns that into 0, so a
        // missing stopId targets the first position.
        return list.indexOfFirst {
            when (it) {
                is TrackingItemDataProperties.TrackingStopViewData -> stopId == it.stopCtaId
                else -> false
            }
        }.coerceAtLeast(0)
    }

    private fun updateStopCtaExpandedValue(list: MutableList<TrackingItemDataProperties>, index: Int, value: Boolean) {
        (list[index] as? TrackingItemDataProperties.TrackingStopViewData)?.let {
            list[index] = it.copy(isExpanded = value)
        }
    }

    private fun TicketIntentData.toPayload() : VehicleLocationUpdatedRequestBodyNew.Payload{
        // Fields are passed by position. operatorId and routeId must hold integer text, since
        // toInt throws NumberFormatException otherwise.
        return  VehicleLocationUpdatedRequestBodyNew.Payload(
            dateOfJourney,
            rbBpId,
            rbDpId,
            operatorId.toInt(),
            routeId.toInt(),
            serviceId,
            ticketId)
    }

    private fun updateFocusList(list: List<TrackingItemDataProperties>) {
        val newList = ArrayList(list)
        // Writing back into newList during forEachIndexed keeps the size unchanged, so the
        // iteration stays valid; items that are not BpDp pass through unchanged.
        newList.forEachIndexed { index, trackingItemDataProperties ->
            when (trackingItemDataProperties) {
                is TrackingItemDataProperties.TrackingBpDpViewData -> {
                    val isVehiclePosition: Boolean
                    val isLastVisible: Boolean
                    // The first flag goes to a BpDp item at index 0, or at index 1 when a city
                    // item leads. For [City, BpDp, Stop, BpDp], index 1 gets isFirstItem and index
                    // 3 gets isLastItem.
                    isVehiclePosition = if (newList[0] !is TrackingItemDataProperties.TrackingCityViewData) {
                        index == 0
                    } else {
                        index == 1
                    }
                    isLastVisible = index == newList.size - 1
                    newList[index] = trackingItemDataProperties.copy(
                        isFirstItem = isVehiclePosition,
                        isLastItem = isLastVisible
                    )
                }
                else -> {
                }
            }
        }
        dispatch(VehicleTrackingScreenAction.UpdateTrackerFocusListAtState(newList))
    }

    private fun handleTicketIntent(intent: Intent) {
        val ticketIntentData : VehicleTrackingScreenState.TicketIntentData
        // The presence of the "tin" extra alone decides between the ticket path and the error
        // path.
        if(intent.getStringExtra("tin") != null) {
             val tinValue = intent.getStringExtra("tin") ?: ""
             val routeId = intent.getStringExtra("ROUTE_ID") ?: ""
             val serviceId = intent.getStringExtra("ServiceId") ?: ""
             val dateOfJourney = intent.getStringExtra("Doj") ?: ""
             // Missing string extras become empty strings and missing int extras become 0, while
             // arrivalTime, busType, seatNos, userMobileNo, email and uuid may stay null.
             val rbBpId = intent.getIntExtra("rbBpID", 0)
             val rbDpId = intent.getIntExtra("rbDpID", 0)
             val operatorId = intent.getStringExtra("OperatorId") ?: ""
             val sourceAbbreviation = intent.getStringExtra("Source") ?: ""
             val destinationAbbreviation = intent.getStringExtra("Destination") ?: ""
             val arrivalTime = intent.getStringExtra("ARRIVAL_DATE")
             val busType = intent.getStringExtra("bus_type")
             val seatNos = intent.getStringExtra("Seat_nos")
             // The pair from getDateAndTimeSeparately is split: first goes in the date position
             // and second in a later position of TicketIntentData.
             val dateAndTimeSeparately = DateFormatterUtil.getDateAndTimeSeparately(dateOfJourney)
             val userMobileNo = intent.getStringExtra("userMobileNo")
             val email = intent.getStringExtra("user_email_id")
            val uuid = intent.getStringExtra("uuid")
            val isFromDeeplink = intent.getBooleanExtra("isFromDeepLink",false)

            // The constructor is called by position, so this argument order must match the
            // declaration of TicketIntentData.
            ticketIntentData = TicketIntentData(
                tinValue,
                sourceAbbreviation,
                destinationAbbreviation,
                serviceId,
                operatorId,
                rbBpId,
                rbDpId,
                routeId,
                dateAndTimeSeparately.first, arrivalTime, busType,
                seatNos, "", dateAndTimeSeparately.second, userMobileNo,
                isFromDeeplink,uuid,email
            )
            // The reset is dispatched before the connection and ticket-detail actions, so data
            // from a previous ticket is cleared before the new one is loaded.
            dispatch(VehicleTrackingScreenAction.UpdateStateToInitialState)
            dispatch(VehicleTrackingScreenAction.InitiateSocketConnection(ticketIntentData))
            dispatch(VehicleTrackingScreenAction.UpdateTicketDetailItemAtState(ticketIntentData))
            // The content request is sent only when the feature config flag is set, and it reuses
            // the ticket's rbBpId, rbDpId and operatorId as strings.
            if(MemCache.getFeatureConfig().isRedTvLiveTrackigEnabled) {
                dispatch(
                    VehicleTrackingScreenAction.RedTvAction.GetContentAction(
                        ticketIntentData.rbBpId.toString(),
                        ticketIntentData.rbDpId.toString(),
                        ticketIntentData.operatorId,
                        null
                    )
                )
            }
        } else {
            // Without a "tin" extra nothing starts. The exception is printed, then wrapped in a
            // new Exception for the error action, and the screen shows the error item.
            val exception = Exception("TicketId not found")
            val error = resourceRepository.getString(R.string.error_tracking_vehicle_ticket)
            exception.printStackTrace()
            val intermediateItemState = IntermediateItemState(message = error, showLoading = false, showErrorImage = true)
            dispatch(VehicleTrackingScreenAction.ErrorLoadingTicketDetailsAction(Exception(exception)))
            dispatch(LoadItemStatesAction(mapOf(intermediateItemState.itemId to intermediateItemState)))

        }
    }
}
