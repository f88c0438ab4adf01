package com.lorralin.mapsdk.gmapautocomplete.listener

import com.lorralin.mapsdk.gmapautocomplete.data.GeoAddressModel

/**
 * Receives the coordinates found for an address, or the failure of the request.
 */
interface geoAddressUpdateListener {
    fun onGeoAddressUpdate(response: GeoAddressModel?)
    fun onGeoAddressError(error: Throwable?)
}
