/*
 * Holds the shared geocode configuration and a cached decrypted session token, and starts each
 * reverse-geocode call on a new GeocodeRepo. Token validation runs asynchronously on the IO
 * dispatcher. A call made before it finishes passes a null token, and the repo then reads the
 * stored token itself.
 */
package com.lorralin.mapsdk.geocode.provider

import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.geocode.builder.GeocodeBuilder
import com.lorralin.mapsdk.geocode.network.GeocodeRepo
import com.lorralin.mapsdk.geocode.sessiontoken.GeoSessionTokenGenerator
import com.lorralin.mapsdk.geocode.sessiontoken.GeoTokenProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object GeocodeProvider {
    private var sessionToken: String? = null
    /**
     * This must be set before calling the API, because GeocodeRepo reads the listener and business
     * unit from it.
     */
    var geocodeConfig:GeocodeBuilder?=null
    /**
     * This method provide and validate the session token for gecoApi
     */
    fun geocodeSessionTokenValidation() {
        CoroutineScope(Dispatchers.IO).launch {
            GeoTokenProvider.sessionTokenValidation()
            sessionToken=GeoSessionTokenGenerator
                .getDecryptedSessionToken(SessionTokenHelper
                    .getInstance().getTokenInfoFromDB("geo_api")?.sessionToken)
        }
    }
    fun callGeocodeApi(dataPoint: String){
        GeocodeRepo().makeGeocodeApiCall(sessionToken,dataPoint)
    }
}
