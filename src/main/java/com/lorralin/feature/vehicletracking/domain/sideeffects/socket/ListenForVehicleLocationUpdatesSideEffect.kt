/*
 * Turns live vehicle-location messages from a web socket into dispatched state updates for a bus
 * tracking screen. In init the side effect subscribes to action/state pairs, and a start action
 * cancels any earlier socket job and opens a new one through LiveTrackingWebSocketUtil.
 * handleWebSocketOutput handles each OnMessage response on the default dispatcher in a fixed
 * sequence: it stores the raw response, updates the map polylines and vehicle position, then
 * builds the stop timeline, markers, rest stops, boarding and dropping cards, carousel and bus
 * details, and finally sends analytics. Several builders read the current state, such as existing
 * boarding and dropping texts, contacts and polyline styles, to fill gaps in a new response. Their
 * output therefore depends on what earlier dispatches have already stored.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import androidx.compose.ui.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsItem
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.StopStatus
import com.belvalix.rubi.common.gems.trackingTimelineView.StopType
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingBpDpViewDesign
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.livetracking.VehicleLocationContainer
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.network.vehicleTracking.utils.LiveTrackingWebSocketUtil
import com.lorralin.core.uiaction.UpdateActivityStateAction
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingDetailActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingMapActions
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingDetailState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.helpers.createUiListWithFocusPoints
import com.lorralin.feature.vehicletracking.utils.DateFormatterUtil
import com.lorralin.feature.vehicletracking.utils.DetailListOrderUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import com.lorralin.core.ui.R as DataR

/**
 * Side effect bound to VehicleTrackingScreenState. Its connection parameters are fixed at
 * construction, and only the request body of each start action changes between connections.
 */
