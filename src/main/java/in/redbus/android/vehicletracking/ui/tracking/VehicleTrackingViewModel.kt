/*
 * Drives a live vehicle-tracking screen by turning every incoming Action into updates of one
 * immutable VehicleTrackingScreenState held in LiveData, plus one-shot navigation and event
 * emissions. Startup follows a chain of re-dispatched actions: an intent yields a ticket id, the
 * ticket details are loaded, then a location stream for that ticket is opened. Each stream message
 * can request route or animation polylines, center the map, and schedule a feedback notification
 * once. Network changes and activity resume/stop re-open or dispose the stream, and every update
 * copies the current state, so the latest value is always the base for the next change.
 */
package `in`.redbus.android.vehicletracking.ui.tracking

import android.content.Intent
import android.content.pm.PackageManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.base.EventAction
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.SingleLiveEvent
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.feature.payment.entities.states.ProcessPermissionsResultAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.utilities.DateTimeUtils
import `in`.redbus.android.vehicletracking.domain.GetLastKnownUserLocation
import `in`.redbus.android.vehicletracking.domain.GetPolylineDataBetweenPoints
import `in`.redbus.android.vehicletracking.domain.GetPolylineDataForVehicleAnimation
import `in`.redbus.android.vehicletracking.domain.GetTicketDetailsForVehicleTracking
import `in`.redbus.android.vehicletracking.domain.ListenForNetworkChanges
import `in`.redbus.android.vehicletracking.domain.ListenForVehicleLocationUpdates
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer.OnClosed
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer.OnClosing
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer.OnInvalidData
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer.OnMessage
import `in`.redbus.android.vehicletracking.entities.VehicleLocationContainer.OnOpen
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenAction
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.ItemState.IntermediateItemState
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.PositionStatus
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.SocketConnectionStatus
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.Ticket
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState.TrackingType

import kotlin.Lazy
import kotlin.Pair
import kotlin.Triple
import kotlin.collections.linkedMapOf
import kotlin.collections.listOf

/**
 * Owns all screen state for the tracking screen; the use cases are injected and each is handed to
 * addProcessor right before it is executed.
 */
class VehicleTrackingViewModel(getTicketDetailsForVehicleTracking: GetTicketDetailsForVehicleTracking, listenForVehicleLocationUpdates: ListenForVehicleLocationUpdates, getLastKnownUserLocation: GetLastKnownUserLocation, getPolylineDataBetweenPoints: GetPolylineDataBetweenPoints, getPolylineDataForVehicleAnimation: GetPolylineDataForVehicleAnimation, listenForNetworkChanges: ListenForNetworkChanges, isDetailedVehicleMarkerAnimationEnabled: Boolean, resourceRepository: ResourceRepository, analytics: RBAnalyticsEventDispatcher) : BaseViewModelK() {
    val eventLiveData: SingleLiveEvent<EventAction> = SingleLiveEvent()
    val navigateLiveData: SingleLiveEvent<NavigateAction> = SingleLiveEvent()
    private val getTicketDetailsUseCase: GetTicketDetailsForVehicleTracking = getTicketDetailsForVehicleTracking

    private val listenForVehicleLocationUpdatesUseCase: ListenForVehicleLocationUpdates = listenForVehicleLocationUpdates
    private val getLastKnownUserLocationUseCase: GetLastKnownUserLocation = getLastKnownUserLocation
    private val getPolylineDataBetweenPointsUseCase: GetPolylineDataBetweenPoints = getPolylineDataBetweenPoints
    private val getPolylineDataForVehicleAnimationUseCase: GetPolylineDataForVehicleAnimation = getPolylineDataForVehicleAnimation
    private val listenForNetworkChangesUseCase: ListenForNetworkChanges = listenForNetworkChanges

    private val resourceRepository: ResourceRepository = resourceRepository
    private val analyticsEventDispatcher: RBAnalyticsEventDispatcher = analytics
    /**
     * The single source of screen state, given a default VehicleTrackingScreenState so every
     * `state.value?.copy(...)` below has a base; if the value were ever null, each of those
     * assignments would write null instead of building a new state.
     */
    private val stateLiveData = MutableLiveData<VehicleTrackingScreenState>().default(
            VehicleTrackingScreenState())

