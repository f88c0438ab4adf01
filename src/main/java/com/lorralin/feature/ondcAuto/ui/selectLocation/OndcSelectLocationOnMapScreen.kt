/*
 * Runs a map-based ride booking and tracking screen in Jetpack Compose. It collects screen state
 * from a flow, draws source, destination and vehicle markers on a Google map, and hosts booking
 * content in a bottom sheet scaffold whose peek height acts as a show or hide switch. Effects
 * keyed on individual state fields handle several reactions: leaving the screen, reconnecting the
 * websocket, reacting to ride status, framing the camera and gliding the vehicle marker. Top-level
 * helpers decide what back does, interpolate marker positions, validate distances and pick icons.
 * User actions and effects reach the rest of the flow only through dispatched actions and the
 * callbacks passed in.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberMarkerState
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.Contacts
import com.lorralin.feature.ondcAuto.entities.data.OndcItems
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcProvider
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator
import com.lorralin.feature.ondcAuto.ui.bottomsheets.BookingFlowBottomSheet
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationBottomSheet
import com.lorralin.feature.ondcAuto.ui.bottomsheets.CancellationType
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCase
import com.lorralin.feature.ondcAuto.ui.bottomsheets.ErrorCaseHandlingBottomSheet
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState
import com.lorralin.feature.ondcAuto.ui.bottomsheets.OfferTextComponent
import com.lorralin.feature.ondcAuto.ui.bottomsheets.getTitle
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.Locale

/**
 * Installs a system back handler with two outcomes. If the sheet is expanded, back collapses it.
 * Otherwise back goes to backButtonHandled, which applies the screen's own back rules.
 */
@Composable
fun HandleBackPress(
    dispatch: (Action) -> Unit,
    isBottomSheetExpanded: () -> Boolean,
    backButtonHandled: () -> Unit,
    collapseBottomSheet: () -> Unit
) {
    // The callback is keyed on the three lambdas, so a new lambda from the caller rebuilds it and
    // back always calls the current ones.
    val onBackAction = remember(
        isBottomSheetExpanded, collapseBottomSheet, backButtonHandled
    ) {
        {
            when {
                // Expansion is checked when back is pressed, not when the handler is composed, so
                // it reflects the sheet's live value.
                isBottomSheetExpanded() -> collapseBottomSheet()
                else -> backButtonHandled()
            }
        }
    }
    BackHandler(onBack = onBackAction)
}
/**
 * Stacks three pieces vertically to form one marker: a white rounded label, a notch image and a
 * pin. Labels longer than 20 characters are cut to their first 20 plus "...". A 25-character name
 * therefore shows 20 characters and an ellipsis, while a name of exactly 20 appears whole.
 */
@Composable
@GoogleMapComposable
fun MarkerWithNotchComponent(markerText: String, isSource: Boolean) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(8.dp)
                )
                .background(RColor.FULLWHITE.getColor())
        ) {
            // coerceAtMost keeps substring inside the string, so short or empty labels never go
            // out of range. An empty label gives an empty bubble.
            RText(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                text = "${markerText.substring(0, markerText.length.coerceAtMost(20))}${
                    if (markerText.length > 20) {
                        "..."
                    } else {
                        ""
                    }
                }",
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // The notch sits between the label and the pin, so the bubble visually points at the pin.
        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_ondc_bottom_notch
            )
        )
        // Source markers use the source pin and every other marker uses the location pin.
        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = if (isSource) R.drawable.ic_source_map_pin else R.drawable.ic_location_on_ondc
            )
        )
    }
}

/**
 * Builds the bottom sheet body: an optional title block above the booking content. Vehicle and
 * provider selection states are passed down unchanged, so selections made in the sheet are shared
 * with the screen.
 */
@Composable
fun OndcFlowBottomSheetContent(
    context: Context,
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    selectedVehicleIndex: MutableIntState,
    selectedProviderIndex: MutableIntState,
    isRebook: Boolean,
) {
    Box {
        // The sheet fills its height only while search results show, giving the list room. In
        // other states it wraps its content.
        Column(
            modifier = if (state.loaderState == LoaderState.AUTO_SRP) Modifier.fillMaxHeight()
            else Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            // The title is hidden only for the three driver-assigned-to-pickup statuses. With no
            // pubsub response, all three checks pass, so the title shows.
            if (state.pubsubResponse?.rideStatus != "RIDE_ASSIGNED" && state.pubsubResponse?.rideStatus != "RIDE_ARRIVED_PICKUP" && state.pubsubResponse?.rideStatus != "RIDE_ENROUTE_PICKUP") {
                RTitle(
                    dataProperties = RTitleDataProperties(
                        title = getTitle(
                            state,
                            state.loaderState,
                            isRebook
                        ), subTitle = getSubTitle(state)
                    )
                )
                // The offer line shows only in the search results state, and only when the
                // response carries an offer message.
                if (state.loaderState == LoaderState.AUTO_SRP) {
                    state.ondcAutoSearchListResponse?.offerInfo?.offerMessage?.let {
                        OfferTextComponent(it)
                    }
                }
            }

            // Booking content is drawn for every ride status, unlike the title block above it.
            BookingFlowBottomSheet(
                context,
                state,
                dispatch,
                scaffoldState,
                selectedVehicleIndex,
                selectedProviderIndex
            )
        }
    }
}