@ExperimentalCoroutinesApi
class ListenForVehicleLocationUpdatesSideEffect(
    okHttpClient: OkHttpClient,
    internal val resourceRepository: AndroidResourceRepository,
    gson: Gson,
    yourBusWebSocketUrl: String,
    screenName: String,
    channelName: String,
    countryCode: String,
    languageCode: String,
    val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleTrackingScreenState>(stateReserve, dispatchers) {
    /**
     * Holds the running socket listener so a later start action can cancel it before replacing it.
     * It stays null until the first start action arrives.
     */
    internal var webSocketJob: Job? = null
    private val logTag = "VT_SE"
    /**
     * Built once with the side effect's scope and the IO dispatcher, so the connection work runs
     * off the main thread and is tied to this side effect's lifetime.
     */
    private val webSocketUtil = LiveTrackingWebSocketUtil(
        gson,
        okHttpClient,
        yourBusWebSocketUrl,
        screenName,
        channelName,
        countryCode,
        languageCode,
        scope = scope,
        dispatcher = dispatchers.IO
    )

    /**
     * Sends any uncaught throwable from a coroutine that uses this handler to Crashlytics instead
     * of letting it propagate.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        firebaseCrashlytics.recordException(throwable)
    }

    init {
        // This collector lives as long as the scope. Every action/state pair is routed to
        // handleActions, and any action type that handleActions does not match is ignored.
        scope.launch {
            actionStates.collect { actionState -> handleActions(actionState.action, actionState.state) }
        }
    }

    /**
     * Null in gives null out, which callers turn into an empty string or skip. A non-null value is
     * passed to DateUtils with the 24-hour "HH:mm" pattern.
     */
    fun formatTime(millis: Long?): String? {
        return millis?.let {
            DateUtils.getDate(
                "HH:mm", it
            )
        }
    }

    /**
     * Builds all list and detail UI data from one response. The stop part runs only when the stop
     * list is non-null. The boarding, dropping, carousel, bus-detail and completion dispatches run
     * even when the stop list is null.
     */
    internal fun getNewVehicleTrackingData(v: VehicleLocationUpdateResponseV2) {
        v.stop?.let { stopItems ->

            val userStatus = v.user?.boardingStatus

            val tempList = mutableListOf<TrackingItemDataProperties>()
            // The defaults are the first and last positions. If several stops share a user type,
            // the last one wins. For example, the types [BP, USER_BP, RS, USER_DP, DP] give
            // bpIndex 1 and dpIndex 3.
            var bpIndex = 0
            var dpIndex = stopItems.size - 1
            //Get the index for boarding point and dropping point of the user
            stopItems.forEachIndexed { index, stopItem ->
                if (stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP) {
                    bpIndex = index
                } else if (stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_DP) {
                    dpIndex = index
                }
            }

            val tempMarkerList = mutableListOf<VehicleTrackingMapState.MarkerItemModel>()
            val tempRsList = mutableListOf<RestStopDetailsItem>()

            // Remembers the previous city so that a header row is added only when the city
            // changes. Stops with a null city leave it unchanged, so the cities A, null, A produce
            // only one header for A.
            var currCityName = ""
            //Grouping the stops
            stopItems.forEachIndexed { index, stopItem ->
                val cityName = stopItem.cityName
                if (cityName != null) {
                    val status = stopItems[index].status ?: VehicleLocationUpdateResponseV2.StopStatus.NONE
                    //Adding the city in the tempList
                    if (currCityName != cityName) {
                        // A header counts as covered when it sits at or before the boarding index,
                        // after the dropping index, or at a departed, skipped or arrived stop.
                        // With bpIndex 1 and dpIndex 3, an upcoming stop at index 2 gives false
                        // and any stop at index 4 gives true.
                        tempList.add(
                            TrackingItemDataProperties.TrackingCityViewData(
                                isFirstItem = index == 0,
                                cityName = cityName,
                                isTrackCovered = bpIndex >= index || index > dpIndex ||
                                        status == VehicleLocationUpdateResponseV2.StopStatus.DEPARTED ||
                                        status == VehicleLocationUpdateResponseV2.StopStatus.SKIPPED ||
                                        status == VehicleLocationUpdateResponseV2.StopStatus.ARRIVED
                            )
                        )
                    }
                    currCityName = cityName
                }

                //Adding the stops in the temList
                val totalStops = stopItems.size
                // The last stop has no successor, so its next status is null and its opacity can
                // never become 0.6f.
                val nextStopStatus = if (index < stopItems.size - 1) stopItems[index + 1].status else null
                // A stop without a scheduledTime is shown with an empty time, because formatTime
                // returns null for a null input.
                val stopTime = formatTime(stopItem.scheduledTime) ?: ""
                // Only the user's boarding stop prefers the arrival time, falling back to
                // departure. Every other stop shows only its departure time, or null when that is
                // missing.
                val stopActualTime =
                    if (stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP) {
                        stopItem.arrivalTime?.time?.let {
                            formatTime(it)
                        } ?: formatTime(stopItem.departureTime?.time)
                    } else formatTime(stopItem.departureTime?.time)
                val stopLabel = stopItem.name ?: ""
                // This runs after any city header for this index was added. If the first stop has
                // a city, tempList is [header] at index 0, so the result is true. If it has none,
                // tempList is empty at index 0, giving false, and at index 1 tempList[0] is a stop
                // row, giving true.
                val isFirstStop = tempList.isNotEmpty() && (
                        (tempList[0] is TrackingItemDataProperties.TrackingCityViewData && index == 0) ||
                                (tempList[0] !is TrackingItemDataProperties.TrackingCityViewData && index == 1))

                val isLastStop = index == totalStops - 1
                // Calculate isCrossedByUser based on the user's boarding and dropping status
                val isCrossedByUser = (bpIndex > index || dpIndex < index) || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.SKIPPED || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.DEPARTED
                // Set the opacity on the basis of status
                val opacity = when {
                    stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.ARRIVED -> 0f
                    stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.DEPARTED || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.SKIPPED ->
                        if (nextStopStatus == VehicleLocationUpdateResponseV2.StopStatus.UPCOMING) 0.6f else null

                    else -> null
                }
                // Because default colouring is off, plain BP, DP, NONE and null types get no tag
                // here. Only the user's boarding point, dropping point and rest stops are tagged.
                val stopTypeProperties = buildStopTagProperties(stopItem.type, shouldUseDefaultColor = false)
                // isIconInBpDp is true for indexes from bpIndex up to, but not including, dpIndex.
                // With bpIndex 1 and dpIndex 3 that covers indexes 1 and 2. The secondary time
                // colour comes from the arrival time's colour when an arrival time exists,
                // otherwise from the departure time's colour.
                tempList.add(
                    TrackingItemDataProperties.TrackingBpDpViewData(
                        leadingPrimaryText = stopTime, leadingSecondaryText = stopActualTime,
                        primaryText = stopLabel,
                        isFirstItem = isFirstStop,
                        isLastItem = isLastStop,
                        trackProgressValue = opacity,
                        isTrackCovered = isCrossedByUser,
                        stopStatus = when (stopItem.status) {
                            // A null or unlisted status is shown as upcoming.
                            VehicleLocationUpdateResponseV2.StopStatus.UPCOMING -> StopStatus.UPCOMING
                            VehicleLocationUpdateResponseV2.StopStatus.SKIPPED -> StopStatus.SKIPPED
                            VehicleLocationUpdateResponseV2.StopStatus.ARRIVED -> StopStatus.ARRIVED
                            VehicleLocationUpdateResponseV2.StopStatus.DEPARTED -> StopStatus.DEPARTED
                            else -> StopStatus.UPCOMING
                        },
                        stopType = when (stopItem.type) {
                            // A null, NONE or unlisted type is shown as BP.
                            VehicleLocationUpdateResponseV2.Stop.Type.USER_DP -> StopType.USER_DP
                            VehicleLocationUpdateResponseV2.Stop.Type.USER_BP -> StopType.USER_BP
                            VehicleLocationUpdateResponseV2.Stop.Type.RS -> StopType.RS
                            VehicleLocationUpdateResponseV2.Stop.Type.DP -> StopType.DP
                            else -> StopType.BP
                        },
                        tag = stopTypeProperties,
                        cityName = stopItem.cityName,
                        isIconInBpDp =
                            if (index >= bpIndex && index < dpIndex) true else false,
                        isUserBp = when {
                            // The boarding-point flag holds only while the boarding stop is still
                            // upcoming or has no status. Once the bus arrives at it or passes it,
                            // the flag is off.
                            stopItem.status == null || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.UPCOMING -> index == bpIndex
                            else -> false
                        },
                        isUserDp = when {
                            // The dropping-point flag also holds while the bus is at the stop
                            // (ARRIVED) and switches off only after it departs or skips it.
                            stopItem.status == null || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.UPCOMING || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.ARRIVED -> index == dpIndex
                            else -> false
                        },
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = if (stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP || stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_DP) RLocalTypography.subhead_b else RLocalTypography.subhead_m,
                            leadSecondaryTextColor = if (stopItem.arrivalTime != null) stopItem.arrivalTime?.color?.let { Color.parse(it) }
                            else stopItem.departureTime?.color?.let { Color.parse(it) }
                        )
                    )
                )


            }

            // This stays true only if every stop row is UPCOMING, including rows whose null status
            // was mapped to UPCOMING above.
            var shouldHideCityTab = true
            // Check whether every stop is still upcoming
            tempList.forEach { item ->
                if (item is TrackingItemDataProperties.TrackingBpDpViewData && item.stopStatus != StopStatus.UPCOMING) {
                    shouldHideCityTab = false
                }
            }
            //When every stop is still upcoming, the first stop gets the same opacity as an arrived stop
            if (shouldHideCityTab && tempList.isNotEmpty()) {
                // An empty stop list leaves tempList empty, so this step is skipped then. A city
                // row is always followed directly by the row of the stop that has that city, so
                // tempList[1] is a stop row and the cast below holds.
                val firstStop = if (tempList[0] is TrackingItemDataProperties.TrackingCityViewData) tempList[1] else tempList[0]
                // The chosen row is at position 0 or 1, so this lookup returns that position.
                val index = tempList.indexOf(firstStop)
                // A first stop that is still upcoming gets the same 0f progress that an arrived
                // stop gets.
                tempList[index] = (firstStop as TrackingItemDataProperties.TrackingBpDpViewData).copy(
                    trackProgressValue = 0f
                )
            }

            //in case of NRU the tag of the current stop is rebuilt, falling back to "Bus starting point"
            if (userStatus == VehicleLocationUpdateResponseV2.User.BoardingStatus.PRE) {
                //This will be 1 as if 0 the first stop is a city view data
                val currentStop = if (tempList[0] is TrackingItemDataProperties.TrackingCityViewData) tempList[1] else tempList[0]
                val index = tempList.indexOf(currentStop)
                // The stored UI stop type is mapped back to the response type so that
                // buildStopTagProperties can run again with default colouring. A plain BP or DP
                // first stop then gets the "Bus starting point" tag, while user stops and rest
                // stops keep their fixed tags.
                tempList[index] =
                    (currentStop as TrackingItemDataProperties.TrackingBpDpViewData).copy(
                        tag = buildStopTagProperties(
                            stopType =
                                when (currentStop.stopType) {
                                    StopType.USER_DP -> VehicleLocationUpdateResponseV2.Stop.Type.USER_DP
                                    StopType.USER_BP -> VehicleLocationUpdateResponseV2.Stop.Type.USER_BP
                                    StopType.RS -> VehicleLocationUpdateResponseV2.Stop.Type.RS
                                    StopType.DP -> VehicleLocationUpdateResponseV2.Stop.Type.DP
                                    StopType.BP -> VehicleLocationUpdateResponseV2.Stop.Type.BP
                                    else -> VehicleLocationUpdateResponseV2.Stop.Type.NONE
                                },
                            shouldUseDefaultColor = true
                        )
                    )
            }

            // The same focus result goes into both dispatches below, so the detail list and the
            // screen's focus position stay in step.
            val finalListWithFocusIndexes = createUiListWithFocusPoints(tempList)

            //Creating marker item model for mapState and restStopItems
            stopItems.forEachIndexed { index, stopItem ->
                val lat = stopItem.latitude ?: 0.0
                val lng = stopItem.longitude ?: 0.0
                // The departure time, labelled STA, is preferred over the arrival time, labelled
                // ETA. With neither time the marker has no time text.
                val time = if (stopItem.departureTime?.time != null) "STA: ${
                    formatTime(
                        stopItem.departureTime?.time
                    )
                }"
                else if (stopItem.arrivalTime?.time != null) "ETA: ${
                    formatTime(
                        stopItem.arrivalTime?.time
                    )
                }" else null

                val title = stopItem.name ?: ""  //name of stop -> shown as map pin

                // The user's dropping point always uses its own pin. The user's boarding point
                // switches to a crossed pin once departed or skipped. Plain BP and DP stops use
                // the upcoming pin unless departed or skipped. Rest stops, null types and any
                // other type use the crossed pin.
                val stopPinId: Int = when {
                    stopItem.type == null -> R.drawable.map_marker_stop_crossed
                    stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_DP -> R.drawable.map_marker_dropping_point
                    stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP -> {
                        if (stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.DEPARTED || stopItem.status == VehicleLocationUpdateResponseV2.StopStatus.SKIPPED)
                            R.drawable.map_marker_boarding_point_crossed
                        else R.drawable.map_marker_boarding_point
                    }

                    stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.RS -> R.drawable.map_marker_stop_crossed
                    stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.DP || stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.BP -> {
                        when (stopItem.status) {
                            VehicleLocationUpdateResponseV2.StopStatus.DEPARTED, VehicleLocationUpdateResponseV2.StopStatus.SKIPPED -> R.drawable.map_marker_stop_crossed
                            else -> R.drawable.map_marker_upcoming_stop
                        }
                    }

                    else -> R.drawable.map_marker_stop_crossed
                }

                tempMarkerList.add(
                    VehicleTrackingMapState.MarkerItemModel(
                        latitude = lat, longitude = lng, eta = time,
                        markerName = title,
                        markerIconType = stopPinId
                    )
                )

                //Will add restStop to a new array.
                if (stopItem.type == VehicleLocationUpdateResponseV2.Stop.Type.RS) {
                    // The scheduled time is multiplied by 1000 before formatting, and a missing
                    // time becomes 0.
                    val restStopItem = RestStopDetailsItem(
                        title = stopItem.name ?: "",
                        description = "stop.address",
                        tagText = DateFormatterUtil.getTimeForRestStop(
                            (stopItem.scheduledTime ?: 0L) * 1000
                        ),
                        footerText = DateFormatterUtil.getDurationForRestStop(
                            1L, 1L
                        )
                    )

                    tempRsList.add(restStopItem)
                }
            }
            // The detail update is dispatched before the focus index update. Both carry lists
            // built from this one response.
            this.dispatch(VehicleTrackingDetailActions.UpdateTrackingStopItemsAtUi(tempMarkerList, tempList, finalListWithFocusIndexes, tempRsList))
            this.dispatch(VehicleTrackingScreenAction.UpdateFocusListIndexPosition(finalListWithFocusIndexes))
        }

        // The dropping card exists only when the user block has dropping data. Its name and
        // address fall back to the values already in state and then to an empty string.
        // Coordinates and street view come from the USER_DP stop and are null when there is no
        // such stop.
        val dpFromResponse = v.user?.dropping
        val dpStopItem = v.stop?.firstOrNull { it.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_DP }
        val dpUiItems = dpFromResponse?.let { dropping ->
            val alreadyPresentDPValues = this.state().detailState.droppingPointItem
            VehicleTrackingDetailState.BpDpRelatedItems(
                headerTitle = R.string.drop_point_title_lt,
                bodyTitle = dropping.name ?: alreadyPresentDPValues?.bodyTitle ?: "",
                bodySubTitle = dropping.address ?: alreadyPresentDPValues?.bodySubTitle ?: "",
                time = dropping.scheduledTime,
                latitude = dpStopItem?.latitude,
                longitude = dpStopItem?.longitude,
                contactList = dropping.contactList ?: arrayListOf(),
                streetView = dpStopItem?.streetView
            )
        }
        val bpFromResponse = v.user?.boarding
        val bpStopItem = v.stop?.firstOrNull { it.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP }
        val bpUiItems = bpFromResponse?.let { boarding ->
            val alreadyPresentBpValues = this.state().detailState.boardingPointItem

            // Same rules as the dropping card, using the USER_BP stop. A van pickup snippet is
            // attached only when isVanPickupRequired is exactly true.
            VehicleTrackingDetailState.BpDpRelatedItems(
                headerTitle = R.string.boarding_point_msg_lt,
                bodyTitle = boarding.name ?: alreadyPresentBpValues?.bodyTitle ?: "",
                bodySubTitle = boarding.address ?: alreadyPresentBpValues?.bodySubTitle ?: "",
                time = boarding.scheduledTime,
                latitude = bpStopItem?.latitude,
                longitude = bpStopItem?.longitude,
                contactList = boarding.contactList ?: arrayListOf(),
                streetView = bpStopItem?.streetView,
                vanPickupData = if (boarding.isVanPickupRequired == true) BpDpCardDataProperties.VanPickupData(
                    snippetTitle = boarding.vanPickUpTitle,
                    snippetSubtitle = boarding.vanPickUpSubtitle
                ) else null
            )
        }

        val carouselItems = v.tracking

        // This is set inside the mapping as it runs, so when several messages have a WEATHER
        // screen type, the last one's status message wins.
        var season: String? = null
        val carouselModal = v.tracking?.message?.mapNotNull { response ->
            val resId = when (response.statusMessage) {
                "RAINY" -> R.drawable.ic_rainy_status
                "SUNNY" -> R.drawable.ic_sunny_icon
                "CLOUDY" -> R.drawable.ic_cloudy_icon
                else -> null
            }
            // An icon exists only for the three listed weather strings. Any other status gives a
            // carousel item with no snippet icon.
            val content = resId?.let { RContent(type = RContentType.LOCAL_ID, source = it) }

            if (response.screenType?.contains("WEATHER") == true) {
                season = response.statusMessage
            }

            // An AD message gives a clickable item only when it has a non-empty redirection URL.
            // Its analytics event is dispatched even when a null screenId drops the item from the
            // carousel.
            if (response.screenType?.contains("AD") == true) {
                val adItem = response.screenId?.let {
                    CarouselData(
                        message = response.note ?: "",
                        redirectionUrl = response.redirectionUrl,
                        isClickable = response.redirectionUrl.isNullOrEmpty().not(),
                        composable = {},
                        screenId = it.toInt()
                    )
                }
                this.dispatch(VehicleTrackingAnalyticsActions.AdsScreenLoadAnalytics(response.screenType))
                return@mapNotNull adItem
            }

            // A non-AD message without a screenId is dropped. The message text falls back from
            // text to note to an empty string.
            response.screenId?.let {
                CarouselData(
                    message = response.text ?: response.note ?: "",
                    subText = response.subText,
                    snippetText = response.statusMessage,
                    snippetColor = response.color?.let { Color.parse(it) },
                    snippetIcon = content,
                    screenId = it.toInt(),
                    illustrationImage = response.illustrationImage,
                )
            }
        }?.toMutableList()

        season?.let {
            this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingScreenAction.UpdateSeasonTypeAtState(it))
        }

        // Items are sorted in place by ascending screenId, so the ids 3, 1, 2 appear as 1, 2, 3.
        // An empty or absent list gives no carousel item.
        val trackingItem = carouselModal?.let {
            if (carouselModal.isNotEmpty()) {
                carouselModal.sortBy { item -> item.screenId }
                VehicleTrackingDetailState.TrackingCarouselItem(it, carouselItems?.type)
            } else null
        }


        val vendorName = v.busOperator
        // Bus details are null when there is no vehicle or no registration number. Contacts fall
        // back to those already in state.
        val busOptDetailsModal = v.vehicle?.let { vehicle ->
            val registrationNo = vehicle.registrationNumber ?: return@let null
            val alreadyAddedContactList = this.state().detailState.busDetailItem?.contactList
            VehicleTrackingDetailState.BusDetailsModal(
                operatorName = vendorName?.name ?: "",
                vehicleNumber = registrationNo,
                contactList = vehicle.contactNumber ?: alreadyAddedContactList ?: arrayListOf()
            )
        }

        // All four detail blocks go out in one action, and any of them may be null.
        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
            VehicleTrackingDetailActions.UpdateDetailsValueOnState(bpUiItems, dpUiItems, trackingItem, busOptDetailsModal)
        )

        // handleActions reacts to this action type by recomputing the order of the detail
        // components from the boarding status carried here.
        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
            VehicleTrackingDetailActions.UpdateOtherInfoRelatedToUser(v.user?.shortUrl, v.user?.boardingStatus)
        )

        // This runs on every message with a COMPLETED status. It first requests the feedback tags,
        // then asks for the emoji feedback sheet to be shown.
        if (v.statusCode == VehicleLocationUpdateResponseV2.StatusCode.COMPLETED) {
            this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingFeedbackScreenAction.GetVehicleTrackingFeedbackTagsAction)
            this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingScreenAction.OpenEmojiFeedbackBottomSheet(shouldShowBottomSheet = true))
        }
    }

    /**
     * Only three action types are handled here. Every other action falls through the when and does
     * nothing.
     */
    internal fun handleActions(action: Action, state: VehicleTrackingScreenState) {
        when (action) {
            is VehicleTrackingScreenAction.StartListeningForVehicleLocationUpdatesActionNew -> {
                // The previous listener is cancelled before its reference is replaced, so at most
                // one tracked socket job is kept per side effect.
                webSocketJob?.cancel()
                webSocketJob = webSocketUtil.listenForVehicleLocationUpdates(
                    action.requestBody,
                    WebSocketFailureHandler(this),
                    WebSocketCloseHandler(this),
                    WebSocketOutputCollector(this)
                )
            }

            is UpdateActivityStateAction -> {
                // Going inactive cancels the socket. Becoming active again reopens it through a
                // refresh (see handleUpdateActivityStateAction).
                scope.launch {
                    handleUpdateActivityStateAction(action, state)
                }
            }

            is VehicleTrackingDetailActions.UpdateOtherInfoRelatedToUser -> {
                // Update the order of the detail components on UI
                val boardingStatus = action.boardingStatus
                val detailsState = this.state().detailState
                // The order is recomputed when none exists yet, when the response carries a
                // boarding status, or when RED_TV is the only component. Otherwise null is
                // dispatched.
                val orderedList =
                    if (detailsState.orderOfDetailComponent.isEmpty() || boardingStatus != null ||
                        (detailsState.orderOfDetailComponent.contains(DetailListOrderUtil.UiViews.RED_TV) && detailsState.orderOfDetailComponent.size == 1)
                    ) {
                        // This reads the current state rather than the state passed with the
                        // action, so it sees the detail values dispatched just before.
                        DetailListOrderUtil.getOrderOfTheUiItems(detailState = this.state().detailState, boardingStatus = boardingStatus)
                    } else null

                this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingDetailActions.UpdateOrderOfUiBasedOnResponse(orderedList))
            }
        }
    }

    /**
     * Anything other than an OnMessage container is ignored. A message runs four steps in sequence
     * on the default dispatcher.
     */
    private suspend fun handleWebSocketOutput(container: VehicleLocationContainer) =
        withContext(dispatchers.default) {
            val response = (container as? VehicleLocationContainer.OnMessage)?.response ?: return@withContext
            updateNewResponseAtState(response)
            updateMapRelatedChanges(response)
            getNewVehicleTrackingData(response)
            triggerAnalyticalEvents(response)
        }

    /**
     * One dispatch is made per USER_BP stop. Arrived, departed and skipped count as crossed,
     * upcoming counts as not crossed, and a null or NONE status sends nothing.
     */
    internal fun triggerAnalyticalEvents(v: VehicleLocationUpdateResponseV2) {

        v.stop?.forEach { stop ->
            if (stop.type == VehicleLocationUpdateResponseV2.Stop.Type.USER_BP) {
                when (stop.status) {
                    VehicleLocationUpdateResponseV2.StopStatus.DEPARTED, VehicleLocationUpdateResponseV2.StopStatus.SKIPPED, VehicleLocationUpdateResponseV2.StopStatus.ARRIVED -> {
                        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
                            VehicleTrackingAnalyticsActions.HasBusCrossedUserBpAnalytic(isUserBpCrossed = true)
                        )
                    }

                    VehicleLocationUpdateResponseV2.StopStatus.UPCOMING -> {
                        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
                            VehicleTrackingAnalyticsActions.HasBusCrossedUserBpAnalytic(isUserBpCrossed = false)
                        )
                    }

                    else -> {}
                }
            }
        }

        //Feedback screen analytics
        if (v.statusCode == VehicleLocationUpdateResponseV2.StatusCode.COMPLETED) {
            // Like the feedback sheet trigger, this fires on every completed message, not only the
            // first one.
            this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingAnalyticsActions.OnFeedbackDisplayedAnalytic)
        }

    }

    /**
     * A path without thickness or opacity takes the value stored in state at the same index, or
     * 100 and 6 past the stored list. For example, with two stored polylines, path index 2 gets
     * opacity 100 and thickness 6.
     */
    internal fun updateMapRelatedChanges(v: VehicleLocationUpdateResponseV2) {
        //Creating list of polyline for mapState
        val polyLineList = v.path?.mapIndexed { index, path ->
            VehicleTrackingMapState.PolyLineItem(
                encodedPolyLine = path.polyline,
                color = path.color,
                thickness = path.thickness ?: this@ListenForVehicleLocationUpdatesSideEffect.getPolylineStyle(index).second,
                opacity = path.opacity ?: this@ListenForVehicleLocationUpdatesSideEffect.getPolylineStyle(index).first
            )
        }

        //If the trip has not started the bus is placed at the first stop
        val currentPosition = if (v.statusCode == VehicleLocationUpdateResponseV2.StatusCode.NOT_STARTED) {
            // Before the trip starts, the bus is drawn at the first stop with bearing 0 and speed
            // 0. If there are no stops, the position is null.
            v.stop?.firstOrNull()?.let {
                VehicleTrackingMapState.VehicleCurrentPosition(0.0, it.latitude, it.longitude, 0)
            }

        } else v.vehicle?.let {
            // Otherwise the live position is used, with bearing and speed defaulting to 0 when
            // missing.
            VehicleTrackingMapState.VehicleCurrentPosition(it.position?.bearing ?: 0.0, it.position?.latitude, it.position?.longitude, it.position?.speed ?: 0)
        }

        // Update the polyline and the vehicle position on the map
        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
            VehicleTrackingMapActions.UpdatePolyLineDataOnMap(
                polylineList = polyLineList, vehicleCurrentPosition = currentPosition
            )
        )

        // Handle status-related updates
        val statusCode = v.statusCode
        // A null status skips this update. A message id is sent only for a van pickup boarding.
        if (statusCode != null) {

            val statusMessageId = if (v.user?.boarding?.isVanPickupRequired == true) R.string.van_pickup_message else null
            this@ListenForVehicleLocationUpdatesSideEffect.dispatch(
                VehicleTrackingMapActions.UpdateCurrentStatusOfItemOnState(
                    status = statusCode, statusMessage = statusMessageId, color = RColor.INVERSEBG
                )
            )
        }
    }

    internal fun updateNewResponseAtState(v: VehicleLocationUpdateResponseV2) {
        // Update state with new response data and the access point of the screen
        val ticketValue = this@ListenForVehicleLocationUpdatesSideEffect.state().ticketValue
        // The access point label depends only on the ticket's deep link flag. A null ticket gives
        // the second label.
        val accessPoint = if (ticketValue?.isFromDeepLink == true) "WA link" else "Bus buddy button"
        val statusCode = v.statusCode

        this@ListenForVehicleLocationUpdatesSideEffect.dispatch(VehicleTrackingScreenAction.UpdateNewResponseAtState(accessPoint, statusCode, v))
    }

    /**
     * User dropping, user boarding and rest stop types get fixed labels and icons whatever the
     * flag is. Every other type, including null, gets the "Bus starting point" tag only when the
     * flag is true, and null otherwise.
     */
    private fun buildStopTagProperties(stopType: VehicleLocationUpdateResponseV2.Stop.Type?, shouldUseDefaultColor: Boolean): FloatingTagProperties? = when (
        stopType
    ) {
        VehicleLocationUpdateResponseV2.Stop.Type.USER_DP -> {
            FloatingTagProperties("Your Dropping Point", DataR.drawable.ic_dropping_point_icon)
        }

        VehicleLocationUpdateResponseV2.Stop.Type.USER_BP -> {
            FloatingTagProperties("Your Boarding Point", DataR.drawable.ic_boarding_point_icono)
        }

        VehicleLocationUpdateResponseV2.Stop.Type.RS -> {
            FloatingTagProperties("Rest Stop", DataR.drawable.ic_rest_stop_food_icon)
        }

        else -> {
            if (shouldUseDefaultColor) {
                FloatingTagProperties(
                    tag = "Bus starting point",
                    tagColor = RColor.INFOSURFACE
                )
            } else {
                null
            }
        }
    }

    /**
     * Returns opacity first and thickness second, which is why callers read .first as opacity and
     * .second as thickness. Indexes beyond the stored polyline list get the pair 100 and 6.
     */
    fun getPolylineStyle(i: Int): Pair<Int, Int> {
        val polyLineList = this@ListenForVehicleLocationUpdatesSideEffect.state().mapState.polylineList

        if (i < polyLineList.size) {
            polyLineList[i].let {
                return it.opacity to it.thickness
            }
        }

        return 100 to 6
    }

}
