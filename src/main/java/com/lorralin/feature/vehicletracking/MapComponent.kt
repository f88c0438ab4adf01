/*
 * Renders the vehicle-tracking map: route polylines, stop markers, and a bus marker that glides
 * from its last known position to its current one while the camera follows. MapComponent owns the
 * camera state. It listens on a one-off event flow for recentering requests and stacks an overlay
 * over the map. Overlay button actions either move the camera directly or are forwarded through
 * dispatch, each paired with an analytics action. GoogleMapComponent hosts the map and gives the
 * bus marker a callback that animates the shared camera. Wherever a vehicle coordinate is missing,
 * the fallback pair 20.5937, 78.9629 is used, which is also where the camera starts.
 */
package com.lorralin.feature.vehicletracking

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.ui.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.MapUtilActions
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingMapState
import com.lorralin.feature.vehicletracking.ui.mapcomponents.MapOverlayComponent
import com.lorralin.feature.vehicletracking.utils.MapUtilities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Draws the bus marker. On the first fix it snaps the marker and camera to the position; on later
 * fixes it drives a 10-second linear animation from the last known position to the current one.
 */
@Composable
@GoogleMapComposable
fun AddCurrentVehiclePosition(
    vehicleCurrentPosition: VehicleTrackingMapState.VehicleCurrentPosition?,
    lastKnownPosition: Pair<Double?, Double?>?,
    updateCameraPosition: (
        latLng: LatLng,
        animation: Int,
        shouldUseCurrentZoomFactor: Float?,
    ) -> Unit,
) {
    val context = LocalContext.current
    // The key keeps one marker state across recompositions, so the initial position is used only
    // when the state is first created; after that the marker moves only through the assignments to
    // markerState.position below.
    val markerState = rememberMarkerState(
        key = "BusMarker",
        position = LatLng(
            vehicleCurrentPosition?.latitude ?: 20.5937,
            vehicleCurrentPosition?.longitude ?: 78.9629
        )
    )
    // Each increment retargets animateFloatAsState, so animationProcess runs linearly from its
    // current value to the new count over 10000 ms, for example 0 to 1, and on the next update 1
    // to 2. The value is never reset between updates.
    var animationCount by remember { mutableFloatStateOf(0F) }

    val animationProcess by animateFloatAsState(
        targetValue = animationCount,
        animationSpec = tween(
            durationMillis = 10000,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = ""
    )
    // Reruns only when the latitude changes. A longitude-only change does not restart this effect.
    LaunchedEffect(vehicleCurrentPosition?.latitude) {


        // With no last known coordinate there is nothing to animate from. The camera moves to the
        // current position over 200 ms at zoom 15, and the marker is placed there directly.
        if (isFirstLatLng(lastKnownPosition?.first, lastKnownPosition?.second)) {
            updateCameraPosition.invoke(
                LatLng(
                    vehicleCurrentPosition?.latitude ?: 20.5937,
                    vehicleCurrentPosition?.longitude ?: 78.9629
                ),
                200,
                15F
            )
            markerState.position = LatLng(
                vehicleCurrentPosition?.latitude ?: 20.5937,
                vehicleCurrentPosition?.longitude ?: 78.9629
            )
        } else {
            // Starts a new 10-second glide by raising the animation target by one.
            animationCount += 1F
        }
    }
    // Fires for every intermediate value of animationProcess. It hands the running value together
    // with the start and end coordinates to animateTheCar, which reports marker positions and
    // camera moves back through the two callbacks. Passing null as the zoom keeps the camera's
    // current zoom.
    LaunchedEffect(key1 = animationProcess) {
        MapUtilities.animateTheCar(
            floatValue = animationProcess,
            startLatitude = lastKnownPosition?.first,
            startLongitude = lastKnownPosition?.second,
            endLatitude = vehicleCurrentPosition?.latitude,
            endLongitude = vehicleCurrentPosition?.longitude,
            onAnimationStartedOrCompleted = { latLng, duration ->
                updateCameraPosition.invoke(latLng, duration, null)
            },
            changeMarkerPosition = { lastPosition ->
                markerState.position = lastPosition
            }
        )
    }

    // The centered anchor and flat flag make the icon rotate about its middle with the map. The
    // rotation comes from the bearing and is 0 when no bearing is known.
    Marker(
        state = markerState,
        anchor = Offset(0.5F, 0.5F),
        draggable = false,
        flat = true,
        visible = true,
        icon = MapUtilities.bitmapDescriptor(context, R.drawable.map_marker_bus_icon),
        rotation = vehicleCurrentPosition?.bearing?.toFloat() ?: 0F,
    )

}

/**
 * Each item's encoded string is decoded into points. The colour falls back to black when absent.
 * Opacity is treated as a percentage, so 40 becomes alpha 0.4, and the thickness in dp is
 * converted to pixels with the current density.
 */
@Composable
@GoogleMapComposable
fun AddPolyLineToGoogleMap(polylineList: List<VehicleTrackingMapState.PolyLineItem>) {
    val density = LocalDensity.current

    polylineList.forEach { polyList ->
        val pList = PolyUtil.decode(polyList.encodedPolyLine)

        Polyline(
            points = pList,
            color = Color.parse(polyList.color ?: "#000000")
                .copy(alpha = (polyList.opacity / 100F)),
            jointType = JointType.ROUND,
            width = with(density) { polyList.thickness.dp.toPx() },
        )
    }

}


/**
 * Top-level map screen section. It combines the map with an overlay showing status, speed and the
 * season type, and it routes the overlay's button actions.
 */
@Composable
fun MapComponent(
    modifier: Modifier = Modifier,
    mapState: VehicleTrackingMapState,
    statusText: String?,
    eventActions: Flow<EventAction>,
    seasonType: String? = null,
    dispatch: (Action) -> Unit
) {
    // Starts at the fallback coordinates with zoom 0, the widest view, until a vehicle position or
    // event moves the camera.
    val camPos = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            LatLng(
                20.5937,
                78.9629,
            ),
            /* zoom = */ 0f
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the flow is collected once for the composable's lifetime. Each camera
    // animation is launched separately so the suspending animate call does not stall collection of
    // later events. Events other than CenterMapToGivenLatLng are ignored.
    LaunchedEffect(key1 = Unit) {
        eventActions.collect { event ->
            when (event) {
                is VehicleTrackingScreenAction.CenterMapToGivenLatLng ->
                    coroutineScope.launch {
                        camPos.animate(
                            updateCameraPositionBasedOnLatLng(
                                event.latLng,
                                15F
                            )
                        )
                    }

                else -> {}
            }
        }
    }



    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        GoogleMapComponent(
            camPos,
            mapState
        )
        // Speed shows 0 when no vehicle position is available.
        MapOverlayComponent(
            status = statusText,
            speed = mapState.vehicleCurrentPosition?.speed ?: 0,
            weather = seasonType,
            actions = { action ->
                when (action) {
                    MapUtilActions.MoveToBusCurrentLocation -> {
                        coroutineScope.launch {
                            // Moves the camera to the bus at zoom 15, or to the fallback
                            // coordinates when no position is known. The analytics dispatch below
                            // runs right away and does not wait for the animation to finish.
                            camPos.animate(
                                CameraUpdateFactory.newLatLngZoom(
                                    /* latLng = */ LatLng(
                                        mapState.vehicleCurrentPosition?.latitude
                                            ?: 20.5937,
                                        mapState.vehicleCurrentPosition?.longitude
                                            ?: 78.9629
                                    ),
                                    /* zoom = */ 15F
                                )
                            )
                        }
                        dispatch.invoke(
                            VehicleTrackingAnalyticsActions.OnBusIconClickAnalytic
                        )
                    }

                    is MapUtilActions.MoveToUserCurrentLocation -> {
                        // The camera is not moved here; this branch only dispatches the location
                        // request and its analytics action.
                        dispatch.invoke(VehicleTrackingScreenAction.GetLastKnownUserLocationAction)
                        dispatch.invoke(
                            VehicleTrackingAnalyticsActions.OnCenterLocationIconClickAnalytic
                        )
                    }

                    is MapUtilActions.OpenInfoBottomSheetFromMap -> {
                        dispatch.invoke(VehicleTrackingScreenAction.OpenMapIndexBottomSheet(
                            shouldShowBottomSheet = true,
                        ))
                        dispatch.invoke(
                            VehicleTrackingAnalyticsActions.OnMapIndexIconClickAnalytic
                        )
                    }

                    is MapUtilActions.OpenFeedbackBottomSheetFromMap -> {
                        // Requests the feedback tags before the emoji feedback sheet is opened.
                        dispatch.invoke(
                            VehicleTrackingFeedbackScreenAction.GetVehicleTrackingFeedbackTagsAction
                        )
                        dispatch.invoke(
                            VehicleTrackingScreenAction.OpenEmojiFeedbackBottomSheet(
                                shouldShowBottomSheet = true,
                            )
                        )
                    }

                    else -> Unit
                }
            })
    }
}