/**
 * Hosts the whole booking and tracking map. latitude and longitude seed the initial camera and
 * serve as the fallback for the source marker. isRideConfirmed switches on vehicle tracking and
 * the vehicle marker. isDropFlow and isReadOnly decide whether the booking sheet is requested at
 * start. onBackPressed is the single exit used by errors, ride end and back.
 */
@Composable
fun OndcSelectLocationOnMapScreen(
    context: Context,
    getState: () -> OndcAutoBookingFlowScreenState,
    states: Flow<OndcAutoBookingFlowScreenState>,
    dispatch: (Action) -> Unit,
    latitude: Double,
    longitude: Double,
    isReadOnly: Boolean,
    isRideConfirmed: Boolean,
    isFirstLoad: Boolean,
    rideOrderId: String?,
    isDropFlow: Boolean,
    onBackPressed: () -> Unit,
    onUpdatedLocationConfirmed: (OndcLocationDetails) -> Unit,
    locationType: String,
    isSearchMode: Boolean
) {
    // getState() supplies the first value so the first frame already has the current state. After
    // that, collection follows the lifecycle and pauses while the screen is below STARTED.
    val state by states.collectAsStateWithLifecycle(getState())


    // Both inputs serve as marker titles and label text. They start empty.
    var sourceLocationInput by remember { mutableStateOf("") }
    var destinationInputToFetchLatLng by remember { mutableStateOf("") }
    var destinationInput by remember { mutableStateOf("") }
    // The sheet peek height works as a visibility switch. 0.dp hides the sheet, for example while
    // an error or cancellation sheet is up, and 460.dp shows the booking content.
    var bottomSheetHeight by remember { mutableStateOf(0.dp) }
    // Both indices are saveable, so the chosen vehicle and provider survive configuration changes.
    // The vehicle index also picks the tracking icon.
    val selectedVehicleIndex =
        rememberSaveable { mutableIntStateOf(0) }
    val selectedProviderIndex =
        rememberSaveable { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Starts true only for a drop flow that is not read-only. The effect keyed on it then fetches
    // search data.
    val showBottomSheetV2 = remember { mutableStateOf(isDropFlow && !isReadOnly) }
    val bottomSheetStateV2 = rememberModalBottomSheetState(true) { true }
    // Holds which error sheet is showing, with NONE meaning none. Each change to another value is
    // reported to analytics by a later effect.
    val bottomSheetCurrentState = rememberSaveable { mutableStateOf(ErrorCase.NONE) }
    // Holds the distance in metres shown by the drop error. It starts at 5 and is overwritten with
    // the measured distance when the source-destination check fails.
    val distanceText = rememberSaveable { mutableIntStateOf(5) }
    // Holds the latest vehicle position parsed from tracking. It is null until both coordinates
    // parse.
    val currentVehicleLocation = rememberSaveable { mutableStateOf<LatLng?>(null) }


    // The camera state is saved with its Saver, so it survives recreation. The initializer runs
    // once at zoom 16 on the given coordinates, so later changes to latitude or longitude do not
    // move it.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(
                LatLng(
                    latitude,
                    longitude
                ), 16f
            )
        )
    }

    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState()
    )


    // Shows the my-location layer only when fine location permission is granted. The value is
    // refreshed on every resume and switched off when the ride starts.
    var mapProperties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = LocationUtils.isFineLocationPermissionGranted(context),
            )
        )
    }




    // Runs on first composition and whenever the flag changes. Any time the location is not
    // serviceable, the screen is left.
    LaunchedEffect(state.isServiceableLocation) {
        if (!state.isServiceableLocation) {
            onBackPressed()
        }
    }
    // A search load error also leaves the screen. The check reruns only when the flag changes.
    LaunchedEffect(key1 = state.searchLoadError) {
        if (state.searchLoadError) {
            onBackPressed()
        }
    }

    // Runs once per entry into composition. A confirmed ride with an order id starts status
    // listening and shows the sheet. A first load that is not a confirmed ride shows the sheet and
    // fetches search data. A confirmed ride without an id does neither.
    LaunchedEffect(key1 = Unit) {
        if (isRideConfirmed) {
            rideOrderId?.let {
                dispatch(OndcAutoBookingFlowActions.StartListeningForRideStatusUpdatesAction(it))
                bottomSheetHeight = 460.dp
            }
        } else if(isFirstLoad){
            bottomSheetHeight = 460.dp
            getSearchListData(dispatch)
        }
    }
    LaunchedEffect(key1 = cameraPositionState.isMoving) {
        coroutineScope.launch {
            snapshotFlow {
                cameraPositionState.position
            }
        }
    }
    // The route is read from the first route only. The effect reruns when that route object
    // changes, including when it becomes null.
    val route = state.polylineResponse?.routes?.firstOrNull()
    LaunchedEffect(
        key1 = route
    ) {
        if (route != null) {
            coroutineScope.launch {
                // The bounds cover the source and destination points, with missing coordinates
                // replaced by 0.0. The 250 padding is in pixels around the fitted box.
                val routeBounds = LatLngBounds.builder()
                    .include(LatLng(state.sourceText.latitude ?: 0.0, state.sourceText.longitude ?: 0.0))
                    .include(LatLng(state.destinationText.latitude ?: 0.0, state.destinationText.longitude ?: 0.0))
                    .build()
                cameraPositionState.animate(CameraUpdateFactory.newLatLngBounds(routeBounds, 250))
            }
        }
    }
    // Reacts to each new pubsub response. A session change takes priority over the ride status
    // carried in the same message.
    LaunchedEffect(key1 = state.pubsubResponse) {
        state.pubsubResponse?.let { pubSubResponse ->
            when {
                // Reconnects to the session id held in state. If that id is null, nothing is
                // dispatched.
                pubSubResponse.type == "SESSION_CHANGE" -> {
                    //close websocket and reconnect to new session
                    state.sessionId?.let { updatedSessionId ->
                        dispatch(
                            OndcAutoBookingFlowActions.CloseWebsocketConnectionAndConnectToNewSocketAction(
                                updatedSessionId
                            )
                        )
                    }
                }

                else -> {
                    when (pubSubResponse.rideStatus) {
                        "RIDE_ASSIGNED" -> {
                            // When a driver is assigned, the sheet is shown at 460.dp and fully
                            // expanded so the driver details are visible.
                            coroutineScope.launch {
                                bottomSheetHeight = 460.dp
                                scaffoldState.bottomSheetState.expand()
                            }
                        }

                        "RIDE_ENDED" -> {
                            // The socket is closed before navigating away. The thank-you screen
                            // receives start and end as "location, address" strings along with
                            // price, driver, vehicle and trip duration, with missing values passed
                            // as empty strings.
                            dispatch(OndcAutoBookingFlowActions.CloseWebsocketConnectionAction)
                            OndcAutoNavigator.navigateToThankyouScreen(
                                context,
                                pubSubResponse.neonOrderId ?: "",
                                "${pubSubResponse.start?.location}, ${pubSubResponse.start?.address}",
                                "${pubSubResponse.end?.location}, ${pubSubResponse.end?.address}",
                                pubSubResponse.totalPrice ?: "",
                                pubSubResponse.logoPath ?: "",
                                pubSubResponse.vehicleDisplayName ?: "",
                                pubSubResponse.serviceProviderName ?: "",
                                state.sourceText.cityName ?: "",
                                pubSubResponse.driverInfo?.name ?: "",
                                state.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()?.duration?.text ?: "",
                                state.pubsubResponse?.persistConnection,
                                state.sessionId
                            )
                            // Leaves this screen after the thank-you screen has been started.
                            onBackPressed()
                        }

                        "RIDE_UNAVAILABLE" -> {
                            // Hides the booking sheet so the no-driver error sheet stands alone.
                            // Setting the error also triggers the analytics effect.
                            bottomSheetHeight = 0.dp
                            bottomSheetCurrentState.value = ErrorCase.NO_DRIVER_ERROR
                        }

                        "RIDE_STARTED" -> {
                            // Once the ride starts, the user's own location dot is removed from
                            // the map.
                            mapProperties = mapProperties.copy(
                                isMyLocationEnabled = false,

                                )
                        }

                        else -> {}
                    }
                }
            }

        }
    }
    // src is a comma-separated pair. The second part is parsed here, and the first part on the
    // next line. A missing or non-numeric part gives null.
    val lnt = state.vehicleTrackingResponse?.src?.split(",")?.getOrNull(1)?.toDoubleOrNull()

    val lntFromTrackingResponse = state.vehicleTrackingResponse?.src?.split(",")?.firstOrNull()?.toDoubleOrNull()

    // The vehicle position updates only when both parts parse. For "12.5,77.6" this gives
    // LatLng(12.5, 77.6), so the first part is used as latitude.
    LaunchedEffect(lntFromTrackingResponse, lnt) {
        if (lntFromTrackingResponse != null && lnt != null) {
            currentVehicleLocation.value = LatLng(lntFromTrackingResponse, lnt)
        }
    }

    // The marker state is saved under a fixed key. Its initial position applies only the first
    // time; later moves are made by setting position.
    val vehicleCenterState = rememberMarkerState(
        "VehicleMarker", LatLng(
            lntFromTrackingResponse ?: 0.0, lnt ?: 0.0
        )
    )



    //region vehicle location data
    val percentageAnimation = remember { mutableFloatStateOf(0f) }
    val animatedFloat = animateFloatAsState(
        targetValue = percentageAnimation.floatValue,
        animationSpec = tween(
            durationMillis = 2000,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ), label = ""
    )
    // Keyed on latitude only, so a change in longitude alone does not rerun this effect. With no
    // last known position and a positive latitude, the marker jumps and the camera follows. In
    // every other case the counter is bumped to start a glide.
    LaunchedEffect(key1 = currentVehicleLocation.value?.latitude) {
        if (isFirstLatLng(state.vehicleLastKnownLatLng?.latitude, state.vehicleLastKnownLatLng?.longitude)) {
            // A latitude of zero or below is treated as unusable for a jump and falls through to
            // the glide branch.
            if ((currentVehicleLocation.value?.latitude ?: 0.0) > 0.0) {
                val vehicleLatLng = LatLng(
                    currentVehicleLocation.value?.latitude ?: 0.0,
                    currentVehicleLocation.value?.longitude ?: 0.0
                )
                // When the tracking response carries bounds, the camera is left to the bounds
                // effect instead of following the vehicle.
                if (state.vehicleTrackingResponse?.bounds == null) {
                    cameraPositionState.animate(
                        CameraUpdateFactory.newLatLng(
                            vehicleLatLng
                        ), 400
                    )
                }
                vehicleCenterState.position = vehicleLatLng
            } else {
                // Bumping the counter restarts the 2000 ms tween, and animateTheCar then
                // interpolates between the known positions.
                percentageAnimation.floatValue++
            }
        } else {
            percentageAnimation.floatValue++
        }
    }
    // Runs on every change of the animated value during a tween, moving the marker one step per
    // frame.
    LaunchedEffect(animatedFloat.value) {
        animateTheCar(
            startLatitude = state.vehicleLastKnownLatLng?.latitude,
            startLongitude = state.vehicleLastKnownLatLng?.longitude,
            endLatitude = currentVehicleLocation.value?.latitude,
            endLongitude = currentVehicleLocation.value?.longitude,
            floatValue = animatedFloat.value,
            changeMarkerPosition = { newLatLng ->
                vehicleCenterState.position = newLatLng
            },
            onAnimationStartedOrCompleted = { updatedPositionOfMarker, durationMs ->
                coroutineScope.launch {
                    // The camera follows the marker only without server bounds. The duration comes
                    // from animateTheCar: either 200 or Int.MAX_VALUE.
                    if (state.vehicleTrackingResponse?.bounds == null) {
                        cameraPositionState.animate(
                            CameraUpdateFactory.newLatLng(updatedPositionOfMarker),
                            durationMs
                        )
                    }
                }
            }
        )
    }
    //endregion

    LaunchedEffect(
        key1 = showBottomSheetV2.value
    ) {
        // Fetches search data when the booking sheet is shown for a location type of "D" at a
        // serviceable location. Turning the flag off fetches nothing.
        if (showBottomSheetV2.value && locationType == "D" && state.isServiceableLocation) {
            getSearchListData(dispatch)
        }
    }


    // Every change to a real error case is reported once through an analytics action. Returning to
    // NONE is not reported.
    LaunchedEffect(bottomSheetCurrentState.value) {
        if (bottomSheetCurrentState.value != ErrorCase.NONE) {
            dispatch(OndcAutoLocationSearchActions.UpdateErrorScenariosAnalyticAction(bottomSheetCurrentState.value))
        }
    }
    // Server-provided bounds take over the camera. The box is built from the southwest and
    // northeast corners and animated in with 250 pixels of padding.
    LaunchedEffect(key1 = state.vehicleTrackingResponse?.bounds) {
        if (state.vehicleTrackingResponse?.bounds != null) {
            state.vehicleTrackingResponse?.bounds?.let { bounds ->
                val latLngBounds = LatLngBounds(
                    LatLng(bounds.southwest.lat, bounds.southwest.lng),
                    LatLng(bounds.northeast.lat, bounds.northeast.lng)
                )
                val cu = CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    250
                )
                cameraPositionState.animate(cu)
            }
        }
    }
    val currentLifecycleOwner = LocalLifecycleOwner.current
    // On each resume the permission is checked again, so a permission granted while the screen was
    // away updates the my-location layer. The observer is removed on dispose or when the lifecycle
    // owner changes.
    DisposableEffect(currentLifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                mapProperties = mapProperties.copy(
                    isMyLocationEnabled = LocationUtils.isFineLocationPermissionGranted(context)
                )
            }
        }
        currentLifecycleOwner.lifecycle.addObserver(observer)
        onDispose { currentLifecycleOwner.lifecycle.removeObserver(observer) }

    }
    Scaffold(
        modifier = Modifier,
        containerColor = RColor.FULLWHITE.getColor()
    ) { values ->
        ErrorCaseHandlingBottomSheet(
            bottomSheetCurrentState,
            bottomSheetStateV2,
            distanceText,
            dispatch,
            { _ ->
                if (isReadOnly) {
                    // In read-only mode, confirming from an error sheet returns the current source
                    // details to the caller. Otherwise it opens the booking sheet, fetches data
                    // and settles the sheet at its peek height.
                    onUpdatedLocationConfirmed(state.sourceText)
                } else {
                    showBottomSheetV2.value = true
                    bottomSheetHeight = 460.dp
                    getSearchListData(dispatch)
                    coroutineScope.launch {
                        scaffoldState.bottomSheetState.partialExpand()
                    }
                }
            },
            { onBackPressed() }
        )
        // Holds the map scaffold with the book button overlaid at the bottom, in the same box.
        Box(
            modifier = Modifier
                .padding(
                    paddingValues = values
                )
                .background(color = RColor.FULLWHITE.getColor())
        ) {
            // The outer shadow draws a soft edge around the scaffold. The sheet's own elevation is
            // set separately below.
            BottomSheetScaffold(
                modifier = Modifier.shadow(
                    elevation = 11.dp,
                    ambientColor = Color(0x301D1D1D),
                    spotColor = Color(0x301D1D1D)
                ),
                sheetContent = {
                    OndcFlowBottomSheetContent(
                        context = context,
                        state = state,
                        dispatch = dispatch,
                        scaffoldState = scaffoldState,
                        selectedVehicleIndex = selectedVehicleIndex,
                        selectedProviderIndex = selectedProviderIndex,
                        isRebook = isRideConfirmed,
                    )
                },
                scaffoldState = scaffoldState,
                sheetContainerColor = RColor.FULLWHITE.getColor(),
                sheetPeekHeight = bottomSheetHeight,
                sheetShape = getSheetShape {
                    // The sheet loses its rounded top corners only when it is fully expanded over
                    // search results. The condition is evaluated during composition through the
                    // lambda.
                    scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded &&
                        state.loaderState == LoaderState.AUTO_SRP
                },
                sheetShadowElevation = 16.dp,
                sheetDragHandle = {
                    if (state.loaderState != LoaderState.AUTO_SRP) {
                        // No drag handle appears over search results. Elsewhere, tapping the
                        // handle expands the sheet as an alternative to dragging it.
                        BottomSheetDefaults.DragHandle(
                            modifier = Modifier.clickable {
                                coroutineScope.launch {
                                    scaffoldState.bottomSheetState.expand()
                                }
                            }
                        )
                    }
                },
                sheetSwipeEnabled = true
            )
            { paddingValues ->
                Box(
                    modifier = Modifier

                        .padding(paddingValues)
                        .shadow(
                            if (state.loaderState == LoaderState.AUTO_SRP) {
                                // The map area gets a shadow and component background only behind
                                // search results. Otherwise it stays flat and transparent.
                                11.dp
                            } else {
                                0.dp
                            },
                            shape = RoundedCornerShape(
                                8.dp,
                                8.dp,
                                0.dp,
                                0.dp
                            )
                        )
                        .background(
                            color = if (state.loaderState == LoaderState.AUTO_SRP) {
                                RColor.COMPONENT.getColor()
                            } else {
                                Color.Transparent
                            },

                            )


                ) {

                    // Marker states are rebuilt whenever the location details object changes. A
                    // missing destination coordinate falls back to 0.0, while a missing source
                    // coordinate falls back to the screen's initial latitude or longitude.
                    val destinationMarkerState = remember(state.destinationText) {
                        MarkerState(
                            LatLng(
                                state.destinationText.latitude ?: 0.0,
                                state.destinationText.longitude ?: 0.0
                            )
                        )
                    }
                    val sourceMarkerState = remember(state.sourceText) {
                        MarkerState(
                            LatLng(
                                state.sourceText.latitude ?: latitude,
                                state.sourceText.longitude ?: longitude
                            )
                        )
                    }
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        properties = mapProperties,
                        uiSettings = MapUiSettings(zoomControlsEnabled = false, myLocationButtonEnabled = false)
                    ) {
                        // The label text doubles as the composable marker's key, so a new label
                        // redraws the marker bitmap.
                        MarkerComposable(sourceLocationInput, state = sourceMarkerState) {
                            MarkerWithNotchComponent(sourceLocationInput, true)
                        }
                        MarkerComposable(destinationInput, state = destinationMarkerState) {
                            MarkerWithNotchComponent(destinationInput, false)
                        }
                        // The vehicle marker appears only for confirmed rides. Its icon is rebuilt
                        // from the selected vehicle or ride type on each recomposition.
                        if (isRideConfirmed) {
                            Marker(
                                state = vehicleCenterState,
                                icon = bitmapDescriptor(context, getTrackingIcon(state, selectedVehicleIndex))
                            )
                        }
                    }
                }
            }
            // The book button slides in only over search results and is pinned to the bottom of
            // the box.
            AnimatedVisibility(
                visible = state.loaderState == LoaderState.AUTO_SRP,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // State is wrapped with rememberUpdatedState so the button content reads the
                // latest screen state rather than the one captured when it was created.
                with(BookRideButtonContent(this@Box, rememberUpdatedState(state), selectedVehicleIndex, dispatch, selectedProviderIndex)) { invoke() }
            }
        }

        // Handles back in two steps. An expanded sheet is collapsed to its peek height; otherwise
        // onBackPressedActions decides, and it may change the peek height through the trailing
        // callback.
        HandleBackPress(
            dispatch = dispatch,
            isBottomSheetExpanded = { scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded },
            backButtonHandled = {
                onBackPressedActions(
                    state,
                    dispatch,
                    coroutineScope,
                    scaffoldState,
                    isRideConfirmed,
                    bottomSheetCurrentState,
                    isSearchMode,
                    onBackPressed
                ) { updatedHeight ->
                    bottomSheetHeight = updatedHeight
                }
            },
            collapseBottomSheet = {
                coroutineScope.launch {
                    scaffoldState.bottomSheetState.partialExpand()
                }
            }
        )

        // While the cancellation sheet is open, the booking sheet is hidden. Both callbacks
        // restore it to 460.dp.
        if (state.openCancellationBS) {
            bottomSheetHeight = 0.dp
            CancellationBottomSheet(
                context,
                state,
                dispatch,
                {
                    bottomSheetHeight = 460.dp
                },
                { _ ->
                    bottomSheetHeight = 460.dp
                    // The socket is closed only for rides already confirmed or travelling. A plain
                    // search has none to close.
                    if (isRideConfirmed || state.loaderState == LoaderState.ONGOING_TRAVEL) {
                        dispatch(OndcAutoBookingFlowActions.CloseWebsocketConnectionAction)
                    }
                    onBackPressed()
                }
            )
        }
    }
}

