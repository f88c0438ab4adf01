/*
 * Turns a device position and its Address into two location actions once the city-code callback
 * fires. The first is a current-location update, and the second is a source-location update
 * labelled "current location". Both carry the same "lat,long" gps string, the first address line
 * and an "adminArea_locality" city name. They differ only in how the coordinates are stored.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.location.Address
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.helper.OndcHelper
import kotlin.text.toDoubleOrNull

/**
 * The String? argument becomes cityCode as is, and a null value passes through as null.
 */
internal class CurrentLocationCallback(
    private val onAction: (OndcAutoLocationSearchActions) -> Unit,
    private val latitude: Double,
    private val longitude: Double,
    private val address: Address
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        onAction(
            OndcAutoLocationSearchActions.UpdateCurrentLocationAction(
                OndcLocationDetails(
                    gps = "$latitude,$longitude",
                    address = address.getAddressLine(
                        0
                    ),
                    latitude = latitude,
                    longitude = longitude,
                    cityName = "${address.adminArea}_${address.locality}",
                    cityCode = s
                )
            )
        )
        onAction(
            OndcAutoLocationSearchActions.UpdateSourceLocationAction(
                OndcLocationDetails(
                    gps = "$latitude,$longitude",
                    address = address.getAddressLine(
                        0
                    ),
                    latitude = OndcHelper.decimalFormattedForLocation(
                        latitude
                    ).toDoubleOrNull(),
                    longitude = OndcHelper.decimalFormattedForLocation(
                        longitude
                    ).toDoubleOrNull(),
                    cityName = "${address.adminArea}_${address.locality}",
                    cityCode = s
                ), "current location"
            )
        )
    }
}
