/*
 * Handles a tap on a recent search. It finds the user's current coordinates, reverse-geocodes both
 * those coordinates and the recent entry's stored ones, and reports the time of each lookup
 * through onResult. It then sends a serviceability check for the recent location. The block given
 * to that check reports the tap for analytics, then either opens the search screen with the recent
 * item or goes straight to the location picker with both ends filled in.
 */
package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.RecentSearchData
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator
import com.lorralin.feature.ondcAuto.ui.search.OndcAutoSearchActivity

class OnRecentItemClicked(
    private val locationState: MutableState<Location>,
    private val activity: Activity,
    private val recentData: RecentSearchData,
    private val hostActivity: Activity,
    private val onResult: (Action) -> Unit,
    private val index: Int,
    private val useDeviceLocation: Boolean,
    private val destinations: List<*>?
) {
    suspend operator fun invoke() {
        // Falls back to the location held in state when the last known location cannot be read
        val (currentLat, currentLong) = kotlin.runCatching {
            LocationUtils.getUserLastLocation(activity)
        }.getOrNull() ?: Pair(
            locationState.value.latitude,
            locationState.value.longitude
        )

        // The stored gps must be "latitude,longitude" with both parts numeric, e.g. "12.9,77.6"
        // gives 12.9 and 77.6; a missing part or non-numeric text throws and stops the click.
        val recentSearchLat = recentData.gps.split(",").get(0).toDouble()
        val recentSearchLong = recentData.gps.split(",").get(1).toDouble()

        // The start time is taken just before the lookup so the interval covers only the geocoder
        // call; the plain template turns a null admin area into text such as "null_X".
        val startTime2 = System.currentTimeMillis()
        val desFormattedAddress =
            LocationUtils.getFromLocation(
                Geocoder(hostActivity),
                currentLat,
                currentLong
            )

        onResult(
            OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
                startTime2,
                System.currentTimeMillis(),
                "${desFormattedAddress.adminArea}_${desFormattedAddress.locality}"
            )
        )

        // The second lookup, for the recent entry's coordinates, is timed and reported the same
        // way.
        val startTime = System.currentTimeMillis()
        val formattedAddress =
            LocationUtils.getFromLocation(Geocoder(hostActivity), recentSearchLat, recentSearchLong)

        onResult(
            OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
                startTime,
                System.currentTimeMillis(),
                "${formattedAddress.adminArea}_${formattedAddress.locality}"
            )
        )

        // The address falls back to an empty string when there is no first line, and gps is
        // rebuilt from the parsed doubles. Inside the block, the tap analytic uses ?: so missing
        // parts become empty, e.g. "_X".
        onResult(
            OndcAutoHomeActions.CheckIfSelectedLocationIsServiceableAction(
                location = OndcLocationRequestData(
                    address = formattedAddress.getAddressLine(0) ?: "",
                    gps = "$recentSearchLat,$recentSearchLong"
                )
            ) { cityId: String? ->
                onResult(
                    OndcAutoHomeActions.OnRecentSearchesClickedAnalyticAction(
                        cityName = "${formattedAddress.adminArea ?: ""}_${formattedAddress.locality ?: ""}",
                        index = index.toString()
                    )
                )

                // The label is passed as locationType to the picker; device location takes
                // priority over the default-coordinate check.
                val locationSetBy = when {
                    useDeviceLocation -> {
                        "device_location"
                    }

                    // The default coordinates mean no location was available
                    locationState.value.latitude == 12.97832 &&
                            locationState.value.longitude == 77.570137 -> {
                        "no_location"
                    }

                    else -> {
                        "ip"
                    }
                }

                // The search screen opens unless device location was requested and fine location
                // permission is granted; only then does the flow skip to the picker.
                if (!useDeviceLocation ||
                    !LocationUtils.isFineLocationPermissionGranted(activity)
                ) {
                    val intent =
                        Intent(activity, OndcAutoSearchActivity::class.java).also { intent ->
                            intent.putExtra("fromRecentSearches", true)
                            val recentSearchItemJson = Gson().toJson(recentData)
                            intent.putExtra("recentSearchItem", recentSearchItemJson)

                            destinations?.let {
                                // At most three destinations are forwarded, e.g. five give the
                                // first three; an empty list still adds "[]", and a null list adds
                                // no extra.
                                val limitedList = destinations.take(minOf(destinations.size, 3))
                                val jsonString = Gson().toJson(limitedList)
                                intent.putExtra("recentDestinationsList", jsonString)
                            }
                        }
                    activity.startActivity(intent)
                } else {
                    // The destination display name is the text before the first comma, e.g. "Main
                    // Road, City" gives "Main Road"; both ends carry the possibly null city id
                    // from the check.
                    OndcAutoNavigator.navigateToLocationPicker(
                        context = hostActivity,
                        latitude = currentLat,
                        longitude = currentLong,
                        sourceLocation = OndcLocationDetails(
                            gps = "${currentLat},${currentLong}",
                            address = desFormattedAddress.getAddressLine(0),
                            latitude = currentLat,
                            longitude = currentLong,
                            cityName = "${desFormattedAddress.adminArea}_${desFormattedAddress.locality}",
                            cityCode = cityId
                        ),
                        destinationLocation = OndcLocationDetails(
                            gps = recentData.gps,
                            address = recentData.address,
                            latitude = recentSearchLat,
                            longitude = recentSearchLong,
                            cityName = "${formattedAddress.adminArea}_${formattedAddress.locality}",
                            locationDisplayName = recentData.address.split(",")[0].trim(),
                            cityCode = cityId
                        ),
                        isSelectFromMap = false,
                        locationType = locationSetBy
                    )
                }
            }
        )
    }
}