/**
 * Shows emergency contacts in a modal sheet and composes nothing when the list is null. Each row
 * shows a title, a description and a tappable trailing number. Close taps and dismiss requests
 * both hide the sheet first and call onDismiss only afterwards.
 */
@Composable
fun SOSBottomSheet(
    list: List<Contacts>?,
    dispatch: (Action) -> Unit,
    context: Context,
    onDismiss: () -> Unit
) {
    if (list != null) {
        val coroutineScope = rememberCoroutineScope()
        val titleSectionThreeState = rememberModalBottomSheetState(true)
        val title = BottomSheetDataPropertiesV2(
            BottomSheetDataPropertiesV2.Header(
                stringResource(R.string.emergency_text),
                null,
                null,
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_ic_cross_icon
                )
            ),
            null
        )
        val titleTheme: BottomSheetDesign = BottomSheetDesign(titleStyle = TitleStyle.LARGE)
        RModalBottomSheetV2(
            titleSectionThreeState,
            title,
            titleTheme,
            { bottomSheetAction ->
                when (bottomSheetAction) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // hide suspends until the sheet animation ends, so onDismiss runs only
                        // after the sheet is gone.
                        coroutineScope.launch {
                            titleSectionThreeState.hide()
                            onDismiss()
                        }
                    }

                    else -> {}
                }
            }
        ) {
            // The last row gets bottom padding and no divider. Every other row gets a divider and
            // no extra padding.
            list.forEachIndexed { index, contactsList ->
                RListItem(
                    modifier = if (index != list.size - 1) {
                        Modifier
                    } else {
                        Modifier.padding(bottom = 12.dp)
                    },
                    properties = RowContentProperties(
                        titleMaxLine = TextLinePolicy.SINGLE_LINE,
                        titleOverFlow = TextOverflow.Ellipsis,
                        actionType = ActionType.CUSTOM,
                        rowImageType = RowImageType.ICON,
                        isDividerEnable = (index != list.size - 1),
                        trailingComposable = {
                            RText(
                                text = contactsList.description.orEmpty(),
                                modifier = Modifier.clickable {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    context.startActivity(
                                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contactsList.description}"))
                                    )
                                }
                            )
                        },
                        descTextStyle = RTextDesignProperties(
                            textMaxLine = TextLinePolicy.SINGLE_LINE,
                            textType = RLocalTypography.body_r,
                            textColor = RColor.SECONDARYTEXT
                        )
                    ),
                    rowType = RowType.TWO_LINE_INFO,
                    onAction = {},
                    dataProperties = ListItemDataProperties(
                        title = contactsList.title,
                        description = contactsList.description,
                        iconType = RContentType.ICON_URL,
                        iconSource = getContactImageUrl(contactsList.logoPath),
                    ),
                )
            }
        }
    }
}

