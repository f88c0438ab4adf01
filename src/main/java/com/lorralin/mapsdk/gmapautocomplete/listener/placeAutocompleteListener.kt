package com.lorralin.mapsdk.gmapautocomplete.listener

import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel

/**
 * Receives place suggestions for a query, or the failure of the request.
 */
interface placeAutocompleteListener {
    fun placeResultUpdate(response: AutoModel?)
    fun placeResultError(error: Throwable?)
}
