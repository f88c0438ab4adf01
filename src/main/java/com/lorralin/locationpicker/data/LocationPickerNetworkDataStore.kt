/*
 * Sends location lookup requests through a shared NetworkAssistant and returns each result as a
 * NetworkResponse carrying either a typed body or an ErrorResponse. Two calls use fixed relative
 * paths with a caller-chosen timeout. The other two send caller-built query parameters to the full
 * search URL given at construction, with a fixed 60-second timeout. Each request is tagged with
 * its own ApiCode label through NetworkClientPropertyBuilder.
 */
package com.lorralin.locationpicker.data

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.locationpicker.entities.poko.LocationSearchResultResponse
import com.lorralin.locationpicker.entities.poko.LocationSuggestionResponse
import `in`.redbus.networkmodule.ApiCode
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder

/**
 * solrSearchUrl is used as a complete URL, not a path, by both search calls.
 */
class LocationPickerNetworkDataStore(private val networkAssistant: NetworkAssistant, private val solrSearchUrl: String) {


    suspend fun getBusPassLocationSuggestions(
        sourceId: Long?,
        timeoutInSeconds: Int
    ): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        // Sends no query parameters or headers, only the path, the label and the timeout.
        return networkAssistant.getNetworkResponse(
            LocationSuggestionResponse::class.java,
            HTTPRequestMethod.GET, "v1/buspass/citysuggestion",
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(
                ApiCode("busPassCitySuggestion")
            ).setNetworktimeoutInSec(networkTimeOutInSeconds = timeoutInSeconds)
        )
    }

    /**
     * Sends the source id and lob as query parameters and adds the caller's coordinates as headers
     * when they are given.
     */
    suspend fun getLocationSuggestions(sourceId: Long?, timeoutInSeconds: Int,lobType : String?,latLng: Pair<Double,Double>?): NetworkResponse<LocationSuggestionResponse, ErrorResponse> {
        // Starts empty, so with no coordinates the request goes out with an empty header map.
        val headers = HashMap<String,Any>()
        // Splits the pair as latitude first, then longitude; for example, 12.9 to 77.6 gives
        // Latitude=12.9 and Longitude=77.6, stored as Doubles.
        latLng?.let { (lat,long) ->
            headers["Latitude"] = lat
            headers["Longitude"] = long
        }
        return networkAssistant.getNetworkResponse(LocationSuggestionResponse::class.java,
            HTTPRequestMethod.GET, "personalization/v1/citybpSuggestion",
            errorResponseType = ErrorResponse::class.java,
            queryParams = mapOf("fromCity" to  sourceId ,"lob" to lobType),
            headers = headers,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(
                ApiCode("cityBpSuggestion")
            ).setNetworktimeoutInSec(networkTimeOutInSeconds = timeoutInSeconds) )
    }

    /**
     * Passes the caller's query map through as it is, so the caller builds every search parameter.
     */
    suspend fun searchBusPassLocation(queryParams: Map<String, Any?>): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(LocationSearchResultResponse::class.java,
            HTTPRequestMethod.GET, completeUrl = solrSearchUrl, queryParams = queryParams,
            errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(
                ApiCode("solr")
            ).setNetworktimeoutInSec(networkTimeOutInSeconds = 60)
        )
    }
    /**
     * Builds the same request as searchBusPassLocation, with the same URL, the same label and the
     * same 60-second timeout.
     */
    suspend fun searchLocation(queryParams: Map<String,Any?>): NetworkResponse<LocationSearchResultResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(LocationSearchResultResponse::class.java,
            HTTPRequestMethod.GET, completeUrl = solrSearchUrl, queryParams = queryParams, errorResponseType = ErrorResponse::class.java,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder(
                ApiCode("solr")
            ).setNetworktimeoutInSec(networkTimeOutInSeconds = 60))
    }
}
