/*
 * Reads and saves the user's tax details through NetworkAssistant, using one path for both. getRuc
 * sends a GET, and saveRuc sends a PUT whose body is the TaxDetailsResp it was given.
 */
package com.lorralin.core.network.profile.taxDetails

import com.lorralin.core.entities.profile.TaxDetailsResp
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class TaxDetailsDataStore(val networkAssistant: NetworkAssistant) {

    val taxDetailsPath = "User/v1/TaxDetails"

    suspend fun getRuc():NetworkResponse<TaxDetailsResp, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            TaxDetailsResp::class.java,
            HTTPRequestMethod.GET,
            taxDetailsPath,
            errorResponseType = ErrorResponse::class.java)
    }

    /**
     * The success body is parsed as Any, so callers learn only whether the call succeeded or
     * failed with an ErrorResponse, and get no typed saved data.
     */
    suspend fun saveRuc(data: TaxDetailsResp):NetworkResponse<out Any, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            Any::class.java,
            HTTPRequestMethod.PUT,
            taxDetailsPath,
            requestBody = data,
            errorResponseType = ErrorResponse::class.java)
    }
}
