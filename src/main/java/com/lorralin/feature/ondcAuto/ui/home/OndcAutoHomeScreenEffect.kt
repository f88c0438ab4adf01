/*
 * Resolves the home screen's starting address and sends page-load analytics, based on the
 * personalized entries in the current home state. run first splits the response into ongoing-ride,
 * recent-search and client-info entries, then tries a client-info address, then a device
 * last-location geocode when no address exists yet. All results are written into Compose state
 * holders shared with the screen. Analytics fire only after an address is known, with ongoing-ride
 * and recent-search events chosen by whether a ride is active.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.maps.android.compose.CameraPositionState
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.ClientInfoData
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.entities.data.OngoingCardMetaData
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoCLMFunnelEvents
import com.alrovex.flywheel.Action

internal class OndcAutoHomeScreenEffect(
    private val homeState: State<OndcAutoHomeScreenState>,
    private val hasOngoingRide: MutableState<Boolean>,
    private val currentAddress: MutableState<Address?>,
    private val activity: Activity,
    private val cameraPositionState: CameraPositionState,
    private val onAction: (Action) -> Unit,
    private val locationUnavailable: MutableState<Boolean>,
    private val isFirstLoad: Boolean,
    private val userLocation: MutableState<Location>,
    private val locationReady: MutableState<Location>,
    private val isRecentSearchesVisible: MutableState<Boolean>
) {

    /**
     * Steps run in a fixed order: the client-info branch goes first, so the device-location branch
     * below runs only if that branch left currentAddress null.
     */
    suspend fun run() {
        // Each filter keeps every entry of that type, and the result is null when the response
        // itself is null.
        val ongoingRideData =
            homeState.value.response?.filter { it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.ONGOING_RIDE }

        val recentSearches =
            homeState.value.response?.filter { it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.RECENT_SEARCHES }

        // Local flag handed to the location callback and read later to pick the "ip" trip type;
        // nothing in this method sets it to true.
        val isIpLoc = mutableStateOf(false)
        // A null or empty ongoing-ride list both give false.
        hasOngoingRide.value = ongoingRideData?.isNotEmpty() == true
        // Takes the first CLIENT_INFO entry, then the first ClientInfoData inside its list, so any
        // further client-info data is ignored.
        val clientInfoData =
            homeState.value.response?.firstOrNull { it.personalizedDataType == OndcAutoHomePerzResponse.PersonalizedDataType.CLIENT_INFO }?.personalizedDataList?.filterIsInstance<ClientInfoData>()
                ?.firstOrNull()

        if (clientInfoData == null) {
            locationUnavailable.value = true
        } else {
            // Each missing coordinate is replaced on its own; for example, a null latitude with
            // longitude 80.0 gives the fallback latitude paired with 80.0.
            val lat = clientInfoData.latitude ?: 12.97832
            val lng = clientInfoData.longitude ?: 77.570137
            getPerzAddress(activity, lat, lng, cameraPositionState,
                onAction, OndcAutoHomeScreenLocationCallback(
                    currentAddress, isFirstLoad, homeState, isIpLoc, userLocation, clientInfoData, locationReady
                ))

            // This stays true when either coordinate was missing, even though an address lookup
            // still ran with fallback values.
            locationUnavailable.value =
                clientInfoData.latitude == null || clientInfoData.longitude == null
        }


        // Needs GPS on and the fine-location permission, in addition to no address yet.
        if (currentAddress.value == null && homeState.value.isGpsEnabled && homeState.value.isFineLocationPermissionGranted) {
            // Any exception from the lookup, or a null result, falls back to the same fixed pair
            // used for client info.
            val (lat, lng) = runCatching {
                LocationUtils.getUserLastLocation(activity)
            }.getOrNull() ?: (12.97832 to 77.570137)
            // Sets fields on the existing Location object instead of assigning a new value to the
            // state.
            userLocation.value.apply {
                latitude = lat
                longitude = lng
            }
            // The timing covers only the geocoder call, and the city is sent as
            // adminArea_locality.
            val geocoderStartTime = System.currentTimeMillis()
            currentAddress.value = LocationUtils.getFromLocation(Geocoder(activity), lat, lng)
            val geocoderEndTime = System.currentTimeMillis()

            onAction(
                OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
                    startTime = geocoderStartTime,
                    endTime = geocoderEndTime,
                    city = "${currentAddress.value?.adminArea}_${currentAddress.value?.locality}"
                )
            )
        }

        // With no resolved address, no page-load, ongoing-card or recent-search analytics are
        // sent.
        currentAddress.value?.let { address ->
            onAction(
                OndcAutoHomeActions.OnOndcAutoHomePageLoadAnalyticAction(
                    isOngoingCard = hasOngoingRide.value,
                    cityName = "${currentAddress.value?.adminArea ?: ""}_${currentAddress.value?.locality ?: ""}",
                    tripType = when {
                        // Branch order decides the trip type: with GPS and permission granted,
                        // "device_location" wins even when the address sits on the fallback
                        // coordinates.
                        homeState.value.isGpsEnabled && homeState.value.isFineLocationPermissionGranted -> {
                            "device_location"
                        }

                        // Uses exact equality, so only an address at exactly the fallback
                        // coordinates counts as "no_location".
                        address.latitude == 12.97832 && address.longitude == 77.570137 -> {
                            "no_location"
                        }

                        isIpLoc.value -> {
                            "ip"
                        }

                        else -> {
                            "last_known_location"
                        }
                    }
                )
            )

            // Sends either the ongoing-card events with a search count of 0, or the recent-search
            // events, and never both.
            if (hasOngoingRide.value) {
                // Get ongoing ride data for analytics
                val ongoingRideMetaData = ongoingRideData?.firstOrNull()?.metaInfo as OngoingCardMetaData
                val rideType = ongoingRideMetaData.categoryType
                onAction(
                    OndcAutoHomeActions.OnOngoingHomeCardDisplayedAnalyticAction(
                        rideType = rideType
                    )
                )

                // Send CLM analytics for homepage load with ongoing ride
                OndcAutoCLMFunnelEvents.onHomePageLoad(
                    hasOngoingRide = true,
                    searchCount = 0,
                    cityName = "${currentAddress.value?.adminArea ?: ""}_${currentAddress.value?.locality ?: ""}"
                )
            } else {
                // Get recent searches count for CLM analytics
                val recentSearchesCount = recentSearches?.firstOrNull()?.personalizedDataList?.size ?: 0

                // Send CLM analytics for homepage load without ongoing ride
                OndcAutoCLMFunnelEvents.onHomePageLoad(
                    hasOngoingRide = false,
                    searchCount = recentSearchesCount,
                    cityName = "${currentAddress.value?.adminArea ?: ""}_${currentAddress.value?.locality ?: ""}"
                )
                // Count is sent as text, "0" when there are no recent searches; isViewMore is the
                // opposite of the current visibility flag.
                onAction(
                    OndcAutoHomeActions.OnRecentSearchesDisplayedAnalyticAction(
                        count = recentSearches?.firstOrNull()?.personalizedDataList?.size?.toString() ?: "0",
                        cityName = "${currentAddress.value?.adminArea ?: ""}_${currentAddress.value?.locality ?: ""}",
                        isViewMore = !isRecentSearchesVisible.value
                    )
                )
            }
        }
    }
}