/**
 * Turns a logo path into an SVG address under a fixed asset location. A null path gives null, so
 * no icon source is set.
 */
private fun getContactImageUrl(logoPath: String?): String? {
    return logoPath?.let { "https://assets.example/images/ondc-auto/sos-contact/$it.svg" }
}

/**
 * Clears any previous location and ride status updates by dispatching null. Only then does it
 * request the route polyline and the search list, in that order.
 */
internal fun getSearchListData(dispatch: (Action) -> Unit) {
    dispatch(OndcAutoBookingFlowActions.RideLocationStatusUpdatesLoadedAction(null))
    dispatch(OndcAutoBookingFlowActions.RideStatusUpdatesLoadedAction(null))
    dispatch(OndcAutoBookingFlowActions.GetPolylineDataAction)
    dispatch(OndcAutoBookingFlowActions.GetSearchListAction)
}

/**
 * Picks the map icon for the tracked vehicle. The selected search item's passenger count is tried
 * first: 1 gives bike, 3 gives auto, and any other count gives cab, so 4 shows a cab. Without it,
 * the pubsub ride type is matched case-insensitively, with auto as the default.
 */
internal fun getTrackingIcon(
    state: OndcAutoBookingFlowScreenState,
    selectedVehicleIndex: MutableIntState
): Int {
    state.ondcAutoSearchListResponse?.items?.get(selectedVehicleIndex.intValue)?.maxNoOfPassengers?.let { maxNoOfPassengers ->
        return when (maxNoOfPassengers.toInt()) {
            1 -> R.drawable.ic_bike_tracking
            3 -> R.drawable.ic_auto_tracking
            else -> R.drawable.ic_cab_tracking
        }
    }
    return when (state.pubsubResponse?.rideType?.lowercase(Locale.ROOT)) {
        "bike" -> R.drawable.ic_bike_tracking
        "auto" -> R.drawable.ic_auto_tracking
        "cab" -> R.drawable.ic_cab_tracking
        else -> R.drawable.ic_auto_tracking
    }
}