    /**
     * Internal dispatch just calls processAction again, synchronously, so actions emitted by this
     * class go through the same branches and analytics logging as actions from the view.
     */
    private val actionDispatcher: Lazy<(Action) -> Unit> = lazyAndroid { { action: Action -> processAction(action) } }
    private fun getActionDispatcher(): (Action) -> Unit = actionDispatcher.value

    /**
     * Read-only view of stateLiveData for the UI; the stream use case also observes it from init.
     */
    val state: LiveData<VehicleTrackingScreenState>
        get() = stateLiveData

    /**
     * Routes an action to exactly one branch, the first whose type matches, so an action that is
     * also a NavigateAction or EventAction is handled by those branches and never reaches a more
     * specific branch further down. Actions with no branch of their own, such as
     * CenterMapToVehicleVehicleAction or ShowToastAction, reach the view only through those two
     * branches, depending on their type.
     */
    fun processAction(action: Action) {
        when (action) {
            is NavigateAction -> {
                navigateLiveData.value = action
            }
            is EventAction -> {
                eventLiveData.value = action
            }
            is IntentAction.SetIntentAction -> {
                loadTicketIdFromIntent(action.intent)
            }
            is VehicleTrackingScreenAction.SetPictureInPictureModeStateAction -> {
                stateLiveData.value = state.value?.copy(isInPictureInPictureMode = action.isInPictureInPictureMode)
            }
            is ProcessPermissionsResultAction -> {
                onPermissionsResult(action.requestCode, action.permissions, action.grantResults)
            }
            is VehicleTrackingScreenAction.GetLastKnownUserVehicleAction -> {
                eventLiveData.value = VehicleTrackingScreenAction.CheckVehiclePermissionAction
            }
            is VehicleTrackingScreenAction.RequestMapToCenterToVehicleVehicleAction -> {
                centerMapToVehicle()
            }
            is VehicleTrackingScreenAction.ProceedToGetLastKnownUserVehicle,
            VehicleTrackingScreenAction.VehiclePermissionGrantedAction -> {
                fetchLastKnownUserLocation()
            }
            is VehicleTrackingScreenAction.GetTicketDetailsAction -> {
                getTicketDetails(action.ticketId)
            }
            is VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesAction -> {
                startListeningForVehicleLocation(action.ticket)
            }
            is VehicleTrackingScreenAction.GetPolylineDataBetweenPointsAction -> {
                fetchPolylineBetweenPoints(action.vehicleLatLng, action.sourceLatLng, action.destinationLatLng, action.waypointLatLng, action.isFullDetailRequired)
            }
            is VehicleTrackingScreenAction.GetPolylineDataForVehicleAnimationAction -> {
                fetchVehicleAnimationPolyline(action.currentVehicleLatLng, action.updatedVehicleLatLng)
            }
            is VehicleTrackingScreenAction.RateAndReviewVehicleTrackingAction -> {
                openFeedbackScreen()

            }
            is VehicleTrackingScreenAction.ToggleTrafficLayerAction -> {
                stateLiveData.value = state.value?.copy(isTrafficLayerEnabled = action.isChecked)
            }
            is UpdateActivityStateAction -> {
                stateLiveData.value = state.value?.copy(activityState = action.activityState)
                handleActivityState(action.activityState)
            }
            is VehicleTrackingScreenAction.CheckSocketStatusAndOpenAgainIfRequiredAction -> {
                handleActivityState(state.value?.activityState)
            }
            is VehicleTrackingScreenAction.SetupVehicleTrackingFeedbackNotificationAction -> {
                val ticket = state.value?.ticket
                val serviceNumber = state.value?.response?.serviceNumber ?: ""

                if (ticket != null) {
                    scheduleFeedbackNotification(ticket, serviceNumber)
                }
            }
            is VehicleTrackingScreenAction.UpdateIsVehicleMarkerVisibleInCurrentViewBoundsAction -> {
                // Writes the nested LiveData in place without copying the state, so observers of
                // `state` are not notified; the flag is read back when the next stream message
                // arrives to decide about centering and animation.
                state.value?.isVehicleMarkerVisibleInCurrentViewBounds?.value = action.isVehicleMarkerVisibleInCurrentViewBounds
            }
        }
        // Runs after the branch, for any action that implements AnalyticsAction, including ones
        // this class dispatches to itself.
        if (action is AnalyticsAction) {
            analyticsEventDispatcher.logAnalyticsAction(action)
        }
    }

