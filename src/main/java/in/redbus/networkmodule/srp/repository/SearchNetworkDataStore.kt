/*
 * Builds a GET request for date suggestions on a route and hands it to the given NetworkAssistant,
 * which returns either the parsed OopsDateSuggestionPoko or an ErrorResponse. The object holds no
 * state and leaves threading to its caller; SearchRepoProvider runs it on the IO dispatcher.
 */
package `in`.redbus.networkmodule.srp.repository

import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.common.ErrorResponse
import `in`.redbus.networkmodule.common.NetworkAssistant
import `in`.redbus.networkmodule.common.NetworkResponse
import `in`.redbus.networkmodule.srp.data.OopsDateSuggestionPoko

object SearchNetworkDataStore {
    suspend fun getOopsDateSuggestionDetails(
        sourceId: Long,
        destId: Long,
        doj: String,
        networkAssistant: NetworkAssistant,
        queryParam: Map<String, Any>?,
    ): NetworkResponse<OopsDateSuggestionPoko, ErrorResponse?> {
        // Source, destination and doj are path segments, so sourceId 12 and destId 34 give
        // "Bus/v3/OOPSSuggestions/12/34/<doj>". The request is named "oopsDates" and allowed 60
        // seconds.
        return networkAssistant.getNetworkResponse(
            OopsDateSuggestionPoko::class.java,
            HTTPRequestMethod.GET,
            "Bus/v3/OOPSSuggestions/$sourceId/$destId/$doj",
            responseClass = ErrorResponse::class.java,
            queryParams = queryParam,
            networkClientPropertyBuilder = NetworkClientPropertyBuilder("oopsDates", null).setNetworktimeoutInSec(60)
        )
    }
}
