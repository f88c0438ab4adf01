/*
 * Keeps one lazily created, process-wide instance that holds the geocode request config. Each
 * address lookup hands that config to a new GoogleGeoAddressRepo. Session-token checks run on
 * their own, on an IO coroutine under the geocode_api name, with a lambda that yields
 * GeocodeSessionTokenGenerator's encrypted token. Call setGeoAddressConfig before
 * callGeoAddressApi, or the repo receives a null config.
 */
package com.lorralin.mapsdk.gmapautocomplete.provider

import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.network.GoogleGeoAddressRepo
import com.lorralin.mapsdk.gmapautocomplete.sessiontoken.GeocodeSessionTokenGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's entry to finding the coordinates of an address. Results go to the listener in the
 * config.
 */
class GeoAddressAccessProviderImpl private constructor() {

    /**
     * Shared by every caller of the singleton; the last config set replaces any earlier one.
     */
    private var geoAddressConfig: AddressGeoCodeBuilder? = null

    fun setGeoAddressConfig(addressGeoCodeBuilder: AddressGeoCodeBuilder) {
        geoAddressConfig = addressGeoCodeBuilder
    }

    fun geoAddressSessionTokenValidation() {
        // The scope is not kept, so this returns at once and the launched job cannot be cancelled
        // from here.
        CoroutineScope(Dispatchers.IO).launch {
            SessionTokenHelper.getInstance().validateSessionToken(API_NAME) {
                GeocodeSessionTokenGenerator.getEncryptedSessionToken()
            }
        }
    }

    fun callGeoAddressApi(address: String) {
        GoogleGeoAddressRepo().makeGoogleAddressCall(geoAddressConfig, address)
    }

    companion object {
        private const val API_NAME = "geocode_api"
        private val sharedInstance by lazy { GeoAddressAccessProviderImpl() }

        @JvmStatic
        fun getInstance(): GeoAddressAccessProviderImpl = sharedInstance
    }
}