    /**
     * Looks for the ticket id under "TIN", then "tin", then "ticket_id", taking the first key
     * present. If a key is present but getStringExtra returns null, for example because the extra
     * is not a String, the id is null and the screen shows the ticket error instead of trying a
     * later key.
     */
    private fun loadTicketIdFromIntent(intent: Intent) {
        val ticketId = when {
            intent.hasExtra("TIN") -> intent.getStringExtra("TIN")
            intent.hasExtra("tin") -> intent.getStringExtra("tin")
            intent.hasExtra("ticket_id") -> intent.getStringExtra("ticket_id")
            else -> {
                null
            }
        }

        if (ticketId != null) {
            getActionDispatcher().invoke(VehicleTrackingScreenAction.GetTicketDetailsAction(ticketId))
        } else {
            showError(Exception("TicketId not found"), resourceRepository.getString(R.string.error_tracking_vehicle_ticket))
        }
    }

    /**
     * Seeds the item map with a single loading entry so the screen shows a loader before any
     * ticket or stream data arrives, and stores the marker-animation flag passed to the
     * constructor.
     */
    init {
        val type = IntermediateItemState(
                message = resourceRepository.getString(R.string.loading_bus_location),
                isListOrLoader = true,
                isError = false
        )
        stateLiveData.value = state.value?.copy(items = linkedMapOf(type.itemId to type), isDetailedVehicleMarkerAnimationEnabled = isDetailedVehicleMarkerAnimationEnabled)
        listenForNetworkChanges()

        // Registers the stream use case's observer on the screen state; LiveData delivers the
        // current value on registration and then every later state change to it.
        state.observeForever(listenForVehicleLocationUpdatesUseCase.observer)
    }