/**
 * Hosts the Google map. It keeps the my-location layer in step with the permission flag and wires
 * the bus marker's camera callback to the shared camera state.
 */
@Composable
fun GoogleMapComponent(
    cameraPositionState: CameraPositionState,
    mapState: VehicleTrackingMapState
) {
    val coroutine = rememberCoroutineScope()
    // Holds default properties on the first composition until the effect below replaces them.
    // After that, the properties are rebuilt only when the permission flag changes.
    var properties by remember {
        mutableStateOf(
            MapProperties()
        )
    }
    val isUserLocationEnabled = mapState.isUserLocationPermissionEnabled
    LaunchedEffect(isUserLocationEnabled) {
        properties = MapProperties(
            isMyLocationEnabled = mapState.isUserLocationPermissionEnabled
        )
    }
    // Hides the built-in zoom buttons.
    val mapUiSettings = MapUiSettings(
        zoomControlsEnabled = false
    )

    GoogleMap(
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = mapUiSettings,
    ) {

        // Children are drawn in this order: route lines, then stops, then the bus marker.
        AddPolyLineToGoogleMap(
            polylineList = mapState.polylineList
        )
        StopMarkerList(mapState.markersList)
        // A null zoom override keeps the camera's present zoom. The second argument is passed as
        // durationMs, so the values supplied are milliseconds, for example 200 for the first snap.
        AddCurrentVehiclePosition(
            vehicleCurrentPosition = mapState.vehicleCurrentPosition,
            lastKnownPosition = mapState.vehicleLastKnownPosition,
            updateCameraPosition = { latLng, animationSeconds, zoomOverride ->
                val zoom = zoomOverride ?: cameraPositionState.position.zoom
                coroutine.launch {
                    cameraPositionState.animate(
                        update = CameraUpdateFactory.newLatLngZoom(
                            /* latLng = */ latLng,
                            /* zoom = */ zoom
                        ),
                        durationMs = animationSeconds
                    )
                }
            }
        )
    }

}


