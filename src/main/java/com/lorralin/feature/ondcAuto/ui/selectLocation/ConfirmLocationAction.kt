/*
 * Builds the confirm handler for the location picker: when invoked, it reads the map camera's
 * target, formats it as a "lat,lng" string and asks the booking flow, through onAction, whether
 * that point is serviceable. The callback passed with that request receives an address code and
 * takes one of three paths. It confirms a source, or it stores a pending destination and recentres
 * the camera, or it sets the source and, once two distance checks pass, requests route and search
 * data and expands the bottom sheet. Results leave only as dispatched actions, writes to the
 * passed Compose states and the onLocationChosen callback.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import android.content.Context
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit, so an instance can be passed directly where a no-argument click handler
 * is expected. All state is borrowed from the caller, and the Mutable states are read and written
 * in place.
 */
private class ConfirmLocationAction(
    private val scope: CoroutineScope,
    private val defaultLatitude: Double,
    private val defaultLongitude: Double,
    private val onAction: (OndcAutoBookingFlowActions) -> Unit,
    private val cameraState: CameraPositionState,
    private val context: Context,
    private val locationName: MutableState<String>,
    private val isSource: Boolean,
    private val validDistanceState: MutableState<Boolean>,
    private val onLocationChosen: (OndcLocationDetails) -> Unit,
    private val distanceState: MutableIntState,
    private val placeCodePrefix: MutableState<String>,
    private val citySuffix: MutableState<String>,
    private val pendingFlag: MutableState<Boolean>,
    private val bookingState: State<*>,
    private val sheetHeightState: MutableState<Dp>,
    private val sheetState: BottomSheetScaffoldState,
) : () -> Unit {
    /**
     * Does no work synchronously: everything runs in a coroutine on scope, so the caller returns
     * at once and the later steps depend on scope still being active.
     */
    override fun invoke() {
        scope.launch {
            // Captured once per invocation and reused by the callback below. If the lookup throws
            // or yields null, the constructor defaults are used, so the later distance checks
            // compare against those defaults instead of a device position.
            val currentLatLongPair =
                runCatching { LocationUtils.getUserLastLocation(context) }.getOrNull()
                    ?: Pair(defaultLatitude, defaultLongitude)

            // Both coordinates go through the same formatter and are joined with a comma. This
            // string is sent as the request address and reused as packageIdStr in every
            // OndcLocationDetails built below.
            val cameraLatLongStr =
                "${
                    OndcHelper.decimalFormattedForLocation(cameraState.position.target.latitude)
                },${
                    OndcHelper.decimalFormattedForLocation(
                        cameraState.position.target.longitude
                    )
                }"

            val ondcLocationCheckData =
                OndcLocationRequestData(
                    locationName = readLocationName(locationName),
                    address = cameraLatLongStr
                )

            // The lambda receives the address code from the serviceability handler. Inside it,
            // latitude and longitude are read again from the camera while packageIdStr reuses the
            // string captured before the request, so the two come from different moments.
            onAction(
                OndcAutoBookingFlowActions.CheckIfSelectedLocationIsServiceableAction(
                    onSuccessNavigation = { addressCode ->
                        if (isSource) {
                            // SourceCase
                            val currentLatLng = OndcLocationDetails(
                                packageIdStr = cameraLatLongStr,
                                description = readLocationName(locationName),
                                latitude = OndcHelper.decimalFormattedForLocation(cameraState.position.target.latitude)
                                    .toDoubleOrNull(),
                                longitude = OndcHelper.decimalFormattedForLocation(cameraState.position.target.longitude)
                                    .toDoubleOrNull(),
                                address = "${readPlaceCodePrefix(placeCodePrefix)}_${readCitySuffix(citySuffix)}",
                                addressCode = addressCode
                            )
                            // Source
                            onAction(
                                OndcAutoBookingFlowActions.UpdateSourceLocationAction(
                                    currentLatLng,
                                    true
                                )
                            )

                            // The source update above is dispatched before this check, so the
                            // source is stored even when the check fails; only onLocationChosen is
                            // gated. If either formatted coordinate fails to parse, the fixed
                            // fallback pair is compared instead.
                            if (checkValidDistanceBwCurrentLocationAndSourceLocation(
                                    validDistanceState,
                                    LatLng(
                                        currentLatLng.latitude ?: 12.97832,
                                        currentLatLng.longitude ?: 77.570137
                                    ),
                                    LatLng(currentLatLongPair.first, currentLatLongPair.second),
                                    context
                                )
                            ) {
                                // Hands the caller the same details object that was just
                                // dispatched as the source.
                                onLocationChosen.invoke(currentLatLng)
                            }
                        } else {
                            // A true flag means a destination is awaited, so the confirmed point
                            // becomes the destination. With the flag false, the point is treated
                            // as the source, and two distance checks decide whether to continue.
                            if (readPendingDestination(pendingFlag)) {
                                // destination
                                onAction(
                                    OndcAutoBookingFlowActions.UpdateDestinationLocationAction(
                                        OndcLocationDetails(
                                            packageIdStr = cameraLatLongStr,
                                            description = readLocationName(locationName),
                                            latitude = OndcHelper.decimalFormattedForLocation(
                                                cameraState.position.target.latitude
                                            )
                                                .toDoubleOrNull(),
                                            longitude = OndcHelper.decimalFormattedForLocation(
                                                cameraState.position.target.longitude
                                            )
                                                .toDoubleOrNull(),
                                            address = "${readPlaceCodePrefix(placeCodePrefix)}_${
                                                readCitySuffix(
                                                    citySuffix
                                                )
                                            }",
                                            addressCode = addressCode
                                        ),
                                        true
                                    )
                                )
                                // Launched as a separate coroutine so the animation back to the
                                // default coordinates does not hold up the flag reset below.
                                scope.launch {
                                    cameraState.animateCameraToLocation(
                                        defaultLatitude,
                                        defaultLongitude,
                                        bookingState
                                    )
                                }
                                // Cleared right after the animation is started, so a second
                                // confirm takes the default branch even while the camera is still
                                // moving.
                                writePendingDestination(pendingFlag, false)
                            } else {
                                // Default both
                                // SourceCase
                                val currentLatLng = OndcLocationDetails(
                                    packageIdStr = cameraLatLongStr,
                                    description = readLocationName(locationName),
                                    latitude = OndcHelper.decimalFormattedForLocation(cameraState.position.target.latitude)
                                        .toDoubleOrNull(),
                                    longitude = OndcHelper.decimalFormattedForLocation(cameraState.position.target.longitude)
                                        .toDoubleOrNull(),
                                    address = "${readPlaceCodePrefix(placeCodePrefix)}_${
                                        readCitySuffix(
                                            citySuffix
                                        )
                                    }",
                                    addressCode = addressCode
                                )

                                // The source is dispatched before the source-destination check and
                                // again after both checks pass, so a failed check still leaves the
                                // new source stored. The destination compared is the booking
                                // state's destinationText at callback time.
                                onAction(
                                    OndcAutoBookingFlowActions.UpdateSourceLocationAction(
                                        currentLatLng,
                                        true
                                    )
                                )
                                // destination
                                if (checkValidDistanceBwSourceAndDestination(
                                        currentLatLng,
                                        readBookingState(bookingState).destinationText,
                                        validDistanceState,
                                        distanceState
                                    )
                                ) {
                                    // Runs only when the source-destination check passed; both
                                    // checks are given the same validDistanceState.
                                    if (checkValidDistanceBwCurrentLocationAndSourceLocation(
                                            validDistanceState,
                                            LatLng(
                                                currentLatLng.latitude ?: 12.97832,
                                                currentLatLng.longitude ?: 77.570137
                                            ),
                                            LatLng(currentLatLongPair.first, currentLatLongPair.second),
                                            context
                                        )
                                    ) {
                                        onAction(
                                            OndcAutoBookingFlowActions.UpdateSourceLocationAction(
                                                currentLatLng,
                                                true
                                            )
                                        )
                                        // Route data is requested before the search list, and both
                                        // are dispatched only after the source has been sent twice
                                        // above.
                                        onAction(OndcAutoBookingFlowActions.GetPolylineDataAction)
                                        onAction(OndcAutoBookingFlowActions.GetSearchListAction)
                                        // Set before launching the expansion, so the height state
                                        // already holds 460 dp when the sheet starts to expand.
                                        writeSheetHeight(sheetHeightState, 460.dp)
                                        scope.launch {
                                            // expandBottomSheet is a suspending call, so it needs
                                            // its own coroutine inside this non-suspending
                                            // callback.
                                            sheetState.expandBottomSheet()
                                        }
                                    }
                                }
                            }
                        }
                    },
                    ondcLocationCheckData = ondcLocationCheckData
                )
            )
        }
    }

}
