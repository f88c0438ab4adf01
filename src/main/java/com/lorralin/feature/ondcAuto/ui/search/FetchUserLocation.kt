/*
 * Reverse-geocodes the given coordinates, reports how long the lookup took, then asks for a pickup
 * serviceability check for that spot. The callback passed with that check receives an area alias.
 * It uses the alias to build the location twice: once as the current location and once as the
 * source location. Only the source copy is handed to onLocationSelected.
 */
package com.lorralin.feature.ondcAuto.ui.search

import com.alrovex.flywheel.Action
import android.location.Geocoder
import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.helper.OndcHelper

/**
 * This function fetches user's current Geo location
 * It also checks if the location is servicable or not
 */
internal suspend fun fetchUserLocation(
    geoCoder: Geocoder,
    latitude: Double,
    longitude: Double,
    onAction: (Action) -> Unit,
    onLocationSelected: (OndcLocationDetails) -> Unit
) {
    // The timestamp is taken before geocoding, so the reported start-to-end span covers only the
    // getFromLocation call and not the action dispatch.
    val start = System.currentTimeMillis()
    val address = LocationUtils.getFromLocation(geoCoder, latitude, longitude)
    onAction(
        OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
            startTime = start,
            endTime = System.currentTimeMillis(),
            city = "${address.adminArea}_${address.locality}"
        )
    )

    // The city key joins adminArea and locality with an underscore, for example "Karnataka" and
    // "Bengaluru" give "Karnataka_Bengaluru". The gps text is "latitude,longitude".
    onAction(
        OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
            isPickup = true,
            location = OndcLocationRequestData(
                address = address.getAddressLine(0),
                gps = "$latitude,$longitude",
            ),
            cityName = "${address.adminArea}_${address.locality}",
        ) { areaAlias ->
            // current location
            val currentLocation = OndcLocationDetails(
                gps = "$latitude,$longitude",
                address = address.getAddressLine(0),
                latitude = latitude,
                longitude = longitude,
                cityName = "${address.adminArea}_${address.locality}",
                cityCode = areaAlias
            )
            // The current location keeps the raw, full-precision coordinates as given.
            onAction(OndcAutoLocationSearchActions.UpdateCurrentLocationAction(currentLocation))

            // source location
            val sourceLocationDetails = OndcLocationDetails(
                gps = "$latitude,$longitude",
                address = address.getAddressLine(0),
                latitude = OndcHelper.decimalFormattedForLocation(latitude).toDoubleOrNull(),
                longitude = OndcHelper.decimalFormattedForLocation(longitude).toDoubleOrNull(),
                cityName = "${address.adminArea}_${address.locality}",
                cityCode = areaAlias
            )
            // The source copy's coordinates go through OndcHelper's formatter and are parsed back,
            // so they are null if that text doesn't parse. The copy is labelled "current
            // location".
            onAction(
                OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                    sourceLocationDetails,
                    "current location"
                )
            )

            // The caller is notified only after both update actions have been dispatched, and it
            // gets the formatted source copy.
            onLocationSelected(sourceLocationDetails)
        }
    )
}