/**
 * Marker states are keyed by list index, so each state belongs to a position in the list rather
 * than to a particular stop. The effect moves the marker whenever the coordinates at that index
 * change, and the ETA appears as the marker's snippet.
 */
@Composable
private fun StopMarkerList(
    markers: List<VehicleTrackingMapState.MarkerItemModel>,
) {
    val context = LocalContext.current
    markers.forEachIndexed { index, it ->
        val markerState = rememberMarkerState(
            key = "StopMarker" + index,
            position = LatLng(it.latitude, it.longitude),
        )
        LaunchedEffect(it.latitude, it.longitude) {
            markerState.position = LatLng(it.latitude, it.longitude)
        }
        Marker(
            state = markerState,
            icon = MapUtilities.bitmapDescriptor(context, it.markerIconType),
            title = it.markerName,
            snippet = it.eta
        )
    }
}

// No previous position is known yet, so there is nothing to animate from.
private fun isFirstLatLng(latitude: Double?, longitude: Double?): Boolean {
    // A null in either coordinate counts as having no previous position.
    return latitude == null || longitude == null
}

/**
 * Builds a camera update for the given pair at the given zoom. A null pair yields 0.0, 0.0.
 */
private fun updateCameraPositionBasedOnLatLng(
    latLng: Pair<Double, Double>?,
    zoomFactor: Float
): CameraUpdate {
    return CameraUpdateFactory.newLatLngZoom(
        LatLng(
            latLng?.first ?: 0.0,
            latLng?.second ?: 0.0
        ),
        zoomFactor
    )
}