// The vehicle has no last known position yet when either coordinate is missing.
private fun isFirstLatLng(latitude: Double?, longitude: Double?): Boolean {
    return latitude == null || longitude == null
}

/**
 * Decides what back does from the loader state. While a ride is being confirmed, back either exits
 * (in search mode) or opens the cancellation sheet. While travelling, it exits once a driver is
 * engaged. On result and estimate screens it exits, and in any other state it collapses the sheet.
 */
internal fun onBackPressedActions(
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    coroutineScope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
    isRideConfirmed: Boolean,
    bottomSheetCurrentState: MutableState<ErrorCase>,
    isSearchMode: Boolean,
    onBackPressed: () -> Unit,
    updateBottomSheetHeight: (Dp) -> Unit
) {
    when (state.loaderState) {
        LoaderState.CONFIRMINGRIDE -> {
            if (isSearchMode) {
                // Uses the host's home navigation when configured. Otherwise it falls back to a
                // plain screen exit.
                ondcConfig.onHomeNavigation?.invoke() ?: onBackPressed()
            } else if (!state.openCancellationBS) {
                // The first back press hides the booking sheet and opens cancellation. If
                // cancellation is already open, back only restores the sheet height.
                updateBottomSheetHeight(0.dp)
                dispatch(OndcAutoBookingFlowActions.OpenCancellationBSAction(CancellationType.NOSEARCHRESULTS))
            } else {
                updateBottomSheetHeight(460.dp)
            }
        }

        LoaderState.ONGOING_TRAVEL -> {
            when (state.pubsubResponse?.rideStatus) {
                "RIDE_ARRIVED_PICKUP", "RIDE_STARTED", "RIDE_ASSIGNED", "RIDE_ENROUTE_PICKUP" -> {
                    ondcConfig.onHomeNavigation?.invoke() ?: onBackPressed()
                }

                else -> {
                    // Any other status, including none yet, opens the cancellation sheet instead
                    // of leaving.
                    dispatch(OndcAutoBookingFlowActions.OpenCancellationBSAction(CancellationType.NOSEARCHRESULTS))
                }
            }
        }

        LoaderState.AUTO_SRP, LoaderState.PRICEESTIMATION, LoaderState.NONE -> {
            // A confirmed ride not opened from the bookings list goes home. Others simply leave.
            if (isRideConfirmed && !state.intentData.isFromMyBooking) {
                ondcConfig.onHomeNavigation?.invoke() ?: onBackPressed()
            } else {
                onBackPressed()
            }
        }

        else -> {
            // For any other loader state, back only returns the sheet to its peek height.
            coroutineScope.launch {
                scaffoldState.bottomSheetState.partialExpand()
            }
        }
    }
}

