package com.lorralin.mapsdk.geocode.provider

import com.lorralin.mapsdk.geocode.builder.GeocodeBuilder

/**
 * Geocode provider implemented by GeocodeProviderImpl.
 */
interface GeocodeAccessProvider {

    /**
     * Sets the geocode configuration used for the API calls.
     */
    fun setGeocodeConfig(disBuilder: GeocodeBuilder)
    /**
     * Validates the geocode session token and caches the decrypted one.
     */
    fun geocodeSessionTokenValidation()

    /**
     * Requests reverse geocoding for the given data point.
     */
    fun processGeocodeApi(dataPoint: String)
}
