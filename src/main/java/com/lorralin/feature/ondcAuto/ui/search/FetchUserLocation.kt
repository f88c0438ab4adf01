package com.lorralin.feature.ondcAuto.ui.search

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
    onAction: (Any) -> Unit,
    onLocationSelected: (OndcLocationDetails) -> Unit
) {
    // Taken before the geocoder call so response minus request time is the lookup duration, e.g.
    // 1250 - 1000 = 250 ms.
    val start = System.currentTimeMillis()
    val address = LocationUtils.getFromLocation(geoCoder, latitude, longitude)
    // A null adminArea or locality is interpolated as the text "null", e.g. "Karnataka_null".
    onAction(
        OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction(
            geocoderRequestTimeMillis = start,
            geocoderResponseTimeMillis = System.currentTimeMillis(),
            areaLocality = "${address.adminArea}_${address.locality}"
        )
    )

    // The location updates below run only if this action's handler invokes the callback with an
    // area alias.
    onAction(
        OndcAutoLocationSearchActions.CheckIfSelectedLocationIsServiceableAction(
            trigger = true,
            selectedLocation = OndcLocationRequestData(
                selectedLocationAddress = address.getAddressLine(0),
                selectedLocationCoordinates = "$latitude,$longitude",
            ),
            areaLocality = "${address.adminArea}_${address.locality}",
        ) { areaAlias ->
            // current location
            val currentLocation = OndcLocationDetails(
                coordinates = "$latitude,$longitude",
                name = address.getAddressLine(0),
                latitude = latitude,
                lon = longitude,
                areaLocality = "${address.adminArea}_${address.locality}",
                areaAlias = areaAlias
            )
            // The current location keeps the unformatted coordinates.
            onAction(OndcAutoLocationSearchActions.UpdateCurrentLocationAction(currentLocation))

            // source location
            val sourceLocationDetails = OndcLocationDetails(
                coordinates = "$latitude,$longitude",
                name = address.getAddressLine(0),
                latitude = OndcHelper.decimalFormattedForLocation(latitude).toDoubleOrNull(),
                lon = OndcHelper.decimalFormattedForLocation(longitude).toDoubleOrNull(),
                areaLocality = "${address.adminArea}_${address.locality}",
                areaAlias = areaAlias
            )
            // Source lat and lon are reformatted and become null if that text does not parse; the
            // coordinates string keeps raw values.
            onAction(
                OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                    sourceLocationDetails,
                    "current location"
                )
            )

            onLocationSelected(sourceLocationDetails)
        }
    )
}