/**
 * Places the vehicle marker between two positions. With a known start, the fractional part of
 * floatValue gives the progress: for start (10.0, 20.0), end (11.0, 22.0) and floatValue 2.25,
 * progress is 0.25 and the marker moves to (10.25, 20.5). A whole floatValue reports the end point
 * with Int.MAX_VALUE. Without a start, the marker snaps to the end and the camera follows over
 * 200. With neither, nothing happens.
 */
fun animateTheCar(
    floatValue: Float,
    startLatitude: Double?,
    startLongitude: Double?,
    endLatitude: Double?,
    endLongitude: Double?,
    onAnimationStartedOrCompleted: (LatLng, Int) -> Unit,
    changeMarkerPosition: (LatLng) -> Unit
) {
    when {
        startLatitude != null && startLongitude != null -> {
            // Interpolates between start and end by the fractional part of floatValue
            val per = floatValue - floatValue.toInt()
            // When start equals end there is nothing to interpolate, so neither callback runs.
            if (startLatitude == endLatitude && startLongitude == endLongitude) {
                return
            } else {
                // A missing end coordinate is treated as 0.0 in the blend. The start is weighted
                // by 1 - per, and the end by per.
                val newLng1 = ((endLongitude ?: 0.0) * per) + (startLongitude * (1f - per))
                val newLat1 = ((endLatitude ?: 0.0) * per) + (startLatitude * (1f - per))
                val latLng1 = com.google.android.gms.maps.model.LatLng(newLat1, newLng1)
                // A positive fraction only moves the marker. The camera is left to the
                // whole-number case below.
                if (per > 0) {
                    changeMarkerPosition(
                        com.google.android.gms.maps.model.LatLng(
                            newLat1, newLng1
                        )
                    )
                } else if (per == 0.0f) {
                    onAnimationStartedOrCompleted(
                        com.google.android.gms.maps.model.LatLng(
                            (endLatitude ?: latLng1.latitude),
                            endLongitude ?: latLng1.longitude
                        ), Int.MAX_VALUE
                    )
                }
            }

        }

        endLatitude != null && endLongitude != null -> {
            val latLng1 = LatLng(endLatitude, endLongitude)
            onAnimationStartedOrCompleted(latLng1, 200)
            changeMarkerPosition(latLng1)
        }
    }
}