    /**
     * Only request code 1 is handled, and only the first grant result is checked. An empty result
     * array, as happens when the request is cancelled, counts as denied.
     */
    private fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processAction(VehicleTrackingScreenAction.VehiclePermissionGrantedAction)
            } else {
                processAction(VehicleTrackingScreenAction.VehiclePermissionDeniedAction)
            }
        }
    }

    /**
     * A true value marks buddy tracking, recomputes the message from the last response and
     * re-checks the socket through the current activity state, so a dropped stream can be reopened
     * when the network comes back. A false value shows the no-network warning icon and text as the
     * message pair, and a failure leaves buddy tracking unknown (null).
     */
    private fun listenForNetworkChanges() {
        addProcessor(listenForNetworkChangesUseCase)
        listenForNetworkChangesUseCase.execute { result ->
            result.onSuccess {
                if (it) {
                    stateLiveData.value = state.value?.copy(isBuddyTracking = it, message = listenForVehicleLocationUpdatesUseCase.getMessage(state.value?.response))
                    getActionDispatcher().invoke(VehicleTrackingScreenAction.CheckSocketStatusAndOpenAgainIfRequiredAction)
                } else {
                    stateLiveData.value = state.value?.copy(isBuddyTracking = it, message = R.drawable.ic_warning_triangle_yellow to resourceRepository.getString(R.string.error_no_network))
                }
            }
            result.onFailure {
                stateLiveData.value = state.value?.copy(isBuddyTracking = null)
                it.printStackTrace()
            }
        }
    }

    /**
     * The ticket is null-checked first, which is what keeps the `!!` on ticketId from throwing; a
     * missing service number is sent as an empty string.
     */
    private fun openFeedbackScreen() {
        if (state.value?.ticket != null) {
            getActionDispatcher().invoke(VehicleTrackingScreenAction.OpenVehicleTrackingFeedbackScreenAction(state.value?.ticket?.ticketId!!, state.value?.response?.serviceNumber
                    ?: ""))
        } else {
            getActionDispatcher().invoke(ShowToastAction("Please try again later"))
        }
    }

    /**
     * The ticket is stored before the stream is started so handleActivityState can later find it
     * when deciding whether to reconnect.
     */
    private fun getTicketDetails(ticketId: String) {
        addProcessor(getTicketDetailsUseCase)
        getTicketDetailsUseCase.execute(*arrayOf(ticketId)) { voidEmptyExceptionRBResult ->
            voidEmptyExceptionRBResult.onSuccess {
                stateLiveData.value = state.value?.copy(ticket = it)
                getActionDispatcher().invoke(VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesAction(it))
            }
            voidEmptyExceptionRBResult.onFailure {
                showError(it, resourceRepository.getString(R.string.error_tracking_vehicle_ticket))
            }
        }
    }

    /**
     * Each stream event is mapped to a state change: OnMessage carries full tracking data, the
     * other events only update the connection status, message or timestamp. Errors replace the
     * items with an error entry and mark the socket FAILED, which makes the next resume reconnect.
     */
    private fun startListeningForVehicleLocation(ticket: Ticket) {
        addProcessor(listenForVehicleLocationUpdatesUseCase)
        listenForVehicleLocationUpdatesUseCase.execute(*arrayOf(ticket)) { voidEmptyExceptionRBResult ->
            voidEmptyExceptionRBResult.onSuccess {
                when (it) {
                    is OnMessage -> {
                        // A full route polyline is requested for every non-BASIC message that has
                        // both source and destination coordinates; the vehicle and waypoint are
                        // passed as they are, including a null waypoint.
                        if (it.trackingType != TrackingType.BASIC) {
                            it.latLngContainer?.let { it1 ->
                                if (it1.sourceLatLng != null && it1.destinationLatLng != null) {
                                    getActionDispatcher().invoke(VehicleTrackingScreenAction.GetPolylineDataBetweenPointsAction(vehicleLatLng = it1.vehicleLatLng, sourceLatLng = it1.sourceLatLng, destinationLatLng = it1.destinationLatLng, waypointLatLng = it1.waypointLatLng, isFullDetailRequired = true))
                                }
                            }
                        }


                        // These checks read `vehicle` from the previous state, before it is
                        // replaced further down; moving the state copy above them would make
                        // `vehicle` the new position and break both the first-fix test and the
                        // animation start point.
                        it.response.vehicleInfo.vehiclePosition?.let { vehiclePosition ->
                            if (state.value?.isVehicleMarkerVisibleInCurrentViewBounds?.value == true && state.value?.vehicle == null) {
                                getActionDispatcher().invoke(VehicleTrackingScreenAction.CenterMapToVehicleVehicleAction((vehiclePosition.latitude to vehiclePosition.longitude)))
                            }

                            // Animates from the previously stored vehicle to the new position only
                            // when the feature flag is on and the marker is visible; on the first
                            // fix there is no stored vehicle, so nothing is requested.
                            if (state.value?.isDetailedVehicleMarkerAnimationEnabled == true && state.value?.isVehicleMarkerVisibleInCurrentViewBounds?.value == true) {
                                state.value?.let { state ->
                                    state.vehicle?.let { vehicle ->
                                        getActionDispatcher().invoke(VehicleTrackingScreenAction.GetPolylineDataForVehicleAnimationAction((vehicle.latitude to vehicle.longitude), (vehiclePosition.latitude to vehiclePosition.longitude)))
                                    }
                                }
                            }
                        }

                        // Local to this message; it drives only whether the updated-on text is
                        // visible and is separate from the isBuddyTracking state field set by
                        // network changes.
                        val isBuddyTracking = (it.trackingType != TrackingType.BASIC)

                        // Replaces items, overlays, response, message and vehicle wholesale with
                        // the message's values, clears any previous animation path and exception,
                        // and marks the socket OPEN because a message arrived.
                        stateLiveData.value = state.value?.copy(
                                isLoading = false,
                                items = it.items,
                                baseOverlayViewStates = it.markerStates,
                                vehicleAnimationLatLngs = null,
                                response = it.response,
                                message = it.message,
                                vehicle = it.latLngContainer?.vehicle,
                                socketConnectionStatus = SocketConnectionStatus.OPEN,
                                updatedOn = it.response.updatedOn,
                                updatedOnTextVisibility = isBuddyTracking,
                                exception = null

                        )

                        // Schedules the feedback notification once per view model: the flag is set
                        // before dispatching so the handler cannot run it twice, and a null flag
                        // does not trigger it.
                        if (state.value?.isVehicleTrackingFeedbackNotificationScheduled == false) {
                            stateLiveData.value = state.value?.copy(isVehicleTrackingFeedbackNotificationScheduled = true)
                            getActionDispatcher().invoke(VehicleTrackingScreenAction.SetupVehicleTrackingFeedbackNotificationAction)
                        }

                    }
                    is OnClosing -> {
                        stateLiveData.value = state.value?.copy(socketConnectionStatus = SocketConnectionStatus.CLOSING, exception = null)
                    }
                    OnOpen -> {
                        stateLiveData.value = state.value?.copy(socketConnectionStatus = SocketConnectionStatus.OPEN, exception = null)
                    }
                    is OnClosed -> {
                        stateLiveData.value = state.value?.copy(isLoading = false, socketConnectionStatus = SocketConnectionStatus.CLOSED, exception = null)
                    }
                    is OnInvalidData -> {
                        // Invalid data leaves the socket status untouched and only refreshes the
                        // message and last-updated time.
                        stateLiveData.value = state.value?.copy(isLoading = false, message = it.message, updatedOn = it.lastUpdatedOn, exception = null)
                    }
                }

            }
            voidEmptyExceptionRBResult.onFailure {
                showError(it, resourceRepository.getString(R.string.bus_buddy_live_tracking_not_available))
                // Runs after showError and sets the exception again while marking the socket
                // FAILED; FAILED is one of the two statuses that let ON_RESUME restart the stream.
                stateLiveData.value = state.value?.copy(isLoading = false, socketConnectionStatus = SocketConnectionStatus.FAILED, exception = Exception(it))

                it.printStackTrace()
            }

        }
    }

    /**
     * Uses the vehicle position from the last stored response and does nothing if no response or
     * position is known yet.
     */
    private fun centerMapToVehicle() {
        state.value?.response?.vehicleInfo?.vehiclePosition?.let {
            getActionDispatcher().invoke(VehicleTrackingScreenAction.CenterMapToVehicleVehicleAction(it.latitude to it.longitude))
        }
    }

    /**
     * On success the location is stored and the map is asked to center on it; a failure is only
     * printed, leaving the previous lastKnownUserLocation in place.
     */
    private fun fetchLastKnownUserLocation() {
        addProcessor(getLastKnownUserLocationUseCase)
        getLastKnownUserLocationUseCase.execute { result ->
            result.onSuccess {
                stateLiveData.value = state.value?.copy(lastKnownUserLocation = it)
                getActionDispatcher().invoke(VehicleTrackingScreenAction.CenterMapToLastKnownUserVehicleAction(it))
            }
            result.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * The five inputs are spread into one vararg array in the fixed order vehicle, source,
     * destination, waypoint, full-detail flag; on success only `latLngs` is replaced.
     */
    private fun fetchPolylineBetweenPoints(vehicleLatLng: Pair<Double, Double>, sourceLatLng: Pair<Double, Double>, destinationLatLng: Pair<Double, Double>, waypointLatLng: Triple<Double, Double, PositionStatus>?, isFullDetailRequired: Boolean) {
        addProcessor(getPolylineDataBetweenPointsUseCase)
        getPolylineDataBetweenPointsUseCase.execute(*arrayOf(vehicleLatLng, sourceLatLng, destinationLatLng, waypointLatLng, isFullDetailRequired)) { result ->
            result.onSuccess {
                stateLiveData.value = state.value?.copy(latLngs = it.latLngs)
            }
            result.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * On success the returned path is stored; on failure the fallback path has exactly two points,
     * the current and the updated position.
     */
    private fun fetchVehicleAnimationPolyline(currentVehicleLatLng: Pair<Double, Double>, updatedVehicleLatLng: Pair<Double, Double>) {
        addProcessor(getPolylineDataForVehicleAnimationUseCase)
        getPolylineDataForVehicleAnimationUseCase.execute(*arrayOf(currentVehicleLatLng, updatedVehicleLatLng)) { result ->
            result.onSuccess {
                stateLiveData.value = state.value?.copy(vehicleAnimationLatLngs = it.latLngs)
            }
            result.onFailure {
                // fall back to a straight line between the two vehicle positions
                stateLiveData.value = state.value?.copy(vehicleAnimationLatLngs = listOf(LatLng(currentVehicleLatLng.first, currentVehicleLatLng.second), LatLng(updatedVehicleLatLng.first, updatedVehicleLatLng.second)))
                it.printStackTrace()
            }
        }
    }

    /**
     * Null or any state other than resume and stop is ignored. On resume the stream is restarted
     * only when a ticket is known and the socket is FAILED or CLOSED; OPEN and CLOSING are left
     * alone. The old stream is disposed before the restart. On stop the stream is disposed
     * whatever its status.
     */
    private fun handleActivityState(activityState: UpdateActivityStateAction.ActivityState?) {
        activityState?.let {

            when (activityState) {
                UpdateActivityStateAction.ActivityState.ON_RESUME -> {
                    val shouldStartListeningForVehicleLocationUpdates = state.value?.ticket != null && (state.value?.socketConnectionStatus == SocketConnectionStatus.FAILED || state.value?.socketConnectionStatus == SocketConnectionStatus.CLOSED)
                    if (shouldStartListeningForVehicleLocationUpdates) {
                        listenForVehicleLocationUpdatesUseCase.dispose()
                        state.value?.ticket?.let {
                            getActionDispatcher().invoke(VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesAction(it))
                        }
                    }
                }
                UpdateActivityStateAction.ActivityState.ON_STOP -> {
                    listenForVehicleLocationUpdatesUseCase.dispose()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the whole item map with a single error entry, so any loader or tracking items shown
     * before are removed, and wraps the cause in a new Exception stored in the state.
     */
    private fun showError(it: Throwable, errorMessage: String) {
        val errorState: IntermediateItemState = IntermediateItemState(
                message = errorMessage,
                isListOrLoader = false,
                isError = true)

        stateLiveData.value = state.value?.copy(isLoading = false, items = linkedMapOf(errorState.itemId to errorState), exception = Exception(it))
        it.printStackTrace()
    }

    /**
     * Builds the notification title and text from string resources and forwards them with the
     * ticket's identifiers as one action; a null ybOperatorId is sent as an empty string.
     */
    private fun scheduleFeedbackNotification(ticket: Ticket, serviceNumber: String) {
        val title = resourceRepository.getString(R.string.please_rate_your_tracking_experience)

        // The date shown in the message comes from DateTimeUtils.getDate with this pattern, while
        // the action below still receives the unconverted ticket.dateOfJourney.
        val dateOfJourney = DateTimeUtils.getDate(ticket.dateOfJourney, format = "yyyy-MM-dd'T'HH:mm")

        val message = resourceRepository.getString(R.string.template_for_your_trip, ticket.source, ticket.destination) + " " + resourceRepository.getString(R.string.template_on, dateOfJourney)

        getActionDispatcher().invoke(VehicleTrackingScreenAction.ScheduleVehicleTrackingFeedbackNotificationAction(dateOfJourney = ticket.dateOfJourney,
                ticketId = ticket.ticketId,
                serviceId = ticket.serviceId,
                operatorId = ticket.operatorId,
                ybOperatorId = ticket.ybOperatorId ?: "",
                source = ticket.source,
                destination = ticket.destination,
                serviceNumber = serviceNumber,
                travelsName = ticket.travelsName,
                userMobilePhoneNumber = ticket.userMobilePhoneNumber,
                notificationTitle = title,
                notificationContent = message
        ))
    }
}
