/*
 * Wraps NetworkAssistant calls for location suggestions, location search and reporting a chosen
 * location, each returning a NetworkResponse that holds either the typed success body or an
 * ErrorResponse. The suggestion calls use relative paths and a timeout chosen by the caller. The
 * two search calls go to the full URL given at construction with a fixed 60-second timeout. The
 * selection call posts a body to a fixed absolute URL, and no state is kept between calls.
 */
package com.lorralin.core.network.locationpickerv2

import com.lorralin.core.entities.locationpicker.LocationSearchResultResponse
import com.lorralin.core.entities.locationpicker.LocationSuggestionResponse
import com.lorralin.core.entities.locationpicker.SendSelectedLocationRequestBody
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import java.util.HashMap

/**
 * solrSearchUrl is passed as completeUrl by both search methods, so it is used as a whole address
 * rather than being joined to a base path.
 */
class LocationPickerNetworkDataStore(
    private val networkAssistant: NetworkAssistant,
    private val solrSearchUrl: String
) {
    /**
     * Requests bus-pass city suggestions from a relative path with no query parameters or headers;
     * timeoutInSeconds is applied through the property builder tagged busPassCitySuggestion.
     */
    suspend fun getBusPassLocationSuggestions(
        sourceId: Long?,
        timeoutInSeconds: Int
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = LocationSuggestionResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "v1/buspass/citysuggestion",
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder("busPassCitySuggestion", null)
                .setNetworktimeoutInSec(timeoutInSeconds)
        )
    }


    /**
     * Requests city and boarding-point suggestions, sending sourceId as fromCity and lobType as
     * lob in the query string, plus the caller's coordinates as headers when they are given.
     */
    suspend fun getLocationSuggestions(
        sourceId: Long?,
        timeoutInSeconds: Int,
        lobType: String?,
        latLng: Pair<Double, Double>?
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {

        // Latitude and Longitude are added only when latLng is non-null, otherwise an empty header
        // map is sent; for example Pair(12.9, 77.6) gives Latitude=12.9 and Longitude=77.6, with
        // first read as latitude.
        val headers = HashMap<String, Any>()
        if (latLng != null) {
            headers["Latitude"] = latLng.first
            headers["Longitude"] = latLng.second
        }


        return networkAssistant.getNetworkResponse(
            responseType = LocationSuggestionResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "personalization/v1/citybpSuggestion",
            headers = headers as Map<String, Any>?,
            queryParams = mapOf(
                "fromCity" to sourceId,
                "lob" to lobType
            ),
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder("cityBpSuggestion", null)
                .setNetworktimeoutInSec(timeoutInSeconds)
        )
    }

    /**
     * Runs a bus-pass location search against solrSearchUrl, passing the caller's queryParams
     * unchanged, with a fixed 60-second timeout instead of one chosen by the caller.
     */
    suspend fun searchBusPassLocation(
        queryParams: Map<String, Any>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = LocationSearchResultResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = solrSearchUrl,
            queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder("solr", null)
                .setNetworktimeoutInSec(60)
        )
    }


    /**
     * Builds the same request as searchBusPassLocation: the full search URL, the given query
     * parameters and a 60-second timeout under the solr property tag.
     */
    suspend fun searchLocation(
        queryParams: Map<String, Any>
    ): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = LocationSearchResultResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            completeUrl = solrSearchUrl,
            queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder("solr", null)
                .setNetworktimeoutInSec(60)
        )
    }

    /**
     * Posts the selected location as the body to a fixed absolute URL along with queryParams. The
     * success type is Any, so callers learn success or ErrorResponse but get no typed payload. No
     * property builder is passed, so this call sets no timeout of its own.
     */
    suspend fun sendSelectedLocation(
        queryParams: Map<String, Any>,
        requestBody: SendSelectedLocationRequestBody
    ): NetworkResponse<Any, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = requestBody,
            completeUrl = "https://www.app.example/pathfinder/actions",
            queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java,
        )
    }
}