/**
 * Renders a drawable resource at its intrinsic size into an ARGB bitmap for use as a map marker
 * icon. It returns null when the resource cannot be loaded.
 */
fun bitmapDescriptor(
    context: Context,
    resId: Int
): BitmapDescriptor? {
    return ContextCompat.getDrawable(context, resId)?.run {
        // Bounds must be set before drawing, or the drawable paints nothing onto the canvas.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)

        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888
        )

        draw(Canvas(bitmap))

        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}


/**
 * Measures the great-circle distance in metres between the two points. It fails with a pickup
 * error only when the distance exceeds 500 m, location permission is forced by config and GPS is
 * on. 650 m with both set fails, while 400 m, or either setting off, passes.
 */
fun checkValidDistanceBwCurrentLocationAndSourceLocation(
    bottomSheetCurrentState: MutableState<ErrorCase>,
    sourceLatLng: LatLng,
    destinationLatLng: LatLng,
    context: Context,
): Boolean {
    val distance = SphericalUtil.computeDistanceBetween(
        sourceLatLng, destinationLatLng
    )
    if (distance > 500 && ondcConfig.forceLocationPermission && LocationUtils.isGPSEnabled(
            context
        )
    ) {
        bottomSheetCurrentState.value = ErrorCase.PICKUPERROR
        return false
    }
    return true
}

