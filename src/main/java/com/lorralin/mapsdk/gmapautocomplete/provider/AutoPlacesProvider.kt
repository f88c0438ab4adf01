/*
 * Keeps the autocomplete token and config. Validation runs on an IO coroutine, renewing the stored
 * token when needed and decrypting it into sessionToken. Each query hands the current token and
 * the config's custom location to the repository.
 */
package com.lorralin.mapsdk.gmapautocomplete.provider

import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.network.RBMapAutoRepo
import com.lorralin.mapsdk.gmapautocomplete.sessiontoken.AutoSessionTokenGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the place-autocomplete config and session token, and runs the autocomplete calls.
 */
object AutoPlacesProvider {
    private const val API_NAME = "places_api"
    private var sessionToken: String? = null
    var placesConfig: AutoBuilder? = null

    fun placesSessionTokenValidation() {
        CoroutineScope(Dispatchers.IO).launch {
            SessionTokenHelper.getInstance().validateSessionToken(API_NAME) {
                AutoSessionTokenGenerator.getEncryptedSessionToken()
            }
            sessionToken = AutoSessionTokenGenerator.getDecryptedSessionToken(
                SessionTokenHelper.getInstance().getTokenInfoFromDB(API_NAME)?.sessionToken
            )
        }
    }

    fun callPlacesApi(query: String) {
        // Does not wait for validation: a query made before that coroutine finishes passes a null
        // or older token, and with no config set the location is null.
        RBMapAutoRepo().makeAutocompleteApiCall(query, sessionToken, placesConfig?.customLocation)
    }
}
