/*
 * Draws the ride route and its markers on the map from the booking screen state. A live
 * vehicle-tracking polyline takes priority: when it decodes, it is drawn with a rotated vehicle
 * marker and its first point is written into the shared sourceLatLng. When it cannot be used, the
 * first route's static overview polyline is drawn instead. Pickup and drop label markers come from
 * the first route leg. With no leg, a drop marker is placed from the "lat,lng" dest string in the
 * tracking response. SourceMarkerLabel, DestinationMarkerLabel and VehicleDestinationLabel supply
 * the marker contents.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import android.content.Context

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberMarkerState

// MapContent: draws polylines/vehicle marker + source/destination label markers
internal class RouteMarkersContent(
    private val state: State<OndcAutoBookingFlowScreenState>,
    private val boxScope: BoxScope,
    private val context: Context,
    private val zoomLevel: MutableIntState,
    private val markerState: MarkerState,
    private val sourceLatLng: MutableState<LatLng?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val polyline = state.value.vehicleTrackingResponse?.polyline
        // Draw the vehicle polyline and vehicle marker if available
        val motoDrawn = if (polyline != null) {
            // runCatching turns any decode exception into null. A malformed encoded string then
            // falls through to the static route instead of failing composition.
            val latLngList = runCatching {
                PolyUtil.decode(polyline).toString()
                PolyUtil.decode(polyline)
            }.getOrNull()
            if (latLngList != null) {
                // An empty decoded list leaves sourceLatLng at its previous value.
                latLngList.firstOrNull()?.let { sourceLatLng.value = it }
                Polyline(
                    points = latLngList,
                    jointType = JointType.ROUND
                )

                // The caller supplies markerState, so the vehicle position comes from outside. The
                // centre anchor makes the icon rotate about its middle. The rotation is derived
                // from the last known vehicle position against the decoded path.
                Marker(
                    state = markerState,
                    anchor = Offset(0.5f, 0.5f),
                    flat = true,
                    icon = bitmapDescriptor(
                        context,
                        getTrackingIcon(state.value, zoomLevel),
                    ),
                    rotation = getRotationAngleForMarker(
                        state.value.vehicleLastKnownLatLng,
                        latLngList,
                    ),
                )
                // true tells the fallback below that a live route was drawn. Both false branches,
                // a missing polyline or a failed decode, let the static route show instead.
                true
            } else {
                false
            }
        } else {
            false
        }
        // Fallback: Show static route polyline if no vehicle tracking polyline
        if (!motoDrawn) {
            // Only the first route's overview polyline is used. A null anywhere in this chain
            // skips drawing silently.
            state.value.polylineResponse?.routes?.firstOrNull()
                ?.overviewPolyline?.points
                ?.let { encodedStaticPolyline ->
                    val latLngList = runCatching {
                        PolyUtil.decode(encodedStaticPolyline).toString()
                        PolyUtil.decode(encodedStaticPolyline)
                    }
                        .getOrNull()
                    if (latLngList != null) {
                        Polyline(
                            points = latLngList,
                            jointType = JointType.ROUND
                        )
                    }
                }
        }
        // Add source and destination markers from the first route leg
        val leg = state.value.polylineResponse?.routes?.firstOrNull()?.legs?.firstOrNull()
        // The leg is read from the static route response whether or not a live polyline was drawn,
        // so the labels can appear alongside either route.
        if (leg != null) {
            // A bottom-centre anchor puts the label's notch tip on the coordinate instead of
            // centring the label over it.
            val bottomCenterAnchor = Offset(0.5f, 1f)
            // Source marker (attached to pickup point) - shown before any ride status arrives
            // or while the ride is assigned, heading to or at the pickup
            if (state.value.pubsubResponse == null
                || state.value.pubsubResponse?.rideStatus == "RIDE_ASSIGNED"
                || state.value.pubsubResponse?.rideStatus == "RIDE_ARRIVED_PICKUP"
                || state.value.pubsubResponse?.rideStatus == "RIDE_ENROUTE_PICKUP") {
                // The fixed key ties the saved marker state to this marker; the position given
                // here seeds it on first creation and is applied again after each composition.
                // The fallback coordinates apply when the leg has no start location.
                val sourcePosition = LatLng(
                    leg.startLocation?.lat ?: 12.97832,
                    leg.startLocation?.lng ?: 77.570137
                )
                val sourceState = rememberMarkerState(
                    key = "SourceMarker",
                    position = sourcePosition
                )
                SideEffect { sourceState.position = sourcePosition }
                // When the ride status moves to any value other than the three listed, this block
                // is skipped and the source marker leaves the map.
                MarkerComposable(
                    state = sourceState,
                    anchor = bottomCenterAnchor,
                    flat = true,
                    content = SourceMarkerLabel(leg = leg, state = state)
                )
            }
            // Destination marker (attached to drop point)
            val destinationPosition = LatLng(
                leg.endLocation?.lat ?: 12.97832,
                leg.endLocation?.lng ?: 77.570137
            )
            // The drop marker uses the same remember-then-SideEffect pattern as the source marker.
            // It is shown whatever the ride status.
            val destinationState = rememberMarkerState(
                key = "DestinationMarker",
                position = destinationPosition
            )
            SideEffect { destinationState.position = destinationPosition }
            MarkerComposable(
                state = destinationState,
                anchor = bottomCenterAnchor,
                flat = true,
                content = DestinationMarkerLabel(leg = leg, state = state)
            )
        } else {
            // Fallback: Show destination marker from vehicleTrackingResponse.dest if no route leg
            val destLocation = state.value.vehicleTrackingResponse?.dest
            // The dest string is split on commas: the first part is read as latitude and the
            // second as longitude. For example, "12.9,77.6" gives LatLng(12.9, 77.6). Any extra
            // parts are ignored, and fewer than two parts draw nothing.
            if (!destLocation.isNullOrEmpty()) {
                val coordinates = destLocation.split(",")
                if (coordinates.size > 1) {
                    // This branch reuses the "DestinationMarker" key of the leg branch. No
                    // SideEffect re-applies the position here, so the state keeps the coordinates
                    // from when it was first remembered.
                    val destState = rememberMarkerState(
                        key = "DestinationMarker",
                        position = LatLng(
                            coordinates[0].toDouble(),
                            coordinates[1].toDouble()
                        )
                    )
                    MarkerComposable(
                        state = destState,
                        anchor = Offset(0.5f, 1.0f),
                        flat = true,
                        content = VehicleDestinationLabel(state = state)
                    )
                }
            }
        }
    }
}