/**
 * Fails with a drop error when source and destination are under 100 m apart, storing the whole
 * metres for display: 73.8 m stores 73. Missing coordinates are replaced by fixed fallback
 * coordinates, so two fully missing locations measure 0 m and fail.
 */
fun checkValidDistanceBwSourceAndDestination(
    source: OndcLocationDetails,
    destination: OndcLocationDetails,
    bottomSheetCurrentState: MutableState<ErrorCase>,
    distanceText: MutableIntState
): Boolean {
    val latLngTo = LatLng(source.latitude ?: 12.97832, source.longitude ?: 77.570137)
    val latLngFrom = LatLng(destination.latitude ?: 12.97832, destination.longitude ?: 77.570137)
    val distance = SphericalUtil.computeDistanceBetween(
        latLngTo, latLngFrom
    )
    if (distance < 100) {
        distanceText.intValue = distance.toInt()
        bottomSheetCurrentState.value = ErrorCase.DROPERROR
        return false
    }
    return true
}


/**
 * Index 0 returns every provider of the vehicle. Any other index returns only the provider one
 * place earlier, so index 2 gives providers[1]. A vehicle without providers gives an empty list.
 */
fun getProviderData(selectedVehicle: OndcItems, index: Int): List<OndcProvider> {
    return selectedVehicle.providers?.let { providers ->
        if (index == 0) {
            providers
        } else {
            listOf(providers[index - 1])
        }
    } ?: emptyList()
}

/**
 * Returns the heading in degrees for the marker. With more than one point and a last known
 * position, the heading runs from that position to the first point. Otherwise it runs from the
 * first point to the second. A list of one point or none gives 0.
 */
fun getRotationAngleForMarker(
    lastKnownLatLng: LatLng?,
    latLngList: List<LatLng>
): Float {
    return when {
        latLngList.size > 1 && lastKnownLatLng != null -> {
            SphericalUtil.computeHeading(lastKnownLatLng, latLngList.first()).toFloat()
        }

        latLngList.size > 1 -> {
            SphericalUtil.computeHeading(latLngList[0], latLngList[1]).toFloat()
        }

        else -> 0f
    }
}

/**
 * A started ride shows a fixed greeting. Otherwise a loaded polyline shows the first leg as
 * "distance ∙ duration", for example "5 km ∙ 12 mins". Without a polyline there is no subtitle.
 */
fun getSubTitle(state: OndcAutoBookingFlowScreenState): String? {
    return when {
        state.pubsubResponse?.rideStatus == "RIDE_STARTED" -> "Enjoy your ride!"
        state.polylineResponse != null -> "${state.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()?.distance?.text} \u2219 ${
            (state.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()?.duration?.text)
        }"

        else -> null
    }
}

/**
 * The shape is square when expanded, so the sheet meets the screen edges. Otherwise it has 24.dp
 * rounded top corners.
 */
private fun getSheetShape(isExpanded: () -> Boolean): CornerBasedShape {
    return when {
        isExpanded() -> RoundedCornerShape(0.dp)
        else -> RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    }
}
